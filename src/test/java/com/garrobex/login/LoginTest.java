/*
 * Drives the login screen end to end. A valid phone and password lead back to MainActivity with
 * the user cached. On failure the checks come in this order: location city, phone, password, then
 * the server's answer.
 */
package com.garrobex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.ui.activity.login.LoginActivity;
import com.garrobex.ui.activity.main.MainActivity;

import org.junit.Test;

public class LoginTest extends ScreenCase {

	@Test
	public void phoneAndPasswordLogInAndOpenMain() {
		MainActivity main = start(MainActivity.class);
		// Tapping the Me tab while logged out opens LoginActivity, which is how this test reaches
		// the login screen.
		click(main, R.id.rb_mine);
		LoginActivity login = next(main, LoginActivity.class);
		type(login, R.id.et_account, DEMO_PHONE);
		type(login, R.id.et_password, DEMO_PASSWORD);
		click(login, R.id.btn_login);
		waitForToast("登陆成功");
		// The wait lets the delayed return to MainActivity happen after the success toast.
		later(1000);
		next(login, MainActivity.class);
		assertTrue(login.isFinishing());
		assertTrue(AppDataCache.getInstance().isLogin());
		assertEquals("小橙", AppDataCache.getInstance().getUserEnitity().getReal_name());
		assertEquals("1", AppDataCache.getInstance().getUserId());
	}

	@Test
	public void loginChecksCityPhoneAndPasswordAndShowsTheServersRefusal() {
		// An empty location city makes the city check fail first, even with a valid phone and
		// password. The property is cleared in finally so that later tests are not affected.
		System.setProperty("garrobex.location.city", "");
		try {
			LoginActivity login = start(LoginActivity.class);
			type(login, R.id.et_account, DEMO_PHONE);
			type(login, R.id.et_password, DEMO_PASSWORD);
			click(login, R.id.btn_login);
			assertEquals("请检查您的定位服务或网络状态，丽兔需要请求您的位置信息！", toast());
		} finally {
			System.clearProperty("garrobex.location.city");
		}
		// On a fresh screen with empty fields the phone prompt comes first, and the password
		// prompt appears once a phone is typed.
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.btn_login);
		assertEquals("请输入手机号", toast());
		type(login, R.id.et_account, DEMO_PHONE);
		click(login, R.id.btn_login);
		assertEquals("请输入密码", toast());
		type(login, R.id.et_password, "654321");
		click(login, R.id.btn_login);
		waitForToast("密码错误，请重新输入");
		assertTrue(!AppDataCache.getInstance().isLogin());
	}
}
