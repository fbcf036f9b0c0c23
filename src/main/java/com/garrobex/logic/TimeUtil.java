/*
 * Compares two epoch-millisecond instants by calendar day in the device's default time zone.
 */
package com.garrobex.logic;

import java.util.Calendar;

public class TimeUtil {

	/**
	 * 两个毫秒时间是否在本地的同一天
	 */
	public static boolean isSameDayOfMillis(long millis1, long millis2) {
		Calendar c1 = Calendar.getInstance();
		c1.setTimeInMillis(millis1);
		Calendar c2 = Calendar.getInstance();
		c2.setTimeInMillis(millis2);
		// Year must match too, because day-of-year alone would equate day 40 of two different
		// years.
		return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
				&& c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
	}
}
