/*
 * Builds a confirm dialog whose title, message and payment parts are shown only when their setter
 * is called. Both buttons share one handler that closes the dialog before passing the click on.
 * Nothing here hides a part again, so a reused dialog keeps parts set earlier.
 */
package com.garrobex.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrobex.R;

/**
 * 提示对话框：标题、提示文字或支付金额，确定/取消两个按钮。
 * 点按钮先关掉对话框，再把点击（id 为 R.id.dialog_btn_sure 或 R.id.dialog_btn_cancel）交给监听器；监听器可以为 null。
 */
public class TipDialog extends Dialog {

	private View.OnClickListener mListener;

	private TextView txt_title;
	private TextView tv_message;
	private LinearLayout ll_pay;
	private TextView tv_pay_account;
	private TextView tv_pay_real;
	private Button dialog_btn_sure;
	private Button dialog_btn_cancel;

	public TipDialog(Context context, View.OnClickListener listener) {
		super(context, R.style.Alert_Dialog_Style);
		// May be null; the button handler checks it on each click.
		mListener = listener;
		View view = View.inflate(context, R.layout.widget_dialog_tip, null);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		tv_message = (TextView) view.findViewById(R.id.tv_message);
		ll_pay = (LinearLayout) view.findViewById(R.id.ll_pay);
		tv_pay_account = (TextView) view.findViewById(R.id.tv_pay_account);
		tv_pay_real = (TextView) view.findViewById(R.id.tv_pay_real);
		dialog_btn_sure = (Button) view.findViewById(R.id.dialog_btn_sure);
		dialog_btn_cancel = (Button) view.findViewById(R.id.dialog_btn_cancel);
		// One handler serves both buttons, so the listener tells them apart by view id.
		View.OnClickListener btnListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				if (mListener != null) {
					mListener.onClick(v);
				}
			}
		};
		dialog_btn_sure.setOnClickListener(btnListener);
		dialog_btn_cancel.setOnClickListener(btnListener);
		setContentView(view);
	}

	public void setTitle(String title) {
		txt_title.setVisibility(View.VISIBLE);
		txt_title.setText(title);
	}

	public void setMessage(String message) {
		tv_message.setVisibility(View.VISIBLE);
		tv_message.setText(message);
	}

	/**
	 * 支付确认：显示账户余额和本次支付金额（元）
	 */
	public void setPayMessage(String balance, String price) {
		ll_pay.setVisibility(View.VISIBLE);
		// Both amounts get the yuan suffix as text, so "100" shows as "100元", with no number
		// formatting.
		tv_pay_account.setText(balance + "元");
		tv_pay_real.setText(price + "元");
	}

	public void setBtnSure(String text) {
		dialog_btn_sure.setText(text);
	}

	public void setBtnCancel(String text) {
		dialog_btn_cancel.setText(text);
	}

	/**
	 * Takes a View visibility constant, such as View.GONE to drop the cancel button.
	 */
	public void setBtnCancelVisible(int visibility) {
		dialog_btn_cancel.setVisibility(visibility);
	}
}
