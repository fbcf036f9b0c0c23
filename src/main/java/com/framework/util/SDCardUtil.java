/*
 * Reports whether external storage is mounted for both reading and writing.
 */
package com.framework.util;

import android.os.Environment;

public class SDCardUtil {

	public static boolean hasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
