/*
 * Shows the user's account balance and decides whether withdrawal may start, based on a bill count
 * from the server. onCreate binds the views and then sends two asynchronous posts: one for the
 * balance and one for the bill check. Each callback wraps its outcome in a Message, and
 * handleUiMessage applies it. A balance reply is parsed into a user detail whose total money fills
 * tv_money, and the bill check's "num" value is kept for the cash button. Coming back from the
 * charge screen with RESULT_OK asks for the balance again.
 */
package com.garrobex.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.base.BaseWorkerFragmentActivity;
import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.data.enitity.UserDetailEnitity;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *         我的账户
 */
public class MyAccountActivity extends BaseWorkerFragmentActivity {

	/**
	 * Codes for handleUiMessage. The BALANCE pair reports the balance request and the plain
	 * FAILED/SUCCESS pair reports the pending-bill check.
	 */
	private final static int MSG_UI_BALANCE_FAILED = 1;
	private final static int MSG_UI_BALANCE_SUCCESS = 2;
	private final static int MSG_UI_FAILED = 3;
	private final static int MSG_UI_SUCCESS = 4;
	private ImageView iv_back;
	private TextView tv_title, tv_charge, tv_cash, tv_record;
	private TextView tv_money;
	private UserDetailEnitity mUserDetailEnitity;
	/**
	 * Bill count as text. It stays null until the bill check's error branch delivers one, and the
	 * cash button treats "0" as no bill under review.
	 */
	private String num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_activity_my_account);

		initView();
		initData();
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_back.setOnClickListener(this);
		tv_charge = (TextView) findViewById(R.id.tv_charge);
		tv_cash = (TextView) findViewById(R.id.tv_cash);
		tv_record = (TextView) findViewById(R.id.tv_record);
		tv_money = (TextView) findViewById(R.id.tv_money);

		tv_charge.setOnClickListener(this);
		tv_cash.setOnClickListener(this);
		tv_record.setOnClickListener(this);

	}

	private void initData() {
		tv_title.setText("我的账户");
		getMoney();
		 checkCcount();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			super.finishAnimationActivity();
			break;
		case R.id.tv_record:
			super.startAnimationActivity(new Intent(MyAccountActivity.this, MoneyRecordActivity.class));
			break;
		case R.id.tv_charge:
			 // The request code 1 is never compared on return; onActivityResult refreshes the
			 // balance for any result equal to RESULT_OK.
			 super.startAnimationActivityForResult(new Intent(MyAccountActivity.this, ChargeActivity.class), 1);
			break;
		case R.id.tv_cash:

			// 账单检查还没有给出 num（还未返回，或返回成功而不带 num）时无从判断，先不提现
			if (num == null) {
				showToast("暂未查到账单状态，请稍后再试");
				break;
			}
			if (num.equals("0")) {
				super.startAnimationActivity(new Intent(MyAccountActivity.this, TixianActivity.class));
			} else {
				showToast("您还有账单在审核中，不能提现！");
			}

			break;
		default:
			break;
		}
	}

	/**
	 * 获取账户余额
	 */

	private void getMoney() {
		AsyncHttpTask.post(Config.GET_ACCOUNT_BALANCE, HttpParamHelper.getInstance().getMoneyRequestParm(),
				new HttpHandler<String>("", String.class) {

					@Override
					public void onFinish(String data, HttpError error) {

						if (HttpErrorHelper.isRequestError(data, error)) {
							Message msg = new Message();
							msg.what = MSG_UI_BALANCE_FAILED;
							msg.obj = HttpErrorHelper.getRequestErrorReason(MyAccountActivity.this, data, error);
							sendUiMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = MSG_UI_BALANCE_SUCCESS;
							msg.obj = data;
							sendUiMessage(msg);
						}

					}
				}, false, false, true);
	}

	/**
	 * 提现是否有账单未处理
	 */
	private void checkCcount() {
		Hashtable<String, Object> params = new Hashtable<String, Object>();
		params.put("user_id", AppDataCache.getInstance().getUserEnitity().getId());

		AsyncHttpTask.post(Config.IS_COUNT, params, new HttpHandler<String>("", String.class) {

			@Override
			public void onFinish(String data, HttpError error) {

				if (HttpErrorHelper.isRequestError(data, error)) {
					Message msg = new Message();
					try {
						// The body that the error helper flags still carries the bill count, so it
						// is parsed as JSON and its "num" string is sent on. If the body is not
						// JSON or has no "num", the exception is printed, no message is sent and
						// num keeps its old value.
						JSONObject json = new JSONObject(data);
						msg.obj = json.getString("num");
						msg.what = MSG_UI_FAILED;

						sendUiMessage(msg);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {
					Message msg = new Message();
					msg.what = MSG_UI_SUCCESS;
					msg.obj = data;
					sendUiMessage(msg);
				}

			}
		}, false, false, true);
	}

	@Override
	protected void handleUiMessage(Message msg) {
		switch (msg.what) {

		case MSG_UI_BALANCE_FAILED:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}

			// The text here comes from HttpErrorHelper.getRequestErrorReason in the balance
			// callback.
			showToast(msg.obj.toString());
			break;

		case MSG_UI_BALANCE_SUCCESS:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			// If parsing yields null, the amount already shown stays unchanged.
			mUserDetailEnitity = HttpParseHelper.getInstance().parseUserDetail(msg.obj.toString());
			if (mUserDetailEnitity != null) {
				// Appending an empty string turns the value into text, so setText never takes a
				// number as a resource id.
				tv_money.setText(mUserDetailEnitity.getTotal_money() + "");
			}
			break;
		case MSG_UI_FAILED:
			// Only this branch sets num; the success case below only dismisses the loading dialog.
			num = msg.obj.toString();
			break;

		case MSG_UI_SUCCESS:

			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == Activity.RESULT_OK) {
			getMoney();//充值成功 刷新页面
		}

	}
}
