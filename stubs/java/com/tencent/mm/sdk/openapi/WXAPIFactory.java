/*
 * Stand-in for the WeChat SDK's (libammsdk) WXAPIFactory: gives the billing stand-in
 * StandInWXAPI. Not the vendor's code.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new StandInWXAPI();
	}
}
