/*
 * Stand-in for the WeChat SDK's (libammsdk) answer base class: errCode 0 is success. Not the
 * vendor's code.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
	}

	public int errCode;
}
