package com.garrobex.fashion;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.garrobex.R;
import com.garrobex.ui.activity.main.MainActivity;
import com.garrobex.ui.adapter.EventPageAdapter;

import org.junit.Test;

public class EventPageTest extends FashionCase {

	/** J25: the city's events; a guest is sent to log in; praise and comment count and survive a refresh. */
	@Test
	public void eventsOfTheCityPraisedAndCommentedFromTheList() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.rb_fashion);
		click(main, R.id.rb_event);
		ListView events = waitForRows(main, EventPageAdapter.class, 2);
		View first = row(events, 0);
		assertEquals("美甲体验日", text(first, R.id.tv_title));
		assertEquals("人数：1/20", text(first, R.id.tv_number));
		assertEquals("2", text(first, R.id.tv_praise_num));
		assertEquals("0", text(first, R.id.tv_comment_num));
		praiseAndCommentTheFirstRow(main, events, "我也想去", "3", "1");
	}

	/** A praise counts on the event praised, though another event was tapped before the reply came. */
	@Test
	public void aPraiseCountsOnTheEventPraised() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MainActivity main = start(MainActivity.class);
		click(main, R.id.rb_fashion);
		click(main, R.id.rb_event);
		ListView events = waitForRows(main, EventPageAdapter.class, 2);
		View second = row(events, 1);
		row(events, 0).findViewById(R.id.tv_praise_num).performClick();
		second.findViewById(R.id.ll_container).performClick();
		waitForToast("赞成功");
		assertEquals("3", text(row(events, 0), R.id.tv_praise_num));
		assertEquals("8", text(row(events, 1), R.id.tv_praise_num));
	}
}
