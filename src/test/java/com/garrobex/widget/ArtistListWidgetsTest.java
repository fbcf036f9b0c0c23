/*
 * Tests ArtistListActivity2's artist list for the city stored in the shared cache. One test makes
 * paging fail while the server is unreachable and then resumes from the footer. The other filters
 * the list by the position of the item tapped in the ll_all menu. Both wait for a first page of
 * ten rows before acting.
 */
package com.garrobex.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.ui.activity.home.ArtistListActivity2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ArtistListWidgetsTest extends ScreenCase {

	@Test
	public void loadMoreFailsWhileTheServerIsUnreachableAndTheFooterRetriesTheNextPage() {
		// The list follows the city stored in the cache, so it is set before the screen starts.
		AppDataCache.getInstance().setCity("深圳市");
		ArtistListActivity2 screen = start(ArtistListActivity2.class);
		final ListView list = refreshableList(screen);
		waitFor("first page", () -> rows(list) == 10);
		String first = names(list).get(0);

		// 服务器连不上时滑到列表中间：加载更多失败，底部显示点击重试
		unreachable(true);
		try {
			// Scrolling to the last row asks for the next page while requests fail.
			list.setSelection(9);
			waitFor("load-more failed", () -> "加载失败，点击重新加载".equals(footer(list)));
		} finally {
			// Reachability is restored even if the wait fails, so requests do not keep failing.
			unreachable(false);
		}
		// The failed page adds no rows.
		assertEquals(10, rows(list));

		// 点底部重试：取到的是第二页
		footerView(list).performClick();
		waitFor("second page", () -> "加载完成".equals(footer(list)));
		// The retry appends page two's two rows below the first ten and keeps the first row.
		assertEquals(12, rows(list));
		assertEquals(first, names(list).get(0));
		assertEquals("高婷", names(list).get(11));
	}

	@Test
	public void theTappedMenuItemsIndexChoosesTheArtistType() {
		AppDataCache.getInstance().setCity("深圳市");
		ArtistListActivity2 screen = start(ArtistListActivity2.class);
		final ListView list = refreshableList(screen);
		waitFor("first page", () -> rows(list) == 10);
		click(screen, R.id.ll_all);
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView items = (ListView) menu.getContentView();
		// Clicks the fourth item; its position chooses the artist type.
		items.performItemClick(items.getAdapter().getView(3, null, items), 3, 3);
		later(0);
		assertEquals("美甲师", text(screen, R.id.tv_all));
		waitFor("nail artists", () -> rows(list) == 3);
		assertEquals("王静", names(list).get(0));
		assertEquals("郑琳", names(list).get(2));
	}

	private static View footerView(ListView list) {
		// The footer sits at the adapter's last position.
		return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}

	private static String footer(ListView list) {
		// The footer's status text is its second child.
		return ((android.widget.TextView) ((android.view.ViewGroup) footerView(list)).getChildAt(1)).getText().toString();
	}
}
