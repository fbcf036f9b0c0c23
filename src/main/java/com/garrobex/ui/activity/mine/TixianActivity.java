/*
 * Submits a withdrawal request to an Alipay account. initData takes the current balance from the
 * cached user detail. When the cash button is pressed, checkInput validates the name, amount and
 * account, and the amount is compared against that balance. Only then is a loading dialog shown
 * and tixian() posts the request. The callback forwards the outcome through sendUiMessage to
 * handleUiMessage, which dismisses the loading dialog and either shows the error or confirms and
 * closes the screen.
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
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.widget.dialog.LoadingDialog;

import java.math.BigDecimal;

public class TixianActivity extends BaseWorkerFragmentActivity{
	private ImageView iv_back;
	private TextView tv_title;
	private EditText et_realname;
	private EditText et_money;
	private EditText et_alipay;
	private TextView tv_yue;
	private Button btn_cash;
	
	private UserDetailEnitity mUserDetailEnitity;
	/**
	 * Stays 0 when no user detail is cached, which makes every withdrawal attempt end in the
	 * insufficient-funds toast.
	 */
	private double balance;

	/**
	 * These codes carry the withdrawal request's failure and success.
	 */
	private static final int MSG_UI_TIXIAN_FAILED = 1;
	private static final int MSG_UI_TIXIAN_SUCCESS = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_activity_tixian);
		
		initView();
		initData();
	}

	private void initView() {
		iv_back = (ImageView)findViewById(R.id.iv_back);
		tv_title = (TextView)findViewById(R.id.tv_title);
		iv_back.setOnClickListener(this);
		et_realname = (EditText)findViewById(R.id.et_realname);
		et_alipay = (EditText)findViewById(R.id.et_alipay);
		et_money = (EditText)findViewById(R.id.et_money);
		tv_yue = (TextView)findViewById(R.id.tv_yue);
		btn_cash = (Button)findViewById(R.id.btn_cash);
		btn_cash.setOnClickListener(this);
	}

	private void initData() {
		tv_title.setText("提现");
		mUserDetailEnitity = AppDataCache.getInstance().getUserDetailEnitity();
		if(mUserDetailEnitity!=null){
			tv_yue.setText(mUserDetailEnitity.getTotal_money()+"");
			balance = mUserDetailEnitity.getTotal_money();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			super.finishAnimationActivity();
			break;
		case R.id.btn_cash:
			if(checkInput()){
				// A balance of 0 or less rejects any amount. Otherwise both values become
				// BigDecimal for comparison: with a balance of 50.0, an amount of "50" compares
				// equal and proceeds, while "50.01" compares greater, so the field is cleared and
				// nothing is sent.
				if(balance>0){
					String money = et_money.getText().toString();
					BigDecimal balanceAmount = new BigDecimal(balance);
					BigDecimal moneyAmount = new BigDecimal(Double.parseDouble(money));
					if(moneyAmount.compareTo(balanceAmount)<=0){
					}else{
						showToast("账户资金不足，请充值！");
						et_money.setText("");
						return; 
					}
				}else{
					showToast("账户资金不足，请充值！");
					return;
				}
				// The loading dialog is created once and reused on later presses; both outcome
				// branches in handleUiMessage dismiss it.
				if(mLoadingDialog==null){
					mLoadingDialog = new LoadingDialog(this);//加载框
				}
				mLoadingDialog.setMessage("提现中...");
				mLoadingDialog.show();
				tixian();
			}
			break;
		default:
			break;
		}
	}
	
	private boolean checkInput() {
		boolean ok = false;
		String realname = et_realname.getText().toString();
		String money = et_money.getText().toString();
		String alipay = et_alipay.getText().toString();
		if(StringUtil.isEmpty(realname)){
			showToast("请先填写姓名");
			return ok;
		}
		if(StringUtil.isEmpty(money)){
			showToast("请先填写提现金额");
			return ok;
		}
		// 金额还须是数字（如只输入了"."），否则与余额比较时会出错
		try{
			// Besides malformed text such as ".", this also rejects "NaN" and "Infinity":
			// parseDouble accepts them but the BigDecimal constructor throws NumberFormatException
			// for them. As a result, onClick can parse the amount again without a try.
			new BigDecimal(Double.parseDouble(money));
		}catch(NumberFormatException e){
			showToast("请填写正确的提现金额");
			return ok;
		}
		if(StringUtil.isEmpty(alipay)){
			showToast("请先填写支付宝账号");
			return ok;
		}
		return true;
	}

	private void tixian() {
		String realname = et_realname.getText().toString();
		String money = et_money.getText().toString();
		String alipay = et_alipay.getText().toString();
		// Reached only when balance is above 0, and balance is set only when mUserDetailEnitity
		// was found, so the entity is non-null here. Its total money is sent as a string alongside
		// type 2, the amount, the account and the name.
		AsyncHttpTask.post(Config.CHARGE_STEP_1, HttpParamHelper.getInstance().getChargeStep1RequestParm(2,money,alipay,realname,mUserDetailEnitity.getTotal_money()+""), new HttpHandler<String>("", String.class) {
			@Override
			public void onFinish(String result, HttpError error) {
				if(HttpErrorHelper.isRequestError(result, error)){
					Message msg = new Message();
					msg.what = MSG_UI_TIXIAN_FAILED;
					msg.obj = HttpErrorHelper.getRequestErrorReason(TixianActivity.this, result, error);
					sendUiMessage(msg);
				}else{
					Message msg = new Message();
					msg.what = MSG_UI_TIXIAN_SUCCESS;
					msg.obj = result;
					sendUiMessage(msg);
				}
			}
		}, false, false, true);
	}
	@Override
	protected void handleUiMessage(Message msg) {
		switch (msg.what) {
		case MSG_UI_TIXIAN_FAILED:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			// The reason from HttpErrorHelper is shown as-is in a toast, and the form stays filled
			// so the user can try again.
			showToast(msg.obj.toString());
			break;
		case MSG_UI_TIXIAN_SUCCESS:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			showToast("提现申请提交成功，请等待客服联系您提现");
			// Closing the screen on success means the same form cannot be resubmitted from this
			// instance.
			finishAnimationActivity();
			break;
		default:
			break;
		}
	}
}
