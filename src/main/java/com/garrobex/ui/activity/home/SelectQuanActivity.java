/*
 * Lists the current user's coupons loaded from Config.GET_QUAN and returns the tapped one as the
 * activity result under the key "quan". The overrides supply the URL, the user-id parameters for
 * load and refresh, and the two parsers that fill the shared mDataList. setAdapter shows that
 * list.
 */
package com.garrobex.ui.activity.home;

import android.content.Intent;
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

/**
 * 描述：选择可用优惠券
 */

public class SelectQuanActivity extends BaseListActivity3{
	
	private MyQuanAdapter mMyQuanAdapter;
	private List<MyQuanEnitity> mDataList;

	@Override
	protected void initViewData() {
		super.initViewData();
		if(mDataList==null)mDataList=new ArrayList<MyQuanEnitity>();
		setRefreshAble(false);
		setLoadMoreUnable(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent it=new Intent();
		// Subtracting the header count maps a ListView position to an mDataList index. With one
		// header, position 1 selects element 0.
		it.putExtra("quan", mDataList.get(position-mListView.getHeaderViewsCount()));
		this.setResult(RESULT_OK,it);
		finishAnimationActivity();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		return false;
	}

	@Override
	protected String getListTitle() {
		return "使用优惠券";
	}

	@Override
	protected void setAdapter() {
		if (mMyQuanAdapter == null) {
			mMyQuanAdapter = new MyQuanAdapter(this, mDataList);
			mListView.setAdapter(mMyQuanAdapter);
		}
		// An empty list shows the no-coupon message in the loading layout, and the adapter is
		// still notified.
		if (mDataList.size() == 0) {
			// 5：无内容提示
			mTlLoading.show(5,"暂无优惠券");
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
		return HttpParamHelper.getInstance().getCommonUserIdRequestParm();
	}

	@Override
	protected Hashtable getRefreshRequestParam() {
		return HttpParamHelper.getInstance().getCommonUserIdRequestParm();
	}

	@Override
	protected void parseRequestListResult(String result) {
		// Load appends the parsed coupons. Refresh clears first, so the list then holds only the
		// latest response.
		mDataList.addAll(HttpParseHelper.getInstance().parseQuanList(result));
	}

	@Override
	protected void parseRefreshRequestListResult(String result) {
		mDataList.clear();
		mDataList.addAll(HttpParseHelper.getInstance().parseQuanList(result));
	}

}
