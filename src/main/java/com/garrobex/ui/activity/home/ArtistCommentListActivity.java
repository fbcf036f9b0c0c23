/*
 * Shows one barber's comments as a titled list, paged by the base list activity through the
 * overridden hooks for URL, parameters and parsing. The barber id comes from the launching intent
 * and goes into every request. Load-more appends to mDataList, a refresh replaces it, and
 * setAdapter redraws from it.
 */
package com.garrobex.ui.activity.home;

import android.view.View;
import android.widget.AdapterView;

import com.garrobex.app.Config;
import com.garrobex.data.enitity.MyCommentEnitity;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.adapter.MypingjiaAdapter;
import com.garrobex.ui.base.BaseListActivity3;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ArtistCommentListActivity extends BaseListActivity3 {
	private List<MyCommentEnitity> mDataList;
	private MypingjiaAdapter mMypingjiaAdapter;
	
	private String barber_id;
	@Override
	protected void initViewData() {
		// Read before super.initViewData; getStringExtra gives null when the intent has no
		// barber_id extra.
		barber_id = getIntent().getStringExtra("barber_id");
		
		super.initViewData();
		
		if (mDataList == null) {
			mDataList = new ArrayList<MyCommentEnitity>();
		}
		// The footer view held by the base class is taken off this list.
		mListView.removeFooterView(mFootview);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		return false;
	}
	
	@Override
	protected String getListTitle() {
		return "评价";
	}

	@Override
	protected void setAdapter() {
		if (mMypingjiaAdapter == null) {
			mMypingjiaAdapter = new MypingjiaAdapter(this, mDataList);
			mListView.setAdapter(mMypingjiaAdapter);
		}
		// Only the empty case is handled here: with no rows the 暂无评价 placeholder is shown, and
		// nothing here hides it when rows arrive.
		if (mDataList.size() == 0) {
			mTlLoading.show(5, "暂无评价");
		}
		mMypingjiaAdapter.notifyDataSetChanged();
	}

	@Override
	protected List getDataList() {
		return mDataList;
	}

	@Override
	protected String getRequestUrl() {
		return Config.GET_COMMENT;
	}

	@Override
	protected Hashtable getRequestParam() {
		return HttpParamHelper.getInstance().getCommontArtistUserIdRequestParm(barber_id, mCurPageIndex);
	}

	@Override
	protected void parseRequestListResult(String result) {
		mDataList.addAll(HttpParseHelper.getInstance().parseMyCommentList(result));
	}

	@Override
	protected Hashtable getRefreshRequestParam() {
		// Reset so that paging after a refresh starts again from page 0.
		mCurPageIndex = 0;
		return HttpParamHelper.getInstance().getCommontArtistUserIdRequestParm(barber_id, 0);
	}

	@Override
	protected void parseRefreshRequestListResult(String result) {
		// A refresh replaces the rows instead of appending as parseRequestListResult does.
		mDataList.clear();
		mDataList.addAll(HttpParseHelper.getInstance().parseMyCommentList(result));
	}
}
