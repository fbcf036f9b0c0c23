/*
 * Lists the user's messages and lets the user clear all of them. Loading goes through the
 * base-class hooks with Config.MY_MESSAGE and user-id parameters for both page and refresh
 * requests, with load-more off. The delete icon opens a confirmation TipDialog, and its confirm
 * button comes back to onClick, which shows a loading dialog and posts Config.CLEAR_MESSAGE. The
 * reply is turned into a UI message that handleUiMessage turns into a toast, and on success it
 * closes the screen rather than emptying the list. Tapping a row opens MainTextActivity with that
 * message's content.
 */
package com.garrobex.ui.activity.mine;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.data.enitity.MyMessageEnitity;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.activity.main.MainTextActivity;
import com.garrobex.ui.adapter.MyMessageAdapter;
import com.garrobex.ui.base.BaseListActivity3;
import com.garrobex.widget.dialog.LoadingDialog;
import com.garrobex.widget.dialog.TipDialog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 我的消息
 * 
 * 
 */
public class MyMessageActivity extends BaseListActivity3 {

	private MyMessageAdapter mMyMessageAdapter;
	private List<MyMessageEnitity> mDataList;
	/**
	 * Codes for the clear request's outcome. handleUiMessage reads them after
	 * super.handleUiMessage has seen the message.
	 */
	private final static int MSG_UI_CLEAR_FAILED = 0x1000;
	private final static int MSG_UI_CLEAR_SUCCESS = 0x1001;

	protected void initViewData() {
		super.initViewData();
		if (mDataList == null) {
			mDataList = new ArrayList<MyMessageEnitity>();
		}

		setLoadMoreUnable(true);
		// The title bar's add button is reused as a delete button: it is shown, given the delete
		// icon and routed to onClick.
		iv_add = (ImageView) findViewById(R.id.iv_add);
		iv_add.setVisibility(View.VISIBLE);
		iv_add.setOnClickListener(this);
		iv_add.setImageResource(R.drawable.ic_delete_white);
	}

	private ImageView iv_add;

	/**
	 * One listener serves the back button, the delete icon and the dialog's confirm button. Any
	 * other id falls to default and does nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finishAnimationActivity();
			break;
		case R.id.iv_add:
		{
			// This activity is passed as the dialog's second argument, and the dialog_btn_sure
			// case below does the clearing, so the clear request is sent only after the user
			// confirms.
			TipDialog tip =new TipDialog(this, this);
			tip.setMessage("确定要清空消息吗？");
			tip.show();
		}
		
			break;
		case R.id.dialog_btn_sure:
			// The loading dialog is created on first use and reused for later clears.
			if (mLoadingDialog == null) {
				mLoadingDialog = new LoadingDialog(this);
				
			}
			mLoadingDialog.setMessage("清空中...");
			mLoadingDialog.show();
			clear();
			break;
		default:
			break;
		}
	}

	private void clear() {
		// Sends the same user-id parameters as the list request, so the whole message list is
		// cleared in one call rather than item by item.
		AsyncHttpTask.post(Config.CLEAR_MESSAGE, HttpParamHelper
				.getInstance().getCommonUserIdRequestParm(),
				new HttpHandler<String>("", String.class) {


					@Override
					public void onFinish(String data, HttpError error) {
						// Failures carry a readable reason for the toast; successes carry the raw
						// reply, which handleUiMessage does not read.
						if (HttpErrorHelper.isRequestError(data, error)) {
							Message msg = new Message();
							msg.what = MSG_UI_CLEAR_FAILED;
							msg.obj = HttpErrorHelper.getRequestErrorReason(
									MyMessageActivity.this, data, error);
							sendUiMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = MSG_UI_CLEAR_SUCCESS;
							msg.obj = data;
							sendUiMessage(msg);
						}

					}
				}, false, false, true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent it = new Intent(MyMessageActivity.this, MainTextActivity.class);
		it.putExtra("title", "系统消息");
		// Positions include header views, so the header count is subtracted: with one header,
		// position 1 maps to mDataList index 0.
		it.putExtra("name", mDataList.get(position-mListView.getHeaderViewsCount()).getMessage_content());
		it.putExtra("content", "6");
		startAnimationActivity(it);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent,
			View view, int position, long id) {
		return false;
	}

	@Override
	protected String getListTitle() {
		return "我的消息";
	}

	@Override
	protected void setAdapter() {
		if (mMyMessageAdapter == null) {
			mMyMessageAdapter = new MyMessageAdapter(this, mDataList);
			mListView.setAdapter(mMyMessageAdapter);
		}
		// An empty list shows the empty-state text, and the adapter is still notified.
		if (mDataList.size() == 0) {
			mTlLoading.show(5, "暂无消息");
		}
		mMyMessageAdapter.notifyDataSetChanged();
	}

	@Override
	protected List getDataList() {
		return mDataList;
	}

	@Override
	protected String getRequestUrl() {
		return Config.MY_MESSAGE;
	}

	@Override
	protected Hashtable getRequestParam() {
		return HttpParamHelper.getInstance().getCommonUserIdRequestParm();
	}

	@Override
	protected Hashtable getRefreshRequestParam() {
		return HttpParamHelper.getInstance().getCommonUserIdRequestParm();
	}

	@Override
	protected void parseRequestListResult(String result) {
		mDataList.addAll(HttpParseHelper.getInstance().parseMessageList(result));
	}

	@Override
	protected void parseRefreshRequestListResult(String result) {
		// Clearing first makes refresh replace the rows instead of appending to them.
		mDataList.clear();
		mDataList.addAll(HttpParseHelper.getInstance().parseMessageList(result));
	}
	/**
	 * 各个子类的ui处理函数
	 *
	 * @param msg
	 */
	@Override
	public void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		switch (msg.what) {
		
		case MSG_UI_CLEAR_FAILED:
			showToast(msg.obj.toString());
			break;
		// Success closes the screen, so mDataList is never emptied locally.
		case MSG_UI_CLEAR_SUCCESS:
			showToast("清空成功");
			finishAnimationActivity();
			break;
		}
	}
}
