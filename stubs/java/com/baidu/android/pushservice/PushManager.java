/*
 * Stand-in for the Baidu Cloud Push SDK's PushManager: there is no push service here, so every
 * call does nothing. Not the vendor's code.
 */
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.List;

public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
	}

	public static void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder builder) {
	}

	public static void setTags(Context context, List<String> tags) {
	}
}
