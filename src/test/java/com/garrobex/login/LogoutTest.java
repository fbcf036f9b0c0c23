/*
 * Logs out from the More screen and checks that the local session, the cached user and the IM
 * login are all cleared. It then checks that the chat and Me tabs send the user to login again.
 */
package com.garrobex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.easemob.chat.EMChatManager;
import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.ui.activity.login.LoginActivity;
import com.garrobex.ui.activity.main.MainActivity;
import com.garrobex.ui.activity.mine.MoreActivity;

import org.junit.Test;

public class LogoutTest extends ScreenCase {

	@Test
	public void logoutFromMoreEndsTheSessionAndTheTabsAskForLoginAgain() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MainActivity main = start(MainActivity.class);
		// The IM user id is the phone prefixed with hxyh. Waiting for it ensures that logout has
		// an IM session to end.
		waitFor("IM login", () -> ("hxyh" + DEMO_PHONE).equals(EMChatManager.getInstance().getCurrentUser()));
		click(main, R.id.rb_mine);
		click(main, R.id.btn_send);
		MoreActivity more = next(main, MoreActivity.class);
		click(more, R.id.btn_login_out);
		// Logout runs only after the sure button of the confirmation dialog is pressed.
		clickDialog(R.id.dialog_btn_sure);
		waitForToast("注销成功");
		next(more, LoginActivity.class);
		assertTrue(main.isFinishing());
		assertTrue(!AppDataCache.getInstance().isLogin());
		assertNull(AppDataCache.getInstance().getUserEnitity());
		assertNull(EMChatManager.getInstance().getCurrentUser());

		// A new MainActivity must not keep the session: both guarded tabs open LoginActivity and
		// the cached phone is empty.
		MainActivity again = start(MainActivity.class);
		click(again, R.id.rb_mine);
		next(again, LoginActivity.class);
		click(again, R.id.rb_chat);
		next(again, LoginActivity.class);
		assertEquals("", AppDataCache.getInstance().getPhone());
	}
}
