/*
 * Lists an artist's works, fetched by barber id, and opens a booking detail page for a tapped
 * work. BaseListActivity3 runs the request and calls back here for the URL, parameters, parsing
 * and adapter refresh; mDataList is the single list shared with the adapter.
 */
package com.garrobex.ui.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garrobex.app.Config;
import com.garrobex.data.enitity.ArtistWorkEnitity;
import com.garrobex.listener.IAdapterClickListener;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.adapter.WorkDetailAdapter;
import com.garrobex.ui.base.BaseListActivity3;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ArtistWorkListActivity extends BaseListActivity3 implements
		IAdapterClickListener {
	private WorkDetailAdapter mWorkDetailAdapter;
	private List<ArtistWorkEnitity> mDataList;

	private String mBarberId;

	@Override
	protected void initViewData() {
		// Read before super.initViewData(), so mBarberId is already set if the base setup asks for
		// request parameters.
		mBarberId = getIntent().getStringExtra("barber_id");
		super.initViewData();
		if (mDataList == null) {
			mDataList = new ArrayList<ArtistWorkEnitity>();
		}
		// Pull-to-refresh and load-more are both off and the footer is removed.
		setRefreshAble(false);
		setLoadMoreUnable(true);
		mListView.removeFooterView(mFootview);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void adapterClick(int id, int position) {
		Intent it = new Intent(this, YuyueDetailActivity.class);
		// position indexes mDataList directly, so it must match the adapter's row order.
		it.putExtra("work", mDataList.get(position));
		startAnimationActivity(it);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		return false;
	}

	@Override
	protected String getListTitle() {
		return "预约";
	}

	@Override
	protected void setAdapter() {
		if (mWorkDetailAdapter == null) {
			mWorkDetailAdapter = new WorkDetailAdapter(this, mDataList, this);
			mListView.setAdapter(mWorkDetailAdapter);
		}
		// Runs after each parse; an empty result shows the "暂无预约" empty state, and the adapter is
		// created once and then reused.
		if (mDataList.size() == 0) {
			mTlLoading.show(5, "暂无预约");
		}
		mWorkDetailAdapter.notifyDataSetChanged();
	}

	@Override
	protected List getDataList() {
		return mDataList;
	}

	@Override
	protected Hashtable getRequestParam() {
		return HttpParamHelper.getInstance().getUserIdRequestParm(mBarberId);
	}

	@Override
	protected Hashtable getRefreshRequestParam() {
		// Refresh sends the same barber-id parameters as the first request.
		return HttpParamHelper.getInstance().getUserIdRequestParm(mBarberId);
	}

	@Override
	protected void parseRequestListResult(String result) {
		// Plain results are appended, while the refresh variant below clears first so the rows are
		// replaced.
		mDataList.addAll(HttpParseHelper.getInstance().parseArtistWorkList(
				result));
	}

	@Override
	protected void parseRefreshRequestListResult(String result) {
		mDataList.clear();
		mDataList.addAll(HttpParseHelper.getInstance().parseArtistWorkList(
				result));
	}

	@Override
	protected String getRequestUrl() {
		return Config.GET_ARTIST_DETAIL_WORK;
	}

}
