/*
 * Lists the user's messages, opens one in a text page, then clears them all. A new messages screen
 * then shows the empty-list text.
 */
package com.garrobex.mine;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.ui.activity.main.MainTextActivity;
import com.garrobex.ui.activity.mine.MyMessageActivity;

import org.junit.Test;

public class MyMessageTest extends ScreenCase {

	@Test
	public void listReadOneThenClearAll() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MyMessageActivity screen = start(MyMessageActivity.class);
		ListView list = refreshableList(screen);
		// At least two rows must be laid out before their texts are read.
		waitFor("messages", () -> list.getChildCount() >= 2);
		assertEquals("每日签到可获得积分，满100积分可兑换优惠券。", text(list.getChildAt(0), R.id.tv_message));
		assertEquals("欢迎加入美妆到家，新人优惠券已放入您的账户。", text(list.getChildAt(1), R.id.tv_message));

		// The second row opens a text page titled "系统消息" (system message) that shows the full
		// message.
		tapRow(list, 1);
		MainTextActivity page = next(screen, MainTextActivity.class);
		assertEquals("系统消息", text(page, R.id.tv_title));
		assertEquals("欢迎加入美妆到家，新人优惠券已放入您的账户。", text(page, R.id.tv_content));

		// The clear button asks for confirmation, then finishes the screen with the cleared toast.
		click(screen, R.id.iv_add);
		clickDialog(R.id.dialog_btn_sure);
		waitFor("cleared", screen::isFinishing);
		assertEquals("清空成功", toast());
		MyMessageActivity again = start(MyMessageActivity.class);
		// "暂无消息" is the text shown when there are no messages.
		waitFor("no messages", () -> shows(again, "暂无消息"));
	}
}
