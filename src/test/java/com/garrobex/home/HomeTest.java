/*
 * Covers the home page and the Fashion tab of MainActivity, reached as pages of the vp_main
 * ViewPager through pagerPage. It tests the banner carousel and its dots, the broadcast ticker,
 * the recommended-artist strip, the works grid, and city detection with the city picker. It also
 * tests how the home view behaves when rebuilt and while the server is slow. The detected city
 * comes from the system property garrobex.location.city, which tests clear in finally so the next
 * test starts without it; other tests put the city in AppDataCache first. The private helpers read
 * the screen: shows renders adapter rows, names collects one text per child, lit checks a dot's
 * drawable, and touchLetter taps the letter bar.
 */
package com.garrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.broadcast.BroadcastAction;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.data.enitity.CityEnitity;
import com.garrobex.ui.activity.home.ArtistDetailActivity;
import com.garrobex.ui.activity.home.MainWebViewActivity;
import com.garrobex.ui.activity.home.YuyueDetailActivity;
import com.garrobex.ui.activity.main.MainActivity;
import com.garrobex.ui.activity.main.SelectCityActivity;
import com.garrobex.ui.adapter.EventPageAdapter;
import com.garrobex.ui.adapter.TieziPageAdapter;
import com.garrobex.ui.adapter.ViewPagerAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

public class HomeTest extends ScreenCase {

