/*
 * Reads one string meta-data value from the application entry of the manifest.
 */
package com.garrobex.broadcast;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Utils {

	/**
	 * 读取清单里 application 的 meta-data，读不到时为 null
	 */
	public static String getMetaValue(Context context, String metaKey) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the application declares no meta-data; a missing key or a
			// value that is not a string also gives null from getString.
			return ai.metaData == null ? null : ai.metaData.getString(metaKey);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
