/*
 * Robolectric tests of the add-event screen: publishing an event that then leads the event list,
 * the order in which fields are checked, and a picture picked while the screen is recreated. They
 * use helpers inherited from FashionCase, such as pickPicture and waitForRows. pickTime opens a
 * field's date-time dialog, sets the date and the time, and confirms. The checks test sets each
 * field in turn and reads the toast after every send, so it relies on the order of the screen's
 * checks.
 */
package com.garrobex.fashion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TimePicker;

import com.garrobex.R;
import com.garrobex.ui.activity.fashion.AddEventActivity;
import com.garrobex.ui.activity.main.MainActivity;
import com.garrobex.ui.adapter.EventPageAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class AddEventTest extends FashionCase {

	/** J27: title, people, start and end picked, content, a picture → ADD_EVENT → the event leads the list. */
	@Test
	public void publishedEventLeadsTheList() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		MainActivity main = start(MainActivity.class);
		click(main, R.id.rb_fashion);
		click(main, R.id.rb_event);
		// The list holds 2 events before publishing. Afterwards it holds 3, with the new one
		// first.
		ListView events = waitForRows(main, EventPageAdapter.class, 2);
		click(main, R.id.id_add_event);
		AddEventActivity add = next(main, AddEventActivity.class);
		type(add, R.id.et_title, "新年妆容课");
		type(add, R.id.et_number, "12");
		// Months are passed as 1-12. pickTime turns 2 into the picker's 1, which shows as 02 in
		// the list.
		pickTime(add, R.id.tv_start_time, 2027, 2, 6, 14, 0);
		pickTime(add, R.id.tv_end_time, 2027, 2, 6, 16, 30);
		type(add, R.id.et_content, "教大家画新年妆");
		pickPicture(add, R.id.iv_add_pic);
		click(add, R.id.btn_send);
		waitForToast("活动发表成功");
		assertTrue(add.isFinishing());

		waitForRows(main, EventPageAdapter.class, 3);
		View first = row(events, 0);
		assertEquals("新年妆容课", text(first, R.id.tv_title));
		assertEquals("时间：2027-02-06 14:00~~2027-02-06 16:30", text(first, R.id.tv_date));
		// The number of people joined starts at 0, shown against the 12 typed.
		assertEquals("人数：0/12", text(first, R.id.tv_number));
		assertEquals(1, ((ViewGroup) first.findViewById(R.id.ll_pic)).getChildCount());
	}

	/** The checks in order: title, people, content, people 0, over 50, end not after start (both start now). */
	@Test
	public void checksRefuseEachBadField() {
		loginAs(DEMO_PHONE, DEMO_PASSWORD);
		AddEventActivity add = start(AddEventActivity.class);
		click(add, R.id.btn_send);
		assertEquals("请先填写主题", toast());
		type(add, R.id.et_title, "周末聚会");
		click(add, R.id.btn_send);
		assertEquals("请先填写人数", toast());
		type(add, R.id.et_number, "5");
		click(add, R.id.btn_send);
		assertEquals("请先填写活动内容", toast());
		type(add, R.id.et_content, "喝茶聊天");
		// The content is filled in before the number becomes 0, so the earlier checks pass and the
		// zero check is reached.
		type(add, R.id.et_number, "0");
		click(add, R.id.btn_send);
		assertEquals("人数不可以为0", toast());
		type(add, R.id.et_number, "51");
		click(add, R.id.btn_send);
		assertEquals("人数应该在1-50人", toast());
		// 50 is the top of the allowed range, so the next refusal comes from the times. Both times
		// still start at now, so the end is not after the start.
		type(add, R.id.et_number, "50");
		click(add, R.id.btn_send);
		assertEquals("结束时间要大于开始时间", toast());
		pickTime(add, R.id.tv_start_time, 2027, 3, 1, 10, 0);
		// An end a day before the start is refused in the same way.
		pickTime(add, R.id.tv_end_time, 2027, 2, 28, 18, 0);
		click(add, R.id.btn_send);
		assertEquals("结束时间要大于开始时间", toast());
		assertFalse(add.isFinishing());
	}

	/** Taps a DateTimeButton and picks the day and time in its dialog (month 1-12). */
	private static void pickTime(AddEventActivity add, int id, int year, int month, int day, int hour, int minute) {
		click(add, id);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(year, month - 1, day);
		TimePicker time = (TimePicker) dialog.findViewById(R.id.timepicker);
		time.setHour(hour);
		time.setMinute(minute);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		later(0);
	}

	/** The screen recreated while the gallery is open, and the gallery writes no crop file: the picture it returns shows. */
	@Test
	public void aPictureFromAGalleryThatIgnoresTheCropShowsAfterRecreation() {
		// setup() creates and resumes the screen, and the helper recreates it while the gallery is
		// open. The red picture that the gallery returns must show as the thumbnail.
		AddEventActivity add = pickPictureAcrossRecreation(Robolectric.buildActivity(AddEventActivity.class).setup(), R.id.iv_add_pic);
		assertEquals(Color.RED, thumbnailColor(add));
	}
}
