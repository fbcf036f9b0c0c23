/*
 * Shows a paged list of recommended works that the user can narrow by category or reorder through
 * two popup menus in a search bar placed above the list. The filter state lives in choseby and in
 * the shared urlbyc and requestbyc fields. A menu pick sets choseby, calls getListDate to repoint
 * the URL, then posts MSG_BACK_REFERSH_LIST. The base list class then asks getRequestUrl and
 * getRequestParam or getRefreshRequestParam for the request. Parsed results are appended to or
 * replace mDataList, which WorkDetailAdapter displays, and tapping a work opens
 * YuyueDetailActivity with it.
 */
package com.garrobex.ui.activity.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.data.enitity.ArtistWorkEnitity;
import com.garrobex.listener.IAdapterClickListener;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.adapter.ArtistAdapter;
import com.garrobex.ui.adapter.WorkDetailAdapter;
import com.garrobex.ui.base.BaseListActivity3;
import com.garrobex.widget.dialog.LoadingDialog;
import com.garrobex.widget.popupwindow.MenuHelper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 作品列表
 */
public class WorkListActivity2 extends BaseListActivity3 implements
		IAdapterClickListener {

	/**
	 * These codes serve as filter selectors: choseby and getListDate compare against them, so
	 * each value must stay distinct from the others.
	 */
	protected static final int MSG_UI_FILTER_FAILED = 513;
	protected static final int MSG_UI_FILTER_SUCCESS = 514;
	protected static final int PRICE_FILTER = 515;
	protected static final int UNLIMITED_FILTER = 516;
	protected static final int POPULARITY_FILTER = 517;
	protected static final int ALL_FILTER = 518;
	protected static final int COSMETICS_FILTER = 519;
	protected static final int NAILART_FILTER = 520;
	protected static final int FACIAL_FILTER = 521;
	protected static final int HAIRDRESSING_FILTER = 528;

	private ArtistAdapter mAdapter;
	/**
	 * Backing list shared with WorkDetailAdapter; the parse methods change it in place so the
	 * bound adapter sees new rows after notifyDataSetChanged.
	 */
	private List<ArtistWorkEnitity> mDataList;
	private WorkDetailAdapter mWorkDetailAdapter;
	private LinearLayout mAll, mNnlimited;
	private FrameLayout mScreen;
	private MenuHelper allHelper, unlimitedHelper;
	private View mSearchView;
	private View all_line, unlimited_line;
	private TextView tv_all, tv_unlimited;
	private EditText et_search;

	/**
	 * 筛选
	 */
	private int choseby;

	@Override
	protected void initViewData() {

		// urlbyc and requestbyc are filled before the superclass setup runs; until getListDate is
		// first called, getRequestUrl returns null.
		choseby = ALL_FILTER;
		getListDate(choseby);
		super.initViewData();
		// Guarded so an existing list, and any adapter already bound to it, is kept rather than
		// replaced.
		if (mDataList == null) {
			mDataList = new ArrayList<ArtistWorkEnitity>();
		}
		mSearchView = LayoutInflater.from(this).inflate(
				R.layout.layout_search_work_view, null);
		// The search bar with the category and sort tabs goes into the base layout's mRlScreen
		// container.
		mRlScreen.addView(mSearchView);
		mAll = (LinearLayout) mSearchView.findViewById(R.id.ll_work_all);
		mNnlimited = (LinearLayout) mSearchView
				.findViewById(R.id.ll_work_unlimited);
		tv_all = (TextView) mSearchView.findViewById(R.id.tv_work_all);
		tv_unlimited = (TextView) mSearchView
				.findViewById(R.id.tv_work_unlimited);
		all_line = mSearchView.findViewById(R.id.view_all_work_line);
		unlimited_line = mSearchView
				.findViewById(R.id.view_unlimited_work_line);
		mScreen = (FrameLayout) mSearchView.findViewById(R.id.fl_work_screen);
		mAll.setOnClickListener(this);
		mNnlimited.setOnClickListener(this);
		// Starts with the underline under the category tab.
		screenArtist(1);
		// This dialog is shown after each menu pick and dismissed by setAdapter once results are
		// bound.
		if (mLoadingDialog == null) {
			mLoadingDialog = new LoadingDialog(this);
		}
		mLoadingDialog.setMessage("加载中...");
		// Category menu; its positions index getTypeDate, so the order of that list decides which
		// filter each position selects.
		allHelper = new MenuHelper(this, mAll, getTypeDate(), mScreen);
		allHelper
				.setYourListener(new com.garrobex.widget.popupwindow.MenuHelper.FinishListener() {

					@Override
					public void onPopupMenuClick(int position) {
						String name = getTypeDate().get(position);
						tv_all.setText(name);
						// Every branch restarts paging at page 0 and repoints the URL before
						// MSG_BACK_REFERSH_LIST is posted.
						if (position == 0) {
							mCurPageIndex = 0;
							choseby = ALL_FILTER;
							getListDate(choseby);
							sendEmptyBackgroundMessage(MSG_BACK_REFERSH_LIST);
						} else if (position == 1) {
							mCurPageIndex = 0;
							choseby = COSMETICS_FILTER;
							getListDate(choseby);
							sendEmptyBackgroundMessage(MSG_BACK_REFERSH_LIST);
						} else if (position == 3) {
							mCurPageIndex = 0;
							choseby = NAILART_FILTER;
							getListDate(choseby);
							sendEmptyBackgroundMessage(MSG_BACK_REFERSH_LIST);
						} else if (position == 4) {
							mCurPageIndex = 0;
							choseby = FACIAL_FILTER;
							getListDate(choseby);
							sendEmptyBackgroundMessage(MSG_BACK_REFERSH_LIST);
						} else {
							// Only position 2 reaches here, so 美发 maps to HAIRDRESSING_FILTER and
							// type "2"; positions 1 to 4 thus match the type codes sent to the
							// server.
							mCurPageIndex = 0;
							choseby = HAIRDRESSING_FILTER;
							getListDate(choseby);
							sendEmptyBackgroundMessage(MSG_BACK_REFERSH_LIST);
						}
						// Shown after the request is queued, so it covers the reload until
						// setAdapter dismisses it.
						mLoadingDialog.show();
					}
				});

		// Sort menu; its labels come from getConditionDate.
		unlimitedHelper = new MenuHelper(this, mAll, getConditionDate(),
				mScreen);
		unlimitedHelper
				.setYourListener(new com.garrobex.widget.popupwindow.MenuHelper.FinishListener() {

					@Override
					public void onPopupMenuClick(int position) {
						String conditionCon = getConditionDate().get(position);
						tv_unlimited.setText(conditionCon);
						// Every sort option sets choseby to POPULARITY_FILTER, so getRequestParam
						// sends an empty type and any earlier category is dropped; only the URL
						// picked by getListDate differs, e.g. position 1 (价格最低) passes
						// PRICE_FILTER and points at Config.WORKSPRICE_WORK.
						if (position == 0) {
							mCurPageIndex = 0;
							choseby = POPULARITY_FILTER;
							getListDate(UNLIMITED_FILTER);
							sendEmptyBackgroundMessage(MSG_BACK_REFERSH_LIST);
						} else if (position == 1) {
							mCurPageIndex = 0;
							choseby = POPULARITY_FILTER;
							getListDate(PRICE_FILTER);
							sendEmptyBackgroundMessage(MSG_BACK_REFERSH_LIST);
						} else {
							mCurPageIndex = 0;
							choseby = POPULARITY_FILTER;
							getListDate(POPULARITY_FILTER);
							sendEmptyBackgroundMessage(MSG_BACK_REFERSH_LIST);
						}
						mLoadingDialog.show();
					}
				});

	}

	/**
	 * Labels for the category menu; index order must stay in step with the position checks in the
	 * category listener.
	 */
	public ArrayList<String> getTypeDate() {
		ArrayList<String> tData = new ArrayList<String>();
		tData.add("全部");
		tData.add("彩妆");
		tData.add("美发");
		tData.add("美甲");
		tData.add("美容");
		return tData;
	}

	/**
	 * Sort labels by index: 0 uses Config.RECOMMEDN_WORK, 1 uses Config.WORKSPRICE_WORK, 2 uses
	 * Config.HITS_WORK.
	 */
	public ArrayList<String> getConditionDate() {
		ArrayList<String> sData = new ArrayList<String>();
		sData.add("不限");
		sData.add("价格最低");
		sData.add("人气最高");
		return sData;
	}

	@Override
	public void onClick(View v) {
		// Delegates to the base class first, then handles the two tabs.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_work_all:
			// Moves the underline to the tapped tab before opening its menu.
			screenArtist(1);
			allHelper.showMenu();
			break;
		case R.id.ll_work_unlimited:
			screenArtist(2);
			unlimitedHelper.showMenu();
			break;

		default:
			break;
		}
	}

	/**
	 * Item 1 underlines the category tab; any other value underlines the sort tab.
	 */
	public void screenArtist(int item) {
		if (item == 1) {
			all_line.setVisibility(View.VISIBLE);
			unlimited_line.setVisibility(View.GONE);
		} else {
			all_line.setVisibility(View.GONE);
			unlimited_line.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Left empty; opening a work goes through adapterClick, and WorkDetailAdapter is given this
	 * activity as its listener.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Returning false leaves long presses unconsumed.
		return false;
	}

	@Override
	protected String getListTitle() {
		return "推荐作品";
	}

	@Override
	protected void setAdapter() {
		// The first call creates the adapter over mDataList; later calls rebind the same instance
		// and close the loading dialog opened by a menu pick. In both cases the loading view is
		// hidden and the list is notified.
		if (mWorkDetailAdapter == null) {
			mWorkDetailAdapter = new WorkDetailAdapter(this, mDataList, this);
			mListView.setAdapter(mWorkDetailAdapter);
			mTlLoading.setVisibility(View.GONE);
		} else {
			mListView.setAdapter(mWorkDetailAdapter);
			mTlLoading.setVisibility(View.GONE);
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
		}
		mWorkDetailAdapter.notifyDataSetChanged();
	}

	@Override
	protected List getDataList() {
		// Returns the same list instance that the parse methods fill and the adapter shows.
		return mDataList;
	}

	@Override
	protected String getRequestUrl() {
		// Only getListDate sets this, so the URL changes only through a menu pick or the initial
		// setup.
		return urlbyc;
	}

	@Override
	protected Hashtable getRequestParam() {
		// Rebuilds requestbyc for the current page from choseby: category codes map to types "1"
		// to "4", and every other code maps to "". If choseby matches none of them, the previous
		// requestbyc is returned as it was.
		if (choseby == UNLIMITED_FILTER) {
			requestbyc = HttpParamHelper.getInstance().getWorkRequestParm(
					mCurPageIndex, "");
		} else if (choseby == POPULARITY_FILTER) {
			requestbyc = HttpParamHelper.getInstance().getWorkRequestParm(
					mCurPageIndex, "");
		} else if (choseby == PRICE_FILTER) {
			requestbyc = HttpParamHelper.getInstance().getWorkRequestParm(
					mCurPageIndex, "");
		} else if (choseby == ALL_FILTER) {
			requestbyc = HttpParamHelper.getInstance().getWorkRequestParm(
					mCurPageIndex, "");
		} else if (choseby == COSMETICS_FILTER) { // 1
			requestbyc = HttpParamHelper.getInstance().getWorkRequestParm(
					mCurPageIndex, "1");
		} else if (choseby == NAILART_FILTER) { // 3
			requestbyc = HttpParamHelper.getInstance().getWorkRequestParm(
					mCurPageIndex, "3");
		} else if (choseby == FACIAL_FILTER) { // 4
			requestbyc = HttpParamHelper.getInstance().getWorkRequestParm(
					mCurPageIndex, "4");
		} else if (choseby == HAIRDRESSING_FILTER) {// 2
			requestbyc = HttpParamHelper.getInstance().getWorkRequestParm(
					mCurPageIndex, "2");
		}
		return requestbyc;
	}

	@Override
	protected Hashtable getRefreshRequestParam() {

		// Same mapping as getRequestParam but fixed at page 0; mCurPageIndex is reset too, so
		// later page loads continue from the first page.
		mCurPageIndex = 0;
		if (choseby == UNLIMITED_FILTER) {
			requestbyc = HttpParamHelper.getInstance().getWorkRequestParm(0, "");
		} else if (choseby == POPULARITY_FILTER) {
			requestbyc = HttpParamHelper.getInstance().getWorkRequestParm(0, "");
		} else if (choseby == PRICE_FILTER) {
			requestbyc = HttpParamHelper.getInstance().getWorkRequestParm(0, "");
		} else if (choseby == ALL_FILTER) {
			requestbyc = HttpParamHelper.getInstance().getWorkRequestParm(0, "");
		} else if (choseby == COSMETICS_FILTER) {
			requestbyc = HttpParamHelper.getInstance().getWorkRequestParm(0, "1");
		} else if (choseby == NAILART_FILTER) {
			requestbyc = HttpParamHelper.getInstance().getWorkRequestParm(0, "3");
		} else if (choseby == FACIAL_FILTER) {
			requestbyc = HttpParamHelper.getInstance().getWorkRequestParm(0, "4");
		} else if (choseby == HAIRDRESSING_FILTER) {
			requestbyc = HttpParamHelper.getInstance().getWorkRequestParm(0, "2");
		}
		return requestbyc;
	}

	@Override
	protected void parseRequestListResult(String result) {
		// Appends the next page's works after those already shown.
		mDataList.addAll(HttpParseHelper.getInstance()
				.parseArtistWorkList(result));
	}

	@Override
	protected void parseRefreshRequestListResult(String result) {
		// A refresh replaces the whole list with the first page's works.
		mDataList.clear();
		mDataList.addAll(HttpParseHelper.getInstance()
				.parseArtistWorkList(result));
	}

	/**
	 * Shared by getListDate and the request-param methods; the param methods overwrite requestbyc
	 * on every request.
	 */
	private Hashtable<String, Object> requestbyc = null;
	private String urlbyc = null;

	/**
	 * Picks urlbyc by type: PRICE_FILTER and POPULARITY_FILTER select their own sort endpoints,
	 * and every other known type uses Config.RECOMMEDN_WORK. It also seeds requestbyc at page 0,
	 * though getRequestParam rebuilds that from choseby. An unknown type leaves both fields
	 * unchanged.
	 */
	protected void getListDate(int type) {

		if (type == UNLIMITED_FILTER) {
			requestbyc = HttpParamHelper.getInstance().getWorkRequestParm(0, "");
			urlbyc = Config.RECOMMEDN_WORK;

		} else if (type == POPULARITY_FILTER) {
			requestbyc = HttpParamHelper.getInstance().getWorkRequestParm(0, "");
			urlbyc = Config.HITS_WORK;

		} else if (type == PRICE_FILTER) {
			requestbyc = HttpParamHelper.getInstance().getWorkRequestParm(0, "");
			urlbyc = Config.WORKSPRICE_WORK;

		} else if (type == ALL_FILTER) {
			requestbyc = HttpParamHelper.getInstance().getWorkRequestParm(0, "");
			urlbyc = Config.RECOMMEDN_WORK;

		} else if (type == COSMETICS_FILTER) { // 1
			requestbyc = HttpParamHelper.getInstance().getWorkRequestParm(0, "1");
			urlbyc = Config.RECOMMEDN_WORK;

		} else if (type == NAILART_FILTER) { // 3
			requestbyc = HttpParamHelper.getInstance().getWorkRequestParm(0, "3");
			urlbyc = Config.RECOMMEDN_WORK;

		} else if (type == FACIAL_FILTER) { // 4
			requestbyc = HttpParamHelper.getInstance().getWorkRequestParm(0, "4");
			urlbyc = Config.RECOMMEDN_WORK;

		} else if (type == HAIRDRESSING_FILTER) {// 2
			requestbyc = HttpParamHelper.getInstance().getWorkRequestParm(0, "2");
			urlbyc = Config.RECOMMEDN_WORK;

		}
	}

	@Override
	public void adapterClick(int id, int position) {
		Intent it = new Intent(this, YuyueDetailActivity.class);
		// The position indexes mDataList directly. putExtra accepts the entity only because
		// ArtistWorkEnitity is Serializable or Parcelable.
		it.putExtra("work", mDataList.get(position));
		startAnimationActivity(it);
	}

}
