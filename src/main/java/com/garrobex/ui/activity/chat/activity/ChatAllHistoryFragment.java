/*
 * Shows the chat SDK's conversations in a ListView: refresh copies every conversation into one
 * shared list, sorts it newest first and notifies the inner adapter, which renders each row from
 * that same list. Refresh runs on every resume and whenever the page becomes visible after the
 * view exists, and rows are recycled through a tag-held ViewHolder.
 */
package com.garrobex.ui.activity.chat.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.garrobex.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 会话列表：当前环信账号的所有会话（对方、最后一条消息、未读数），未登录时为空
 */
public class ChatAllHistoryFragment extends Fragment {

	private ListView mListView;
	private ConversationAdapter mAdapter;
	/**
	 * Same list object the adapter reads; refresh mutates it in place rather than replacing it.
	 */
	private List<EMConversation> mConversationList = new ArrayList<EMConversation>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_conversation_history, container, false);
		mListView = (ListView) view.findViewById(R.id.list);
		// The empty view shows while the adapter's getCount is zero.
		mListView.setEmptyView(view.findViewById(android.R.id.empty));
		mAdapter = new ConversationAdapter();
		mListView.setAdapter(mAdapter);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	/**
	 * 切到会话页时也重新读取：页面创建时环信可能还没登录，之后也会收到新消息
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This hint can arrive before onCreateView, when there is no adapter yet; onResume covers
		// that case.
		if (isVisibleToUser && mAdapter != null) {
			refresh();
		}
	}

	/**
	 * 重新读取会话，最近有消息的在前
	 */
	private void refresh() {
		mConversationList.clear();
		// Takes a snapshot of the SDK's conversation map values; messages arriving later appear
		// only on the next refresh.
		mConversationList.addAll(EMChatManager.getInstance().getAllConversations().values());
		Collections.sort(mConversationList, new Comparator<EMConversation>() {
			@Override
			public int compare(EMConversation lhs, EMConversation rhs) {
				long l = lhs.getLastMessage().getMsgTime();
				long r = rhs.getLastMessage().getMsgTime();
				// Descending by last message time, e.g. times 200 and 100 compare as -1 so 200
				// comes first; comparing instead of subtracting keeps the long difference from
				// being truncated to int.
				return l == r ? 0 : (l > r ? -1 : 1);
			}
		});
		mAdapter.notifyDataSetChanged();
	}

	private class ConversationAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mConversationList.size();
		}

		@Override
		public EMConversation getItem(int position) {
			return mConversationList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse the holder stored in the view tag, skipping the findViewById
			// lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat_history, parent, false);
				holder = new ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.message = (TextView) convertView.findViewById(R.id.message);
				holder.unreadLabel = (TextView) convertView.findViewById(R.id.unread_msg_number);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			EMConversation conversation = getItem(position);
			EMMessage lastMessage = conversation.getLastMessage();
			holder.name.setText(conversation.getUserName());
			holder.message.setText(lastMessage.getBody().getMessage());
			int unread = conversation.getUnreadMsgCount();
			if (unread > 0) {
				holder.unreadLabel.setText(String.valueOf(unread));
				holder.unreadLabel.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the badge's space, so a recycled row with zero
				// unread still lays out the same.
				holder.unreadLabel.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}
	}

	private static class ViewHolder {
		TextView name;
		TextView message;
		TextView unreadLabel;
	}
}
