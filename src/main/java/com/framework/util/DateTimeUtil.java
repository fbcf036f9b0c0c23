/*
 * Formats dates as text, creating a new SimpleDateFormat on each call so that threads never share
 * a formatter.
 */
package com.framework.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间工具。活动时间的格式年在前，按文字比较即按时间先后
 */
public class DateTimeUtil {

	/**
	 * Year first and zero-padded, for example 2-digit months, so comparing two strings gives their
	 * time order.
	 */
	public static final String EVENT_TIME_FORMAT = "yyyy-MM-dd HH:mm";

	/**
	 * 当前时间，活动时间格式
	 */
	public static String getEventTime() {
		return new SimpleDateFormat(EVENT_TIME_FORMAT, Locale.CHINA).format(Calendar.getInstance().getTime());
	}

	/**
	 * 今天之后第 days 天的日期
	 */
	public static String getDateAfter(int days) {
		Calendar calendar = Calendar.getInstance();
		// add rolls months and years over, so 3 days after January 30 gives February 2; a negative
		// days value goes back in time.
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
	}
}
