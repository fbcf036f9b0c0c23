/*
 * Shows a progress dialog with one message line in the app's dialog style. Touches outside do not
 * close it, and setMessage can change the line at any time after construction.
 */
package com.garrobex.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garrobex.R;

/**
 * 加载中对话框：转圈加一行文字
 */
public class LoadingDialog extends Dialog {

	private TextView tv_message;

	public LoadingDialog(Context context) {
		super(context, R.style.Alert_Dialog_Style);
		setCanceledOnTouchOutside(false);
		View view = View.inflate(context, R.layout.widget_dialog_loading, null);
		tv_message = (TextView) view.findViewById(R.id.tv_message);
		setContentView(view);
	}

	public void setMessage(String message) {
		tv_message.setText(message);
	}
}
