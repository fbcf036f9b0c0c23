package com.garrobex.fashion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.garrobex.R;
import com.garrobex.ui.activity.fashion.EventDetailActivity;
import com.garrobex.ui.activity.fashion.ReportActivity;
import com.garrobex.ui.activity.fashion.TieziDetailActivity;
import com.garrobex.ui.activity.main.MainActivity;
import com.garrobex.ui.adapter.EventPageAdapter;
import com.garrobex.ui.adapter.TieziPageAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReportTest extends FashionCase {

	/** J30: report a post (empty text refused; text and a picture) and an event, each from its detail, which tells the server which one. */
	@Test
	public void reportAPostAndAnEventFromTheirDetails() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MainActivity main = start(MainActivity.class);
		click(main, R.id.rb_fashion);
		click(row(waitForRows(main, TieziPageAdapter.class, 3), 1), R.id.ll_container);
		TieziDetailActivity post = next(main, TieziDetailActivity.class);
		click(post, R.id.iv_add);
		ReportActivity report = next(post, ReportActivity.class);
		click(report, R.id.btn_submit);
		assertEquals("请先填写投诉内容", toast());
		type(report, R.id.et_title, "广告帖");
		pickPicture(report, R.id.iv_add_pic);
		click(report, R.id.btn_submit);
		waitForToast("举报成功");
		assertTrue(report.isFinishing());

		click(main, R.id.rb_event);
		click(row(waitForRows(main, EventPageAdapter.class, 2), 0), R.id.ll_container);
		EventDetailActivity event = next(main, EventDetailActivity.class);
		click(event, R.id.iv_add);
		report = next(event, ReportActivity.class);
		type(report, R.id.et_title, "虚假活动");
		click(report, R.id.btn_submit);
		waitFor("second report", report::isFinishing);
		assertEquals("举报成功", toast());
	}

	/** The screen recreated while the gallery is open, and the gallery writes no crop file: the picture it returns shows. */
	@Test
	public void aPictureFromAGalleryThatIgnoresTheCropShowsAfterRecreation() {
		ReportActivity report = pickPictureAcrossRecreation(Robolectric.buildActivity(ReportActivity.class).setup(), R.id.iv_add_pic);
		assertEquals(Color.RED, thumbnailColor(report));
	}
}
