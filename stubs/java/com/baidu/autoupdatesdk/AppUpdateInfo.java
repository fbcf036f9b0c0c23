/*
 * Stand-in for the Baidu auto-update SDK's AppUpdateInfo: the newer version's name, code and
 * download address. Not the vendor's code.
 */
package com.baidu.autoupdatesdk;

public class AppUpdateInfo {

	private final String appVersionName;
	private final int appVersionCode;
	private final String appUrl;

	AppUpdateInfo(String appVersionName, int appVersionCode, String appUrl) {
		this.appVersionName = appVersionName;
		this.appVersionCode = appVersionCode;
		this.appUrl = appUrl;
	}

	public String getAppVersionName() {
		return appVersionName;
	}

	public int getAppVersionCode() {
		return appVersionCode;
	}

	public String getAppUrl() {
		return appUrl;
	}
}