	@Test
	public void bannersAdvanceWithTheirDotsAndALinkBannerOpensTheWebPage() {
		MainActivity main = start(MainActivity.class);
		View home = pagerPage(main, R.id.vp_main, 0);
		ViewPager pager = (ViewPager) home.findViewById(R.id.vp_pic);
		ViewGroup dots = (ViewGroup) home.findViewById(R.id.ll_dot);
		waitFor("banners", () -> pager.getAdapter() != null);
		// There are two banners with one dot each, and the first dot is lit at start.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(2, dots.getChildCount());
		assertEquals(0, pager.getCurrentItem());
		assertTrue(lit(dots, 0) && !lit(dots, 1));
		// The carousel advances every 3000 ms; with two banners the second step wraps back to
		// index 0.
		later(3000);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(!lit(dots, 0) && lit(dots, 1));
		later(3000);
		assertEquals(0, pager.getCurrentItem());

		// 只有内容是链接的那张（www.example.com）能点开网页
		View link = null;
		int clickable = 0;
		// Counts the banner pages that have a click listener; only the banner whose content is a
		// link should have one.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).hasOnClickListeners()) {
				link = pager.getChildAt(i);
				clickable++;
			}
		}
		assertEquals(1, clickable);
		link.performClick();
		MainWebViewActivity web = next(main, MainWebViewActivity.class);
		assertEquals("http://www.example.com",
				shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void tickerScrollsTheTitlesAndCloses() {
		MainActivity main = start(MainActivity.class);
		View home = pagerPage(main, R.id.vp_main, 0);
		TextView ticker = (TextView) home.findViewById(R.id.tv_broadcast);
		waitFor("ticker", () -> ticker.getText().length() > 0);
		String text = ticker.getText().toString();
		assertTrue(text.contains("欢迎来到美妆到家！") && text.contains("每日签到领积分，100积分换10元优惠券")
				&& text.contains("艺人2小时内未接单将自动退款"));
		// A marquee only scrolls while the view is focused, so both the ellipsize mode and the
		// focus are checked.
		assertEquals(TextUtils.TruncateAt.MARQUEE, ticker.getEllipsize());
		assertTrue(ticker.isFocused());
		home.findViewById(R.id.iv_close).performClick();
		assertEquals(View.GONE, home.findViewById(R.id.rl_broadcast).getVisibility());
	}

	@Test
	public void recommendedArtistsStripOpensTheArtist() {
		MainActivity main = start(MainActivity.class);
		View home = pagerPage(main, R.id.vp_main, 0);
		ViewGroup strip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.hs_artist)).getChildAt(0);
		waitFor("artists", () -> strip.getChildCount() > 0);
		// The strip shows the first four artists in the same order as the artist list's first
		// page, so child 2 opens 王静.
		assertEquals(List.of("林晓", "陈可", "王静", "赵雪"), names(strip, R.id.tv_hs_name));
		strip.getChildAt(2).performClick();
		ArtistDetailActivity detail = next(main, ArtistDetailActivity.class);
		waitFor("artist detail", () -> "王静".equals(text(detail, R.id.tv_name)));
	}

	@Test
	public void recommendedWorksGridOpensTheBooking() {
		MainActivity main = start(MainActivity.class);
		ListView grid = (ListView) pagerPage(main, R.id.vp_main, 0).findViewById(R.id.lv_common);
		waitFor("works", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 1);
		assertEquals(List.of("男士精剪", "日常通勤妆", "法式美甲", "新娘跟妆"), workTitles(grid));
		// Each grid row holds two works. Row 1, child 1 is therefore work index 3 of the list
		// above, 新娘跟妆.
		View row = grid.getAdapter().getView(grid.getHeaderViewsCount() + 1, null, grid);
		((ViewGroup) row).getChildAt(1).findViewById(R.id.ll_detail).performClick();
		YuyueDetailActivity booking = next(main, YuyueDetailActivity.class);
		assertEquals("新娘跟妆", text(booking, R.id.tv_name));
	}

	@Test
	public void detectedCityThenAPickedCityReloadsHomePostsAndEvents() {
		MainActivity main = start(MainActivity.class);
		View home = pagerPage(main, R.id.vp_main, 0);
		View fashion = pagerPage(main, R.id.vp_main, 1);
		assertEquals("深圳市", text(home, R.id.tv_location));
		assertEquals("深圳市", text(fashion, R.id.tv_location));
		ViewGroup strip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.hs_artist)).getChildAt(0);
		// 没有缓存的城市：定位结果到了才取首页数据，也不先提示定位失败
		waitFor("artists", () -> strip.getChildCount() == 4);
		// No location-failure toast may appear while the first location is still pending.
		assertNull(toast());
		waitFor("posts", () -> shows(fashion, TieziPageAdapter.class, "夏日清透妆容分享"));
		settleReplies();
		later(2000); // 定位到后的重取也都回来了

		// 时尚页城市旁的图标也打开城市列表
		fashion.findViewById(R.id.iv_location).performClick();
		SelectCityActivity cities = next(main, SelectCityActivity.class);
		assertEquals("深圳市", text(cities, R.id.tv_position));
		ListView list = (ListView) cities.findViewById(R.id.lv_city);
		// Scans the cities after the headers for 广州市. The index stays -1 if it is absent.
		int guangzhou = -1;
		for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
			if ("广州市".equals(((CityEnitity) list.getItemAtPosition(i)).getCityName())) {
				guangzhou = i;
			}
		}
		list.performItemClick(null, guangzhou, guangzhou);
		// Runs the posted work, which lets the picker finish after the city is chosen.
		later(0);
		assertTrue(cities.isFinishing());

		assertEquals("广州市", text(home, R.id.tv_location));
		assertEquals("广州市", text(fashion, R.id.tv_location));
		// The strip, the grid, the posts and the events all switch to the picked city. The
		// negative checks make sure the old rows were replaced, not kept beside the new ones.
		waitFor("artists of 广州市", () -> names(strip, R.id.tv_hs_name).equals(List.of("黄蕾", "梁俊")));
		ListView grid = (ListView) home.findViewById(R.id.lv_common);
		waitFor("works of 广州市", () -> workTitles(grid).equals(List.of("晚宴妆", "韩式烫发")));
		waitFor("posts of 广州市", () -> shows(fashion, TieziPageAdapter.class, "广州哪里做头发好")
				&& !shows(fashion, TieziPageAdapter.class, "夏日清透妆容分享"));
		waitFor("events of 广州市", () -> shows(fashion, EventPageAdapter.class, "发型改造活动")
				&& !shows(fashion, EventPageAdapter.class, "周末美妆沙龙"));

		// 选过的城市留在缓存里，下次打开仍是它
		MainActivity again = start(MainActivity.class);
		// A new MainActivity reads the picked city back from the cache.
		assertEquals("广州市", text(pagerPage(again, R.id.vp_main, 0), R.id.tv_location));
	}

	@Test
	public void aFirstStartInAnotherCityShowsItsPostsAndEventsOnce() {
		// Makes location report 广州市 on this first start, which has no cached city.
		System.setProperty("garrobex.location.city", "广州市");
		try {
			MainActivity main = start(MainActivity.class);
			View fashion = pagerPage(main, R.id.vp_main, 1);
			waitFor("posts and events of 广州市", () -> shows(fashion, TieziPageAdapter.class, "广州哪里做头发好")
					&& shows(fashion, EventPageAdapter.class, "发型改造活动"));
			settleReplies();
			later(2000); // 先发出的深圳市那一页若还在路上，这会儿也到了
			// One row each means any earlier 深圳市 page that arrived late did not add its rows.
			assertEquals(1, rows(listWithAdapter(fashion, TieziPageAdapter.class)));
			assertEquals(1, rows(listWithAdapter(fashion, EventPageAdapter.class)));
		} finally {
			System.clearProperty("garrobex.location.city");
		}
	}

	@Test
	public void aLocationWithoutACitySaysLocatingFailed() {
		// An empty city from location leads to the locating-failed toast.
		System.setProperty("garrobex.location.city", "");
		try {
			start(MainActivity.class);
			waitForToast("定位失败，请检查定位服务！");
		} finally {
			System.clearProperty("garrobex.location.city");
		}
	}

	@Test
	public void aRebuiltHomeViewShowsEachItemOnceAndListensOnce() {
		AppDataCache.getInstance().setCity("深圳市");
		MainActivity main = start(MainActivity.class);
		ListView first = (ListView) pagerPage(main, R.id.vp_main, 0).findViewById(R.id.lv_common);
		waitFor("works", () -> workTitles(first).size() == 4);

		// 页卡丢掉首页的视图再重建（离当前页远的页卡就这样）
		ViewPager pages = (ViewPager) main.findViewById(R.id.vp_main);
		PagerAdapter adapter = pages.getAdapter();
		// Destroys and then re-instantiates page 0, calling finishUpdate after each step as
		// ViewPager does, to build a fresh home view.
		adapter.destroyItem(pages, 0, ((ViewPagerAdapter) adapter).getItem(0));
		adapter.finishUpdate(pages);
		adapter.instantiateItem(pages, 0);
		adapter.finishUpdate(pages);
		View home = pagerPage(main, R.id.vp_main, 0);
		ListView grid = (ListView) home.findViewById(R.id.lv_common);
		ViewGroup strip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.hs_artist)).getChildAt(0);
		ViewPager banners = (ViewPager) home.findViewById(R.id.vp_pic);
		waitFor("home again", () -> workTitles(grid).size() > 0 && strip.getChildCount() > 0 && banners.getAdapter() != null);
		settleReplies();
		// The counts match the first build, so the rebuilt view did not show any item twice.
		assertEquals(List.of("男士精剪", "日常通勤妆", "法式美甲", "新娘跟妆"), workTitles(grid));
		assertEquals(List.of("林晓", "陈可", "王静", "赵雪"), names(strip, R.id.tv_hs_name));
		assertEquals(2, banners.getAdapter().getCount());
		assertEquals(2, ((ViewGroup) home.findViewById(R.id.ll_dot)).getChildCount());
		// 滚动公告的标题连起来放两遍，每条出现两次
		assertEquals(2, text(home, R.id.tv_broadcast).split("欢迎来到美妆到家！", -1).length - 1);
		int refreshReceivers = 0;
		for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (w.intentFilter.hasAction(BroadcastAction.ACTION_UPDATE_MAINARTIST_SUCCESS)) {
				refreshReceivers++;
			}
		}
		// Exactly one receiver for the home refresh action is registered after the rebuild.
		assertEquals(1, refreshReceivers);
	}

	@Test
	public void refreshingWhileTheServerIsSlowShowsNoOldRows() {
		AppDataCache.getInstance().setCity("深圳市");
		MainActivity main = start(MainActivity.class);
		View home = pagerPage(main, R.id.vp_main, 0);
		ListView grid = (ListView) home.findViewById(R.id.lv_common);
		ViewGroup strip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.hs_artist)).getChildAt(0);
		waitFor("home", () -> workTitles(grid).size() == 4 && strip.getChildCount() == 4);
		synchronized (SERVER) { // 服务器这会儿很慢：应答都得等
			click(main, R.id.rb_artist);
			// While the lock is held the refresh replies cannot arrive, so the old rows must
			// already be cleared: the strip is empty, the grid holds only its headers, and the
			// nowork view is shown.
			later(100);
			assertEquals(0, strip.getChildCount());
			assertEquals(grid.getHeaderViewsCount(), grid.getChildCount());
			assertEquals(View.VISIBLE, home.findViewById(R.id.nowork).getVisibility());
		}
		waitFor("home again", () -> workTitles(grid).size() == 4 && strip.getChildCount() == 4);
		// Once the lock is released the data returns and the nowork view is hidden again.
		assertEquals(View.GONE, home.findViewById(R.id.nowork).getVisibility());
	}

	@Test
	public void homeLabelAndIconOpenTheCityList() {
		MainActivity main = start(MainActivity.class);
		View home = pagerPage(main, R.id.vp_main, 0);
		home.findViewById(R.id.tv_location).performClick();
		next(main, SelectCityActivity.class);
		home.findViewById(R.id.iv_location).performClick();
		next(main, SelectCityActivity.class);
	}

	@Test
	public void letterBarJumpsToTheFirstCityOfTheLetter() {
		AppDataCache.getInstance().setCity("深圳市");
		SelectCityActivity cities = start(SelectCityActivity.class);
		ListView list = (ListView) cities.findViewById(R.id.lv_city);
		View bar = cities.findViewById(R.id.lv_letter);
		// Index 18 of the 26 letter bands is S, counting A as 0.
		touchLetter(bar, 18); // S
		View top = list.getChildAt(0);
		assertEquals("S", text(top, R.id.alpha));
		assertEquals(View.VISIBLE, top.findViewById(R.id.alpha).getVisibility());
		assertEquals("上海市", text(top, R.id.name));
		// 没有城市的字母（I）不动
		touchLetter(bar, 8);
		assertEquals("上海市", text(list.getChildAt(0), R.id.name));
	}

	/** Whether a row of the list under root whose adapter is of this class shows the text. */
	private static boolean shows(View root, Class<?> adapter, String text) {
		ListView list = listWithAdapter(root, adapter);
		for (int i = 0; list != null && i < rows(list); i++) {
			// Renders each data row through the adapter, offsetting by the header count, and
			// searches it for the text.
			if (findText(list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list), text) != null) {
				return true;
			}
		}
		return false;
	}

	private static boolean lit(ViewGroup dots, int i) {
		// A dot counts as lit when its drawable was created from the current-dot resource.
		return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.ic_welcome_cur_dot;
	}

	private static List<String> names(ViewGroup items, int id) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < items.getChildCount(); i++) {
			names.add(text(items.getChildAt(i), id));
		}
		return names;
	}

	private static void touchLetter(View bar, int index) {
		// Aims at the middle of the letter's band, with the bar split into 26 equal bands. For
		// example, a height of 520 and index 18 give y = 520 × 18.5 / 26 = 370.
		float y = bar.getHeight() * (index + 0.5f) / 26;
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
		later(0);
	}
}
