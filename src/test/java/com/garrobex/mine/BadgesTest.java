/*
 * Drives the red dots of the Me tab through one order's life and one reply to the user's post.
 * Server state is changed between resumes by posting fields directly. Each step posts a change,
 * then pauses and resumes the same MainActivity controller. It then checks the tab dot
 * (rb_mine_image) and the dots on the orders and posts entries. The cached user-red record in
 * AppDataCache must exist before the first checks, and it carries the to-review count that one
 * step waits on.
 */
package com.garrobex.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.app.Config;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.ui.activity.main.MainActivity;
import com.garrobex.ui.activity.mine.MyTieziActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Hashtable;

public class BadgesTest extends ScreenCase {

	@Test
	public void badgesFollowTheServerCountsOnEachResume() throws Exception {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		// setup() takes the activity through create, start and resume, so the first checks see the
		// screen as it first opens.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		waitFor("counts", () -> AppDataCache.getInstance().getUserRed() != null);
		assertEquals(View.GONE, main.findViewById(R.id.rb_mine_image).getVisibility());
		assertEquals(View.GONE, badge(main, R.id.mi_order));
		assertEquals(View.GONE, badge(main, R.id.mi_tiezi));

		// 预约一单，艺人接单（列出一次后为已预约）
		postFields(Config.SAVE_ORDER, "customer_id", "1", "barber_id", "11", "works_id", "41", "real_paid_amount", "128");
		// Lists orders for barber 1 in state 0, first page of 10; the reply is JSON with a data
		// array.
		String orders = postFields(Config.GET_MY_ORDER, "barber_id", "1", "order_state0", "0", "pageNo", "0", "pageSize", "10");
		// The first listed order is taken as the one just saved; its id drives the later update
		// and comment.
		String id = new JSONObject(orders).getJSONArray("data").getJSONObject(0).getString("id");
		// The counts are expected to follow the server on resume, so every server change below is
		// followed by a pause and resume of this same controller.
		controller.pause().resume();
		waitFor("Me dot", () -> main.findViewById(R.id.rb_mine_image).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, badge(main, R.id.mi_order));

		// 服务完成：待评价
		postFields(Config.UPDATE_ORDER, "id", id, "order_state", "3");
		controller.pause().resume();
		// The dot was already visible from the booked order, so the view cannot show this change;
		// the cached to-review count reaching "1" is waited on instead.
		waitFor("to review", () -> "1".equals(AppDataCache.getInstance().getUserRed().getDaipingjianum()));
		assertEquals(View.VISIBLE, main.findViewById(R.id.rb_mine_image).getVisibility());
		assertEquals(View.VISIBLE, badge(main, R.id.mi_order));

		// 评价后没有待处理的订单
		postFields(Config.ORDER_COMMENT, "customer_id", "1", "order_id", id, "evaluation", "很好", "diamonds", "5");
		controller.pause().resume();
		waitFor("no dot", () -> main.findViewById(R.id.rb_mine_image).getVisibility() == View.GONE);
		assertEquals(View.GONE, badge(main, R.id.mi_order));
		assertEquals(View.GONE, badge(main, R.id.mi_tiezi));

		// 小美回复了我的帖子
		postFields(Config.TIEZI_COMMENT, "post_id", "84", "customer_id", "2", "evaluation", "好看", "parent_id", "0");
		controller.pause().resume();
		waitFor("my-posts badge", () -> badge(main, R.id.mi_tiezi) == View.VISIBLE);
		assertEquals(View.VISIBLE, main.findViewById(R.id.rb_mine_image).getVisibility());
		// Tapping the posts entry hides its dot at once, then the posts screen is expected to
		// start.
		main.findViewById(R.id.mi_tiezi).performClick();
		assertEquals(View.GONE, badge(main, R.id.mi_tiezi));
		assertStarted(main, MyTieziActivity.class);
	}

	/** Visibility of a Me-tab entry's red dot. */
	private static int badge(MainActivity main, int item) {
		return main.findViewById(item).findViewById(R.id.img_value).getVisibility();
	}

	/** Posts these fields to the server replacement as another client would, and returns the reply. */
	private static String postFields(String url, String... keysAndValues) {
		Hashtable<String, Object> params = new Hashtable<String, Object>();
		// Reads keys and values as pairs, two at a time; an odd count makes keysAndValues[i + 1]
		// throw, and a repeated key keeps its last value.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			params.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return post(url, params);
	}
}
