/*
 * Exercises the recommended-artist screens reached from the home page. These are
 * ArtistListActivity2 with its paged, refreshable list and three popup filter tabs, the artist
 * map, SearchActivity, and the older ArtistListActivity. Tests open the list through openList and
 * choose filters and sorts through menu, which opens a tab and taps a popup entry. Every choice
 * triggers a server request, so the shown names are polled with waitFor and compared with
 * FIRST_PAGE or the shorter lists the seeded server returns. A few checks read private fields of
 * the screens by name.
 */
package com.garrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.ui.activity.home.ArtistListActivity;
import com.garrobex.ui.activity.home.ArtistDetailActivity;
import com.garrobex.ui.activity.home.ArtistListActivity2;
import com.garrobex.ui.activity.home.ArtistListMapActivity;
import com.garrobex.ui.activity.home.SearchActivity;
import com.garrobex.ui.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class ArtistsTest extends ScreenCase {

	/**
	 * The ten names of page 0 with no filter. A scroll to the end adds two more, making twelve
	 * rows.
	 */
	private static final List<String> FIRST_PAGE = List.of("林晓", "陈可", "王静", "赵雪", "吴昊", "许诺", "孙悦", "何佳", "周敏", "郑琳");

	@Test
	public void listShowsTheFirstPageRefreshesAndLoadsMore() {
		ArtistListActivity2 screen = openList();
		ListView list = refreshableList(screen);
		assertEquals("推荐艺人", text(screen, R.id.tv_title));
		waitFor("first page", () -> names(list).equals(FIRST_PAGE));
		scrollToEnd(list);
		// The count is 10 + 2 = 12.
		waitFor("second page", () -> names(list).size() == 12);
		assertEquals(List.of("刘洋", "高婷"), names(list).subList(10, 12));
		pullToRefresh(list);
		// Refreshing replaces the rows with page 0 instead of appending them.
		waitFor("refreshed", () -> names(list).equals(FIRST_PAGE));
		scrollToEnd(list);
		waitFor("second page again", () -> names(list).size() == 12);
		assertEquals(List.of("刘洋", "高婷"), names(list).subList(10, 12));
	}

	@Test
	public void menusFilterAndSortTheList() {
		ArtistListActivity2 screen = openList();
		ListView list = refreshableList(screen);
		waitFor("first page", () -> names(list).size() == 10);
		menu(screen, R.id.ll_all, "彩妆师");
		// Filtering by type leaves three artists, which the sort choices below reorder without
		// changing the set.
		waitFor("彩妆师", () -> names(list).equals(List.of("林晓", "周敏", "刘洋")));
		assertEquals("彩妆师", text(screen, R.id.tv_all));
		menu(screen, R.id.ll_recently, "价格最低");
		waitFor("价格最低", () -> names(list).equals(List.of("刘洋", "周敏", "林晓")));
		assertEquals("价格最低", text(screen, R.id.tv_recently));
		menu(screen, R.id.ll_recently, "人气最高");
		waitFor("人气最高", () -> names(list).equals(List.of("林晓", "周敏", "刘洋")));
		menu(screen, R.id.ll_recently, "距离最近");
		waitFor("距离最近", () -> names(list).equals(List.of("林晓", "刘洋", "周敏")));
		menu(screen, R.id.ll_unlimited, "男");
		// The gender filter applies on top of the chosen type, leaving one of the three.
		waitFor("男", () -> names(list).equals(List.of("刘洋")));
		menu(screen, R.id.ll_unlimited, "女");
		waitFor("女", () -> names(list).equals(List.of("林晓", "周敏")));
		assertEquals("女", text(screen, R.id.tv_unlimited));
		menu(screen, R.id.ll_unlimited, "不限");
		waitFor("不限", () -> names(list).equals(FIRST_PAGE));
		menu(screen, R.id.ll_all, "全部");
		// Lets the replies to the type reset settle before the price sort is chosen, so the check
		// below sees the sort applied to all types.
		settleReplies();
		menu(screen, R.id.ll_recently, "价格最低");
		waitFor("全部 by price", () -> names(list).size() == 10 && names(list).get(0).equals("郑琳"));
	}

	@Test
	public void aSortedListLoadsItsNextPageInTheSameOrder() {
		ArtistListActivity2 screen = openList();
		ListView list = refreshableList(screen);
		waitFor("first page", () -> names(list).size() == 10);
		menu(screen, R.id.ll_recently, "价格最低");
		waitFor("价格最低", () -> names(list).get(0).equals("郑琳"));
		scrollToEnd(list);
		waitFor("second page", () -> names(list).size() == 12);
		// Page 1 continues the price order of page 0, which shows the sort is kept when loading
		// more.
		assertEquals(List.of("赵雪", "高婷"), names(list).subList(10, 12));
	}

	@Test
	public void anEmptyFilterSaysSo() {
		ArtistListActivity2 screen = openList();
		waitFor("first page", () -> names(refreshableList(screen)).size() == 10);
		menu(screen, R.id.ll_all, "美容师");
		waitFor("美容师", () -> names(refreshableList(screen)).equals(List.of("赵雪", "孙悦", "高婷")));
		menu(screen, R.id.ll_unlimited, "男");
		// No artist of this type matches the gender filter, so the list empties and a toast says
		// there is no data.
		waitForToast("暂无数据！");
		assertEquals(0, names(refreshableList(screen)).size());
	}

	@Test
	public void mapShowsAMarkerPerArtistOpensOneAndRecentres() {
		ArtistListActivity2 screen = openList();
		click(screen, R.id.btn_send);
		ArtistListMapActivity map = next(screen, ArtistListMapActivity.class);
		AMap amap = ((MapView) map.findViewById(R.id.map)).getMap();
		// The count is 11: one marker for the user's position plus one for each of the ten artists
		// on the first page.
		waitFor("markers", () -> amap.getMapScreenMarkers().size() == 11);
		List<String> titles = new ArrayList<String>();
		Marker lin = null;
		for (Marker marker : amap.getMapScreenMarkers()) {
			titles.add(marker.getTitle());
			// Marker titles are identifiers, not names; the marker titled 11 is the one that opens
			// 林晓.
			if ("11".equals(marker.getTitle())) {
				lin = marker;
			}
		}
		assertEquals(List.of("我的位置", "11", "12", "18", "21", "20", "13", "22", "19", "14", "17"), titles);
		assertEquals(22.5452, lin.getPosition().latitude, 1e-6);
		((AMap.OnMarkerClickListener) map).onMarkerClick(lin);
		ArtistDetailActivity detail = next(map, ArtistDetailActivity.class);
		waitFor("artist detail", () -> "林晓".equals(text(detail, R.id.tv_name)));

		// Moves the camera away first, so the location button's recentring on the user's
		// coordinates can be seen.
		amap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(23.1, 113.3)));
		later(0);
		click(map, R.id.location_image);
		LatLng centre = camera(amap).target;
		assertEquals(22.543096, centre.latitude, 1e-6);
		assertEquals(114.057865, centre.longitude, 1e-6);

		click(map, R.id.et_search);
		SearchActivity search = next(map, SearchActivity.class);
		assertEquals("搜索推荐艺人", text(search, R.id.tv_title));

		// 再开一次地图：只留着自己的 10 个艺人标记
		click(screen, R.id.btn_send);
		ArtistListMapActivity again = next(screen, ArtistListMapActivity.class);
		AMap amap2 = ((MapView) again.findViewById(R.id.map)).getMap();
		waitFor("markers again", () -> amap2.getMapScreenMarkers().size() == 11);
		// The markers field holds only the artist markers, 10 here, which excludes the position
		// marker counted above. Reopening the map adds no extra markers to it.
		assertEquals(10, ((List<?>) privateField(again, "markers")).size());
	}

	@Test
	public void wordsTypedOnTheMapAreSearched() {
		ArtistListActivity2 screen = openList();
		click(screen, R.id.btn_send);
		ArtistListMapActivity map = next(screen, ArtistListMapActivity.class);
		assertTrue(map.findViewById(R.id.et_search).isFocusable());
		// An empty keyword is refused on the map page. A non-empty one opens SearchActivity with
		// the keyword carried over and its results loaded.
		typeAndSend(map, R.id.et_search, "");
		assertEquals("请先输入搜索关键字", toast());
		typeAndSend(map, R.id.et_search, "许");
		SearchActivity search = next(map, SearchActivity.class);
		assertEquals("许", text(search, R.id.et_search));
		ListView results = (ListView) search.findViewById(R.id.lv_common);
		waitFor("results", () -> names(results).equals(List.of("许诺")));
	}

	@Test
	public void searchFindsArtistsByKeywordAndOpensOne() {
		SearchActivity search = openSearch();
		ListView results = (ListView) search.findViewById(R.id.lv_common);
		typeAndSend(search, R.id.et_search, "王");
		waitFor("results", () -> names(results).equals(List.of("王静")));
		tapRow(results, 0);
		ArtistDetailActivity detail = next(search, ArtistDetailActivity.class);
		waitFor("artist detail", () -> "王静".equals(text(detail, R.id.tv_name)));
	}

	@Test
	public void searchRefusesAnEmptyKeywordAndSaysWhenNothingMatchesOrTheRequestFails() {
		SearchActivity search = openSearch();
		ListView results = (ListView) search.findViewById(R.id.lv_common);
		typeAndSend(search, R.id.et_search, "");
		assertEquals("请先输入搜索关键字", toast());
		typeAndSend(search, R.id.et_search, "林");
		waitFor("results", () -> names(results).equals(List.of("林晓")));
		typeAndSend(search, R.id.et_search, "不存在");
		waitForToast("暂无搜索结果，换个关键词试试？");
		assertEquals(0, names(results).size());
		// 有结果时再搜却失败了：旧的行不再显示
		typeAndSend(search, R.id.et_search, "林");
		waitFor("results again", () -> names(results).equals(List.of("林晓")) && results.getChildCount() == 1);
		// Makes the server unreachable, and the finally block restores it even if the wait fails,
		// so later tests get replies again.
		unreachable(true);
		try {
			typeAndSend(search, R.id.et_search, "王");
			waitForToast("暂无数据");
		} finally {
			unreachable(false);
		}
		later(50);
		// A failed search clears the rows of the previous successful search.
		assertEquals(0, results.getChildCount());
	}

	@Test
	public void theOlderListRefreshesToItsFirstPageAndKeepsTheChosenType() {
		// Putting the city in the cache before start lets the older list load without waiting for
		// a detected location.
		AppDataCache.getInstance().setCity("深圳市");
		ArtistListActivity screen = start(ArtistListActivity.class);
		ListView list = refreshableList(screen);
		waitFor("first page", () -> names(list).equals(FIRST_PAGE));
		pullToRefresh(list);
		waitFor("refreshed", () -> names(list).equals(FIRST_PAGE));
		menu(screen, R.id.ll_all, "美甲师");
		List<String> nail = List.of("王静", "许诺", "郑琳");
		waitFor("美甲师", () -> names(list).equals(nail));
		// 筛选之后刷新、加载更多都还只有美甲师
		pullToRefresh(list);
		// Waits for every reply before asserting once, so the check sees that the refresh kept the
		// 美甲师 filter.
		settleReplies();
		assertEquals(nail, names(list));
	}

	/** 首页 → 推荐艺人 */
	private static ArtistListActivity2 openList() {
		MainActivity main = start(MainActivity.class);
		// Tapping the home page's rl_artist entry starts ArtistListActivity2.
		main.findViewById(R.id.rl_artist).performClick();
		return next(main, ArtistListActivity2.class);
	}

	/** 搜索推荐艺人，如地图页的搜索框打开它 */
	private static SearchActivity openSearch() {
		return start(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("ITEM", 1));
	}

	/** Opens a filter tab's menu and picks an entry. */
	private static void menu(Activity screen, int tab, String entry) {
		click(screen, tab);
		// Tapping the tab opens its popup, and the entry is then tapped by its text.
		tapPopupEntry(entry);
	}

	/** Where the map looks (the stand-in keeps it in a field). */
	private static CameraPosition camera(AMap map) {
		return (CameraPosition) privateField(map, "camera");
	}
}
