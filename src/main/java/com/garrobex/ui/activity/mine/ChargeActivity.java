/*
 * Tops up the account through WeChat Pay in steps: the button validates the amount and asks the
 * server for payment parameters, handleUiMessage passes them to the WeChat helper, and the SDK
 * delivers the payment result to onResp. A successful payment sets RESULT_OK and requests the new
 * balance, whose reply updates the cache and display and then closes the screen. Each request's
 * callback turns its outcome into a UI message coded by the constants below.
 */
package com.garrobex.ui.activity.mine;

import android.os.Bundle;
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
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.data.enitity.UserDetailEnitity;
import com.garrobex.data.enitity.WxPayParams;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.logic.TXWeChatSDKHelper;
import com.garrobex.widget.dialog.LoadingDialog;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 充值：向服务器取微信支付参数，调起微信支付；只有微信回答已支付才算充值成功
 */
public class ChargeActivity extends BaseWorkerFragmentActivity implements IWXAPIEventHandler {
	private ImageView iv_back;
	private TextView tv_title;
	private TextView tv_yue;
	private EditText et_charge;
	private Button btn_charge;

	/**
	 * Cached account details; when null the balance label keeps its layout text and 0 is sent as
	 * the current total.
	 */
	private UserDetailEnitity mUserDetailEnitity;

	private static final int MSG_UI_CHARGE_FAILED = 1;
	private static final int MSG_UI_CHARGE_SUCCESS = 2;
	private static final int MSG_UI_BALANCE_FAILED = 3;
	private static final int MSG_UI_BALANCE_SUCCESS = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_activity_charge);

		initView();
		initData();
		// 微信支付的结果回到这里的 onResp
		TXWeChatSDKHelper.getInstance().getIWXAPI(this).handleIntent(getIntent(), this);
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_back.setOnClickListener(this);
		tv_yue = (TextView) findViewById(R.id.tv_yue);
		et_charge = (EditText) findViewById(R.id.et_charge);
		btn_charge = (Button) findViewById(R.id.btn_charge);
		btn_charge.setOnClickListener(this);
	}

	private void initData() {
		tv_title.setText("充值");
		mUserDetailEnitity = AppDataCache.getInstance().getUserDetailEnitity();
		if (mUserDetailEnitity != null) {
			tv_yue.setText(mUserDetailEnitity.getTotal_money() + "");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			super.finishAnimationActivity();
			break;
		case R.id.btn_charge:
			// The dialog is shown only after validation, so rejected input never triggers a
			// request.
			if (checkInput()) {
				if (mLoadingDialog == null) {
					mLoadingDialog = new LoadingDialog(this);//加载框
				}
				mLoadingDialog.setMessage("正在获取支付信息...");
				mLoadingDialog.show();
				charge();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 金额不能为空，也不能为 0
	 */
	private boolean checkInput() {
		String money = et_charge.getText().toString();
		if (StringUtil.isEmpty(money)) {
			showToast("请先填写充值金额");
			return false;
		}
		try {
			// Examples: "0" and "-5" fail here, "abc" fails in the catch, "12.5" passes.
			if (Double.parseDouble(money) <= 0) {
				showToast("请填写正确的充值金额");
				return false;
			}
		} catch (NumberFormatException e) {
			showToast("请填写正确的充值金额");
			return false;
		}
		return true;
	}

	private void charge() {
		String money = et_charge.getText().toString();
		// Sends the cached balance as text, or "0" when no details are cached.
		String total = mUserDetailEnitity != null ? mUserDetailEnitity.getTotal_money() + "" : "0";
		AsyncHttpTask.post(Config.CHARGE_WX, HttpParamHelper.getInstance().getChargeWxRequestParm(getClientIP(), money, total), new HttpHandler<String>("", String.class) {
			@Override
			public void onFinish(String result, HttpError error) {
				if (HttpErrorHelper.isRequestError(result, error)) {
					Message msg = new Message();
					msg.what = MSG_UI_CHARGE_FAILED;
					msg.obj = HttpErrorHelper.getRequestErrorReason(ChargeActivity.this, result, error);
					sendUiMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = MSG_UI_CHARGE_SUCCESS;
					msg.obj = result;
					sendUiMessage(msg);
				}
			}
		}, false, false, true);
	}

	/**
	 * 充值成功后刷新余额
	 */
	private void getMoney() {
		AsyncHttpTask.post(Config.GET_ACCOUNT_BALANCE, HttpParamHelper.getInstance().getMoneyRequestParm(), new HttpHandler<String>("", String.class) {
			@Override
			public void onFinish(String data, HttpError error) {
				if (HttpErrorHelper.isRequestError(data, error)) {
					Message msg = new Message();
					msg.what = MSG_UI_BALANCE_FAILED;
					msg.obj = HttpErrorHelper.getRequestErrorReason(ChargeActivity.this, data, error);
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
	 * 本机 IPv4 地址，微信下单要用；取不到时用 127.0.0.1
	 */
	private String getClientIP() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			// Walks interfaces in the order the system lists them and returns the first
			// non-loopback IPv4 address; IPv6 addresses are skipped.
			while (interfaces != null && interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		// Reached when no interface has such an address or listing throws.
		return "127.0.0.1";
	}

	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * 微信支付结果：只有 ERR_OK 才算已支付
	 */
	@Override
	public void onResp(BaseResp resp) {
		// Any other code, including a user cancel, only toasts; nothing is refreshed and the
		// result is not set.
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			showToast("充值成功");
			// Set before the balance request so the caller sees success even if that request later
			// fails.
			setResult(RESULT_OK);
			getMoney();
		} else {
			showToast("支付未完成");
		}
	}

	@Override
	protected void handleUiMessage(Message msg) {
		switch (msg.what) {
		case MSG_UI_CHARGE_FAILED:
			// Null check because the dialog is only created on the first charge click.
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			showToast(msg.obj.toString());
			break;
		case MSG_UI_CHARGE_SUCCESS:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			// The parsed parameters go straight to the WeChat helper, which opens the payment; the
			// outcome arrives later in onResp.
			WxPayParams params = HttpParseHelper.getInstance().parseWxPayParams(msg.obj.toString());
			TXWeChatSDKHelper.getInstance().sendPayReq(this, params);
			break;
		case MSG_UI_BALANCE_FAILED:
			// A failed refresh keeps the screen open with the old balance shown.
			showToast(msg.obj.toString());
			break;
		case MSG_UI_BALANCE_SUCCESS:
			// parseUserDetail 同时缓存了账户详情
			mUserDetailEnitity = HttpParseHelper.getInstance().parseUserDetail(msg.obj.toString());
			// Written back so the shared cache holds the new amount too.
			if (mUserDetailEnitity != null) {
				AppDataCache.getInstance().setBalance(mUserDetailEnitity.getTotal_money());
				tv_yue.setText(mUserDetailEnitity.getTotal_money() + "");
			}
			// Closes the screen whether or not parsing produced details.
			finishAnimationActivity();
			break;
		default:
			break;
		}
	}
}
