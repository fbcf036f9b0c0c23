/*
 * Provides a base fragment that shows a pull-to-refresh list fed by paged POST requests, with
 * subclasses supplying the URL, request parameters, parsing and adapter. initView wires the
 * triggers: a first load, which the tips layout's failure button can re-run; a pull-down refresh;
 * and a load-more, started from the footer retry or when the middle of the list becomes visible.
 * Each trigger sends a background message, which handleBackgroundMessage turns into a getList
 * call. The HTTP callback posts a matching success or failure UI message, and handleUiMessage
 * parses the result, updates mCurPageIndex and rebinds the adapter.
 */
package com.garrobex.ui.base;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.framework.base.BaseEnitity;
import com.framework.base.BaseWorkerFragment;
import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.framework.util.StringUtil;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.listener.ITipsLayoutListener;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.widget.custom.TipsLayout;
import com.garrobex.widget.dialog.LoadingDialog;
import com.garrobex.widget.pulltorefresh.LoadMoreFtView;
import com.garrobex.widget.pulltorefresh.PullToRefreshBase;
import com.garrobex.widget.pulltorefresh.PullToRefreshListView;

import java.util.Hashtable;
import java.util.List;

public abstract class BaseNoTitleListFragment<T extends BaseEnitity> extends
		BaseWorkerFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * The background request codes (0x101 to 0x103) also serve as the type passed to getList,
	 * which maps each one to its own pair of UI success and failure codes below.
	 */
	protected static final int MSG_BACK_GET_LIST = 0x101;
	protected static final int MSG_BACK_LOAD_MORE_LIST = 0x102;
	protected static final int MSG_BACK_REFERSH_LIST = 0x103;
	protected static final int MSG_UI_GET_LIST_FAILED = 0x104;
	protected static final int MSG_UI_GET_LIST_SUCCESS = 0x105;
	protected static final int MSG_UI_LOAD_MORE_LIST_SUCCESS = 0x106;
	protected static final int MSG_UI_LOAD_MORE_LIST_FAILED = 0x107;
	protected static final int MSG_UI_REFERSH_LIST_SUCCESS = 0x108;
	protected static final int MSG_UI_REFERSH_LIST_FAILED = 0x109;

	protected TipsLayout mTlLoading;
	protected PullToRefreshListView mPullRefreshListView;
	protected ListView mListView;
	protected BaseAdapter mAdapter;
	protected LoadMoreFtView mFootview;
	protected LoadingDialog mLoadingDialog;
	
	/**
	 * Counts the pages applied so far. First-load and load-more successes add one and a refresh
	 * success resets it to 1, for example a first load takes it from 0 to 1, a load-more from 1 to
	 * 2, and a refresh back to 1.
	 */
	protected int mCurPageIndex = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Inflating with a null parent means the layout's root layout params are not resolved
		// against container.
		View view = inflater.inflate(R.layout.common_base_no_title_list, null);
		initView(view);
		return view;
	}
	
	protected void initView(View view) {
		mTlLoading = (TipsLayout) view.findViewById(R.id.tl_loading);
		mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.rlv_common);
		mPullRefreshListView.mMyflag = true;
		mListView = mPullRefreshListView.getRefreshableView();
		mListView.setDivider(null);
		mListView.setOnItemClickListener(this);
		mListView.setOnItemLongClickListener(this);
		mListView.setSelector(R.drawable.common_transparent);
		
		// The footer is added to the list once and starts hidden. It only becomes visible when a
		// load-more is started by its retry callback or by the middle-visible listener.
		mFootview = new LoadMoreFtView(getActivity());
		mFootview.setText("");
		mFootview.setmLoadagain(new LoadMoreFtView.LoadAgain() {
			@Override
			public void loadDataAgain() {
				mFootview.setVisibility(View.VISIBLE);
				mFootview.setStatus(1);
				sendEmptyBackgroundMessage(BaseNoTitleListFragment.MSG_BACK_LOAD_MORE_LIST);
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
		mPullRefreshListView.setOnMiddleVisibleListener(new PullToRefreshBase.OnMiddleItemVisibleListener() {
			@Override
			public void onMiddleVisible() {
				mFootview.setVisibility(View.VISIBLE);
				mFootview.setStatus(1);
				sendEmptyBackgroundMessage(MSG_BACK_LOAD_MORE_LIST);
			}
		});
		mTlLoading.setITipsLayoutListener(new ITipsLayoutListener() {
			@Override
			public void onTipLayoutClick(int btnId) {
				switch (btnId) {
				case R.id.layout_load_faile:
					mTlLoading.show(1);
					sendEmptyBackgroundMessage(MSG_BACK_GET_LIST);
					break;
				default:
					break;
				}
			}
		});
		
		// The first load starts as soon as the views are built, so a subclass must be able to
		// answer getRequestUrl and getRequestParam by the time initView runs.
		mTlLoading.show(1);
		sendEmptyBackgroundMessage(MSG_BACK_GET_LIST);
	}
	
	protected void setRefreshAble(boolean able) {
		mPullRefreshListView.setPullToRefreshEnabled(able);
	}
	
	protected void showEmptyView(String tips) {
		mTlLoading.show(5, tips);
	}
	
	/**
	 * Uses the refresh parameters for a refresh and the normal parameters for a first load or
	 * load-more, then posts the request. The callback does not touch views; it hands its outcome
	 * to handleUiMessage in a UI message carrying either the error reason or the raw response
	 * string.
	 */
	protected void getList(final int type) {
		Hashtable<String, Object> request;
		if (type == MSG_BACK_REFERSH_LIST) {
			request = getRefreshRequestParam();
		} else {
			request = getRequestParam();
		}
		
		// For two list URLs the request also carries city_name from the app cache, with a fixed
		// city name used when the cached value is empty. The value is put into the table the
		// subclass returned, so it stays there if the subclass reuses that table.
		if (getRequestUrl() == Config.GET_ALL_TIEZI
				|| getRequestUrl() == Config.GET_ALL_EVENT) {
			String city = AppDataCache.getInstance().getCity();
			if (StringUtil.isEmpty(city)) {
				city = "深圳市";
			}
			request.put("city_name", city);
		}
		
		AsyncHttpTask.post(getRequestUrl(), request,
				new HttpHandler<String>("", String.class) {
					@Override
					public void onFinish(String data, HttpError error) {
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
									getActivity(), data, error);
							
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
							
							// Successful results reach the UI two seconds late, while failures are
							// sent at once.
							BaseNoTitleListFragment.this
									.sendUiMessageDelayed(msg, 2000);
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

	/**
	 * Only the success branches parse data and call setAdapter, so a failed request leaves the
	 * current list and page counter as they were.
	 */
	@Override
	public void handleUiMessage(Message msg) {
		switch (msg.what) {
		case MSG_UI_GET_LIST_FAILED:
			mTlLoading.show(2);
			break;
			
		case MSG_UI_GET_LIST_SUCCESS:
			// 刷新或换城市后的重取已放进第 0 页时，先发出的这一页不再加进来
			if (mCurPageIndex > 0) {
				break;
			}
			mCurPageIndex++;
			parseRequestListResult(msg.obj.toString());
			mTlLoading.hide();
			setAdapter();
			break;
			
		// Load-more success does not check the page counter, so each one advances it by one, even
		// right after a refresh.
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
			mPullRefreshListView.onRefreshComplete();
			parseRefreshRequestListResult(msg.obj.toString());
			// 刷新取的是第 0 页，加载更多接着取第 1 页
			mCurPageIndex = 1;
			setAdapter();
			break;
			
		// A failed refresh keeps the current list and counter and only shows a toast.
		case MSG_UI_REFERSH_LIST_FAILED:
			mPullRefreshListView.onRefreshComplete();
			showToast(R.string.common_text_refresh_failed);
			break;
		}
	}
	
	/**
	 * The dialog is dismissed and cleared only while it is still showing; a reference to a dialog
	 * that is not showing is left in place.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
			mLoadingDialog = null;
		}
	}
	
	/**
	 * The URL and parameter hooks are read on every request. The two parsers receive the raw
	 * response string, and setAdapter is called after every successful parse to rebind the list.
	 */
	protected abstract String getRequestUrl();
	protected abstract void parseRequestListResult(String response);
	protected abstract void parseRefreshRequestListResult(String response);
	protected abstract Hashtable<String, Object> getRequestParam();
	protected abstract Hashtable<String, Object> getRefreshRequestParam();
	protected abstract List<T> getDataList();
	protected abstract void setAdapter();
	
}
