/*
 * Stand-in for the EaseMob (Huanxin) IM SDK 2.x group manager: this app keeps no groups.
 */
package com.easemob.chat;

public class EMGroupManager {

	private static final EMGroupManager sInstance = new EMGroupManager();

	public static EMGroupManager getInstance() {
		return sInstance;
	}

	public void loadAllGroups() {
	}
}
