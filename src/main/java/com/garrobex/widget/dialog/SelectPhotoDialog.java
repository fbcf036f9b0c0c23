/*
 * Offers two photo sources and a cancel option in a styled dialog.
 */
package com.garrobex.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garrobex.R;

/**
 * 选头像来源：点“从相册选择”（R.id.tv_photo）或“拍照”（R.id.tv_camera）关闭对话框并交给监听器，点取消只关闭
 */
public class SelectPhotoDialog extends Dialog {

	private View.OnClickListener mListener;

	public SelectPhotoDialog(Context context, View.OnClickListener listener) {
		super(context, R.style.Alert_Dialog_Style);
		mListener = listener;
		View view = View.inflate(context, R.layout.widget_dialog_select_photo, null);
		TextView tv_photo = (TextView) view.findViewById(R.id.tv_photo);
		TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		View.OnClickListener itemListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is closed before the listener runs, so the listener can open a picker
				// or camera screen without this dialog on top; it tells the two sources apart by
				// the clicked view's id.
				dismiss();
				mListener.onClick(v);
			}
		};
		tv_photo.setOnClickListener(itemListener);
		tv_camera.setOnClickListener(itemListener);
		tv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(view);
	}
}
