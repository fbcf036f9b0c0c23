/*
 * Checks MainActivity's tab bar and its login at start-up. The chat and Me tabs are guarded and
 * open LoginActivity when logged out. An index extra chooses the starting tab. Starting while a
 * user is cached logs in again with the stored password, then either replaces the cached user or
 * shows the server's refusal.
 */
package com.garrobex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.data.enitity.UserEnitity;
import com.garrobex.ui.activity.login.LoginActivity;
import com.garrobex.ui.activity.main.MainActivity;
import com.google.gson.Gson;

import org.junit.Test;

public class MainTabsTest extends ScreenCase {

	@Test
	public void chatAndMeAskForLoginWhenLoggedOutAndSwitchWhenLoggedIn() {
		MainActivity main = start(MainActivity.class);
		ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main);
		// The pager's tab order is artist 0, fashion 1, chat 2 and Me 3, as the later assertions
		// show.
		click(main, R.id.rb_fashion);
		assertEquals(1, pager.getCurrentItem());
		for (int tab : new int[] { R.id.rb_chat, R.id.rb_mine }) {
			click(main, tab);
			next(main, LoginActivity.class);
			// 没登录：停在原来的标签页，选中的也还是它
			assertEquals(1, pager.getCurrentItem());
			assertTrue(((RadioButton) main.findViewById(R.id.rb_fashion)).isChecked());
		}

		// loginAs changes the cache under the main screen that is already open, so the guarded
		// tabs now switch pages.
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		click(main, R.id.rb_chat);
		assertEquals(2, pager.getCurrentItem());
		click(main, R.id.rb_mine);
		assertEquals(3, pager.getCurrentItem());
		click(main, R.id.rb_artist);
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void startedWithATabIndexShowsThatTab() {
		// Index 1 selects both the fashion page and its radio button.
		MainActivity main = start(MainActivity.class, new Intent().putExtra("index", 1));
		assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
		assertTrue(((RadioButton) main.findViewById(R.id.rb_fashion)).isChecked());
	}

	@Test
	public void startWhileLoggedInLogsInAgainWithTheStoredPassword() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		// 存着的用户过时了（积分不对）：重新登录后换成服务器的应答
		UserEnitity stale = AppDataCache.getInstance().getUserEnitity();
		stale.setCredits(0);
		AppDataCache.getInstance().setUserEnitity(new Gson().toJson(stale));
		start(MainActivity.class);
		waitFor("silent login", () -> AppDataCache.getInstance().getUserEnitity().getCredits() == 120);
		assertEquals(120, AppDataCache.getInstance().getCredits());
		assertTrue(AppDataCache.getInstance().isLogin());
	}

	@Test
	public void startWithAStoredPasswordChangedElsewhereShowsTheServersRefusal() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		UserEnitity stale = AppDataCache.getInstance().getUserEnitity();
		stale.setLogin_password("000000");
		AppDataCache.getInstance().setUserEnitity(new Gson().toJson(stale));
		// The stored password no longer matches, so the login at start-up shows the server's
		// refusal as a toast.
		start(MainActivity.class);
		waitForToast("密码错误，请重新输入");
	}
}
