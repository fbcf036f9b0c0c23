/*
 * Stand-in for the EaseMob (Huanxin) IM SDK 2.x chat manager; the IM server is not rebuilt.
 * Accounts and the logged-in user are kept in memory in this process. An existing account makes
 * createAccountOnServer throw error -1015; login succeeds only with the account's password.
 * Callbacks run at once on the calling thread. Conversations are kept per account:
 * getAllConversations gives the logged-in account's (none when logged out); receiveMessage puts
 * a text into an account's conversation with its sender, unread (this is how a test delivers a
 * message).
 */
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class EMChatManager {

	public static final int USER_ALREADY_EXIST = -1015;
	public static final int INVALID_PASSWORD_USERNAME = -1005;

	private static final EMChatManager sInstance = new EMChatManager();

	private final Map<String, String> accounts = new HashMap<String, String>();
	private final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();
	private String currentUser;
	/** 消息时间逐条递增，同一毫秒的消息也分得出先后 */
	private long lastMsgTime;

	public static EMChatManager getInstance() {
		return sInstance;
	}

	public synchronized void createAccountOnServer(String userName, String password) throws EaseMobException {
		if (accounts.containsKey(userName)) {
			throw new EaseMobException(USER_ALREADY_EXIST, "user already exists");
		}
		accounts.put(userName, password);
	}

	public void login(String userName, String password, EMCallBack callBack) {
		boolean ok;
		synchronized (this) {
			ok = password != null && password.equals(accounts.get(userName));
			if (ok) {
				currentUser = userName;
			}
		}
		if (ok) {
			callBack.onSuccess();
		} else {
			callBack.onError(INVALID_PASSWORD_USERNAME, "invalid user name or password");
		}
	}

	public synchronized String getCurrentUser() {
		return currentUser;
	}

	public void loadAllConversations() {
	}

	public synchronized Hashtable<String, EMConversation> getAllConversations() {
		Hashtable<String, EMConversation> all = new Hashtable<String, EMConversation>();
		if (currentUser != null && conversations.containsKey(currentUser)) {
			all.putAll(conversations.get(currentUser));
		}
		return all;
	}

	public synchronized void receiveMessage(String to, String from, String text) {
		Map<String, EMConversation> mine = conversations.get(to);
		if (mine == null) {
			mine = new HashMap<String, EMConversation>();
			conversations.put(to, mine);
		}
		EMConversation conversation = mine.get(from);
		if (conversation == null) {
			conversation = new EMConversation(from);
			mine.put(from, conversation);
		}
		lastMsgTime = Math.max(System.currentTimeMillis(), lastMsgTime + 1);
		conversation.addMessage(new EMMessage(text, lastMsgTime), true);
	}

	public synchronized void logout() {
		currentUser = null;
	}
}
