/*
 * Stand-in for the EaseMob (Huanxin) IM SDK 2.x conversation: the messages exchanged with one
 * user and how many are unread. Not the vendor's code.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

	private final String userName;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private int unreadMsgCount;

	EMConversation(String userName) {
		this.userName = userName;
	}

	synchronized void addMessage(EMMessage message, boolean unread) {
		messages.add(message);
		if (unread) {
			unreadMsgCount++;
		}
	}

	public String getUserName() {
		return userName;
	}

	public synchronized int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public synchronized EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}
}
