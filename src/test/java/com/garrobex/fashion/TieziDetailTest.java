/*
 * Tests the post detail screen, TieziDetailActivity, reached by tapping a row of the Fashion tab's
 * post list. The first test does everything as a guest before logging in. Guest sending and guest
 * praising fail in different ways: sending gives a toast, while praising opens LoginActivity.
 * After login, tapping a comment sets up a reply through the field hint, sending resets the hint,
 * and tapping one's own comment is refused. The last test adds comments through the API to check
 * that comments load in pages of 10 when the screen is scrolled to its bottom.
 */
package com.garrobex.fashion;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.ui.activity.fashion.TieziDetailActivity;
import com.garrobex.ui.activity.login.LoginActivity;
import com.garrobex.ui.activity.main.MainActivity;
import com.garrobex.ui.adapter.TieziCommentAdapter;
import com.garrobex.ui.adapter.TieziPageAdapter;

import org.junit.Test;

public class TieziDetailTest extends FashionCase {

	/** J28: a post's comments; a guest may not comment or praise; reply to another's comment, not to one's own; praise. */
	@Test
	public void replyToACommentAndPraiseThePost() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.rb_fashion);
		ListView posts = waitForRows(main, TieziPageAdapter.class, 3);
		click(row(posts, 0), R.id.ll_container);
		TieziDetailActivity detail = next(main, TieziDetailActivity.class);
		assertEquals("第一次预约上门化妆", text(detail, R.id.tv_post_title));
		ListView comments = waitForRows(detail, TieziCommentAdapter.class, 2);
		assertEquals("是哪位艺人呀？", text(row(comments, 0), R.id.tv_content));
		// As a guest, sending only gives a toast, while the praise below opens the login screen.
		typeAndSend(detail, R.id.et_content, "游客");
		assertEquals("您尚未登录！", toast());
		click(detail, R.id.tv_praise_num);
		assertStarted(detail, LoginActivity.class);

		loginAs(DEMO_PHONE, DEMO_PASSWORD);

		tapRow(comments, 0);
		TextView field = (TextView) detail.findViewById(R.id.et_content);
		// The hint names the author of the tapped comment, which marks the next send as a reply.
		assertEquals("回复  阿丽：", field.getHint().toString());
		typeAndSend(detail, R.id.et_content, "是小美老师");
		waitForToast("评论成功");
		waitForRows(detail, TieziCommentAdapter.class, 3);
		assertEquals("回复 阿丽：是小美老师", text(row(comments, 0), R.id.tv_content));
		// After a successful send the hint returns to the plain comment prompt, so the next send
		// is not a reply.
		assertEquals("评论：", field.getHint().toString());
		tapRow(comments, 0);
		// Row 0 is now the demo user's own reply, so tapping it is refused.
		assertEquals("您不能回复自己！", toast());

		click(detail, R.id.tv_praise_num);
		waitForToast("赞成功");
		// The post's praise count goes from 5 to 6.
		assertEquals("6", text(detail, R.id.tv_praise_num));
	}

	/** The send button posts the typed comment and praises nothing. */
	@Test
	public void theSendButtonPostsTheComment() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MainActivity main = start(MainActivity.class);
		click(main, R.id.rb_fashion);
		click(row(waitForRows(main, TieziPageAdapter.class, 3), 0), R.id.ll_container);
		TieziDetailActivity detail = next(main, TieziDetailActivity.class);
		ListView comments = waitForRows(detail, TieziCommentAdapter.class, 2);
		type(detail, R.id.et_content, "收藏了");
		click(detail, R.id.btn_send_content);
		waitForToast("评论成功");
		waitForRows(detail, TieziCommentAdapter.class, 3);
		assertEquals("收藏了", text(row(comments, 0), R.id.tv_content));
		assertEquals("5", text(detail, R.id.tv_praise_num));
	}

	/** Comments come 10 at a time as the screen is scrolled to its bottom; after a comment they start over. */
	@Test
	public void commentsArePagedAsYouScroll() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		// Adds 11 comments to post 81, the third row. With its 2 seeded comments that makes 13: 10
		// on the first page and 3 on the second.
		for (int i = 1; i <= 11; i++) {
			postSuccessfully(Config.TIEZI_COMMENT, HttpParamHelper.getInstance().getTieziCommentRequestParm("81",
					AppDataCache.getInstance().getUserId(), "评论" + i, "0", ""));
		}
		MainActivity main = start(MainActivity.class);
		click(main, R.id.rb_fashion);
		ListView posts = waitForRows(main, TieziPageAdapter.class, 3);
		click(row(posts, 2), R.id.ll_container);
		TieziDetailActivity detail = next(main, TieziDetailActivity.class);
		ListView comments = waitForRows(detail, TieziCommentAdapter.class, 10);
		scrollDetailToBottom(detail);
		// The count is 10 + 3 = 13. Row 12 is the oldest comment, because newer comments are
		// listed first.
		waitForRows(detail, TieziCommentAdapter.class, 13);
		assertEquals("求详细教程", text(row(comments, 12), R.id.tv_content));

		typeAndSend(detail, R.id.et_content, "第十四条");
		waitForToast("评论成功");
		// Sending reloads from the first page, so the list drops back to 10 with the new comment
		// on top. A second scroll then loads the remaining 4, for 14.
		waitForRows(detail, TieziCommentAdapter.class, 10);
		assertEquals("第十四条", text(row(comments, 0), R.id.tv_content));
		scrollDetailToBottom(detail);
		waitForRows(detail, TieziCommentAdapter.class, 14);
	}
}
