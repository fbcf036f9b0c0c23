package com.garrobex.booking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.ui.activity.home.WorkListActivity;
import com.garrobex.ui.activity.home.YuyueDetailActivity;
import com.garrobex.ui.activity.main.MainActivity;
import com.garrobex.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class WorkListTest extends ScreenCase {

	@Test
	public void homeWorksHeaderFilteredByCategoryOpensTheBookingOfAWork() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.rl_zuopin);
		WorkListActivity works = next(main, WorkListActivity.class);
		scrollToEnd(works, 14);
		click(works, R.id.ll_work_all);
		pickMenu("美甲");
		waitFor("nail works", () -> names(works).equals(Arrays.asList("法式美甲", "手绘美甲", "纯色美甲")));
		later(500);
		assertEquals(Arrays.asList("法式美甲", "手绘美甲", "纯色美甲"), names(works));
		assertEquals("美甲", text(works.getWindow().getDecorView(), R.id.tv_work_all));
		tapCell(works, "手绘美甲");
		YuyueDetailActivity booking = next(works, YuyueDetailActivity.class);
		assertEquals("手绘美甲", text(booking.getWindow().getDecorView(), R.id.tv_name));
	}

	@Test
	public void sortsAndServiceFiltersReplaceTheGridAndPageOnInTheirOrder() {
		AppDataCache.getInstance().setCity("深圳市");
		WorkListActivity works = start(WorkListActivity.class);
		waitFor("works", () -> names(works).size() >= 10);
		later(2500);
		condition(works, "价格最低", "纯色美甲", "男士精剪", "潮流造型", "法式美甲", "编发造型", "手绘美甲", "日常通勤妆",
				"约会妆", "派对妆", "深层清洁", "补水护理", "美白护理", "烫染套餐", "新娘跟妆");
		condition(works, "人气最高", "潮流造型", "男士精剪", "手绘美甲", "日常通勤妆", "法式美甲", "编发造型", "纯色美甲",
				"烫染套餐", "深层清洁", "补水护理", "派对妆", "新娘跟妆", "约会妆", "美白护理");
		condition(works, "上门服务", "日常通勤妆", "编发造型", "深层清洁", "补水护理", "派对妆", "新娘跟妆", "约会妆");
		condition(works, "到店消费", "潮流造型", "男士精剪", "手绘美甲", "法式美甲", "纯色美甲", "烫染套餐", "美白护理");
		// 排序保留已选的类别
		click(works, R.id.ll_work_all);
		pickMenu("美容");
		condition(works, "价格最低", "深层清洁", "补水护理", "美白护理");
	}

	/** Picks an entry of the second menu and waits for exactly these works, in this order. */
	private static void condition(WorkListActivity works, String entry, String... titles) {
		click(works, R.id.ll_work_unlimited);
		pickMenu(entry);
		waitFor(entry, () -> names(works).equals(Arrays.asList(titles)));
		later(500);
		assertEquals(entry, Arrays.asList(titles), names(works));
		assertEquals(entry, text(works.getWindow().getDecorView(), R.id.tv_work_unlimited));
	}

	/** Scrolls to the end of the grid (loading more) until it holds this many works, each once. */
	private static void scrollToEnd(WorkListActivity works, int count) {
		ListView grid = ((PullToRefreshListView) works.findViewById(R.id.rlv_common)).getRefreshableView();
		waitFor(count + " works", () -> {
			grid.setSelection(grid.getCount() - 1);
			return names(works).size() >= count;
		});
		later(2500);
		List<String> names = names(works);
		assertEquals(names.toString(), count, new HashSet<String>(names).size());
		assertEquals(names.toString(), count, names.size());
	}

	/** Picks an entry of the filter menu shown last. */
	private static void pickMenu(String entry) {
		ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		for (int i = 0; i < menu.getCount(); i++) {
			if (entry.equals(menu.getItemAtPosition(i))) {
				menu.performItemClick(null, i, i);
				later(0);
				return;
			}
		}
		throw new AssertionError("no menu entry " + entry);
	}

	/** Taps the work cell that shows this title. */
	private static void tapCell(Activity activity, String title) {
		View view = findText(activity.getWindow().getDecorView(), title);
		while (view.getId() != R.id.ll_detail) {
			view = (View) view.getParent();
		}
		view.performClick();
		later(0);
	}

	/** The work titles the grid holds, row by row as the user scrolls through it. */
	private static List<String> names(Activity activity) {
		ListView lv = ((PullToRefreshListView) activity.findViewById(R.id.rlv_common)).getRefreshableView();
		List<String> out = new ArrayList<String>();
		for (int i = lv.getHeaderViewsCount(); i < lv.getCount() - lv.getFooterViewsCount(); i++) {
			ViewGroup row = (ViewGroup) lv.getAdapter().getView(i, null, lv);
			for (int j = 0; j < row.getChildCount(); j++) {
				if (row.getChildAt(j).getVisibility() == View.VISIBLE) {
					out.add(text(row.getChildAt(j), R.id.tv_name));
				}
			}
		}
		return out;
	}
}
