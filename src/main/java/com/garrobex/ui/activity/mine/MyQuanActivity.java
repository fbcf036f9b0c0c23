/*
 * Shows the user's coupons as a paged list from Config.GET_QUAN. Page requests send the inherited
 * mCurPageIndex and append their results. Refresh resets the index to 0 and clears mDataList
 * before adding. Item clicks and long clicks do nothing.
 */
package com.garrobex.ui.activity.mine;

import android.view.View;
import android.widget.AdapterView;

import com.garrobex.app.Config;
import com.garrobex.data.enitity.MyQuanEnitity;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.adapter.MyQuanAdapter;
import com.garrobex.ui.base.BaseListActivity3;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class MyQuanActivity extends BaseListActivity3 {

	private MyQuanAdapter mMyQuanAdapter;
	/**
	 * Shared by reference with MyQuanAdapter, so what the parse methods add shows up once
	 * notifyDataSetChanged runs.
	 */
	private List<MyQuanEnitity> mDataList;

	protected void initViewData() {
		super.initViewData();
		if(mDataList == null){
			mDataList = new ArrayList<MyQuanEnitity>();
		}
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
		return "我的优惠券";
	}

	@Override
	protected void setAdapter() {
		if (mMyQuanAdapter == null) {
			mMyQuanAdapter = new MyQuanAdapter(this, mDataList);
			mListView.setAdapter(mMyQuanAdapter);
		}
		// With no coupons, the empty-state text is shown instead of rows.
		if(mDataList.size() == 0){
			mTlLoading.show(5, "暂无优惠券");
		}
		mMyQuanAdapter.notifyDataSetChanged();
	
		
	}

	@Override
	protected List getDataList() {
		return mDataList;
	}

	@Override
	protected String getRequestUrl() {
		return Config.GET_QUAN;
	}

	@Override
	protected Hashtable getRequestParam() {
		return HttpParamHelper.getInstance().getCustomPageRequestParm(
				mCurPageIndex);
	}

	@Override
	protected Hashtable getRefreshRequestParam() {
		// Refresh always asks for page 0, so the cleared list is refilled from the start.
		mCurPageIndex = 0;
		return HttpParamHelper.getInstance().getCustomPageRequestParm(
				mCurPageIndex);
	}

	@Override
	protected void parseRequestListResult(String result) {
		mDataList.addAll(HttpParseHelper.getInstance().parseQuanList(result));
	}

	@Override
	protected void parseRefreshRequestListResult(String result) {
		mDataList.clear();
		mDataList.addAll(HttpParseHelper.getInstance().parseQuanList(result));
	}
	
}
