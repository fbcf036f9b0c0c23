/*
 * Stand-in for the WeChat SDK's (libammsdk) event handler: WeChat's requests and answers reach
 * the app through it. Not the vendor's code.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
