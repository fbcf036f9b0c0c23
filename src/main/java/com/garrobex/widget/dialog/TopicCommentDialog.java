/*
 * Shows a comment-entry dialog built from R.layout.widget_dialog_topic_comment; both buttons send
 * clicks to onClick, which closes the dialog and, only for the sure button, passes that button's
 * id and the typed text to the listener given at construction.
 */
package com.garrobex.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garrobex.R;
import com.garrobex.listener.ICommentListener;

/**
 * 写评论的对话框：点确定把 R.id.dialog_btn_sure 和输入的文字交给监听器并关闭，点取消只关闭
 */
public class TopicCommentDialog extends Dialog implements View.OnClickListener {

	private ICommentListener mICommentListener;
	private EditText et_content;

	public TopicCommentDialog(Context context, ICommentListener listener) {
		super(context, R.style.Alert_Dialog_Style);
		mICommentListener = listener;
		View view = View.inflate(context, R.layout.widget_dialog_topic_comment, null);
		et_content = (EditText) view.findViewById(R.id.et_content);
		Button dialog_btn_sure = (Button) view.findViewById(R.id.dialog_btn_sure);
		Button dialog_btn_cancel = (Button) view.findViewById(R.id.dialog_btn_cancel);
		dialog_btn_sure.setOnClickListener(this);
		dialog_btn_cancel.setOnClickListener(this);
		setContentView(view);
	}

	@Override
	public void onClick(View v) {
		// Dismissing comes before the callback, so the dialog is already closed whatever the
		// listener does; a cancel click ends here.
		dismiss();
		if (v.getId() == R.id.dialog_btn_sure) {
			// The listener is called without a null check, so the constructor needs a non-null
			// one; empty input arrives as an empty string.
			mICommentListener.commentClick(R.id.dialog_btn_sure, et_content.getText().toString());
		}
	}
}
