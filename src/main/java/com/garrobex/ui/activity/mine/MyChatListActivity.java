/*
 * A private-chat list screen built on BaseListActivity3. Its parse hooks ignore the response text
 * and append ten empty strings to mDataList, which MyChatListAdapter shows. Tapping any row opens
 * ChatListActivity without passing which row was chosen.
 */
package com.garrobex.ui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garrobex.ui.activity.chat.activity.ChatListActivity;
import com.garrobex.ui.adapter.MyChatListAdapter;
import com.garrobex.ui.base.BaseListActivity3;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class MyChatListActivity extends BaseListActivity3 {

	private List<String> mDataList;

	private MyChatListAdapter mMyChatListAdapter;

	@Override
	protected void initViewData() {
		super.initViewData();

		// Created only once, so the adapter, which is built with this list, keeps the same
		// instance.
		if (mDataList == null) {
			mDataList = new ArrayList<String>();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		startAnimationActivity(new Intent(this, ChatListActivity.class));
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Returning false leaves the long press unconsumed.
		return false;
	}

	@Override
	protected String getListTitle() {
		return "私聊列表";
	}

	@Override
	protected void setAdapter() {
		if (mMyChatListAdapter == null) {
			mMyChatListAdapter = new MyChatListAdapter(this, mDataList);
			mListView.setAdapter(mMyChatListAdapter);
		}

		mMyChatListAdapter.notifyDataSetChanged();

	}

	@Override
	protected List getDataList() {
		return mDataList;
	}

	@Override
	protected Hashtable getRequestParam() {
		return null;
	}

	@Override
	protected Hashtable getRefreshRequestParam() {
		return null;
	}

	@Override
	protected void parseRequestListResult(String result) {
		// Each call adds ten more entries, and refresh does not clear first, so two refreshes give
		// twenty rows.
		for (int i = 0; i < 10; i++) {
			mDataList.add("");
		}
	}

	@Override
	protected void parseRefreshRequestListResult(String result) {
		for (int i = 0; i < 10; i++) {
			mDataList.add("");
		}
	}

	@Override
	protected String getRequestUrl() {
		return null;
	}

}
