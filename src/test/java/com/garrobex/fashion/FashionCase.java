package com.garrobex.fashion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.widget.pulltorefresh.PullToRefreshListView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;
import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicReference;

/** Helpers of the fashion screen tests: the lists of the Fashion tab, gestures, the picture picker. */
abstract class FashionCase extends ScreenCase {

	/** Waits until the list bound to this adapter class shows this many rows (footer not counted). */
	static ListView waitForRows(final Activity activity, final Class<?> adapter, final int rows) {
		final AtomicReference<ListView> list = new AtomicReference<ListView>();
		waitFor(rows + " rows of " + adapter.getSimpleName(), () -> {
			list.set(find(activity.getWindow().getDecorView(), adapter));
			return list.get() != null && rows(list.get()) == rows;
		});
		return list.get();
	}

	static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount();
	}

	/** The row at this position, scrolled into view as a user would. */
	static View row(ListView list, int position) {
		list.setSelection(position + list.getHeaderViewsCount());
		later(50);
		return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}

	/** Scrolls to the last row, which asks for the next page; waits for the footer to say how it went. */
	static String scrollToEnd(ListView list) {
		list.setSelection(list.getAdapter().getCount() - 1);
		later(50);
		final TextView footer = (TextView) findTextView(list.getChildAt(list.getChildCount() - 1));
		assertEquals("加载中…", footer.getText().toString());
		waitFor("next page", () -> !"加载中…".equals(footer.getText().toString()));
		return footer.getText().toString();
	}

	private static View findTextView(View root) {
		if (root instanceof TextView) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = findTextView(((ViewGroup) root).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Scrolls to the top, pulls the list down past its header and lets go, then waits for the refresh to end. */
	static void pull(ListView list) {
		list.setSelection(0);
		later(50);
		final PullToRefreshListView ptr = (PullToRefreshListView) list.getParent();
		long t = SystemClock.uptimeMillis();
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 60, 0));
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 600, 0));
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 600, 0));
		final TextView header = (TextView) ptr.findViewById(R.id.pull_to_refresh_text);
		assertEquals("正在刷新…", header.getText().toString());
		waitFor("refresh", () -> "下拉刷新".equals(header.getText().toString()));
	}

	static ListView find(View root, Class<?> adapter) {
		if (root instanceof ListView) {
			ListAdapter a = ((ListView) root).getAdapter();
			if (a instanceof HeaderViewListAdapter) {
				a = ((HeaderViewListAdapter) a).getWrappedAdapter();
			}
			if (adapter.isInstance(a)) {
				return (ListView) root;
			}
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				ListView found = find(((ViewGroup) root).getChildAt(i), adapter);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Types into a field of the dialog shown last. */
	static void typeInDialog(int id, String text) {
		((TextView) ShadowDialog.getLatestDialog().findViewById(id)).setText(text);
	}

	/** Taps a row of the list. */
	static void tapRow(ListView list, int position) {
		list.performItemClick(row(list, position), position + list.getHeaderViewsCount(), 0);
		later(0);
	}

	/** Scrolls the detail screen's BorderScrollView from its top to its bottom. */
	static void scrollDetailToBottom(Activity activity) {
		ScrollView scroll = (ScrollView) activity.findViewById(R.id.sv_container);
		later(50);
		scroll.scrollTo(0, 0);
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		later(0);
	}

	/** Taps a view inside a row (or any view). */
	static void tap(View root, int id) {
		View view = root.findViewById(id);
		assertNotNull("no view " + id, view);
		view.performClick();
		later(0);
	}

	/** The activity {@code from} started last is {@code cls} (not started). */
	static void assertStarted(Activity from, Class<?> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
	}

	/** Types the text and presses the keyboard's Send key. */
	static void send(Activity activity, int id, String text) {
		TextView field = (TextView) activity.findViewById(id);
		field.setText(text);
		field.onEditorAction(EditorInfo.IME_ACTION_SEND);
		later(0);
	}

	/** Taps the picture button and answers the picker as the gallery does: a cropped picture in EXTRA_OUTPUT. */
	static void pickPicture(Activity activity) throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		later(5); // the picker names its file by the clock
		click(activity, R.id.iv_add_pic);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri out = pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		try (FileOutputStream file = new FileOutputStream(out.getPath())) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, file);
		}
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent());
		later(0);
	}

	/** Posts a request as the app does; it must succeed. */
	static void request(String url, Hashtable<String, Object> params) {
		final AtomicReference<String> body = new AtomicReference<String>();
		AsyncHttpTask.post(url, params, new HttpHandler<String>("", String.class) {
			@Override
			public void onFinish(String data, HttpError error) {
				body.set(data);
			}
		}, false, false, true);
		waitFor(url, () -> body.get() != null);
		assertTrue(body.get(), body.get().contains("\"2000000\""));
	}
}
