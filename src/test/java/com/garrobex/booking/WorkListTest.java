/*
 * Robolectric tests of the works grid: opening it from the home screen, paging to the end, and
 * filtering by category, sort and service type. condition opens the second menu and picks an
 * entry. It then keeps scrolling to the end until the titles equal the expected list exactly,
 * which checks both their order and that no page was added twice. scrollToEndUntilItHolds loads
 * pages until a count is reached, waits, and then checks that the titles are distinct and exactly
 * that many.
 */
package com.garrobex.booking;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.ui.activity.home.WorkListActivity;
import com.garrobex.ui.activity.home.YuyueDetailActivity;
import com.garrobex.ui.activity.main.MainActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class WorkListTest extends ScreenCase {

	@Test
	public void homeWorksHeaderFilteredByCategoryOpensTheBookingOfAWork() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.rl_zuopin);
		WorkListActivity works = next(main, WorkListActivity.class);
		ListView grid = refreshableList(works);
		// 14 is the number of works listed under 人气最高 below, so the whole set is loaded before
		// sorting.
		scrollToEndUntilItHolds(grid, 14);
		// 滚到底后再排序：每页只取一次、只显示一次
		condition(works, "人气最高", "潮流造型", "男士精剪", "手绘美甲", "日常通勤妆", "法式美甲", "编发造型", "纯色美甲",
				"烫染套餐", "深层清洁", "补水护理", "派对妆", "新娘跟妆", "约会妆", "美白护理");
		click(works, R.id.ll_work_all);
		tapPopupEntry("美甲");
		// The filtered titles are waited for, then checked again after a further pause, so a late
		// page reply that appended rows would fail the test.
		waitFor("nail works", () -> workTitles(grid).equals(Arrays.asList("法式美甲", "手绘美甲", "纯色美甲")));
		later(500);
		assertEquals(Arrays.asList("法式美甲", "手绘美甲", "纯色美甲"), workTitles(grid));
		assertEquals("美甲", text(works, R.id.tv_work_all));
		tapWorkCell(works, "手绘美甲");
		YuyueDetailActivity booking = next(works, YuyueDetailActivity.class);
		assertEquals("手绘美甲", text(booking, R.id.tv_name));
	}

	@Test
	public void sortsAndServiceFiltersReplaceTheGridAndPageOnInTheirOrder() {
		AppDataCache.getInstance().setCity("深圳市");
		WorkListActivity works = start(WorkListActivity.class);
		waitFor("works", () -> workTitles(refreshableList(works)).size() >= 10);
		// The pause lets replies for the first pages land before the menus change the grid.
		later(2500);
		condition(works, "价格最低", "纯色美甲", "男士精剪", "潮流造型", "法式美甲", "编发造型", "手绘美甲", "日常通勤妆",
				"约会妆", "派对妆", "深层清洁", "补水护理", "美白护理", "烫染套餐", "新娘跟妆");
		condition(works, "人气最高", "潮流造型", "男士精剪", "手绘美甲", "日常通勤妆", "法式美甲", "编发造型", "纯色美甲",
				"烫染套餐", "深层清洁", "补水护理", "派对妆", "新娘跟妆", "约会妆", "美白护理");
		condition(works, "上门服务", "日常通勤妆", "编发造型", "深层清洁", "补水护理", "派对妆", "新娘跟妆", "约会妆");
		condition(works, "到店消费", "潮流造型", "男士精剪", "手绘美甲", "法式美甲", "纯色美甲", "烫染套餐", "美白护理");
		// 排序保留已选的类别
		click(works, R.id.ll_work_all);
		tapPopupEntry("美容");
		condition(works, "价格最低", "深层清洁", "补水护理", "美白护理");
		// 不限 drops the sort but keeps the 美容 category, so only its three works remain.
		condition(works, "不限", "深层清洁", "补水护理", "美白护理");
	}

	/** Picks an entry of the second menu, scrolls down and waits for exactly these works, in this order, each once. */
	private static void condition(WorkListActivity works, String entry, String... titles) {
		ListView grid = refreshableList(works);
		click(works, R.id.ll_work_unlimited);
		tapPopupEntry(entry);
		waitFor(entry, () -> {
			// Selecting the last row on each poll makes the grid ask for its next page.
			grid.setSelection(grid.getCount() - 1);
			return workTitles(grid).equals(Arrays.asList(titles));
		});
		// After replies settle the titles are checked once more, so a late reply that repeats a
		// page fails here.
		settleReplies();
		assertEquals(entry, Arrays.asList(titles), workTitles(grid));
		assertEquals(entry, text(works, R.id.tv_work_unlimited));
	}

	/** Scrolls to the end of the grid (loading more) until it holds this many works, each once. */
	private static void scrollToEndUntilItHolds(ListView grid, int count) {
		waitFor(count + " works", () -> {
			grid.setSelection(grid.getCount() - 1);
			return workTitles(grid).size() >= count;
		});
		later(2500);
		List<String> names = workTitles(grid);
		// A set of the titles must be the same size as the list. For example, 14 titles with one
		// repeated make a set of 13 and fail.
		assertEquals(names.toString(), count, new HashSet<String>(names).size());
		assertEquals(names.toString(), count, names.size());
	}
}
