/*
 * Opens each static text page from its entry on the Me tab, the More screen and the register
 * screen. Each entry must reach MainTextActivity with the right title and content. page() performs
 * the click, the screen switch and the title check that all of them share.
 */
package com.garrobex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.ui.activity.login.LoginActivity;
import com.garrobex.ui.activity.login.RegisterActivity;
import com.garrobex.ui.activity.main.MainActivity;
import com.garrobex.ui.activity.main.MainTextActivity;
import com.garrobex.ui.activity.mine.MoreActivity;

import org.junit.Test;

public class StaticPagesTest extends ScreenCase {

	@Test
	public void eachEntryOpensItsPage() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MainActivity main = start(MainActivity.class);
		click(main, R.id.rb_mine);
		MainTextActivity member = page(main, R.id.mi_member, "会员须知");
		// The member notice content begins with its own title.
		assertTrue(text(member, R.id.tv_content).startsWith("会员须知"));

		click(main, R.id.btn_send);
		MoreActivity more = next(main, MoreActivity.class);
		MainTextActivity brief = page(more, R.id.mi_brief, "平台介绍");
		// The platform introduction shows the litu_introduce string in tv_detail, with the company
		// line visible.
		assertEquals(main.getString(R.string.litu_introduce), text(brief, R.id.tv_detail));
		assertEquals(View.VISIBLE, brief.findViewById(R.id.tv_company).getVisibility());
		page(more, R.id.mi_support, "技术支持");
		MainTextActivity contact = page(more, R.id.mi_contact_us, "联系我们");
		// The contact page hides tv_detail and shows the phone number in tv_tel instead.
		assertEquals(View.GONE, contact.findViewById(R.id.tv_detail).getVisibility());
		assertEquals("联系电话:400-0000-000", text(contact, R.id.tv_tel));

		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.ll_register);
		RegisterActivity register = next(login, RegisterActivity.class);
		// The protocol link is on the register screen, which is reached through LoginActivity.
		MainTextActivity protocol = page(register, R.id.tv_procotol, "注册协议");
		assertTrue(text(protocol, R.id.tv_content).startsWith("用户注册协议"));
	}

	/** 点入口，打开的文字页标题对 */
	private static MainTextActivity page(Activity from, int entry, String title) {
		click(from, entry);
		MainTextActivity page = next(from, MainTextActivity.class);
		assertEquals(title, text(page, R.id.tv_title));
		return page;
	}
}
