/*
 * Converts dp to pixels and reads screen size from the system display metrics; no Context is
 * needed.
 */
package com.framework.util;

import android.content.res.Resources;

/**
 * 屏幕尺寸工具，取系统的显示参数
 */
public class ScreenUtil {

	public static int dip2px(float dpValue) {
		// Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5.
		return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}
}
