/*
 * Checks the Me tab. It shows the logged-in user's name, credits and avatar, and allows one
 * sign-in a day for each account. The signed-in state stays for later screens but not for another
 * account on the same device. A sign-in already made through the server is refused, with the
 * credits unchanged. Before login an entry leads to the login screen, and once logged in each
 * entry opens its own screen.
 */
package com.garrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.app.Config;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.ui.activity.login.LoginActivity;
import com.garrobex.ui.activity.main.MainActivity;
import com.garrobex.ui.activity.main.MainTextActivity;
import com.garrobex.ui.activity.mine.ComplainActivity;
import com.garrobex.ui.activity.mine.MoreActivity;
import com.garrobex.ui.activity.mine.MyAccountActivity;
import com.garrobex.ui.activity.mine.MyArtistActivity;
import com.garrobex.ui.activity.mine.MyChatListActivity;
import com.garrobex.ui.activity.mine.MyInforActivity;
import com.garrobex.ui.activity.mine.MyJifenActivity;
import com.garrobex.ui.activity.mine.MyPingjiaActivity;
import com.garrobex.ui.activity.mine.MyQuanActivity;
import com.garrobex.ui.activity.mine.MyTieziActivity;
import com.garrobex.ui.activity.mine.RecommendActivity;
import com.garrobex.ui.activity.order.MainOrderActivity;

import org.junit.Test;

public class SignInTest extends ScreenCase {

	@Test
	public void meShowsTheUserAndSignsInOnceADay() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		View me = openMe();
		assertEquals("小橙", text(me, R.id.tv_name));
		assertEquals("120积分", text(me, R.id.tv_jifen));
		// 种子头像 user1.png 是沙棕色
		ImageView head = (ImageView) me.findViewById(R.id.iv_user);
		// Checks the exact color of pixel (1,1) once the avatar has loaded as a bitmap.
		waitFor("avatar", () -> head.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(1, 1) == 0xfff4a460);

		// Signing in adds 10 credits: 120 becomes 130, and the button reads "已签到" (signed in).
		me.findViewById(R.id.tv_qiandao).performClick();
		waitForToast("签到成功,获得积分10");
		assertEquals("130积分", text(me, R.id.tv_jifen));
		assertEquals("已签到", text(me, R.id.tv_qiandao));

		// A new main screen still shows "已签到", now disabled.
		View again = openMe();
		assertEquals("已签到", text(again, R.id.tv_qiandao));
		assertFalse(again.findViewById(R.id.tv_qiandao).isEnabled());

		// 同一台手机上换一个还没签到的账号
		loginAs("13800000001", DEMO_PASSWORD);
		assertEquals("签到", text(openMe(), R.id.tv_qiandao));
	}

	@Test
	public void aSignInMadeElsewhereTodayIsRefused() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		// 在另一台手机上签到
		post(Config.SIGN, HttpParamHelper.getInstance().getSignRequestParm());
		// Logging in again brings the credits already raised to 130.
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		View me = openMe();
		assertEquals("130积分", text(me, R.id.tv_jifen));
		me.findViewById(R.id.tv_qiandao).performClick();
		// The server refuses a second sign-in today; the credits stay at 130 and the button is
		// disabled.
		waitForToast("今天您已经签到过了，明日再来吧！");
		assertEquals("130积分", text(me, R.id.tv_jifen));
		assertFalse(me.findViewById(R.id.tv_qiandao).isEnabled());
	}

	@Test
	public void eachEntryOpensItsScreenOnceLoggedIn() {
		// Not logged in yet, so the credits entry leads to the login screen.
		MainActivity main = start(MainActivity.class);
		main.findViewById(R.id.my_jifen).performClick();
		assertStarted(main, LoginActivity.class);

		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		// Each pair holds an entry's view id and the screen it must start.
		Object[][] entries = { { R.id.btn_send, MoreActivity.class }, { R.id.tv_chat, MyChatListActivity.class },
				{ R.id.my_jifen, MyJifenActivity.class }, { R.id.my_pingjia, MyPingjiaActivity.class },
				{ R.id.my_artist, MyArtistActivity.class }, { R.id.my_youhui, MyQuanActivity.class },
				{ R.id.mi_infor, MyInforActivity.class }, { R.id.mi_tuijian, RecommendActivity.class },
				{ R.id.mi_member, MainTextActivity.class }, { R.id.mi_order, MainOrderActivity.class },
				{ R.id.mi_account, MyAccountActivity.class }, { R.id.mi_tiezi, MyTieziActivity.class },
				{ R.id.mi_tousu, ComplainActivity.class } };
		// All entries are tapped on the same Me tab view.
		View me = meTab(main);
		for (Object[] entry : entries) {
			me.findViewById((Integer) entry[0]).performClick();
			assertStarted(main, (Class<?>) entry[1]);
		}
	}

	/** Starts the main screen and opens its Me tab. */
	private static View openMe() {
		// A fresh main screen must select the Me tab before the tab's view is returned.
		MainActivity main = start(MainActivity.class);
		click(main, R.id.rb_mine);
		return meTab(main);
	}
}
