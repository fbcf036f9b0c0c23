package com.garrobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.garrobex.app.Config;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.data.enitity.ArtistEnitity;
import com.garrobex.data.enitity.ArtistWorkEnitity;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.server.StubServer;
import com.garrobex.ui.activity.main.MainActivity;
import com.garrobex.ui.adapter.ViewPagerAdapter;
import com.garrobex.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Base of the screen tests: the server replacement runs in this JVM, each test starts from its seed
 * data and a fresh app cache, and the helpers drive screens the way a user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenCase {

	protected static final String DEMO_PHONE = "13800000000";
	protected static final String DEMO_PASSWORD = "123456";

	protected static final StubServer SERVER = StubServer.start(0);

	static {
		System.setProperty("garrobex.server", "http://127.0.0.1:" + SERVER.getPort() + "/");
	}

	@Before
	public void freshState() throws Exception {
		SERVER.reset();
		// The app's caches are singletons; a new test gets a new application, so drop the old ones.
		java.lang.reflect.Field cache = AppDataCache.class.getDeclaredField("sDataCache");
		cache.setAccessible(true);
		cache.set(null, null);
	}

	// ---- the clock

	/** Runs the main looper, 50 ms of clock at a time, until the condition holds (HTTP runs on real threads). */
	protected static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out waiting for " + what);
	}

	/** Lets the clock run (timers, delayed messages). */
	protected static void later(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Lets replies already on their way arrive (real time), then runs the clock: a request sent twice shows. */
	protected static void settleReplies() {
		java.util.concurrent.locks.LockSupport.parkNanos(300_000_000L);
		later(500);
	}

	// ---- screens

	protected static <T extends Activity> T start(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The activity that {@code from} started last, asserted to be {@code cls} (not started); its intent. */
	protected static Intent assertStarted(Activity from, Class<?> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The activity that {@code from} started last, asserted to be {@code cls}, started as the system would. */
	protected static <T extends Activity> T next(Activity from, Class<T> cls) {
		return start(cls, assertStarted(from, cls));
	}

	/** Hands the result the finished {@code child} set back to {@code caller}, as the system would. */
	protected static void deliverResult(Activity caller, Activity child) {
		Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
		shadowOf(caller).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** The view of the fragment at this position of a ViewPagerAdapter pager (MainActivity's R.id.vp_main: 0 home … 3 Me). */
	protected static View pagerPage(Activity activity, int pagerId, int position) {
		ViewPager pager = (ViewPager) activity.findViewById(pagerId);
		return ((ViewPagerAdapter) pager.getAdapter()).getItem(position).getView();
	}

	/** The view of MainActivity's Me tab. */
	protected static View meTab(MainActivity main) {
		return pagerPage(main, R.id.vp_main, 3);
	}

	/** What a screen keeps in a private field and does not show. */
	protected static Object privateField(Object owner, String name) {
		try {
			java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	// ---- views

	protected static void click(Activity activity, int id) {
		click(activity.getWindow().getDecorView(), id);
	}

	/** Taps the view with this id inside {@code root} (a list row, a tab's view). */
	protected static void click(View root, int id) {
		View view = root.findViewById(id);
		assertNotNull("no view " + id, view);
		view.performClick();
		later(0);
	}

	/** Taps the view that shows exactly this text. */
	protected static void clickText(Activity activity, String text) {
		View view = findText(activity.getWindow().getDecorView(), text);
		assertNotNull("no view shows " + text, view);
		view.performClick();
		later(0);
	}

	protected static View findText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Whether the screen shows this text. */
	protected static boolean shows(Activity activity, String text) {
		return findText(activity.getWindow().getDecorView(), text) != null;
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Types into the field and presses the keyboard's Send key. */
	protected static void typeAndSend(Activity activity, int id, String text) {
		TextView field = (TextView) activity.findViewById(id);
		field.setText(text);
		field.onEditorAction(EditorInfo.IME_ACTION_SEND);
		later(0);
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	// ---- lists

	/** The ListView inside the screen's pull-to-refresh list (R.id.rlv_common). */
	protected static ListView refreshableList(Activity activity) {
		return ((PullToRefreshListView) activity.findViewById(R.id.rlv_common)).getRefreshableView();
	}

	/** The list under {@code root} whose adapter (inside any header/footer wrapper) is of this class, or null. */
	protected static ListView listWithAdapter(View root, Class<?> adapter) {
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
				ListView found = listWithAdapter(((ViewGroup) root).getChildAt(i), adapter);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** How many rows the list holds, headers and footer not counted (0 before it has an adapter). */
	protected static int rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter == null ? 0 : adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The names (R.id.tv_name) the list's rows show, in order. */
	protected static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < rows(list); i++) {
			names.add(text(list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list), R.id.tv_name));
		}
		return names;
	}

	/** The work titles a works grid (two a row) shows, row by row. */
	protected static List<String> workTitles(ListView grid) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < rows(grid); i++) {
			ViewGroup row = (ViewGroup) grid.getAdapter().getView(i + grid.getHeaderViewsCount(), null, grid);
			for (int j = 0; j < row.getChildCount(); j++) {
				if (row.getChildAt(j).getVisibility() == View.VISIBLE) {
					titles.add(text(row.getChildAt(j), R.id.tv_name));
				}
			}
		}
		return titles;
	}

	/** The row at this position, scrolled into view as a user would. */
	protected static View row(ListView list, int position) {
		list.setSelection(position + list.getHeaderViewsCount());
		later(50);
		return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}

	/** Taps the row at this position. */
	protected static void tapRow(ListView list, int position) {
		list.performItemClick(row(list, position), position + list.getHeaderViewsCount(), 0);
		later(0);
	}

	/** Taps the list row that shows this text. */
	protected static void tapRow(Activity activity, String text) {
		View view = findText(activity.getWindow().getDecorView(), text);
		assertNotNull("no row shows " + text, view);
		while (!(view.getParent() instanceof ListView)) {
			view = (View) view.getParent();
		}
		ListView list = (ListView) view.getParent();
		int position = list.getPositionForView(view);
		list.performItemClick(view, position, list.getItemIdAtPosition(position));
		later(0);
	}

	/** Taps the work cell (R.id.ll_detail) that shows this title. */
	protected static void tapWorkCell(Activity activity, String title) {
		View view = findText(activity.getWindow().getDecorView(), title);
		assertNotNull("no work shows " + title, view);
		while (view.getId() != R.id.ll_detail) {
			view = (View) view.getParent();
		}
		view.performClick();
		later(0);
	}

	/**
	 * Scrolls to the last row, which asks for the next page; waits for the footer to say how it went.
	 * The reply may be in before the footer is read (the list asks once its middle row shows).
	 */
	protected static String scrollToEnd(ListView list) {
		list.setSelection(list.getAdapter().getCount() - 1);
		later(50);
		final TextView footer = firstTextView(list.getChildAt(list.getChildCount() - 1));
		waitFor("next page", () -> !"加载中…".equals(footer.getText().toString()));
		return footer.getText().toString();
	}

	private static TextView firstTextView(View root) {
		if (root instanceof TextView) {
			return (TextView) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			TextView found = firstTextView(((ViewGroup) root).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Scrolls to the top, pulls the list down past its header and lets go, then waits for the refresh to end. */
	protected static void pullToRefresh(ListView list) {
		list.setSelection(0);
		later(50);
		PullToRefreshListView pull = (PullToRefreshListView) list.getParent();
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 60, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 600, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 600, 0));
		final TextView header = (TextView) pull.findViewById(R.id.pull_to_refresh_text);
		assertEquals("正在刷新…", header.getText().toString());
		waitFor("refresh", () -> "下拉刷新".equals(header.getText().toString()));
	}

	// ---- toasts, dialogs, popups

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits until a toast with this text shows. */
	protected static void waitForToast(final String text) {
		waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Taps a button of the dialog shown last. */
	protected static void clickDialog(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", dialog);
		dialog.findViewById(id).performClick();
		later(0);
	}

	/** Waits until the dialog shown last shows and says this. */
	protected static void waitForDialog(String message) {
		waitFor("dialog " + message, () -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			return dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), message) != null;
		});
	}

	/** Taps the entry with this text in the popup menu shown last. */
	protected static void tapPopupEntry(String entry) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue("no popup showing", popup != null && popup.isShowing());
		ListView menu = (ListView) popup.getContentView();
		for (int i = 0; i < menu.getCount(); i++) {
			if (entry.equals(menu.getItemAtPosition(i))) {
				menu.performItemClick(null, i, i);
				later(0);
				return;
			}
		}
		throw new AssertionError("no menu entry " + entry);
	}

	// ---- the phone

	/**
	 * Taps the button that opens the picture picker (storage mounted), then answers the picker as
	 * {@link #answerPicturePicker} does.
	 */
	protected static void pickPicture(Activity activity, int button) {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		later(5); // the picker names its file by the clock
		click(activity, button);
		answerPicturePicker(activity);
	}

	/** Answers the picture picker the activity started as the gallery's crop does: a red picture in EXTRA_OUTPUT, RESULT_OK. */
	protected static void answerPicturePicker(Activity activity) {
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertNotNull("no picker", pick);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("the picker browses the user's photos", MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		Uri out = pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertNotNull("no EXTRA_OUTPUT", out);
		writeRedPicture(out.getPath());
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent());
		later(0);
	}

	/** Taps the picker button (storage mounted), then answers as {@link #answerPickerAcrossRecreation} does; the new screen. */
	protected static <T extends Activity> T pickPictureAcrossRecreation(ActivityController<T> screen, int button) {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(screen.get(), button);
		return answerPickerAcrossRecreation(screen);
	}

	/**
	 * The screen is recreated (say, rotated) while its picker is open; the picker then answers the new
	 * screen as a gallery that ignores the crop extras: nothing in EXTRA_OUTPUT, a red picture as the
	 * result's data Uri, RESULT_OK. Returns the new screen.
	 */
	protected static <T extends Activity> T answerPickerAcrossRecreation(ActivityController<T> screen) {
		Intent pick = shadowOf(screen.get()).getNextStartedActivity();
		assertNotNull("no picker", pick);
		screen.recreate();
		String picked = RuntimeEnvironment.getApplication().getCacheDir() + "/picked.png";
		writeRedPicture(picked);
		shadowOf(screen.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picked))));
		later(0);
		return screen.get();
	}

	/** The colour in the middle of the screen's last picture thumbnail (in R.id.ll_pic); 0 when it shows none. */
	protected static int thumbnailColor(Activity screen) {
		ViewGroup thumbnails = (ViewGroup) screen.findViewById(R.id.ll_pic);
		if (thumbnails.getChildCount() == 0) {
			return 0;
		}
		View last = thumbnails.getChildAt(thumbnails.getChildCount() - 1);
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) last.findViewById(R.id.iv_image)).getDrawable()).getBitmap();
		return bitmap == null ? 0 : bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	private static void writeRedPicture(String path) {
		Bitmap red = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		try (FileOutputStream file = new FileOutputStream(path)) {
			red.compress(Bitmap.CompressFormat.PNG, 100, file);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	// ---- the server

	/** 让本进程的 http 请求走一个不存在的代理（连不上），或者恢复直连 */
	protected static void unreachable(boolean on) {
		if (on) {
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", "1");
			System.setProperty("http.nonProxyHosts", "");
		} else {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			System.clearProperty("http.nonProxyHosts");
		}
	}

	/** Posts the params as the app does (AsyncHttpTask) and waits for the reply body ("" when the request failed). */
	protected static String post(String url, Hashtable<String, Object> params) {
		final AtomicReference<String> body = new AtomicReference<String>();
		AsyncHttpTask.post(url, params, new HttpHandler<String>("", String.class) {
			@Override
			public void onFinish(String data, HttpError error) {
				body.set(data);
			}
		}, false, false, true);
		waitFor("reply from " + url, () -> body.get() != null);
		return body.get();
	}

	/** Posts as {@link #post} does; the server must answer with success. */
	protected static String postSuccessfully(String url, Hashtable<String, Object> params) {
		String body = post(url, params);
		assertTrue(body, body.contains("\"2000000\""));
		return body;
	}

	/** Logs in with the app's own request and stores the reply as LoginActivity does. */
	protected static void loginAs(String phone, String password) {
		String body = post(Config.LOGIN, HttpParamHelper.getInstance().getLoginRequestParm(phone, password));
		AppDataCache.getInstance().setUserEnitity(body);
		AppDataCache.getInstance().setCity("深圳市");
	}

	/**
	 * Books the work for 2026-12-20 14:00 at 深圳市福田区 with SureOrderActivity's SAVE_ORDER request, paying
	 * its price from the balance; the artist becomes one of mine.
	 */
	protected static void book(String barberId, String workId) {
		ArtistWorkEnitity work = fetchWork(barberId, workId);
		postSuccessfully(Config.SAVE_ORDER, HttpParamHelper.getInstance().getSaveOrderRequestParm(fetchArtist(barberId), work,
				null, Integer.parseInt(work.getService_type()), "2026-12-20  14:00", "深圳市福田区", work.getWorks_price()));
	}

	/** The artist as ArtistDetailActivity gets it from the server. */
	protected static ArtistEnitity fetchArtist(String barberId) {
		return HttpParseHelper.getInstance().parseArtist(
				post(Config.GET_ARTIST_DETAIL, HttpParamHelper.getInstance().getUserIdRequestParm(barberId)));
	}

	/** A work of the artist as ArtistDetailActivity gets it from the server. */
	protected static ArtistWorkEnitity fetchWork(String barberId, String workId) {
		for (ArtistWorkEnitity work : HttpParseHelper.getInstance().parseArtistWorkList(
				post(Config.GET_ARTIST_DETAIL_WORK, HttpParamHelper.getInstance().getUserIdRequestParm(barberId)))) {
			if (work.getId().equals(workId)) {
				return work;
			}
		}
		throw new AssertionError("no work " + workId);
	}
}
