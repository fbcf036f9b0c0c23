/*
 * Base for screens that show a pull-to-refresh list filled page by page from one HTTP endpoint.
 * initViewData wires the footer retry, pull-to-refresh and middle-visible listeners so each posts
 * a MSG_BACK_* code, then starts the first-page request. handleBackgroundMessage turns each code
 * into getList, whose response callback posts the matching MSG_UI_* success or failure code
 * carrying the body or error reason. handleUiMessage then updates the tips layout, footer, page
 * counter and adapter. Subclasses supply the URL, request parameters, parsing, adapter, title and
 * data list, and share mCurPageIndex with this class.
 */
package com.garrobex.ui.base;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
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
public abstract class BaseListActivity<T extends BaseEnitity> extends
		BaseWorkerFragmentActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * Request codes handled in handleBackgroundMessage; each is also passed to getList as its type
	 * so the response can be mapped back to the matching UI code.
	 */
	protected static final int MSG_BACK_GET_LIST = 0x101;// 后台加载成员列表
	protected static final int MSG_BACK_LOAD_MORE_LIST = 0x102;// 后台加载更多消息列表
	protected static final int MSG_BACK_REFERSH_LIST = 0x103;// 后台刷新列表

	/**
	 * Codes posted from getList's response callback to handleUiMessage; each request type has
	 * exactly one success and one failure code.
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
	 * Number of pages received: raised by one on each successful first load or load-more, and
	 * reset on a successful refresh (see handleUiMessage).
	 */
	protected int mCurPageIndex = 0;// 当前页码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, because the platform rejects window
		// features requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.common_base_list);
		initViewData();
	}

	protected void initViewData() {
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mIvBack.setVisibility(View.VISIBLE);
		mIvBack.setOnClickListener(this);
		mRlScreen = (RelativeLayout) findViewById(R.id.rl_screen);
		mTlLoading = (TipsLayout) findViewById(R.id.tl_loading);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.rlv_common);
		mPullRefreshListView.mMyflag = true;
		mListView = mPullRefreshListView.getRefreshableView();
		mListView.setDivider(null);
		mListView.setOnItemClickListener(this);
		mListView.setOnItemLongClickListener(this);
		mListView.setSelector(R.drawable.common_transparent);
		// The footer is added here, before setAdapter runs in handleUiMessage, because ListView on
		// older platform versions refuses addFooterView once an adapter is set; it stays GONE
		// until a load-more starts.
		mFootview = new LoadMoreFtView(this);
		mFootview.setText("");
		mFootview.setmLoadagain(new LoadMoreFtView.LoadAgain() {

			// Retrying from the footer repeats the same load-more request.
			@Override
			public void loadDataAgain() {
				mFootview.setVisibility(View.VISIBLE);
				mFootview.setStatus(1);
				sendEmptyBackgroundMessage(MSG_BACK_LOAD_MORE_LIST);
			}

		});
		mFootview.setVisibility(View.GONE);
		mListView.addFooterView(mFootview);

		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				sendEmptyBackgroundMessage(MSG_BACK_REFERSH_LIST);
			}
		});
		// Load-more starts when the pull view reports its middle item visible, not on a pull
		// gesture; the footer is shown first so progress is visible while the request runs.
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
		// super.onCreate call, so it must not depend on that code.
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
		// The first-page request starts as soon as setup ends, so getRequestUrl and
		// getRequestParam must already be answerable while onCreate runs.
		mTlLoading.show(1);

		sendEmptyBackgroundMessage(MSG_BACK_GET_LIST);

	}

	/**
	 * 是否允许的刷新
	 * 
	 * @param able
	 */
	protected void setRefreshAble(boolean able) {
		mPullRefreshListView.setPullToRefreshEnabled(able);

	}

	/**
	 * 不允许加载更多
	 */
	protected void setLoadMoreUnable() {
		// Removing both the footer and the middle-visible listener stops automatic load-more and
		// its footer retry; nothing in this class adds them back.
		mListView.removeFooterView(mFootview);
		mPullRefreshListView.setOnMiddleVisibleListener(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			super.finishAnimationActivity();
			break;

		default:
			break;
		}
	}

	protected void getList(final int type) {
		Hashtable<String, Object> request;
		// A refresh uses its own parameter set, while first load and load-more share
		// getRequestParam, so the subclass can tell those two apart only through its own state
		// such as mCurPageIndex.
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
				// response body; within this class type is always one of the three MSG_BACK_*
				// codes, because getList is only called from handleBackgroundMessage.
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
							BaseListActivity.this, data, error);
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
			// A first-load failure switches the tips layout to another state instead of hiding it,
			// so its layout_load_faile button can retry.
			mTlLoading.show(2);
			break;
		case MSG_UI_GET_LIST_SUCCESS:
			// The counter is raised before parsing, so parseRequestListResult already sees the
			// count including this page; for example 0 becomes 1 on the first successful load.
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
			// Trace: with mCurPageIndex at 3, a refresh yielding 5 items sets it to 0 and then to
			// 1; an empty refreshed list leaves it at 0. getDataList is read after parsing, so it
			// must already hold the refreshed data.
			mCurPageIndex = 0; // 重新加载列表时， 当前页要重新置为第0页
			mPullRefreshListView.onRefreshComplete();
			parseRefreshRequestListResult(msg.obj.toString());

			if (getDataList().size() > 0) {
				if (mCurPageIndex == 0) {
					mCurPageIndex++;
				}
			}
			setAdapter();
			break;

		case MSG_UI_REFERSH_LIST_FAILED:
			mPullRefreshListView.onRefreshComplete();
			// A failed refresh leaves the list and page counter unchanged and only shows a toast.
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
		// and still showing, then cleared so the reference is not kept after destruction.
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
			mLoadingDialog = null;
		}
	}
}
