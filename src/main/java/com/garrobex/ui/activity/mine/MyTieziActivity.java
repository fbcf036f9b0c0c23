/*
 * Shows the user's posts as a paged list from Config.MY_TIEZI and opens a post's detail screen
 * when the adapter reports a click. Paging uses the inherited mCurPageIndex, which is reset to 0
 * on refresh. Refresh replaces mDataList, while page loads append to it. Row taps arrive through
 * the adapter's IAdapterClickListener callback, adapterClick, because onItemClick does nothing.
 */
package com.garrobex.ui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garrobex.app.Config;
import com.garrobex.data.enitity.TieziEnitity;
import com.garrobex.listener.IAdapterClickListener;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.activity.fashion.TieziDetailActivity;
import com.garrobex.ui.adapter.TieziPageAdapter;
import com.garrobex.ui.base.BaseListActivity3;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 我的帖子
 *
 */
public class MyTieziActivity extends BaseListActivity3 implements
		IAdapterClickListener {

	private TieziPageAdapter mTieziPageAdapter;
	private List<TieziEnitity> mDataList;

	protected void initViewData() {
		super.initViewData();
		if (mDataList == null) {
			mDataList = new ArrayList<TieziEnitity>();
		}
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
	}

	public boolean onItemLongClick(AdapterView<?> parent,
			View view, int position, long id) {
		return false;
	}

	/**
	 * The id is ignored. The position is used directly as an index into mDataList, with no header
	 * offset as in onItemClick.
	 */
	public void adapterClick(int id, int position) {
		Intent it = new Intent(MyTieziActivity.this, TieziDetailActivity.class);
		// The post object itself goes into the Intent under the key "tiezi", which compiles only
		// because TieziEnitity is Serializable or Parcelable.
		it.putExtra("tiezi", mDataList.get(position));
		startActivity(it);

	}

	@Override
	protected String getListTitle() {
		return "我的帖子";
	}

	@Override
	protected void setAdapter() {
		if (mTieziPageAdapter == null) {
			mTieziPageAdapter = new TieziPageAdapter(this, mDataList);
			// The listener is set once, when the adapter is first built, and the same adapter
			// serves every later redraw.
			mTieziPageAdapter.setIAdapterClickListener(this);
			mListView.setAdapter(mTieziPageAdapter);
		}
		if (mDataList.size() == 0) {
			mTlLoading.show(5, "您暂时还没有发布帖子，赶紧去看看吧！");
		}
		mTieziPageAdapter.notifyDataSetChanged();

	}

	@Override
	protected List getDataList() {
		return mDataList;
	}

	@Override
	protected String getRequestUrl() {
		return Config.MY_TIEZI;
	}

	@Override
	protected Hashtable getRequestParam() {
		return HttpParamHelper.getInstance().getCustomPageRequestParm(
				mCurPageIndex);
	}

	@Override
	protected Hashtable getRefreshRequestParam() {
		// Reset to page 0 before the parameters are built, so refresh fetches the first page.
		mCurPageIndex = 0;
		return HttpParamHelper.getInstance()
				.getCustomPageRequestParm(mCurPageIndex);
	}

	@Override
	protected void parseRequestListResult(String result) {
		mDataList.addAll(HttpParseHelper.getInstance().parseTieziList(result));
	}

	@Override
	protected void parseRefreshRequestListResult(String result) {
		// Clearing first stops a refresh from duplicating posts already shown.
		mDataList.clear();
		mDataList.addAll(HttpParseHelper.getInstance().parseTieziList(result));
	}

}
