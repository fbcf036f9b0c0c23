/*
 * Base for screens that show a pull-to-refresh list filled page by page from one HTTP endpoint.
 * initViewData wires the footer retry, pull-to-refresh and middle-visible listeners to post
 * MSG_BACK_* codes, but sends no first request itself. handleBackgroundMessage turns each code
 * into getList, whose response callback posts the matching MSG_UI_* code with the body or error
 * reason, and handleUiMessage updates the tips layout, footer, page counter and adapter.
 * Subclasses supply the URL, parameters, parsing, adapter, title and data list, and share
 * mCurPageIndex with this class.
 */
package com.garrobex.ui.base;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.base.BaseEnitity;
import com.framework.base.BaseWorkerFragmentActivity;
import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.garrobex.R;
import com.garrobex.listener.ITipsLayoutListener;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.widget.custom.TipsLayout;
import com.garrobex.widget.dialog.LoadingDialog;
import com.garrobex.widget.pulltorefresh.LoadMoreFtView;
import com.garrobex.widget.pulltorefresh.PullToRefreshBase;
import com.garrobex.widget.pulltorefresh.PullToRefreshListView;

import java.util.Hashtable;
import java.util.List;

/**
 * 列表Activity
 * 
 */
public abstract class BaseListActivity2<T extends BaseEnitity> extends
		BaseWorkerFragmentActivity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	/**
	 * Request codes handled in handleBackgroundMessage; getList also receives each as its type to
	 * choose the UI code for the response.
	 */
	protected static final int MSG_BACK_GET_LIST = 0x101;// 后台加载成员列表
	protected static final int MSG_BACK_LOAD_MORE_LIST = 0x102;// 后台加载更多消息列表
	protected static final int MSG_BACK_REFERSH_LIST = 0x103;// 后台刷新列表

	/**
	 * Codes posted from getList's callback to handleUiMessage, one success and one failure code
	 * per request type.
	 */
	protected static final int MSG_UI_GET_LIST_FAILED = 0x104;// UI加载成员列表失败
	protected static final int MSG_UI_GET_LIST_SUCCESS = 0x105;// UI加载列表成功

	protected static final int MSG_UI_LOAD_MORE_LIST_SUCCESS = 0x106;// UI加载更多列表成功
	protected static final int MSG_UI_LOAD_MORE_LIST_FAILED = 0x107;// UI加载更多列表失败

	protected static final int MSG_UI_REFERSH_LIST_SUCCESS = 0x108;// UI刷新列表成功
	protected static final int MSG_UI_REFERSH_LIST_FAILED = 0x109;// UI刷新列表失败

	protected ImageView mIvBack;
	protected TextView mTvTitle;
	protected RelativeLayout mRlScreen;// 开关筛选按钮
	protected PullToRefreshListView mPullRefreshListView;
	protected ListView mListView;
	protected BaseAdapter mAdapter;
	protected LoadingDialog mLoadingDialog;
	protected TipsLayout mTlLoading;
	protected LoadMoreFtView mFootview;// 底部菊花
	/**
	 * Number of pages received: raised on each successful first load or load-more, and on a
	 * refresh only when it yields at least 10 items.
	 */
	protected int mCurPageIndex = 0;// 当前页码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_base_list);
		initViewData();
	}

	protected void initViewData() {
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mTlLoading = (TipsLayout) findViewById(R.id.tl_loading);
		mTlLoading.hide();
		mRlScreen = (RelativeLayout) findViewById(R.id.rl_screen);
		mIvBack.setVisibility(View.VISIBLE);
		mIvBack.setOnClickListener(this);

		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.rlv_common);
		mPullRefreshListView.mMyflag = true;
		mListView = mPullRefreshListView.getRefreshableView();
		mListView.setDivider(null);
		mListView.setOnItemClickListener(this);
		mListView.setOnItemLongClickListener(this);
		mListView.setSelector(R.drawable.common_transparent);
		// The footer is added before any adapter is set in handleUiMessage, because ListView on
		// older platform versions refuses addFooterView after setAdapter; it stays GONE until a
		// load-more starts.
		mFootview = new LoadMoreFtView(this);
		mFootview.setText("");
		mFootview.setmLoadagain(new LoadMoreFtView.LoadAgain() {

			@Override
			public void loadDataAgain() {
				mFootview.setVisibility(View.VISIBLE);
				mFootview.setStatus(1);
				sendEmptyBackgroundMessage(MSG_BACK_LOAD_MORE_LIST);
			}

		});
		mFootview.setVisibility(View.GONE);
		mListView.addFooterView(mFootview);

		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						sendEmptyBackgroundMessage(MSG_BACK_REFERSH_LIST);
					}
				});
		// Load-more starts when the pull view reports its middle item visible; the footer is shown
		// first so progress is visible during the request.
		mPullRefreshListView
				.setOnMiddleVisibleListener(new PullToRefreshBase.OnMiddleItemVisibleListener() {

					@Override
					public void onMiddleVisible() {
						// 加载更多列表数据
						mFootview.setVisibility(View.VISIBLE);
						mFootview.setStatus(1);
						sendEmptyBackgroundMessage(MSG_BACK_LOAD_MORE_LIST);

					}
				});
		// getListTitle runs during onCreate, before any subclass code that follows its
		// super.onCreate call.
		mTvTitle.setText(getListTitle());
		mTlLoading.setITipsLayoutListener(new ITipsLayoutListener() {

			@Override
			public void onTipLayoutClick(int btnId) {
				// Only the failure layout's button is handled: it restores the loading display and
				// repeats the first-page request.
				switch (btnId) {
				case R.id.layout_load_faile:
					mTlLoading.show(1);
					sendEmptyBackgroundMessage(MSG_BACK_GET_LIST);
					break;
				}
			}

		});
		// Setup ends with the loading tips shown but no request sent, so a subclass must post
		// MSG_BACK_GET_LIST itself, otherwise the list only loads after a tips retry click or a
		// pull-to-refresh.
		mTlLoading.show(1);

	}

	protected void setRefreshAble(boolean able) {
		mPullRefreshListView.setPullToRefreshEnabled(able);

	}

	/**
	 * With false nothing happens; with true the footer and middle-visible listener are removed, so
	 * no further load-more requests start.
	 */
	protected void setLoadMoreUnable(boolean unable) {
		if (!unable) {
			return;
		}
		mListView.removeFooterView(mFootview);
		mPullRefreshListView.setOnMiddleVisibleListener(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			super.finishAnimationActivity();
			break;
		}
	}

	protected void getList(final int type) {
		Hashtable<String, Object> request;
		// A refresh uses its own parameters, while first load and load-more share getRequestParam
		// and differ only through subclass state such as mCurPageIndex.
		if (type == MSG_BACK_REFERSH_LIST) {
			request = getRefreshRequestParam();
		} else {
			request = getRequestParam();
		}

		AsyncHttpTask.post(getRequestUrl(), request, new HttpHandler<String>(
				"", String.class) {

			@Override
			public void onFinish(String data, HttpError error) {
				// On error msg.obj holds the reason text from HttpErrorHelper, on success the raw
				// body; within this class type is always one of the three MSG_BACK_* codes, since
				// getList is only called from handleBackgroundMessage.
				if (HttpErrorHelper.isRequestError(data, error)) {
					Message msg = new Message();
					if (type == MSG_BACK_GET_LIST) {
						msg.what = MSG_UI_GET_LIST_FAILED;
					} else if (type == MSG_BACK_LOAD_MORE_LIST) {
						msg.what = MSG_UI_LOAD_MORE_LIST_FAILED;
					} else if (type == MSG_BACK_REFERSH_LIST) {
						msg.what = MSG_UI_REFERSH_LIST_FAILED;
					}
					msg.obj = HttpErrorHelper.getRequestErrorReason(
							BaseListActivity2.this, data, error);
					sendUiMessage(msg);
				} else {
					Message msg = new Message();
					msg.obj = data;
					if (type == MSG_BACK_GET_LIST) {
						msg.what = MSG_UI_GET_LIST_SUCCESS;
					} else if (type == MSG_BACK_LOAD_MORE_LIST) {
						msg.what = MSG_UI_LOAD_MORE_LIST_SUCCESS;
					} else if (type == MSG_BACK_REFERSH_LIST) {
						msg.what = MSG_UI_REFERSH_LIST_SUCCESS;
					}
					sendUiMessage(msg);
				}
			}
		}, false, false, true);

	}

	@Override
	public void handleBackgroundMessage(Message msg) {
		switch (msg.what) {
		case MSG_BACK_GET_LIST:
			getList(MSG_BACK_GET_LIST);
			break;
		case MSG_BACK_LOAD_MORE_LIST:
			getList(MSG_BACK_LOAD_MORE_LIST);
			break;
		case MSG_BACK_REFERSH_LIST:
			getList(MSG_BACK_REFERSH_LIST);
			break;
		}

	}

	@Override
	public void handleUiMessage(Message msg) {
		switch (msg.what) {
		case MSG_UI_GET_LIST_FAILED:
			mTlLoading.show(2);
			break;
		case MSG_UI_GET_LIST_SUCCESS:
			// The counter is raised before parsing, so parseRequestListResult sees the count
			// including this page; for example 0 becomes 1 on the first successful load.
			mCurPageIndex++;
			parseRequestListResult(msg.obj.toString());
			mTlLoading.hide();
			setAdapter();

			break;
		case MSG_UI_LOAD_MORE_LIST_SUCCESS:
			mCurPageIndex++;
			parseRequestListResult(msg.obj.toString());
			mPullRefreshListView.onRefreshComplete();
			setAdapter();
			mFootview.setStatus(3);
			break;
		case MSG_UI_LOAD_MORE_LIST_FAILED:
			mPullRefreshListView.onRefreshComplete();
			mFootview.setStatus(4);
			break;
		case MSG_UI_REFERSH_LIST_SUCCESS:
			// The counter is not reset here and is raised only when the refreshed list holds at
			// least 10 items: index 2 with 12 items becomes 3, with 8 items stays 2. getDataList
			// is read after parsing, so it must already hold the refreshed data.
			mPullRefreshListView.onRefreshComplete();
			parseRefreshRequestListResult(msg.obj.toString());
			if (getDataList().size() >= 10) {
				mCurPageIndex++;
			}
			setAdapter();

			break;
		case MSG_UI_REFERSH_LIST_FAILED:
			// A failed refresh keeps the list and counter as they were and only shows a toast.
			mPullRefreshListView.onRefreshComplete();
			showToast(R.string.common_text_refresh_failed);

		}

	}

	/**
	 * 获取请求列表的url
	 * 
	 * @return
	 */
	protected abstract String getRequestUrl();

	/**
	 * 获取请求成员列表的参数
	 * 
	 * @return
	 */
	protected abstract Hashtable<String, Object> getRequestParam();

	/**
	 * 获取刷新列表的参数
	 * 
	 * @return
	 */
	protected abstract Hashtable<String, Object> getRefreshRequestParam();

	/**
	 * 解析请求列表的数据结果
	 * 
	 * @param content
	 */
	protected abstract void parseRequestListResult(String content);

	/**
	 * 解析刷新请求的数据结果
	 * 
	 * @param content
	 */
	protected abstract void parseRefreshRequestListResult(String content);

	/**
	 * 设置适配器
	 */
	protected abstract void setAdapter();

	/**
	 * 获取列表标题
	 * 
	 * @return
	 */
	protected abstract String getListTitle();

	/**
	 * 数据列表
	 * 
	 * @return
	 */
	protected abstract List<T> getDataList();

	@Override
	public void onDestroy() {
		super.onDestroy();
		// mLoadingDialog is never assigned in this class; it is dismissed only if set elsewhere
		// and still showing, then cleared after destruction.
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
			mLoadingDialog = null;
		}
	}
}
