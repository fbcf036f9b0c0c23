/*
 * Covers the complaint screen. An empty complaint is refused, and text with a picture is sent and
 * closes the screen. Adding a picture needs mounted external storage and stops at three, and a
 * thumbnail can be removed. A picture returned by a gallery that writes no crop file still shows
 * after the screen is recreated.
 */
package com.garrobex.mine;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.os.Environment;
import android.widget.LinearLayout;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.ui.activity.mine.ComplainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

public class ComplainTest extends ScreenCase {

	@Test
	public void emptyComplaintIsRefusedThenTextAndPictureAreSent() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		ComplainActivity screen = start(ComplainActivity.class);
		click(screen, R.id.btn_submit);
		assertEquals("请先填写投诉内容", toast());

		type(screen, R.id.et_title, "艺人迟到了一个小时");
		pickPicture(screen, R.id.iv_add_pic);
		// Each picked picture adds one child to ll_pic.
		assertEquals(1, ((LinearLayout) screen.findViewById(R.id.ll_pic)).getChildCount());
		click(screen, R.id.btn_submit);
		// A successful send finishes the screen, then the success toast is checked.
		waitFor("sent", screen::isFinishing);
		assertEquals("投诉成功", toast());
	}

	@Test
	public void picturesNeedAnSdCardAtMostThreeAndOneCanBeRemoved() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		// With storage removed, tapping add is refused with the no-SD-card message.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		ComplainActivity screen = start(ComplainActivity.class);
		click(screen, R.id.iv_add_pic);
		assertEquals("手机没有sd卡，请您先检查一下", toast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		pickPicture(screen, R.id.iv_add_pic);
		pickPicture(screen, R.id.iv_add_pic);
		pickPicture(screen, R.id.iv_add_pic);
		// A fourth add is refused and the count stays 3.
		click(screen, R.id.iv_add_pic);
		assertEquals("最多只能添加三张图片", toast());
		LinearLayout pictures = (LinearLayout) screen.findViewById(R.id.ll_pic);
		assertEquals(3, pictures.getChildCount());
		// The view with id 1 inside the second thumbnail removes that thumbnail, leaving two.
		pictures.getChildAt(1).findViewById(1).performClick();
		assertEquals(2, pictures.getChildCount());
	}

	/** The screen recreated while the gallery is open, and the gallery writes no crop file: the picture it returns shows. */
	@Test
	public void aPictureFromAGalleryThatIgnoresTheCropShowsAfterRecreation() {
		ComplainActivity screen = pickPictureAcrossRecreation(Robolectric.buildActivity(ComplainActivity.class).setup(), R.id.iv_add_pic);
		// The picture the gallery returned is expected to show as the thumbnail, red.
		assertEquals(Color.RED, thumbnailColor(screen));
	}
}
