/*
 * Handles the final registration step. It takes the phone and referral code from the extras
 * RegisterActivity sets, asks for the password twice, and posts phone, password and referral code
 * to the register endpoint. The HTTP callback posts a Message, and handleUiMessage dismisses the
 * dialog. On failure it toasts the reason and the screen stays; on success it toasts and closes
 * the screen.
 */
package com.garrobex.ui.activity.login;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.base.BaseWorkerFragmentActivity;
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
 * 设置密码页面
 */
public class SetPasswordActivity extends BaseWorkerFragmentActivity {
	private ImageView iv_back;
	private TextView tv_title, btn_send;

	private EditText et_new_password, et_sure_password;
	/**
	 * 手机号码
	 */
	private String phone = "";
	/**
	 * 推荐码
	 */
	private String code = "";
	/**
	 * 注册成功
	 */
	private static final int MSG_UI_REGISTER_SUCCESS = 2;
	/**
	 * 注册失败
	 */
	private static final int MSG_UI_REGISTER_FAILED = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity_set_password);
		initView();
		initData();
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		btn_send = (TextView) findViewById(R.id.tv_send);
		btn_send.setVisibility(View.VISIBLE);

		iv_back.setOnClickListener(this);
		btn_send.setOnClickListener(this);

		et_new_password = (EditText) findViewById(R.id.et_new_password);
		et_sure_password = (EditText) findViewById(R.id.et_sure_password);

	}

	private void initData() {
		// getStringExtra returns null when an extra is absent, replacing the empty-string
		// defaults.
		phone = getIntent().getStringExtra("phone");
		code = getIntent().getStringExtra("code");
		btn_send.setText("完成");
		tv_title.setText("设置密码");
		et_new_password.setHint("新密码");
		et_sure_password.setHint("确认新密码");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			super.finishAnimationActivity();
			break;
		case R.id.tv_send:
			// 检查输入的信息
			if (checkInput()) {
				if (mLoadingDialog == null) {
					mLoadingDialog = new LoadingDialog(this);
				}
				mLoadingDialog.setMessage("请稍候...");
				mLoadingDialog.show();
				setPassword();
			}
			break;
		default:
			break;
		}
	}

	/* 检查输入的数据 */
	private boolean checkInput() {
		boolean valid = false;
		// Both inputs are trimmed before comparison, so " abc" and "abc" count as equal;
		// setPassword sends the trimmed value.
		String password = et_new_password.getText().toString().trim();
		String surepassword = et_sure_password.getText().toString().trim();

		// Only the first problem is reported: empty password, then empty confirmation, then
		// mismatch.
		if (StringUtil.isEmpty(password)) {
			showToast("请先输入密码");
		} else if (StringUtil.isEmpty(surepassword)) {
			showToast("请再次输入密码");
		} else if (password.equals(surepassword) == false) {
			showToast("两次密码不一致");
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * 设置密码操作
	 */
	private void setPassword() {
		// The field is read again rather than passed from checkInput, so the sent password is
		// whatever the field holds at this moment.
		String password = et_new_password.getText().toString().trim();

		AsyncHttpTask.post(Config.REGISTER, HttpParamHelper.getInstance()
				.getRegisterRequestParm(phone, password, code),
				new HttpHandler<String>("", String.class) {
					@Override
					public void onFinish(String data, HttpError error) {
						// Failures carry the readable reason from HttpErrorHelper for the toast;
						// success carries the raw response.
						if (HttpErrorHelper.isRequestError(data, error)) {
							Message msg = new Message();
							msg.what = MSG_UI_REGISTER_FAILED;
							msg.obj = HttpErrorHelper.getRequestErrorReason(
									SetPasswordActivity.this, data, error);
							sendUiMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = MSG_UI_REGISTER_SUCCESS;
							msg.obj = data;
							sendUiMessage(msg);
						}
					}
				}, false, false, true);
	}

	@Override
	protected void handleUiMessage(Message msg) {
		switch (msg.what) {
		case MSG_UI_REGISTER_FAILED:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			showToast(msg.obj.toString());
			break;
		// Registration success does not log the user in; the screen shows the toast and closes.
		case MSG_UI_REGISTER_SUCCESS:
			showToast("注册成功");
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			super.finishAnimationActivity();
			break;
		default:
			break;
		}
	}
}
