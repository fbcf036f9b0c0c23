/*
 * Runs the second step of changing a password: it takes the phone number passed by step one,
 * checks that both password fields match, and posts the number and new password to the server. The
 * reply is turned into a Message for handleUiMessage. On failure it shows the reason; on success
 * it logs the user out, clears the cached user, finishes the tracked activities and opens
 * LoginActivity.
 */
package com.garrobex.ui.activity.login;

import android.content.Intent;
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
import com.garrobex.app.FragmentActivityManager;
import com.garrobex.app.LituApplication;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.widget.dialog.LoadingDialog;

/**
 * 修改密码第二步
 * 
 */
public class UpdatePassword2Activity extends BaseWorkerFragmentActivity {
	private static final int MSG_UI_UPDATE_PASSWORD_FAILED = 1;
	private static final int MSG_UI_UPDATE_PASSWORD_SUCCESS = 2;

	private ImageView iv_back;
	private TextView tv_title, btn_send;
	private EditText et_new_password, et_sure_password;

	/**
	 * Filled from the "phone" extra in initData; getStringExtra returns null if the extra is
	 * absent.
	 */
	private String phone = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity_set_password);
		initView();
		initData();
	}

	@Override
	protected void handleUiMessage(Message msg) {
		switch (msg.what) {

		case MSG_UI_UPDATE_PASSWORD_FAILED:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			// msg.obj is the reason string built by HttpErrorHelper in setPassword.
			showToast(msg.obj.toString());
			break;

		case MSG_UI_UPDATE_PASSWORD_SUCCESS:

			showToast("修改成功");
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			// Order matters: log out and drop the cached user before clearing the activity stack,
			// so the login screen starts with no user data.
			LituApplication.getInstance().loginOut();
			AppDataCache.getInstance().clearUserEnitity();
			FragmentActivityManager.getActivityManager().finishAllActivity();
			Intent it = new Intent(this, LoginActivity.class);
			// The login screen is started after finishAllActivity; this activity then closes
			// itself with the base class animation.
			startAnimationActivity(it);
			super.finishAnimationActivity();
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
		et_new_password = (EditText) findViewById(R.id.et_new_password);
		et_sure_password = (EditText) findViewById(R.id.et_sure_password);
	}

	private void initData() {
		phone = getIntent().getStringExtra("phone");
		btn_send.setText("完成");
		tv_title.setText("修改密码");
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

			if (checkInput()) {

				// Created lazily on the first tap and reused after that.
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

	private boolean checkInput() {
		boolean result = false;
		// Both values are trimmed, so " abc" and "abc" match and a field of only spaces counts as
		// empty.
		String password = et_new_password.getText().toString().trim();
		String surepassword = et_sure_password.getText().toString().trim();

		// Only the first failing check is shown: empty password, empty confirmation, then
		// mismatch.
		if (StringUtil.isEmpty(password)) {
			showToast("请先输入密码");
		} else if (StringUtil.isEmpty(surepassword)) {
			showToast("请再次输入密码");
		} else if (!password.equals(surepassword)) {
			showToast("两次密码不一致");
		} else {
			result = true;
		}
		return result;
	}

	/****************************************************** 修改密码 *******************************************************/

	private void setPassword() {
		// Reads the field again; this is the same trimmed value that checkInput compared.
		String password = et_new_password.getText().toString().trim();

		AsyncHttpTask.post(Config.UPDATE_PASSWORD,
				HttpParamHelper.getInstance().getUpdateRequestParm(phone,
						password), new HttpHandler<String>("", String.class) {

					@Override
					public void onFinish(String data, HttpError error) {
						// Failure is decided from both the reply body and the error; success
						// passes the raw body on, which the handler does not read.
						if (HttpErrorHelper.isRequestError(data, error)) {
							Message msg = new Message();
							msg.what = MSG_UI_UPDATE_PASSWORD_FAILED;
							msg.obj = HttpErrorHelper.getRequestErrorReason(
									UpdatePassword2Activity.this, data, error);
							sendUiMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = MSG_UI_UPDATE_PASSWORD_SUCCESS;
							msg.obj = data;
							sendUiMessage(msg);
						}
					}

				}, false, false, true);
	}

}
