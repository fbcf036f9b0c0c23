/*
 * The demo user has no reviews and sees the empty text. Another account's single review shows its
 * text and work title, and tapping its pictures opens a full-screen pager with that one picture.
 */
package com.garrobex.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.garrobex.R;
import com.garrobex.ScreenCase;
import com.garrobex.ui.activity.fashion.ImagePagerActivity;
import com.garrobex.ui.activity.mine.MyPingjiaActivity;

import org.junit.Test;

public class MyPingjiaTest extends ScreenCase {

	@Test
	public void myReviewsOpenTheirPicturesFullScreen() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MyPingjiaActivity none = start(MyPingjiaActivity.class);
		waitFor("no reviews", () -> shows(none, "暂无评价"));

		// Same password for account 13800000001, which owns one review.
		loginAs("13800000001", DEMO_PASSWORD);
		MyPingjiaActivity screen = start(MyPingjiaActivity.class);
		ListView list = refreshableList(screen);
		// Waits until the first child is a review row with tv_zuopin, not just any row.
		waitFor("my review", () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_zuopin) != null);
		View row = list.getChildAt(0);
		assertEquals("妆容很自然，手法专业", text(row, R.id.tv_zuopin));
		assertEquals("作品：日常通勤妆", text(row, R.id.tv_title));

		// The pager receives the picture paths as a "url" string array, one path here and so one
		// page.
		row.findViewById(R.id.ll_pic).performClick();
		ImagePagerActivity pager = next(screen, ImagePagerActivity.class);
		assertArrayEquals(new String[] { "work1.png" }, pager.getIntent().getStringArrayExtra("url"));
		assertEquals(1, ((ViewPager) pager.findViewById(R.id.vp_pic)).getAdapter().getCount());
	}
}
