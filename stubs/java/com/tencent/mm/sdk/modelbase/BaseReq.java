/*
 * Stand-in for the WeChat SDK's (libammsdk) request base class. Not the vendor's code.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
