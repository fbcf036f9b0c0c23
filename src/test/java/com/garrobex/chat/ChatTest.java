/*
 * Robolectric tests of the IM login at start, the update check, the chat list, and ending the IM
 * session on a password reset. startAsNewUser registers a phone on the server, logs in, logs the
 * IM client out and starts MainActivity. It then waits until the IM user is hxyh followed by the
 * phone. IM is one shared client, so tests log it out to stand for a freshly started process. The
 * update test drives the check through system properties, which the @After method clears.
 */
package com.garrobex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;

import com.baidu.android.pushservice.PushManager;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;
import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.app.Config;
import com.garrobex.app.LituApplication;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.ui.activity.login.LoginActivity;
import com.garrobex.ui.activity.login.UpdatePassword2Activity;
import com.garrobex.ui.activity.main.MainActivity;
import com.garrobex.ui.activity.mine.MoreActivity;
import com.garrobex.ui.activity.mine.MyChatListActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ChatTest extends ScreenCase {

	/**
	 * The shared IM client, whose logged-in user the tests read and reset.
	 */
	private static final EMChatManager IM = EMChatManager.getInstance();

	@After
	public void noUpdate() {
		// Without versionCode the update check reports no new version, so clearing it after each
		// test keeps a failed update test from affecting the next one.
		System.clearProperty("garrobex.update.versionCode");
	}

	@Test
	public void startWhileLoggedInCreatesAndLogsInTheImAccountSavesContactsAndRegistersPush() {
		startAsNewUser("13912340003");
		try {
			// If this creation succeeded, the app had not made the account. The expected failure
			// carries error code -1015.
			IM.createAccountOnServer("hxyh13912340003", "x");
			fail("the IM account was not created");
		} catch (EaseMobException e) {
			assertEquals(-1015, e.getErrorCode());
		}
		// Push registration stored the configured API key.
		assertEquals("garrobex_push_api_key", PushManager.sApiKey);
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				LituApplication.getInstance().getDatabasePath("contacts.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT username FROM users ORDER BY username", null);
		StringBuilder users = new StringBuilder();
		while (c.moveToNext()) {
			users.append(c.getString(0)).append(' ');
		}
		c.close();
		db.close();
		// Three rows, sorted by name with a space after each, are the contacts saved at start.
		assertEquals("item_groups item_new_friends item_robots ", users.toString());

		// 再次启动：账号已存在也照样登录
		IM.logout();
		start(MainActivity.class);
		waitFor("IM login again", () -> "hxyh13912340003".equals(IM.getCurrentUser()));
	}

	@Test
	public void anImAccountWhosePasswordChangedElsewhereIsTriedOnceMoreThenLeft() throws Exception {
		post(Config.REGISTER, HttpParamHelper.getInstance().getRegisterRequestParm("13912340060", "654321", ""));
		loginAs("13912340060", "654321");
		// The IM account is made with another password, so the app's own login attempt is
		// rejected.
		IM.createAccountOnServer("hxyh13912340060", "changed-elsewhere");
		IM.logout();
		MainActivity main = start(MainActivity.class);
		settleReplies();
		// Once replies settle, no IM user is logged in and the main screen stays open instead of
		// finishing.
		assertNull(IM.getCurrentUser());
		assertFalse(main.isFinishing());
	}

	@Test
	public void updateCheckAtStartAndFromMore() {
		// A versionCode of 2 makes the check offer version 2.0 with this download URL.
		System.setProperty("garrobex.update.versionCode", "2");
		System.setProperty("garrobex.update.versionName", "2.0");
		System.setProperty("garrobex.update.url", "http://127.0.0.1/app.apk");
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MainActivity main = start(MainActivity.class);
		assertEquals("发现新版本2.0,马上更新？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message));
		clickDialog(R.id.dialog_btn_sure);
		// Confirming opens the download URL in a VIEW intent.
		assertOpensLink(main);

		click(main, R.id.rb_mine);
		click(main, R.id.btn_send);
		MoreActivity more = next(main, MoreActivity.class);
		click(more, R.id.mi_update);
		clickDialog(R.id.dialog_btn_sure);
		assertOpensLink(more);

		// Without versionCode, the same menu item reports that the current version is the latest.
		System.clearProperty("garrobex.update.versionCode");
		click(more, R.id.mi_update);
		assertEquals("当前已是最新版本！", toast());
	}

	@Test
	public void chatTabListsTheImConversationsAndPrivateChatShowsLoadFailed() {
		MainActivity main = startAsNewUser("13912340050");
		click(main, R.id.rb_chat);
		ListView list = (ListView) main.findViewById(R.id.list);
		// Before any message arrives, the empty view is shown.
		assertEquals(View.VISIBLE, main.findViewById(android.R.id.empty).getVisibility());

		// Three messages from two senders: 13800000001 sends two and 13800000002 sends one.
		IM.receiveMessage("hxyh13912340050", "hxyh13800000001", "你好");
		IM.receiveMessage("hxyh13912340050", "hxyh13800000001", "晚上见");
		IM.receiveMessage("hxyh13912340050", "hxyh13800000002", "在吗");
		click(main, R.id.rb_mine);
		click(main, R.id.tv_chat);
		MyChatListActivity chats = next(main, MyChatListActivity.class);
		// The private chat list screen fails to load and shows its retry text.
		waitFor("load failed", () -> chats.findViewById(R.id.layout_load_faile).getVisibility() == View.VISIBLE);
		assertEquals("加载失败，点击屏幕重试", text(chats, R.id.tv_loading_wrong));

		click(main, R.id.rb_chat);
		// The chat tab has one row per sender, newest first. 02 comes first with 1 unread, then 01
		// with its last message 晚上见 and 2 unread.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(View.GONE, main.findViewById(android.R.id.empty).getVisibility());
		assertRow(list, 0, "hxyh13800000002", "在吗", "1");
		assertRow(list, 1, "hxyh13800000001", "晚上见", "2");
	}

	@Test
	public void passwordResetEndsTheImSession() {
		// 注销结束环信会话由 LogoutTest 检查
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		start(MainActivity.class);
		// The test waits for the IM login, so the reset has a session to end.
		waitFor("IM login", () -> "hxyh13800000000".equals(IM.getCurrentUser()));
		UpdatePassword2Activity reset = start(UpdatePassword2Activity.class,
				new Intent().putExtra("phone", DEMO_PHONE));
		type(reset, R.id.et_new_password, "654321");
		type(reset, R.id.et_sure_password, "654321");
		click(reset, R.id.tv_send);
		waitForToast("修改成功");
		next(reset, LoginActivity.class);
		// After the reset leads to the login screen, no IM user remains.
		assertNull(IM.getCurrentUser());
	}

	/** 服务器上注册一个新手机号，登录后启动 MainActivity（环信未登录，如同新启动的进程），等环信登录完成 */
	private static MainActivity startAsNewUser(final String phone) {
		post(Config.REGISTER, HttpParamHelper.getInstance().getRegisterRequestParm(phone, "654321", ""));
		loginAs(phone, "654321");
		IM.logout();
		MainActivity main = start(MainActivity.class);
		// The IM user name is hxyh followed by the phone, for example hxyh13912340003.
		waitFor("IM login", () -> ("hxyh" + phone).equals(IM.getCurrentUser()));
		return main;
	}

	private static void assertOpensLink(android.app.Activity from) {
		// getNextStartedActivity removes the intent from Robolectric's queue, so each call checks
		// a new one.
		Intent it = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		assertEquals("http://127.0.0.1/app.apk", it.getDataString());
	}

	private static void assertRow(ListView list, int position, String name, String message, String unread) {
		// Binds a new row view (null convertView) for the position and reads its name, message and
		// unread count.
		View row = list.getAdapter().getView(position, null, list);
		assertEquals(name, text(row, R.id.name));
		assertEquals(message, text(row, R.id.message));
		assertEquals(unread, text(row, R.id.unread_msg_number));
	}
}
