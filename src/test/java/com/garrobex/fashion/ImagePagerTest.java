/*
 * Adds one post and one event through the HTTP helpers, each carrying two pictures, before the
 * main screen starts. Tapping the second thumbnail on each detail screen must then open
 * ImagePagerActivity with two pages, positioned on the one tapped. The pictures are two Base64
 * encodings of blank 20×20 bitmaps joined by a comma. The new items sort first in their lists, so
 * row 0 opens them.
 */
package com.garrobex.fashion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.framework.util.PhotoUtil;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.ui.activity.fashion.EventDetailActivity;
import com.garrobex.ui.activity.fashion.ImagePagerActivity;
import com.garrobex.ui.activity.fashion.TieziDetailActivity;
import com.garrobex.ui.activity.main.MainActivity;
import com.garrobex.ui.adapter.EventPageAdapter;
import com.garrobex.ui.adapter.TieziPageAdapter;

import org.junit.Test;

public class ImagePagerTest extends FashionCase {

	/** J31: the second picture of a post and of an event opens the pager on it; a tap closes it. */
	@Test
	public void picturesOfAPostAndAnEventFullScreen() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		String pictures = PhotoUtil.bitmapToBase64(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)) + ","
				+ PhotoUtil.bitmapToBase64(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
		postSuccessfully(Config.ADD_TIEZI, HttpParamHelper.getInstance().getAddTieziRequestParm("两张图", "看图", pictures));
		postSuccessfully(Config.ADD_EVENT, HttpParamHelper.getInstance().getAddEventRequestParm("两张图", "看图",
				"2026-12-20 10:00", "2026-12-20 12:00", "5", pictures));
		MainActivity main = start(MainActivity.class);
		click(main, R.id.rb_fashion);
		// There are four rows: the new post plus the three seeded posts the other tests see.
		click(row(waitForRows(main, TieziPageAdapter.class, 4), 0), R.id.ll_container);
		TieziDetailActivity post = next(main, TieziDetailActivity.class);
		((ViewGroup) post.findViewById(R.id.ll_pic)).getChildAt(1).performClick();
		ImagePagerActivity pager = next(post, ImagePagerActivity.class);
		ViewPager pages = (ViewPager) pager.findViewById(R.id.vp_pic);
		assertEquals(2, pages.getAdapter().getCount());
		// Index 1 matches the tapped thumbnail, child 1 of ll_pic, so the pager opens on the
		// tapped picture.
		assertEquals(1, pages.getCurrentItem());
		// Tapping a page closes the pager.
		pages.getChildAt(0).performClick();
		assertTrue(pager.isFinishing());

		click(main, R.id.rb_event);
		// There are three event rows: the two seeded events plus the one just added.
		ListView events = waitForRows(main, EventPageAdapter.class, 3);
		click(row(events, 0), R.id.ll_container);
		EventDetailActivity event = next(main, EventDetailActivity.class);
		((ViewGroup) event.findViewById(R.id.ll_pic)).getChildAt(1).performClick();
		pages = (ViewPager) next(event, ImagePagerActivity.class).findViewById(R.id.vp_pic);
		assertEquals(2, pages.getAdapter().getCount());
		assertEquals(1, pages.getCurrentItem());
	}
}
