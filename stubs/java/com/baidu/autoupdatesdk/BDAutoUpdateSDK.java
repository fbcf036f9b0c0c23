/*
 * Stand-in for the Baidu auto-update SDK. Not the vendor's code. The latest published version is
 * a setting: system properties garrobex.update.versionCode (unset = none), .versionName and .url
 * (default ""). cpUpdateCheck calls back on the UI thread with an AppUpdateInfo only when that
 * code is above the installed versionCode, else with null (up to date).
 */
package com.baidu.autoupdatesdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class BDAutoUpdateSDK {

	public static void cpUpdateCheck(Context context, final CPCheckUpdateCallback callback) {
		int installed = 0;
		try {
			installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		Integer latest = Integer.getInteger("garrobex.update.versionCode");
		final AppUpdateInfo info = latest != null && latest > installed
				? new AppUpdateInfo(System.getProperty("garrobex.update.versionName", ""), latest,
						System.getProperty("garrobex.update.url", ""))
				: null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onCheckUpdateCallback(info, null);
			}
		});
	}
}
