package com.garrobex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.LinearLayout;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.ui.activity.mine.ComplainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;

public class ComplainTest extends ScreenCase {

	@Test
	public void emptyComplaintIsRefusedThenTextAndPictureAreSent() throws Exception {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ComplainActivity screen = start(ComplainActivity.class);
		click(screen, R.id.btn_submit);
		assertEquals("请先填写投诉内容", toast());

		type(screen, R.id.et_title, "艺人迟到了一个小时");
		pickPicture(screen);
		assertEquals(1, ((LinearLayout) screen.findViewById(R.id.ll_pic)).getChildCount());
		click(screen, R.id.btn_submit);
		waitFor("sent", screen::isFinishing);
		assertEquals("投诉成功", toast());
	}

	@Test
	public void picturesNeedAnSdCardAtMostThreeAndOneCanBeRemoved() throws Exception {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		ComplainActivity screen = start(ComplainActivity.class);
		click(screen, R.id.iv_add_pic);
		assertEquals("手机没有sd卡，请您先检查一下", toast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		pickPicture(screen);
		pickPicture(screen);
		pickPicture(screen);
		click(screen, R.id.iv_add_pic);
		assertEquals("最多只能添加三张图片", toast());
		LinearLayout pictures = (LinearLayout) screen.findViewById(R.id.ll_pic);
		assertEquals(3, pictures.getChildCount());
		pictures.getChildAt(1).findViewById(1).performClick();
		assertEquals(2, pictures.getChildCount());
	}

	/** Taps the add button and answers the picker with a cropped picture written where it asked. */
	private static void pickPicture(Activity screen) throws Exception {
		click(screen, R.id.iv_add_pic);
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri out = pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertFalse(out == null);
		try (FileOutputStream file = new FileOutputStream(out.getPath())) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, file);
		}
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent());
		later(0);
	}
}
