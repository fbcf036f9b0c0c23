/*
 * Stand-in for WeChat and its billing service (WeChat SDK, libammsdk). Not the vendor's code.
 * WeChat counts as installed. handleIntent registers the handler that receives the answers (the
 * last one wins). Each PayReq sent is answered on the UI thread with a PayResp that is UNPAID
 * (ERR_USER_CANCEL); only a test that calls answerNextPayPaid() before the request gets one paid
 * answer (ERR_OK). Nothing in the app, no setting and no start-up calls answerNextPayPaid.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class StandInWXAPI implements IWXAPI {

	/** 支持朋友圈的微信版本 */
	private static final int SUPPORT_API = 0x21020001;

	private static boolean sNextPayPaid;

	private IWXAPIEventHandler handler;

	StandInWXAPI() {
	}

	/** 测试专用：下一笔支付请求回答已支付，只此一次 */
	public static synchronized void answerNextPayPaid() {
		sNextPayPaid = true;
	}

	private static synchronized boolean takeNextPayPaid() {
		boolean paid = sNextPayPaid;
		sNextPayPaid = false;
		return paid;
	}

	@Override
	public boolean registerApp(String appId) {
		return true;
	}

	@Override
	public boolean isWXAppInstalled() {
		return true;
	}

	@Override
	public int getWXAppSupportAPI() {
		return SUPPORT_API;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		if (!(req instanceof PayReq)) {
			return false;
		}
		final PayResp resp = new PayResp();
		resp.errCode = takeNextPayPaid() ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
		final IWXAPIEventHandler target = handler;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.onResp(resp);
				}
			}
		});
		return true;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		this.handler = handler;
		return false;
	}
}
