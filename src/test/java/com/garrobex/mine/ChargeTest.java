/*
 * Covers the recharge screen. A recharge whose payment does not complete leaves the balance as it
 * was, whether the screen is opened from My Account or from the short-balance prompt shown when
 * paying for an order. An empty amount and a zero amount each get their own refusal message.
 */
package com.garrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.data.enitity.ArtistEnitity;
import com.garrobex.data.enitity.ArtistWorkEnitity;
import com.garrobex.ui.activity.home.SureOrderActivity;
import com.garrobex.ui.activity.mine.ChargeActivity;
import com.garrobex.ui.activity.mine.MyAccountActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ChargeTest extends ScreenCase {

	@Test
	public void anUnpaidRechargeFromMyAccountLeavesTheBalance() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MyAccountActivity account = start(MyAccountActivity.class);
		// The demo user starts with 500.0, and the charge screen is expected to show the same
		// figure.
		waitFor("balance", () -> "500.0".equals(text(account, R.id.tv_money)));
		click(account, R.id.tv_charge);
		ChargeActivity charge = next(account, ChargeActivity.class);
		assertEquals("500.0", text(charge, R.id.tv_yue));
		type(charge, R.id.et_charge, "100");
		click(charge, R.id.btn_charge);
		// "支付未完成" means the payment did not complete; after it the screen stays open with
		// RESULT_CANCELED and the balance unchanged.
		waitForToast("支付未完成");
		assertEquals("500.0", text(charge, R.id.tv_yue));
		assertFalse(charge.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(charge).getResultCode());

		// A fresh My Account screen is started so that the balance is checked from a new load, not
		// from the old view.
		MyAccountActivity again = start(MyAccountActivity.class);
		waitFor("balance", () -> "500.0".equals(text(again, R.id.tv_money)));
	}

	@Test
	public void theShortBalancePromptLeadsToAnUnpaidRecharge() {
		// This account's balance reads 0.0 at the end, so paying for a 128 (shop price 98) work
		// brings up the short-balance dialog.
		loginAs("13800000001", "123456");
		Intent order = new Intent(RuntimeEnvironment.getApplication(), SureOrderActivity.class);
		order.putExtra("time", "2026-12-20  14:00");
		order.putExtra("address", "深圳市南山区");
		// Gives the artist only an id and name, and the work only its id, artist id, title,
		// prices, service type and image.
		order.putExtra("artist", new Gson().fromJson("{\"id\":\"11\",\"real_name\":\"艺人\"}", ArtistEnitity.class));
		order.putExtra("work", new Gson().fromJson("{\"id\":\"41\",\"barber_id\":\"11\",\"works_title\":\"日常通勤妆\","
				+ "\"works_price\":128,\"shop_price\":98,\"service_type\":\"1\",\"image_url\":\"work1.png\"}", ArtistWorkEnitity.class));
		SureOrderActivity sure = start(SureOrderActivity.class, order);
		click(sure, R.id.btn_pay);
		// Confirming the dialog leads to the charge screen.
		clickDialog(R.id.dialog_btn_sure);
		ChargeActivity charge = next(sure, ChargeActivity.class);
		type(charge, R.id.et_charge, "200");
		click(charge, R.id.btn_charge);
		waitForToast("支付未完成");

		MyAccountActivity account = start(MyAccountActivity.class);
		// The 200 typed was never paid, so the balance is still 0.0.
		waitFor("balance", () -> "0.0".equals(text(account, R.id.tv_money)));
	}

	@Test
	public void anEmptyOrZeroAmountIsRefused() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		ChargeActivity charge = start(ChargeActivity.class);
		// With nothing typed the refusal asks for an amount first; "0" gets the message asking for
		// a correct amount.
		click(charge, R.id.btn_charge);
		assertEquals("请先填写充值金额", toast());
		type(charge, R.id.et_charge, "0");
		click(charge, R.id.btn_charge);
		assertEquals("请填写正确的充值金额", toast());
	}
}
