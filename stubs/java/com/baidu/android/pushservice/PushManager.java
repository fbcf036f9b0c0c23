/*
 * Stand-in for the Baidu Cloud Push SDK's PushManager: there is no push service here, so every
 * call does nothing; startWork only keeps the api key it was given (tests read it). Not the
 * vendor's code.
 */
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.List;

public class PushManager {

	/** 最近一次 startWork 的 api key */
	public static String sApiKey;

	public static void startWork(Context context, int loginType, String apiKey) {
		sApiKey = apiKey;
	}

	public static void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder builder) {
	}

	public static void setTags(Context context, List<String> tags) {
	}
}
