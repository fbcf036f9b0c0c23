/*
 * Stand-in for the Baidu auto-update SDK's check callback. Not the vendor's code.
 */
package com.baidu.autoupdatesdk;

public interface CPCheckUpdateCallback {

	void onCheckUpdateCallback(AppUpdateInfo info, AppUpdateInfoForInstall infoForInstall);
}
