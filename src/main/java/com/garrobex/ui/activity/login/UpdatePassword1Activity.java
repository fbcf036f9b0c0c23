/*
 * Runs the first step of changing a password: it asks the server to text a code to the entered
 * phone number and checks the typed code against the one returned in the reply. Tapping btn_code
 * checks the number, shows a loading dialog and calls getCode, which records the number and posts
 * the request. The reply comes back as a Message to handleUiMessage, which stores the parsed code
 * and starts a 60 second countdown. Tapping "下一步" runs checkInput, then opens
 * UpdatePassword2Activity with the phone number and closes this screen.
 */
package com.garrobex.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.Button;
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
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.widget.dialog.LoadingDialog;

/**
 * 修改密码第一步
 * 
 */
public class UpdatePassword1Activity extends BaseWorkerFragmentActivity {
	/**
	 * Values of msg.what that the request callback in getCode posts, and that handleUiMessage
	 * switches on.
	 */
	private static final int MSG_UI_GET_CODE_FAILED = 1;
	private static final int MSG_UI_GET_CODE_SUCCESS = 2;

	private ImageView iv_back;
	private TextView tv_title, btn_send;

	private EditText et_phone, et_code;
	private Button btn_code;

	/**
	 * Code parsed from the server reply. Empty means there is no usable code, which checkInput
	 * rejects; the countdown clears it on finish, so a code only passes for 60 seconds after the
	 * reply.
	 */
	private String mCode = "";
	/** 验证码发往的手机号：验证码只对这个号码有效 */
	private String mCodePhone = "";
	/**
	 * Kept so onDestroy can cancel it; otherwise onTick would keep writing to btn_code after the
	 * screen is gone.
	 */
	private CountDownTimer mTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity_update_password_1);
		initView();
		initData();
	}

	@Override
	protected void handleUiMessage(Message msg) {
		switch (msg.what) {

		case MSG_UI_GET_CODE_FAILED:
			// The dialog is created lazily on the first send tap, so it may not exist yet.
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			// msg.obj holds the reason string built by HttpErrorHelper in getCode.
			showToast(msg.obj.toString());
			break;

		case MSG_UI_GET_CODE_SUCCESS:

			showToast("短信验证码已发送");
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			mCode = HttpParseHelper.getInstance().parseSmsCode(
					msg.obj.toString());
			// Blocks a second request while the countdown runs; onFinish re-enables it.
			btn_code.setClickable(false);

			// 60000 ms in total, ticking every 1000 ms; integer division turns 59500 ms left into
			// "59s".
			mTimer = new CountDownTimer(60 * 1000, 1000) {

				public void onTick(long millisUntilFinished) {
					btn_code.setText((millisUntilFinished / 1000) + "s");
				}

				public void onFinish() {
					// Clearing the code forces a new request before checkInput can pass again.
					mCode = "";
					btn_code.setClickable(true);
					btn_code.setText("再次发送验证码");
				}
			}.start();

			break;

		default:
			break;
		}
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		btn_send = (TextView) findViewById(R.id.tv_send);
		btn_send.setVisibility(View.VISIBLE);
		iv_back.setOnClickListener(this);
		btn_send.setOnClickListener(this);

		et_phone = (EditText) findViewById(R.id.et_phone);
		et_code = (EditText) findViewById(R.id.et_code);
		btn_code = (Button) findViewById(R.id.btn_code);
		btn_code.setOnClickListener(this);
	}

	private void initData() {
		btn_send.setText("下一步");
		tv_title.setText("修改密码");
		btn_code.setText("发送验证码");

		et_phone.setHint("输入你的手机号");
		et_code.setHint("输入短信验证码");
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.iv_back:
			super.finishAnimationActivity();
			break;

		case R.id.tv_send:
			if (checkInput()) {
				Intent it = new Intent(this, UpdatePassword2Activity.class);
				// Key "phone" is the one UpdatePassword2Activity reads in its initData.
				it.putExtra("phone", et_phone.getText().toString().trim());
				super.startAnimationActivity(it);
				finish();
			}

			break;

		case R.id.btn_code:

			String phone = et_phone.getText().toString().trim();

			if (StringUtil.isEmpty(phone)) {
				showToast("请输入手机号码");
				return;
			}

			// Only the length is checked, so "1380013800" (10 characters) is rejected, while any
			// 11 characters pass.
			if (phone.length() != 11) {
				showToast("手机号码格式不正确");
				return;
			}

			if (mLoadingDialog == null) {
				mLoadingDialog = new LoadingDialog(this);
			}
			mLoadingDialog.setMessage("获取验证码中...");
			mLoadingDialog.show();

			getCode();

			break;

		default:
			break;
		}
	}

	private boolean checkInput() {
		boolean result = false;
		// Checks run in order and only the first failure is shown: no code yet, changed number,
		// empty code, wrong code.
		if (StringUtil.isEmpty(mCode)) {
			showToast("请先获取短信验证码");
		} else if (!mCodePhone.equals(et_phone.getText().toString().trim())) {
			showToast("手机号与获取验证码的号码不一致");
		} else {
			String code = et_code.getText().toString().trim();
			if (StringUtil.isEmpty(code)) {
				showToast("请先输入短信验证码");
			} else {
				if (!code.equals(mCode)) {
					showToast("短信验证码不正确");
				} else {
					result = true;
				}
			}
		}
		return result;
	}

	/****************************************************** 获取验证码 *******************************************************/

	private void getCode() {
		String phone = et_phone.getText().toString().trim();
		// Set before the request is sent, so it holds the number of the latest request even if
		// that request fails.
		mCodePhone = phone;

		AsyncHttpTask.post(Config.UPDATE_SMS_CODE,
				HttpParamHelper.getInstance().getCodeRequestParm(phone),
				new HttpHandler<String>("", String.class) {

					@Override
					public void onFinish(String data, HttpError error) {
						// The callback sets no views itself; it wraps the result in a Message and
						// handleUiMessage does the UI work.
						if (HttpErrorHelper.isRequestError(data, error)) {
							Message msg = new Message();
							msg.what = MSG_UI_GET_CODE_FAILED;
							msg.obj = HttpErrorHelper.getRequestErrorReason(
									UpdatePassword1Activity.this, data, error);
							sendUiMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = MSG_UI_GET_CODE_SUCCESS;
							msg.obj = data;
							sendUiMessage(msg);
						}
					}

				}, false, false, true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null when no code was ever received, because the timer is only created on success.
		if (mTimer != null) {
			mTimer.cancel();
		}
	}

}
