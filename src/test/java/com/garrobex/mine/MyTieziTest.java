/*
 * Checks the user's own posts list. A single post opens its detail with title and content. With
 * eleven posts the list loads a second page when scrolled and starts over on pull-to-refresh. Once
 * all posts are loaded, scrolling asks for nothing more.
 */
package com.garrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.app.Config;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.ui.activity.fashion.TieziDetailActivity;
import com.garrobex.ui.activity.mine.MyTieziActivity;

import org.junit.Test;

public class MyTieziTest extends ScreenCase {

	@Test
	public void myPostOpensItsDetail() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MyTieziActivity screen = start(MyTieziActivity.class);
		ListView list = refreshableList(screen);
		// Waits for exactly one row in the adapter and at least one laid-out child.
		waitFor("my post", () -> rows(list) == 1 && list.getChildCount() > 0);
		assertEquals("第一次预约上门化妆", text(list.getChildAt(0), R.id.tv_title));

		list.getChildAt(0).performClick();
		TieziDetailActivity detail = next(screen, TieziDetailActivity.class);
		assertEquals("第一次预约上门化妆", text(detail, R.id.tv_post_title));
		assertEquals("体验很好，艺人很准时。", text(detail, R.id.tv_content));
	}

	@Test
	public void scrollingLoadsTheNextPageAndRefreshStartsOver() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		// Ten new posts plus the existing one make eleven, newest first.
		for (int i = 1; i <= 10; i++) {
			publish("帖子" + i);
		}
		MyTieziActivity screen = start(MyTieziActivity.class);
		ListView list = refreshableList(screen);
		waitFor("first page", () -> rows(list) >= 10);
		assertEquals("帖子10", text(list.getChildAt(0), R.id.tv_title));
		// Selecting the tenth row triggers the second page, bringing the rows to 11.
		list.setSelection(9);
		waitFor("second page", () -> rows(list) == 11);

		publish("帖子11");
		// After one more post, refresh restarts from the first page, so "帖子11" leads the list.
		pullToRefresh(list);
		waitFor("refreshed", () -> "帖子11".equals(text(list.getChildAt(0), R.id.tv_title)));
		list.setSelection(9);
		// The second page now brings the rows to 12.
		waitFor("second page again", () -> rows(list) == 12);
		list.setSelection(11);
		// Scrolling to the last row and waiting 2000 ms loads nothing more: 12 rows, ending with
		// the oldest post.
		later(2000);
		assertTrue(findText(list, "第一次预约上门化妆") != null);
		assertEquals(12, rows(list));
	}

	/** Publishes a post of mine as AddTieziActivity does. */
	private static void publish(String title) {
		// The third argument is passed empty.
		postSuccessfully(Config.ADD_TIEZI, HttpParamHelper.getInstance().getAddTieziRequestParm(title, "内容", ""));
	}
}
