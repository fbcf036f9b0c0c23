/*
 * Fills the private-chat list tab through the hooks BaseListFragment calls. The request address
 * and both parameter tables are null, and each parse hook appends ten empty strings to mDataList
 * whatever the reply holds. The adapter is created once and then only notified, and tapping any
 * row opens ChatListActivity.
 */
package com.garrobex.ui.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garrobex.ui.activity.chat.activity.ChatListActivity;
import com.garrobex.ui.adapter.MyChatListAdapter;
import com.garrobex.ui.base.BaseListFragment;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

// 消息界面
public class MainChatFragment extends BaseListFragment{
    private View mView;
    private MyChatListAdapter mChatListAdapter;
    private List<String> mDataList;
    public static MainChatFragment newInstance(){
    	MainChatFragment fragment = new MainChatFragment();
        return fragment;
    }
	@Override
	protected void initViewData() {
		super.initViewData();
		// Created only once, so the list and its rows survive when the base class calls this
		// again.
		if(mDataList == null){
			mDataList = new ArrayList<String>();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		getActivity().startActivity(new Intent(getActivity(), ChatListActivity.class));
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		return false;
	}

	@Override
	protected String getListTitle() {
		return "私聊列表";
	}

	@Override
	protected void setAdapter() {
		if(mChatListAdapter == null){
			mChatListAdapter = new MyChatListAdapter(getActivity(), mDataList);
			mListView.setAdapter(mChatListAdapter);
		}
		mChatListAdapter.notifyDataSetChanged();
	}

	@Override
	protected List getDataList() {
		return this.mDataList;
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
		// The reply is not read; every call adds ten more blank rows to those already present.
		for(int i=0;i<10;i++){
			mDataList.add("");
		}
	}

	@Override
	protected void parseRefreshRequestListResult(String result) {
		for(int i=0;i<10;i++){
			mDataList.add("");
		}
	}

	@Override
	protected String getRequestUrl() {
		return null;
	}



}
