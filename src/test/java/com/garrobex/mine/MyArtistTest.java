/*
 * Covers the user's artists list. Opening a row shows that artist. Tapping the cancel row of the
 * long-press menu only closes the menu, and its delete entry removes one artist. The clear button
 * removes all of them. Deleting a row that another screen has already cleared is refused with the
 * server's reason, and the row stays.
 */
package com.garrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.ui.activity.home.ArtistDetailActivity;
import com.garrobex.ui.activity.mine.MyArtistActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MyArtistTest extends ScreenCase {

	@Test
	public void openOneDeleteTheLongPressedOneThenAll() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		// Booking two more artists gives the demo user three in the list.
		book("13", "45");
		book("12", "43");
		MyArtistActivity screen = start(MyArtistActivity.class);
		ListView list = refreshableList(screen);
		waitFor("my artists", () -> names(list).size() == 3);
		assertEquals("[陈可, 王静, 林晓]", names(list).toString());

		// The third row opens the artist whose id is "11".
		tapRow(list, 2);
		ArtistDetailActivity detail = next(screen, ArtistDetailActivity.class);
		assertEquals("11", detail.getIntent().getStringExtra("id"));

		// 点菜单里"取消"那一行的空白处：只关菜单，不删
		longPress(list, 1);
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView entries = (ListView) menu.getContentView();
		// Clicks the menu's last row with a null view, as a tap on its blank area would arrive.
		entries.performItemClick(null, entries.getCount() - 1, entries.getItemIdAtPosition(entries.getCount() - 1));
		settleReplies();
		assertFalse(menu.isShowing());
		assertEquals("[陈可, 王静, 林晓]", names(list).toString());

		longPress(list, 1);
		tapPopupEntry("删除");
		waitForToast("删除成功");
		assertEquals("[陈可, 林晓]", names(list).toString());
		// A new screen reloads, showing that the delete reached the server and not just the list
		// view.
		MyArtistActivity again = start(MyArtistActivity.class);
		ListView reloaded = refreshableList(again);
		waitFor("reloaded", () -> names(reloaded).size() == 2);
		assertEquals("[陈可, 林晓]", names(reloaded).toString());

		// The clear button asks for confirmation, then finishes the screen with the delete toast.
		click(again, R.id.iv_add);
		clickDialog(R.id.dialog_btn_sure);
		waitFor("cleared", again::isFinishing);
		assertEquals("删除成功", toast());
		MyArtistActivity empty = start(MyArtistActivity.class);
		waitFor("empty list", () -> shows(empty, "您还没有专属美妆师哦！赶紧去看看吧"));
	}

	@Test
	public void deletingAnArtistRemovedElsewhereShowsTheServersReason() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		ListView list = refreshableList(start(MyArtistActivity.class));
		waitFor("my artist", () -> names(list).size() == 1);
		// A second screen clears everything while the first still shows the old row.
		MyArtistActivity other = start(MyArtistActivity.class);
		click(other, R.id.iv_add);
		clickDialog(R.id.dialog_btn_sure);
		waitFor("cleared", other::isFinishing);

		longPress(list, 0);
		tapPopupEntry("删除");
		// The server's "already deleted" reason is shown, and the stale row is kept.
		waitForToast("该美妆师已删除");
		assertEquals("[林晓]", names(list).toString());
	}

	/** A long press on a row, as the list delivers it. */
	private static void longPress(ListView list, int position) {
		// Calls the list's long-press listener directly, passing the position as both position and
		// id, then lets posted work run.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
		later(0);
	}
}
