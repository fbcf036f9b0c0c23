/*
 * Collects a feedback text from the user and posts it with Config.REPORT_EVENT_TIEZI. onCreate
 * loads the layout, finds the views and sets the title. The submit button sends the text only
 * after checking that it is not empty. The request callback turns the reply into a UI message, and
 * handleUiMessage shows a toast and closes the screen on success.
 */
package com.garrobex.ui.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.base.BaseFragmentActivity;
import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.framework.util.StringUtil;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.widget.dialog.LoadingDialog;

/**
 * 意见反馈
 *
 */
public class RebackActivity extends BaseFragmentActivity {
	private ImageView iv_back;
	private TextView tv_title;
	private Button btn_submit;
	private EditText et_content;
	private LoadingDialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_activity_reback);
		// initView must run before initData, because initData writes to tv_title, which initView
		// looks up.
		initView();
		initData();
	}

	/**
	 * 初始化view
	 */
	private void initView() {

		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);

		// Both clickable views report to this activity's onClick, which tells them apart by view
		// id.
		iv_back.setOnClickListener(this);

		btn_submit = (Button) findViewById(R.id.btn_submit);
		et_content = (EditText) findViewById(R.id.et_content);
		btn_submit.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {

		tv_title.setText("用户反馈");

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_back:
			super.finishAnimationActivity();
			break;

		case R.id.btn_submit:
			// The request is sent only when checkInput passes; otherwise a toast is shown and
			// nothing is posted.
			if (checkInput()) {
				reback();
			}
			break;
		}

	}

	/**
	 * 检查输入
	 *
	 */
	private boolean checkInput() {
		String content = et_content.getText().toString();

		// Only text that StringUtil.isEmpty reports as empty is rejected; any other content is
		// sent as typed.
		if (StringUtil.isEmpty(content)) {
			showToast("请先填写反馈内容");
			return false;
		}
		return true;
	}

	/**
	 * 反馈
	 *
	 */
	private void reback() {
		// The field is read again here rather than handed over from checkInput; both reads happen
		// in the same click.
		String content = et_content.getText().toString();
		String base64ImageArray = "";
		AsyncHttpTask.post(Config.REPORT_EVENT_TIEZI, HttpParamHelper
				.getInstance().getComplainRequestParm(content,base64ImageArray),
				new HttpHandler<String>("", String.class) {


					@Override
					public void onFinish(String data, HttpError error) {
						// Errors carry a readable reason for the toast; success carries the raw
						// reply, which is not read.
						if (HttpErrorHelper.isRequestError(data, error)) {
							Message msg = new Message();
							msg.what = MSG_UI_REBACK_FAILED;
							msg.obj = HttpErrorHelper.getRequestErrorReason(
									RebackActivity.this, data, error);
							sendUiMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = MSG_UI_REBACK_SUCCESS;
							msg.obj = data;
							sendUiMessage(msg);
						}

					}
				}, false, false, true);
	}

	/**
	 * Codes 1 and 2 for the feedback outcome, read only by handleUiMessage below.
	 */
	private final static int MSG_UI_REBACK_FAILED = 0x1;
	private final static int MSG_UI_REBACK_SUCCESS = 0x2;

	/**
	 * 各个子类的ui处理函数
	 *
	 * @param msg
	 */
	@Override
	protected void handleUiMessage(Message msg) {
		// Unlike the list screens, this does not call super.handleUiMessage, so only these two
		// codes get any handling here.
		switch (msg.what) {

		case MSG_UI_REBACK_FAILED:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			showToast(msg.obj.toString());
			break;

		case MSG_UI_REBACK_SUCCESS:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			showToast("反馈成功，感谢您的参与");
			// After a successful send, the toast is shown and the screen closes.
			finishAnimationActivity();
			break;
		}
	}

}
