/*
 * Covers the profile screen and its link to the Me tab. One button toggles the form between
 * read-only ("编辑") and editing ("完成"). A second press while editing checks that age, nickname and
 * address are not empty, in that order, and then saves. Saved fields show in Me and survive a new
 * login. The avatar can come from the gallery or the camera. Two cases recreate the screen while
 * the picker or camera is open: the gallery returns a picture without writing a crop file, or the
 * camera photo must still go on to cropping.
 */
package com.garrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.ui.activity.main.MainActivity;
import com.garrobex.ui.activity.mine.MyInforActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

public class MyInforTest extends ScreenCase {

	@Test
	public void editedProfileIsSavedAndShowsInMe() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MainActivity main = start(MainActivity.class);
		View me = meTab(main);
		// Signing in first raises credits from 120 to 130, which the Me tab must show after the
		// profile is saved.
		me.findViewById(R.id.tv_qiandao).performClick();
		waitForToast("签到成功,获得积分10");
		me.findViewById(R.id.mi_infor).performClick();
		MyInforActivity infor = next(main, MyInforActivity.class);
		View form = infor.getWindow().getDecorView();
		assertEquals("小橙", text(form, R.id.et_nick));
		assertEquals("25", text(form, R.id.et_age));
		assertEquals("深圳市福田区深南大道1001号", text(form, R.id.et_address));
		assertTrue(selected(infor, R.id.cb_sex_y));
		// The fields start read-only, so tapping the other sex option changes nothing.
		assertFalse(infor.findViewById(R.id.et_nick).isEnabled());
		click(infor, R.id.cb_sex_z);
		assertTrue(selected(infor, R.id.cb_sex_y));

		// The first press only switches the form into editing and enables the fields.
		click(infor, R.id.btn_send);
		assertTrue(infor.findViewById(R.id.et_nick).isEnabled());
		type(infor, R.id.et_nick, "小橙子");
		type(infor, R.id.et_age, "26");
		type(infor, R.id.et_address, "广州市天河区");
		click(infor, R.id.cb_sex_z);
		// The second press validates and saves; afterwards the button reads "编辑" again.
		click(infor, R.id.btn_send);
		waitForToast("资料修改成功");
		assertEquals("编辑", text(form, R.id.btn_send));
		// The Me tab, still open underneath, shows the new nickname and the credits.
		assertEquals("小橙子", text(me, R.id.tv_name));
		assertEquals("130积分", text(me, R.id.tv_jifen));

		// Logging in again and opening a fresh screen shows the values were saved, not just kept
		// in the form.
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MyInforActivity again = start(MyInforActivity.class);
		View saved = again.getWindow().getDecorView();
		assertEquals("小橙子", text(saved, R.id.et_nick));
		assertEquals("26", text(saved, R.id.et_age));
		assertEquals("广州市天河区", text(saved, R.id.et_address));
		assertTrue(selected(again, R.id.cb_sex_z));
	}

	@Test
	public void anEmptyFieldIsRefusedAndTheFormStaysOpen() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MyInforActivity infor = start(MyInforActivity.class);
		View form = infor.getWindow().getDecorView();
		// Enters editing, then empties all three fields so that each check can be seen in turn.
		click(infor, R.id.btn_send);
		type(infor, R.id.et_age, "");
		type(infor, R.id.et_nick, "");
		type(infor, R.id.et_address, "");
		click(infor, R.id.btn_send);
		// Age is checked first, then nickname, then address; each refusal stops the save.
		assertEquals("请先填写年龄", toast());
		type(infor, R.id.et_age, "30");
		click(infor, R.id.btn_send);
		assertEquals("请先填写昵称", toast());
		type(infor, R.id.et_nick, "小橙");
		click(infor, R.id.btn_send);
		assertEquals("请先填写地址", toast());
		// After a refusal the form stays in editing with its fields enabled.
		assertEquals("完成", text(form, R.id.btn_send));
		assertTrue(infor.findViewById(R.id.et_address).isEnabled());
	}

	@Test
	public void aPickedPictureBecomesTheAvatarInMe() {
		// Mounted storage is needed before a picture can be picked.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MainActivity main = start(MainActivity.class);
		View me = meTab(main);
		me.findViewById(R.id.mi_infor).performClick();
		MyInforActivity infor = next(main, MyInforActivity.class);
		click(infor, R.id.iv_user);
		clickDialog(R.id.tv_photo);
		answerPicturePicker(infor);
		waitForToast("头像修改成功");

		ImageView head = (ImageView) me.findViewById(R.id.iv_user);
		// A loose check on pixel (1,1): the Me avatar must turn strongly red with little green.
		waitFor("new avatar in Me", () -> head.getDrawable() instanceof BitmapDrawable
				&& Color.red(((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(1, 1)) > 200
				&& Color.green(((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(1, 1)) < 50);
	}

	/** Recreated while the gallery is open, and the gallery writes no crop file: the picture it returns becomes the avatar. */
	@Test
	public void aPictureFromAGalleryThatIgnoresTheCropIsUsedAfterRecreation() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		ActivityController<MyInforActivity> screen = Robolectric.buildActivity(MyInforActivity.class).setup();
		click(screen.get(), R.id.iv_user);
		clickDialog(R.id.tv_photo);
		MyInforActivity infor = answerPickerAcrossRecreation(screen);
		waitForToast("头像修改成功");
		// Here the avatar pixel must be exactly red.
		assertEquals(Color.RED, ((BitmapDrawable) ((ImageView) infor.findViewById(R.id.iv_user)).getDrawable()).getBitmap().getPixel(1, 1));
	}

	/** Recreated while the camera is open: its photo goes on to cropping. */
	@Test
	public void aPhotoTakenAcrossRecreationGoesOnToCropping() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The camera step needs a provider under MediaStore.AUTHORITY; MediaScanner answers it.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		ActivityController<MyInforActivity> screen = Robolectric.buildActivity(MyInforActivity.class).setup();
		click(screen.get(), R.id.iv_user);
		clickDialog(R.id.tv_camera);
		// Keeps the camera intent before recreation, because its EXTRA_OUTPUT is the Uri the crop
		// must receive.
		Intent camera = shadowOf(screen.get()).getNextStartedActivity();
		screen.recreate();
		// The camera returns no data Intent, so the recreated screen must find its photo from the
		// saved output Uri.
		shadowOf(screen.get()).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadowOf(screen.get()).getNextStartedActivity();
		// The crop request must open the same Uri the camera was told to write.
		assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
	}

	/** The media store's scanner, which Android asks to index the camera's output file: it keeps the file's own Uri. */
	public static class MediaScanner extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Bundle call(String method, String arg, Bundle extras) {
			// The Uri is made from the path passed as arg, whatever the method name.
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}
		/**
		 * The remaining provider methods are not used here and return null or 0.
		 */
		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
	}

	/** The sex option shown as chosen (white text on the blue background). */
	private static boolean selected(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getCurrentTextColor() == Color.WHITE;
	}
}
