/*
 * Shows the current user's fund records in a BaseListActivity2 list with load-more turned off.
 * initViewData posts one request to Config.MY_ACCOUNT with the common user-id parameters. The
 * callback sends success or failure to handleUiMessage, which lets the base class handle the
 * message first. It then appends the parsed records to mDataList and refreshes the adapter, or
 * toasts the reason. The refresh hooks use the same URL and user-id parameters, and
 * parseRefreshRequestListResult replaces the list instead of appending to it.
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
import com.garrobex.data.enitity.MoneyEnitity;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.adapter.MoneyRecordAdapter;
import com.garrobex.ui.base.BaseListActivity2;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 
 * 资金记录
 * 
 * 
 */
public class MoneyRecordActivity extends BaseListActivity2
{

	/**
	 * These are handler message codes. LOAD_ALL is also the only id that makes
	 * getListDate set the url and params.
	 */
	protected static final int LOAD_ALL = 0x100;
	/**
	 * On failure obj holds the error reason text; on success it holds the raw response string.
	 */
	protected static final int MSG_UI_LOAD_FAILED = 0x101;
	protected static final int MSG_UI_LOAD_SUCCESS = 0x102;
	private List<MoneyEnitity> mDataList = null;
	private MoneyRecordAdapter mMoneyRecordAdapter = null;
	/**
	 * Kept between calls: getListDate posts whatever these last held.
	 */
	private Hashtable<String, Object> requestbyc = null;
	private String urlbyc = null;

	@Override
	protected void initViewData()
	{
		super.initViewData();
		if (mDataList == null)
		{
			mDataList = new ArrayList<MoneyEnitity>();
		}
		// The request is only queued here; the header view is added before any response, and
		// setAdapter runs when MSG_UI_LOAD_SUCCESS arrives.
		setLoadMoreUnable(true);
		getListDate(LOAD_ALL);

		View headView = LayoutInflater.from(this).inflate(R.layout.layout_jifen_record_head, null);
		mListView.addHeaderView(headView);
	}

	/**
	 * 获取列表数据
	 * 
	 * @param id
	 */
	private void getListDate(int id)
	{
		if (id == LOAD_ALL)
		{
			requestbyc = HttpParamHelper.getInstance().getCommonUserIdRequestParm();
			urlbyc = Config.MY_ACCOUNT;
		}
		AsyncHttpTask.post(urlbyc, requestbyc, new HttpHandler<String>("", String.class)
		{

			@Override
			public void onFinish(String data, HttpError error)
			{
				if (HttpErrorHelper.isRequestError(data, error))
				{
					Message msg = new Message();
					msg.what = MSG_UI_LOAD_FAILED;
					msg.obj = HttpErrorHelper.getRequestErrorReason(MoneyRecordActivity.this, data, error);
					sendUiMessage(msg);
				}
				else
				{
					Message msg = new Message();
					msg.obj = data;
					msg.what = MSG_UI_LOAD_SUCCESS;
					sendUiMessage(msg);
				}
			}
		}, false, false, true);
	}

	@Override
	protected String getListTitle()
	{
		return "资金记录";
	}

	@Override
	protected void setAdapter()
	{
		if (mMoneyRecordAdapter == null)
		{
			mMoneyRecordAdapter = new MoneyRecordAdapter(this, mDataList);
			mListView.setAdapter(mMoneyRecordAdapter);
		}
		// An empty result shows this text in mTlLoading, and the adapter is still notified.
		if (mDataList.size() == 0)
		{
			mTlLoading.show(5, "暂无资金记录");
		}
		mMoneyRecordAdapter.notifyDataSetChanged();
	}

	@Override
	protected List getDataList()
	{
		return mDataList;
	}

	// 加载更多
	@Override
	protected String getRequestUrl()
	{
		return Config.MY_ACCOUNT;
	}

	@Override
	protected Hashtable getRequestParam()
	{
		// Load-more parameters are null; load-more is turned off in initViewData.
		return null;
	}

	@Override
	protected Hashtable getRefreshRequestParam()
	{
		return HttpParamHelper.getInstance().getCommonUserIdRequestParm();
	}

	@Override
	protected void parseRequestListResult(String result)
	{
		// Appends parsed records, so a second successful load through handleUiMessage adds to the
		// list instead of replacing it.
		mDataList.addAll(HttpParseHelper.getInstance().parseMoneyList(result));
	}

	@Override
	protected void parseRefreshRequestListResult(String result)
	{
		// Refresh results replace the list: it is cleared, then filled.
		mDataList.clear();
		mDataList.addAll(HttpParseHelper.getInstance().parseMoneyList(result));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		return false;
	}

	@Override
	public void handleUiMessage(Message msg)
	{
		// ///先做父类的处理，再做子类的处理
		super.handleUiMessage(msg);
		switch (msg.what)
		{
		// 错误信息处理
		case MSG_UI_LOAD_FAILED:
			showToast(msg.obj.toString());
			break;
		case MSG_UI_LOAD_SUCCESS:
			// Parses by appending, hides the loading layout, then setAdapter creates the adapter
			// on first use or notifies it. If the list is still empty, setAdapter shows the empty
			// text again after the hide.
			parseRequestListResult(msg.obj.toString());
			mTlLoading.hide();
			setAdapter();
			break;
		default:
			break;
		}
	}
}
