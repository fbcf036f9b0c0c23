/*
 * Drives the event detail screen through the FashionCase helpers. Each test opens the Fashion
 * tab's event list and taps the second row to reach EventDetailActivity. It then comments, joins
 * or praises, and checks the toasts and the text shown. The tests depend on server state that
 * earlier steps of the same method changed: the join in the first test moves the count from 3/4 to
 * 4/4, and the refreshed list row and a reopened detail must both show that. openEvent links the
 * row tap to the activity it starts.
 */
package com.garrobex.fashion;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.ui.activity.fashion.EventDetailActivity;
import com.garrobex.ui.activity.main.MainActivity;
import com.garrobex.ui.adapter.EventCommentAdapter;
import com.garrobex.ui.adapter.EventPageAdapter;

import org.junit.Test;

public class EventDetailTest extends FashionCase {

	/** J29: event 91's comments and participants; reply; join; praise, which refreshes the event list. */
	@Test
	public void replyJoinAndPraiseAnEvent() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MainActivity main = start(MainActivity.class);
		click(main, R.id.rb_fashion);
		click(main, R.id.rb_event);
		ListView events = waitForRows(main, EventPageAdapter.class, 2);
		EventDetailActivity detail = openEvent(main, events, 1);
		ListView comments = waitForRows(detail, EventCommentAdapter.class, 2);
		waitFor("participants", () -> "(小美、阿丽、莉莉)".equals(text(detail, R.id.tv_event_people)));
		assertEquals("人数：3/4", text(detail, R.id.tv_event_num));

		// Tapping the top comment makes the next send a reply to its author, shown as the field
		// hint. The reply then comes back as row 0, so new comments are listed first.
		tapRow(comments, 0);
		assertEquals("回复  莉莉：", ((TextView) detail.findViewById(R.id.et_content)).getHint().toString());
		typeAndSend(detail, R.id.et_content, "带上我");
		waitForToast("评论成功");
		waitForRows(detail, EventCommentAdapter.class, 3);
		assertEquals("回复 莉莉：带上我", text(row(comments, 0), R.id.tv_content));

		click(detail, R.id.btn_join);
		waitForToast("加入成功");
		// After a successful join the button is hidden, so the user cannot send a second join from
		// this screen.
		assertEquals(View.GONE, detail.findViewById(R.id.btn_join).getVisibility());

		click(detail, R.id.tv_praise_num);
		waitForToast("赞成功");
		// The praise count goes from 8 to 9; the send-button test below shows the 8 before any
		// praise.
		assertEquals("9", text(detail, R.id.tv_praise_num));
		// The list row updates asynchronously after the praise, so it is polled; 4/4 also reflects
		// the join made above.
		waitFor("the event list refreshed", () -> "人数：4/4".equals(text(row(events, 1), R.id.tv_number)));
		EventDetailActivity again = openEvent(main, events, 1);
		waitFor("participants", () -> "(小美、阿丽、莉莉、小橙)".equals(text(again, R.id.tv_event_people)));
	}

	/** The send button posts the typed comment and praises nothing. */
	@Test
	public void theSendButtonPostsTheComment() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MainActivity main = start(MainActivity.class);
		click(main, R.id.rb_fashion);
		click(main, R.id.rb_event);
		EventDetailActivity detail = openEvent(main, waitForRows(main, EventPageAdapter.class, 2), 1);
		ListView comments = waitForRows(detail, EventCommentAdapter.class, 2);
		type(detail, R.id.et_content, "几点集合？");
		click(detail, R.id.btn_send_content);
		waitForToast("评论成功");
		waitForRows(detail, EventCommentAdapter.class, 3);
		assertEquals("几点集合？", text(row(comments, 0), R.id.tv_content));
		// The count is still 8, which shows the send button posted the comment without also
		// praising.
		assertEquals("8", text(detail, R.id.tv_praise_num));
	}

	/** A full event: the server refuses to let one more join, and the button stays. */
	@Test
	public void aFullEventRefusesOneMore() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		// The demo user fills event 91 through the HTTP API before any screen opens. A newly
		// registered user then logs in, so the join attempt comes from someone not yet taking
		// part.
		postSuccessfully(Config.JOIN_EVENT, HttpParamHelper.getInstance().getEventJoinRequestParm("91", "1"));
		postSuccessfully(Config.REGISTER, HttpParamHelper.getInstance().getRegisterRequestParm("13900000009", "123456", ""));
		loginAs("13900000009", "123456");
		MainActivity main = start(MainActivity.class);
		click(main, R.id.rb_fashion);
		click(main, R.id.rb_event);
		EventDetailActivity detail = openEvent(main, waitForRows(main, EventPageAdapter.class, 2), 1);
		assertEquals("人数：4/4", text(detail, R.id.tv_event_num));
		click(detail, R.id.btn_join);
		waitForToast("活动人数已满");
		// The refused join leaves the button visible, unlike the hidden button after a successful
		// join.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_join).getVisibility());
	}

	/**
	 * Taps the row's ll_container and returns the EventDetailActivity that main started.
	 */
	private static EventDetailActivity openEvent(MainActivity main, ListView events, int position) {
		click(row(events, position), R.id.ll_container);
		return next(main, EventDetailActivity.class);
	}
}
