/*
 * Resets a password through the forgot-password flow. UpdatePassword1Activity verifies the phone
 * by SMS code, UpdatePassword2Activity sets the new password, and the reset ends any current
 * session. It reuses RegisterTest.smsCode to read the code the screen holds. The code rules match
 * those of registration, except that here the phone must already be registered.
 */
package com.garrobex.login;

import static com.garrobex.login.RegisterTest.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.ui.activity.login.LoginActivity;
import com.garrobex.ui.activity.login.UpdatePassword1Activity;
import com.garrobex.ui.activity.login.UpdatePassword2Activity;
import com.garrobex.ui.activity.main.MainActivity;

import org.junit.Test;

public class ResetPasswordTest extends ScreenCase {

	@Test
	public void resetBySmsCodeEndsTheSessionAndOnlyTheNewPasswordWorks() {
		// Logging in first shows that a successful reset also clears an existing session.
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.tv_forget_password);
		UpdatePassword1Activity step1 = next(login, UpdatePassword1Activity.class);
		type(step1, R.id.et_phone, DEMO_PHONE);
		click(step1, R.id.btn_code);
		waitForToast("短信验证码已发送");
		type(step1, R.id.et_code, smsCode(step1));
		click(step1, R.id.tv_send);
		UpdatePassword2Activity step2 = next(step1, UpdatePassword2Activity.class);
		type(step2, R.id.et_new_password, "654321");
		type(step2, R.id.et_sure_password, "654321");
		click(step2, R.id.tv_send);
		waitForToast("修改成功");
		LoginActivity again = next(step2, LoginActivity.class);
		assertTrue(!AppDataCache.getInstance().isLogin());
		assertNull(AppDataCache.getInstance().getUserEnitity());
		start(MainActivity.class);

		// The old password is now refused and only 654321 logs in.
		type(again, R.id.et_account, DEMO_PHONE);
		type(again, R.id.et_password, DEMO_PASSWORD);
		click(again, R.id.btn_login);
		waitForToast("密码错误，请重新输入");
		type(again, R.id.et_password, "654321");
		click(again, R.id.btn_login);
		waitForToast("登陆成功");
	}

	@Test
	public void codeIsRefusedForUnknownPhonesCheckedAndExpiresAfterSixtySeconds() {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.tv_forget_password);
		UpdatePassword1Activity step1 = next(login, UpdatePassword1Activity.class);
		// This phone is not registered, so no code is sent and submitting still asks for one.
		type(step1, R.id.et_phone, "13912345678");
		click(step1, R.id.btn_code);
		waitForToast("该手机号未注册");
		click(step1, R.id.tv_send);
		assertEquals("请先获取短信验证码", toast());
		type(step1, R.id.et_phone, DEMO_PHONE);
		click(step1, R.id.btn_code);
		waitForToast("短信验证码已发送");
		type(step1, R.id.et_code, "x" + smsCode(step1));
		click(step1, R.id.tv_send);
		assertEquals("短信验证码不正确", toast());
		type(step1, R.id.et_code, smsCode(step1));
		// A code sent to DEMO_PHONE is refused for any other phone.
		type(step1, R.id.et_phone, "13800000001");
		click(step1, R.id.tv_send);
		assertEquals("手机号与获取验证码的号码不一致", toast());
		later(60000);
		// Unlike the register screen, this button reads 再次发送验证码 when it resets. The text is looked
		// up through the window's decor view.
		assertEquals("再次发送验证码", text(step1.getWindow().getDecorView(), R.id.btn_code));
		click(step1, R.id.tv_send);
		assertEquals("请先获取短信验证码", toast());
	}
}
