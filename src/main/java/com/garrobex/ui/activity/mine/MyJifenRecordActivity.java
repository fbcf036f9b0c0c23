/*
 * Shows a list of points records fetched from Config.GET_CREDITS with the user-id parameters.
 * initViewData turns load-more off, starts the first request through getListDate and adds a header
 * row. The request callback turns the reply into a UI message, and handleUiMessage parses it into
 * mDataList and calls setAdapter to redraw. mDataList is shared by reference with the adapter, so
 * changes to it appear only after notifyDataSetChanged. The refresh hooks use the same URL and
 * parameters but clear the list before adding.
 */
package com.garrobex.ui.activity.mine;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.data.enitity.JiFenEnitity;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.adapter.MyJifenRecordAdapter;
import com.garrobex.ui.base.BaseListActivity2;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class MyJifenRecordActivity extends BaseListActivity2 {

	private MyJifenRecordAdapter mMyJifenRecordAdapter;
	/**
	 * Created once in initViewData; setAdapter and the parse methods use it without a null check,
	 * so it must exist before they run.
	 */
	private List<JiFenEnitity> mDataList;

	protected void initViewData() {

		super.initViewData();
		if(mDataList == null){
			mDataList = new ArrayList<JiFenEnitity>();
		}
		// The request carries no page index, so load-more is switched off.
		setLoadMoreUnable(true);
		// This first call fills requestbyc and urlbyc before posting.
		getListDate(LOAD_ALL);
		View headView = LayoutInflater.from(this).inflate(R.layout.layout_jifen_record_head, null);
		// A header shifts adapter positions by one, so click handling must subtract
		// getHeaderViewsCount before indexing mDataList.
		mListView.addHeaderView(headView);
	}
	private Hashtable<String, Object> requestbyc = null;
	private String urlbyc = null;
	/**
	 * Only LOAD_ALL sets the parameters and URL. Any other type posts with the
	 * values cached by an earlier call.
	 */
	private void getListDate(int type) {
	
		if (type == LOAD_ALL) {
			requestbyc = HttpParamHelper.getInstance().getCommonUserIdRequestParm();
			urlbyc = Config.GET_CREDITS;
		}
		// The reply arrives as a raw String and is passed on through sendUiMessage, so parsing
		// happens in handleUiMessage and not in this callback.
		AsyncHttpTask.post(urlbyc, requestbyc, new HttpHandler<String>(
				"", String.class) {
			@Override
			public void onFinish(String data, HttpError error) {
				// Errors become MSG_UI_LOAD_FAILED with a readable reason built by
				// HttpErrorHelper, which handleUiMessage shows as a toast.
				if (HttpErrorHelper.isRequestError(data, error)) {
					Message msg = new Message();
					msg.what = MSG_UI_LOAD_FAILED;
					msg.obj = HttpErrorHelper.getRequestErrorReason(MyJifenRecordActivity.this,
							data, error);
					sendUiMessage(msg);
				} else {
					Message msg = new Message();
					msg.obj = data;
					msg.what = MSG_UI_LOAD_SUCCESS;
					sendUiMessage(msg);
				}
			}
		}, false, false, true);
	}
	
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
	
	}

	public boolean onItemLongClick(AdapterView<?> parent,
			View view, int position, long id) {
		return false;
	}

	@Override
	protected String getListTitle() {
		return "积分流水记录";
	}
	/**
	 * These message codes are 256, 257 and 258. handleUiMessage switches on the last two after
	 * super.handleUiMessage has seen them.
	 */
	protected static final int LOAD_ALL  = 0X100;
	protected static final int MSG_UI_LOAD_FAILED  = 0X101;
	protected static final int MSG_UI_LOAD_SUCCESS  = 0X102;
	
	@Override
	protected void setAdapter() {
		if (mMyJifenRecordAdapter == null) {
			mMyJifenRecordAdapter = new MyJifenRecordAdapter(this, mDataList);
			mListView.setAdapter(mMyJifenRecordAdapter);
		}
		// An empty list shows the empty-state text in mTlLoading instead of rows, and the adapter
		// is still notified.
		if(mDataList.size() == 0){
			mTlLoading.show(5, "暂无积分流水记录");
		}
		mMyJifenRecordAdapter.notifyDataSetChanged();
	}

	@Override
	protected List getDataList() {
		return mDataList;
	}

	@Override
	protected Hashtable getRequestParam() {
		// Page requests carry no parameters here; only the refresh path builds the user-id
		// parameters.
		return null;
	}

	@Override
	protected Hashtable getRefreshRequestParam() {
		return HttpParamHelper.getInstance().getCommonUserIdRequestParm();
	}

	@Override
	protected void parseRequestListResult(String result) {
		mDataList.addAll(HttpParseHelper.getInstance().parseJifenList(result));
	}

	@Override
	protected void parseRefreshRequestListResult(String result) {
		// Clearing first makes refresh replace the rows, unlike parseRequestListResult, which
		// appends.
		mDataList.clear();
		mDataList.addAll(HttpParseHelper.getInstance().parseJifenList(result));
	}

	@Override
	protected String getRequestUrl() {
		return Config.GET_CREDITS;
	}

	/**
	 * 各个子类的ui处理函数
	 *
	 * @param msg
	 */
	@Override
	public void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		switch(msg.what){
			case MSG_UI_LOAD_FAILED:
				showToast(msg.obj.toString());
				break;
			case MSG_UI_LOAD_SUCCESS:
				// Success appends the parsed records to whatever mDataList already holds, then
				// hides the loading view and redraws. If the list is still empty, setAdapter shows
				// the empty text again after the hide.
				parseRequestListResult(msg.obj.toString());
				mTlLoading.hide();
				setAdapter();
				break;
		}
	}
}
