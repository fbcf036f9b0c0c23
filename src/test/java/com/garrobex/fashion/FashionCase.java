package com.garrobex.fashion;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.ui.activity.login.LoginActivity;
import com.garrobex.ui.activity.main.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/** Helpers of the fashion screen tests: the lists of the Fashion tab and the detail screens. */
abstract class FashionCase extends ScreenCase {

	/** Waits until the list bound to this adapter class shows this many rows (footer not counted). */
	static ListView waitForRows(final Activity activity, final Class<?> adapter, final int rows) {
		final AtomicReference<ListView> list = new AtomicReference<ListView>();
		waitFor(rows + " rows of " + adapter.getSimpleName(), () -> {
			list.set(listWithAdapter(activity.getWindow().getDecorView(), adapter));
			return list.get() != null && rows(list.get()) == rows;
		});
		return list.get();
	}

	/**
	 * From the first row of a Fashion tab list: a guest's praise and comment are sent to log in; logged in as the
	 * demo user, a praise and this comment give these counts, which survive a refresh.
	 */
	static void praiseAndCommentTheFirstRow(MainActivity main, ListView list, String comment, String praises,
			String comments) {
		View first = row(list, 0);
		click(first, R.id.tv_praise_num);
		assertStarted(main, LoginActivity.class);
		click(first, R.id.tv_comment_num);
		assertStarted(main, LoginActivity.class);

		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		click(first, R.id.tv_praise_num);
		waitForToast("赞成功");
		click(row(list, 0), R.id.tv_comment_num);
		typeInDialog(R.id.et_content, comment);
		clickDialog(R.id.dialog_btn_sure);
		waitForToast("评论成功");
		assertEquals(praises, text(row(list, 0), R.id.tv_praise_num));
		assertEquals(comments, text(row(list, 0), R.id.tv_comment_num));

		pullToRefresh(list);
		assertEquals(praises, text(row(list, 0), R.id.tv_praise_num));
		assertEquals(comments, text(row(list, 0), R.id.tv_comment_num));
	}

	/** Types into a field of the dialog shown last. */
	static void typeInDialog(int id, String text) {
		((TextView) ShadowDialog.getLatestDialog().findViewById(id)).setText(text);
	}

	/** Scrolls the detail screen's BorderScrollView from its top to its bottom. */
	static void scrollDetailToBottom(Activity activity) {
		ScrollView scroll = (ScrollView) activity.findViewById(R.id.sv_container);
		later(50);
		scroll.scrollTo(0, 0);
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		later(0);
	}
}
