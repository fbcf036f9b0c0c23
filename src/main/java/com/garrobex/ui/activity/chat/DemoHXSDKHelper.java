/*
 * Keeps a reference to the caller's contact map keyed by string; constructing it also makes it the
 * shared helper instance via the superclass constructor.
 */
package com.garrobex.ui.activity.chat;

import com.garrobex.ui.activity.chat.controller.HXSDKHelper;
import com.garrobex.ui.activity.chat.domain.User;

import java.util.Map;

/**
 * 环信帮助类，保存内存中的联系人
 */
public class DemoHXSDKHelper extends HXSDKHelper {

	private Map<String, User> contactList;

	public void setContactList(Map<String, User> contactList) {
		this.contactList = contactList;
	}
}
