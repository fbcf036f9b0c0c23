package com.garrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.app.Config;
import com.garrobex.data.enitity.ArtistEnitity;
import com.garrobex.data.enitity.ArtistWorkEnitity;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.ui.activity.home.ArtistDetailActivity;
import com.garrobex.ui.activity.mine.MyArtistActivity;
import com.garrobex.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class MyArtistTest extends ScreenCase {

	@Test
	public void openOneDeleteTheLongPressedOneThenAll() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		book("13", "45");
		book("12", "43");
		MyArtistActivity screen = start(MyArtistActivity.class);
		ListView list = list(screen);
		waitFor("my artists", () -> names(list).size() == 3);
		assertEquals("[陈可, 王静, 林晓]", names(list).toString());

		list.performItemClick(list.getChildAt(2), 2, 2);
		ArtistDetailActivity detail = next(screen, ArtistDetailActivity.class);
		assertEquals("11", detail.getIntent().getStringExtra("id"));

		longPress(list, 1);
		tapPopup("删除");
		waitForToast("删除成功");
		assertEquals("[陈可, 林晓]", names(list).toString());
		MyArtistActivity again = start(MyArtistActivity.class);
		waitFor("reloaded", () -> names(list(again)).size() == 2);
		assertEquals("[陈可, 林晓]", names(list(again)).toString());

		click(again, R.id.iv_add);
		clickDialog(R.id.dialog_btn_sure);
		waitFor("cleared", again::isFinishing);
		assertEquals("删除成功", toast());
		MyArtistActivity empty = start(MyArtistActivity.class);
		waitFor("empty list", () -> findText(empty.getWindow().getDecorView(), "您还没有专属美妆师哦！赶紧去看看吧") != null);
	}

	@Test
	public void deletingAnArtistRemovedElsewhereShowsTheServersReason() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MyArtistActivity screen = start(MyArtistActivity.class);
		waitFor("my artist", () -> names(list(screen)).size() == 1);
		MyArtistActivity other = start(MyArtistActivity.class);
		click(other, R.id.iv_add);
		clickDialog(R.id.dialog_btn_sure);
		waitFor("cleared", other::isFinishing);

		longPress(list(screen), 0);
		tapPopup("删除");
		waitForToast("该美妆师已删除");
		assertEquals("[林晓]", names(list(screen)).toString());
	}

	private static ListView list(MyArtistActivity screen) {
		return ((PullToRefreshListView) screen.findViewById(R.id.rlv_common)).getRefreshableView();
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View name = list.getChildAt(i).findViewById(R.id.tv_name);
			if (name != null) {
				names.add(text(list.getChildAt(i), R.id.tv_name));
			}
		}
		return names;
	}

	/** A long press on a row, as the list delivers it. */
	private static void longPress(ListView list, int position) {
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
		later(0);
	}

	/** Taps the row of the open popup menu that shows this text. */
	private static void tapPopup(String text) {
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView menu = (ListView) popup.getContentView();
		later(0);
		View row = findText(menu, text);
		int position = menu.getPositionForView(row);
		menu.performItemClick(row, position, position);
		later(0);
	}

	/** Books a work of an artist from the balance, as SureOrderActivity does; the artist becomes one of mine. */
	private static void book(String artistId, String workId) {
		ArtistEnitity artist = new ArtistEnitity();
		artist.setId(artistId);
		ArtistWorkEnitity work = new ArtistWorkEnitity();
		work.setId(workId);
		final AtomicReference<String> body = new AtomicReference<String>();
		AsyncHttpTask.post(Config.SAVE_ORDER, HttpParamHelper.getInstance().getSaveOrderRequestParm(artist, work, null, 1,
				"2027-01-10 10:00", "深圳市福田区", 0), new HttpHandler<String>("", String.class) {
					@Override
					public void onFinish(String data, HttpError error) {
						body.set(data);
					}
				}, false, false, true);
		waitFor("booking", () -> body.get() != null);
		assertTrue(body.get(), body.get().contains("2000000"));
	}
}
