/*
 * Turns a button into a date-and-time field. A click opens a dialog with a date picker and a
 * 24-hour time picker, seeded from the button's current text. Confirming writes the chosen moment
 * back as text in DateTimeUtil.EVENT_TIME_FORMAT. The same format object both parses and formats,
 * so the text round-trips through one pattern.
 */
package com.garrobex.widget.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.framework.util.DateTimeUtil;
import com.garrobex.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 点击后自己弹出日期和时间选择，选好后以 DateTimeUtil.EVENT_TIME_FORMAT 显示
 */
public class DateTimeButton extends Button {

	public DateTimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPicker();
			}
		});
	}

	private void showPicker() {
		final SimpleDateFormat format = new SimpleDateFormat(DateTimeUtil.EVENT_TIME_FORMAT, Locale.CHINA);
		final Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(format.parse(getText().toString()));
		} catch (ParseException e) {
			// 文字还不是时间时从现在开始选
		}
		View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_date_time, null);
		final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datepicker);
		final TimePicker timePicker = (TimePicker) view.findViewById(R.id.timepicker);
		// Calendar months are zero-based like DatePicker's, so the month passes straight through;
		// the null listener means no callback while the date changes.
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), null);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		new AlertDialog.Builder(getContext()).setView(view)
				.setPositiveButton(R.string.common_text_sure, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only year through minute are set, so other fields such as seconds stay
						// as the calendar had them.
						calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
								timePicker.getCurrentHour(), timePicker.getCurrentMinute());
						setText(format.format(calendar.getTime()));
					}
				}).setNegativeButton(R.string.common_text_cancel, null).show();
	}
}
