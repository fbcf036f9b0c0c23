/*
 * Stand-in for the WeChat SDK's (libammsdk) pay answer. Not the vendor's code.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
}
