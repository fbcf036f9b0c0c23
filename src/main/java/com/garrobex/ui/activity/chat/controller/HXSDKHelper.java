/*
 * Holds one process-wide helper: each constructor call overwrites the static reference, and
 * getInstance returns null until the first construction. logout signs out of the chat SDK, then
 * reports success to the callback if one is given.
 */
package com.garrobex.ui.activity.chat.controller;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

/**
 * 环信帮助类，应用启动时创建唯一实例
 */
public class HXSDKHelper {

	private static HXSDKHelper me;

	public HXSDKHelper() {
		me = this;
	}

	public static HXSDKHelper getInstance() {
		return me;
	}

	/**
	 * 退出环信登录
	 */
	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		EMChatManager.getInstance().logout();
		if (callback != null) {
			callback.onSuccess();
		}
	}
}
