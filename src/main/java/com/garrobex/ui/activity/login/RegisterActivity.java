/*
 * Handles registration step one: the user enters a phone number, requests an SMS code, types it
 * in, optionally adds a referral code and must tick the protocol box. A code request needs an
 * 11-character phone; on success the code parsed from the response is kept in mCode together with
 * the number it was sent to, and a 60-second countdown locks the button and clears mCode when it
 * ends. "Next" passes only if the box is ticked, a code is held, the phone still matches that
 * number and the typed code equals it. It then opens SetPasswordActivity with the phone and
 * referral code and closes itself.
 */
package com.garrobex.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.garrobex.ui.activity.main.MainTextActivity;
import com.garrobex.widget.dialog.LoadingDialog;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseWorkerFragmentActivity implements
		CompoundButton.OnCheckedChangeListener {
	private ImageView iv_back;
	/**
	 * btn_send is the title bar's tv_send view, used here as the "next" button.
	 */
	private TextView tv_title, btn_send;
	/**
	 * 协议
	 */
	private TextView tv_procotol, tv_procotol_1;
	private EditText et_recommend, et_code, et_phone;
	private CheckBox cb_protocol;
	/**
	 * 获取验证码按钮
	 */
	private Button btn_code;
	/**
	 * 获取验证码成功
	 */
	private static final int MSG_UI_GET_CODE_SUCCESS = 2;
	/**
	 * 获取验证码失败
	 */
	private static final int MSG_UI_GET_CODE_FAILED = 1;
	/**
	 * 验证码
	 */
	private String mCode = "";
	/**
	 * 验证码发往的手机号：验证码只对这个号码有效
	 */
	private String mCodePhone = "";
	/**
	 * Kept so onDestroy can cancel a running countdown.
	 */
	private CountDownTimer mTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity_register);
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

		tv_procotol = (TextView) findViewById(R.id.tv_procotol);
		tv_procotol_1 = (TextView) findViewById(R.id.tv_procotol_1);
		
		et_recommend = (EditText) findViewById(R.id.et_recommend);
		et_code = (EditText) findViewById(R.id.et_code);
		et_phone = (EditText) findViewById(R.id.et_phone);

		cb_protocol = (CheckBox) findViewById(R.id.cb_protocol);
		btn_code = (Button) findViewById(R.id.btn_code);
		btn_code.setOnClickListener(this);
		cb_protocol.setOnCheckedChangeListener(this);
		
		tv_procotol.setOnClickListener(this);
		tv_procotol_1.setOnClickListener(this);
	}

	private void initData() {
		btn_send.setText("下一步");
		tv_title.setText("注册");
		btn_code.setText("发送验证码");
		et_phone.setHint("输入你的手机号");
		et_code.setHint("输入验证码");
		et_recommend.setHint("输入推荐码");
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
				// The "phone" extra carries the trimmed phone; the "code" extra carries the
				// referral code, not the SMS code. SetPasswordActivity reads the same two keys.
				Intent setPasswordIntent = new Intent(this, SetPasswordActivity.class);// 设置密码
				setPasswordIntent.putExtra("phone", et_phone.getText().toString().trim());
				setPasswordIntent.putExtra("code", et_recommend.getText().toString().trim());
				super.startAnimationActivity(setPasswordIntent);
				// Finishing here removes this step from the back stack, so leaving the password
				// screen does not return to it.
				finish();
			}
			break;
		case R.id.btn_code:
			// 获取短信验证码
			String phone = et_phone.getText().toString().trim();
			if (StringUtil.isEmpty(phone)) {
				showToast("请输入手机号码");
			} else {
				// Only the length is checked, e.g. "1380013800" (10 characters) is rejected, while
				// any 11 characters, digits or not, pass.
				if (phone.length() != 11) {
					showToast("手机号码格式不正确");
				} else {
					if (mLoadingDialog == null) {
						mLoadingDialog = new LoadingDialog(this);
					}
					mLoadingDialog.setMessage("获取验证码中...");
					mLoadingDialog.show();
					getCode();
				}
			}
			break;
		/**
		 * 协议
		 */
		case R.id.tv_procotol:
		// Both protocol views fall through to the same screen.
		case R.id.tv_procotol_1:
			Intent protocolIntent = new Intent(this, MainTextActivity.class);
			protocolIntent.putExtra("title", "注册协议");
			protocolIntent.putExtra("name", "注册协议");
			protocolIntent.putExtra("content", "4");
			super.startAnimationActivity(protocolIntent);
			break;
		default:
			break;
		}
	}

	/**
	 * 检查输入的信息
	 * 
	 * @return
	 */
	private boolean checkInput() {
		boolean valid = false;
		// Checks run in order: box ticked, code held, phone unchanged, code typed, code matching;
		// the first failure toasts and stops. mCode is empty both before any request and after the
		// countdown ends, so an expired code gives the "get code first" toast.
		if (cb_protocol.isChecked() == false) {
			showToast("请先同意协议");
		} else if (StringUtil.isEmpty(mCode)) {
			showToast("请先获取短信验证码");
		} else if (!mCodePhone.equals(et_phone.getText().toString().trim())) {
			showToast("手机号与获取验证码的号码不一致");
		} else {
			String code = et_code.getText().toString().trim();
			if (StringUtil.isEmpty(code)) {
				showToast("请先输入短信验证码");
			} else if (code.equals(mCode) == false) {
				showToast("短信验证码不正确");
			} else {
				valid = true;
			}
		}
		return valid;
	}

	/**
	 * Left empty; the checkbox state is read only in checkInput.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

	/**
	 * 获取验证码
	 */
	private void getCode() {
		String phone = et_phone.getText().toString().trim();
		// The number is recorded when the request is sent; checkInput compares the current field
		// with it.
		mCodePhone = phone;

		AsyncHttpTask.post(Config.SEND_SMS_CODE, HttpParamHelper.getInstance()
				.getCodeRequestParm(phone), new HttpHandler<String>("",
				String.class) {
			@Override
			public void onFinish(String data, HttpError error) {
				// As in the other screens, the callback only posts a Message; failures carry
				// HttpErrorHelper's reason, success the raw response.
				if (HttpErrorHelper.isRequestError(data, error)) {
					Message msg = new Message();
					msg.what = MSG_UI_GET_CODE_FAILED;
					msg.obj = HttpErrorHelper.getRequestErrorReason(
							RegisterActivity.this, data, error);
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
	protected void handleUiMessage(Message msg) {
		switch (msg.what) {
		case MSG_UI_GET_CODE_FAILED:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			showToast(msg.obj.toString());
			break;
		case MSG_UI_GET_CODE_SUCCESS:
			showToast("短信验证码已发送");
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			// The code is parsed from the response and compared locally in checkInput.
			mCode = HttpParseHelper.getInstance().parseSmsCode(
					msg.obj.toString());
			// The button stays unclickable until the countdown's onFinish, which blocks repeated
			// requests for 60 seconds.
			btn_code.setClickable(false);
			mTimer = new CountDownTimer(60000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					// Integer division truncates, e.g. 42500 ms left shows "42s".
					btn_code.setText(millisUntilFinished / 1000 + "s");
				}

				@Override
				public void onFinish() {
					// Clearing mCode makes the received code unusable once the 60 seconds are up.
					mCode = "";
					btn_code.setClickable(true);
					btn_code.setText("发送验证码");
				}
			}.start();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops onTick and onFinish from touching the views of a destroyed activity.
		if (mTimer != null) {
			mTimer.cancel();
		}
	}
}
