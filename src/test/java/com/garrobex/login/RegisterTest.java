/*
 * Walks the two-step sign-up. RegisterActivity checks the phone, the SMS code and the protocol
 * box, then SetPasswordActivity checks the passwords and the recommend code and registers the
 * account. toSetPassword carries a new phone through the first step. smsCode reads the code that
 * the screen holds, so tests can type it without receiving a real SMS.
 */
package com.garrobex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.ui.activity.login.LoginActivity;
import com.garrobex.ui.activity.login.RegisterActivity;
import com.garrobex.ui.activity.login.SetPasswordActivity;

import org.junit.Test;

public class RegisterTest extends ScreenCase {

	/**
	 * Used wherever an unregistered phone is needed, unlike DEMO_PHONE, which the server already
	 * knows.
	 */
	private static final String NEW_PHONE = "13912345678";

	@Test
	public void registerBySmsCodeThenLogInWithTheNewAccount() {
		LoginActivity login = start(LoginActivity.class);
		// An empty recommend code is accepted, so registration goes straight through.
		SetPasswordActivity set = toSetPassword(login, "");
		type(set, R.id.et_new_password, "abc123");
		type(set, R.id.et_sure_password, "abc123");
		click(set, R.id.tv_send);
		waitForToast("注册成功");
		assertTrue(set.isFinishing());

		// The login screen stays underneath the finished password screen, so the new account can
		// be tried on it directly.
		type(login, R.id.et_account, NEW_PHONE);
		type(login, R.id.et_password, "abc123");
		click(login, R.id.btn_login);
		waitForToast("登陆成功");
		assertEquals(NEW_PHONE, AppDataCache.getInstance().getPhone());
	}

	@Test
	public void smsCodeChecksAndTheCodeExpiresAfterSixtySeconds() {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.ll_register);
		RegisterActivity register = next(login, RegisterActivity.class);
		click(register, R.id.btn_code);
		assertEquals("请输入手机号码", toast());
		// Ten digits fail the local format check, and an already registered phone is refused by
		// the server.
		type(register, R.id.et_phone, "1391234567");
		click(register, R.id.btn_code);
		assertEquals("手机号码格式不正确", toast());
		type(register, R.id.et_phone, DEMO_PHONE);
		click(register, R.id.btn_code);
		waitForToast("该手机号已注册，请直接登录");

		click(register, R.id.tv_send);
		assertEquals("请先同意协议", toast());
		click(register, R.id.cb_protocol);
		click(register, R.id.tv_send);
		assertEquals("请先获取短信验证码", toast());
		type(register, R.id.et_phone, NEW_PHONE);
		click(register, R.id.btn_code);
		waitForToast("短信验证码已发送");
		click(register, R.id.tv_send);
		assertEquals("请先输入短信验证码", toast());
		// The x prefix gives a code that cannot match the held one.
		type(register, R.id.et_code, "x" + smsCode(register));
		click(register, R.id.tv_send);
		assertEquals("短信验证码不正确", toast());
		// The correct code with a different phone is still refused, because the code is tied to
		// the phone it was sent to.
		type(register, R.id.et_code, smsCode(register));
		type(register, R.id.et_phone, "13912345679");
		click(register, R.id.tv_send);
		assertEquals("手机号与获取验证码的号码不一致", toast());
		// After sixty seconds the button text resets and the held code no longer counts.
		// Submitting then asks for a new code, even though et_code still contains the old one.
		later(60000);
		assertEquals("发送验证码", text(register, R.id.btn_code));
		click(register, R.id.tv_send);
		assertEquals("请先获取短信验证码", toast());
	}

	@Test
	public void setPasswordChecksAndAnUnknownRecommendCodeIsRefused() {
		// GX999999 is a recommend code the server does not know. The local password checks run
		// first, then the server refuses the code and the screen stays open.
		SetPasswordActivity set = toSetPassword(start(LoginActivity.class), "GX999999");
		click(set, R.id.tv_send);
		assertEquals("请先输入密码", toast());
		type(set, R.id.et_new_password, "abc123");
		click(set, R.id.tv_send);
		assertEquals("请再次输入密码", toast());
		type(set, R.id.et_sure_password, "abc124");
		click(set, R.id.tv_send);
		assertEquals("两次密码不一致", toast());
		type(set, R.id.et_sure_password, "abc123");
		click(set, R.id.tv_send);
		waitForToast("推荐码不存在");
		assertTrue(!set.isFinishing());
	}

	/** 登录页 → 注册：新手机号取验证码、填对、勾协议、填推荐码（可空） → 设置密码页 */
	private static SetPasswordActivity toSetPassword(LoginActivity login, String recommend) {
		click(login, R.id.ll_register);
		RegisterActivity register = next(login, RegisterActivity.class);
		type(register, R.id.et_phone, NEW_PHONE);
		click(register, R.id.btn_code);
		waitForToast("短信验证码已发送");
		type(register, R.id.et_code, smsCode(register));
		click(register, R.id.cb_protocol);
		type(register, R.id.et_recommend, recommend);
		click(register, R.id.tv_send);
		return next(register, SetPasswordActivity.class);
	}

	/** 界面收到的短信验证码（App 在本地比对它） */
	static String smsCode(Activity screen) {
		// The cast expects mCode to be a String field on whichever screen is passed, as it is on
		// RegisterActivity and UpdatePassword1Activity.
		return (String) privateField(screen, "mCode");
	}
}
