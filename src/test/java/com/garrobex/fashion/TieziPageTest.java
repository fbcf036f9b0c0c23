package com.garrobex.fashion;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.ui.activity.main.MainActivity;
import com.garrobex.ui.adapter.TieziPageAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TieziPageTest extends FashionCase {

	/** J24: the city's posts; a guest is sent to log in; praise and comment count and survive a refresh. */
	@Test
	public void postsOfTheCityPraisedAndCommentedFromTheList() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.rb_fashion);
		ListView posts = waitForRows(main, TieziPageAdapter.class, 3);
		View first = row(posts, 0);
		assertEquals("第一次预约上门化妆", text(first, R.id.tv_title));
		assertEquals("5", text(first, R.id.tv_praise_num));
		assertEquals("2", text(first, R.id.tv_comment_num));
		praiseAndCommentTheFirstRow(main, posts, "说得好", "6", "3");
	}

	/** A praise and a comment count on the post they were for, though another post was tapped before the reply. */
	@Test
	public void repliesCountOnThePostTheyWereFor() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MainActivity main = start(MainActivity.class);
		click(main, R.id.rb_fashion);
		ListView posts = waitForRows(main, TieziPageAdapter.class, 3);
		View second = row(posts, 1);
		row(posts, 0).findViewById(R.id.tv_praise_num).performClick();
		second.findViewById(R.id.ll_container).performClick();
		waitForToast("赞成功");
		click(row(posts, 0), R.id.tv_comment_num);
		typeInDialog(R.id.et_content, "说得好");
		second = row(posts, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
		second.findViewById(R.id.ll_container).performClick();
		waitForToast("评论成功");
		assertEquals("6", text(row(posts, 0), R.id.tv_praise_num));
		assertEquals("3", text(row(posts, 0), R.id.tv_comment_num));
		assertEquals("3", text(row(posts, 1), R.id.tv_praise_num));
		assertEquals("0", text(row(posts, 1), R.id.tv_comment_num));
	}

	/** Pages of 10: scrolling to the end appends the next page, a refresh starts over from page 0. */
	@Test
	public void scrollingLoadsTheNextPageAndARefreshStartsOver() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.rb_fashion);
		ListView posts = waitForRows(main, TieziPageAdapter.class, 3);
		assertEquals("加载完成", scrollToEnd(posts));
		assertEquals(3, rows(posts));
		pullToRefresh(posts);
		scrollToEnd(posts);
		assertEquals(3, rows(posts));

		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		for (int i = 1; i <= 8; i++) {
			postSuccessfully(Config.ADD_TIEZI, HttpParamHelper.getInstance().getAddTieziRequestParm("帖子" + i, "内容", ""));
		}
		pullToRefresh(posts);
		assertEquals(10, rows(posts));
		assertEquals("帖子8", text(row(posts, 0), R.id.tv_title));
		scrollToEnd(posts);
		assertEquals(11, rows(posts));
		assertEquals("夏日清透妆容分享", text(row(posts, 10), R.id.tv_title));
	}
}
