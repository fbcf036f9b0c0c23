/*
 * Checks recommending the app to a phone number. A malformed number is refused. A valid new number
 * is confirmed and answered with the user's referral code. A number that is already registered is
 * refused with the server's message, shown in a dialog.
 */
package com.garrobex.mine;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.ui.activity.mine.RecommendActivity;

import org.junit.Test;

public class RecommendTest extends ScreenCase {

	@Test
	public void aWrongNumberIsRefusedARightOneGetsMyCode() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		RecommendActivity screen = start(RecommendActivity.class);
		// Seven digits is not a valid phone number, so a dialog refuses it before any
		// confirmation.
		type(screen, R.id.et_content, "1390000");
		click(screen, R.id.btn_send);
		waitForDialog("手机号码有误，请检查");

		type(screen, R.id.et_content, "13900000009");
		click(screen, R.id.btn_send);
		// A valid number first brings a confirm dialog saying the server will send the
		// recommendation by SMS.
		waitForDialog("服务器将以短信的方式推荐给对方，请确认！");
		clickDialog(R.id.dialog_btn_sure);
		// After confirming, the dialog shows the referral code "GX000001".
		waitForDialog("推荐码为：GX000001，已推荐给对方！");
	}

	@Test
	public void aRegisteredNumberIsRefusedWithTheServersReason() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		RecommendActivity screen = start(RecommendActivity.class);
		// 13800000001 is an account used elsewhere in these tests, so the server refuses to
		// recommend it.
		type(screen, R.id.et_content, "13800000001");
		click(screen, R.id.btn_send);
		clickDialog(R.id.dialog_btn_sure);
		waitForDialog("该手机号已注册，不能推荐");
	}
}
