/*
 * Shows the user's comments as a paged list from Config.GET_COMMENT. Requests are built from the
 * inherited page index mCurPageIndex. Page loads use its current value and append results. Refresh
 * resets it to 0 and clears mDataList before adding. setAdapter creates the adapter once over the
 * shared mDataList and redraws it, showing an empty-state text when there are no rows.
 */
package com.garrobex.ui.activity.mine;

import android.os.Message;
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

/**
 * 我的评价
 *
 */
public class MyPingjiaActivity extends BaseListActivity3 {

	private MypingjiaAdapter mMypingjiaAdapter;
	private List<MyCommentEnitity> mDataList;

	protected void initViewData() {
		super.initViewData();
		if (mDataList == null) {
			mDataList = new ArrayList<MyCommentEnitity>();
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
	 * Message codes 256, 257 and 258. handleUiMessage acts on the last two after the base class
	 * has seen the message.
	 */
	protected static final int LOAD_ALL = 0X100;
	protected static final int MSG_UI_LOAD_FAILED = 0X101;
	protected static final int MSG_UI_LOAD_SUCCESS = 0X102;

	@Override
	protected String getListTitle() {
		return "我的评价";
	}

	@Override
	protected void setAdapter() {
		if (mMypingjiaAdapter == null) {
			mMypingjiaAdapter = new MypingjiaAdapter(this, mDataList);
			mListView.setAdapter(mMypingjiaAdapter);
		}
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
		return HttpParamHelper.getInstance().getCommontUserIdRequestParm(
				mCurPageIndex);
	}

	@Override
	protected Hashtable getRefreshRequestParam() {
		// The reset comes before the parameters are built, so a refresh asks for the first page
		// whatever page the list had reached.
		mCurPageIndex = 0;
		return HttpParamHelper.getInstance().getCommontUserIdRequestParm(
				mCurPageIndex);
	}

	@Override
	protected void parseRequestListResult(String result) {
		// Appends, so successive pages build up in mDataList in the order their replies are
		// parsed.
		mDataList.addAll(HttpParseHelper.getInstance().parseMyPingjiaList(
				result));
	}

	@Override
	protected void parseRefreshRequestListResult(String result) {
		mDataList.clear();
		mDataList.addAll(HttpParseHelper.getInstance().parseMyPingjiaList(
				result));
	}

	/**
	 * 各个子类的ui处理函数
	 *
	 * @param msg
	 */
	@Override
	public void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		switch (msg.what) {
		case MSG_UI_LOAD_FAILED:
			showToast(msg.obj.toString());
			break;
		case MSG_UI_LOAD_SUCCESS:
			// A success message's text is parsed as one more page appended to the list, then the
			// loading view is hidden and the list redrawn.
			parseRequestListResult(msg.obj.toString());
			mTlLoading.hide();
			setAdapter();
			break;
		}
	}
}
