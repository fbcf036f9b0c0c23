package com.garrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.app.Config;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.ui.activity.fashion.TieziDetailActivity;
import com.garrobex.ui.activity.mine.MyTieziActivity;
import com.garrobex.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

public class MyTieziTest extends ScreenCase {

	@Test
	public void myPostOpensItsDetail() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MyTieziActivity screen = start(MyTieziActivity.class);
		ListView list = list(screen);
		waitFor("my post", () -> rows(list) == 1 && list.getChildCount() > 0);
		assertEquals("第一次预约上门化妆", text(list.getChildAt(0), R.id.tv_title));

		list.getChildAt(0).performClick();
		TieziDetailActivity detail = next(screen, TieziDetailActivity.class);
		assertEquals("第一次预约上门化妆", text(detail.getWindow().getDecorView(), R.id.tv_post_title));
		assertEquals("体验很好，艺人很准时。", text(detail.getWindow().getDecorView(), R.id.tv_content));
	}

	@Test
	public void scrollingLoadsTheNextPageAndRefreshStartsOver() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		for (int i = 1; i <= 10; i++) {
			publish("帖子" + i);
		}
		MyTieziActivity screen = start(MyTieziActivity.class);
		ListView list = list(screen);
		waitFor("first page", () -> rows(list) >= 10);
		assertEquals("帖子10", text(list.getChildAt(0), R.id.tv_title));
		list.setSelection(9);
		waitFor("second page", () -> rows(list) == 11);

		publish("帖子11");
		list.setSelection(0);
		((PullToRefreshListView) screen.findViewById(R.id.rlv_common)).setRefreshing(true);
		waitFor("refreshed", () -> "帖子11".equals(text(list.getChildAt(0), R.id.tv_title)));
		list.setSelection(9);
		waitFor("second page again", () -> rows(list) == 12);
		list.setSelection(11);
		later(2000);
		assertTrue(findText(list, "第一次预约上门化妆") != null);
		assertEquals(12, rows(list));
	}

	private static ListView list(MyTieziActivity screen) {
		return ((PullToRefreshListView) screen.findViewById(R.id.rlv_common)).getRefreshableView();
	}

	private static int rows(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Publishes a post of mine as AddTieziActivity does. */
	private static void publish(String title) {
		final AtomicReference<String> body = new AtomicReference<String>();
		AsyncHttpTask.post(Config.ADD_TIEZI, HttpParamHelper.getInstance().getAddTieziRequestParm(title, "内容", ""),
				new HttpHandler<String>("", String.class) {
					@Override
					public void onFinish(String data, HttpError error) {
						body.set(data);
					}
				}, false, false, true);
		waitFor("post", () -> body.get() != null);
		assertTrue(body.get(), body.get().contains("2000000"));
	}
}
