/*
 * Runs the phone-and-password login screen. On start it pre-fills both fields from the cached user
 * and, if no city is cached yet, starts a one-off location fix whose listener writes the city and
 * coordinates into AppDataCache. The login tap is refused while no city is cached; otherwise it
 * checks that both fields are filled, shows a loading dialog and posts the credentials. The HTTP
 * callback only builds a Message, and handleUiMessage does the UI work: on success it caches the
 * response, then one second later opens the main screen and closes the activity stack.
 */
package com.garrobex.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.base.BaseWorkerFragmentActivity;
import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.framework.util.StringUtil;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.app.FragmentActivityManager;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.data.enitity.PositionEntity;
import com.garrobex.data.enitity.UserEnitity;
import com.garrobex.listener.OnLocationGetListener;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.LocationTask;
import com.garrobex.ui.activity.main.MainActivity;
import com.garrobex.widget.dialog.LoadingDialog;

/**
 * 登录界面
 */
public class LoginActivity extends BaseWorkerFragmentActivity {
	/**
	 * 登录失败
	 */
	private static final int MSG_UI_LOGIN_FAILED = 1;
	/**
	 * 登陆成功
	 */
	private static final int MSG_UI_LOGIN_SUCCESS = 2;
	/**
	 * 跳转到主界面
	 */
	private static final int MSG_UI_TO_MAIN = 3;

	/**
	 * Bound once in initView; every clickable view here routes to this activity's onClick.
	 */
	private LinearLayout ll_register;
	private TextView tv_forget_password;
	private EditText et_account, et_password;
	private Button btn_login;

 
	/**
	 * initView must run before initData, because initData writes hints and text into the views
	 * that initView looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity_login);
		initView();
		initData();
	}

 
	private void initView() {
		ll_register = (LinearLayout) findViewById(R.id.ll_register);
		tv_forget_password = (TextView) findViewById(R.id.tv_forget_password);
		et_account = (EditText) findViewById(R.id.et_account);
		et_password = (EditText) findViewById(R.id.et_password);
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);

		ll_register.setOnClickListener(this);
		tv_forget_password.setOnClickListener(this);
	}

 
	private void initData() {
		et_account.setHint("输入你的手机号");
		et_password.setHint("输入你的密码");
		// A saved user fills both fields so a returning user can log in straight away; with no
		// saved user the fields stay empty and show only the hints.
		UserEnitity user = AppDataCache.getInstance().getUserEnitity();
		if (user != null) {
			et_account.setText(user.getLogin_telephone_number());
			et_password.setText(user.getLogin_password());
		}
		// Location is requested only when no city is cached, so a city already stored skips the
		// fix entirely.
		String city=AppDataCache.getInstance().getCity();
		if(StringUtil.isEmpty(city)) {
			/**
			 * 开始获取地址
			 */
			getLocation();
		}
	}
	
	
	
	//---------------------------------------------获取地址信息------------------------------------
	
	/* 定位结果回调*/
	// 静态：共用的定位任务一直留着监听，也不会因此留住已关闭的登录界面
	static OnLocationGetListener locationTaskListener = new OnLocationGetListener() {
		@Override
		public void onRegecodeGet(PositionEntity retPoi) {
			
		}

		@Override
		public void onLocationGet(PositionEntity poi) {
			// The button check in onClick reads the city from this cache, so login is unblocked
			// once this callback has stored a non-empty city.
			AppDataCache.getInstance().setCity(poi.city);
			AppDataCache.getInstance().setLatitude(poi.latitue);
			AppDataCache.getInstance().setLongitue(poi.longitude);
		}
	};

	private LocationTask mLocationTask;

	private void getLocation() {
		// The listener is set before startSingleLocate so that the single result of this fix
		// reaches the cache.
		mLocationTask = LocationTask.getInstance(this);
		mLocationTask.setOnLocationGetListener(locationTaskListener);
		mLocationTask.startSingleLocate();
	}



 

 
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_register:
			Intent registerIntent = new Intent(this, RegisterActivity.class);
			startActivity(registerIntent);
			break;
		case R.id.btn_login:
			// The city check runs before input validation, so even a filled-in form only gets this
			// toast while no location is cached.
			if(StringUtil.isEmpty(AppDataCache.getInstance().getCity())) {
				showToast("请检查您的定位服务或网络状态，丽兔需要请求您的位置信息！");
			}else if (checkInput()) {
				// The dialog is created on the first tap and reused on later taps, only its
				// message being reset.
				if (mLoadingDialog == null) {
					mLoadingDialog = new LoadingDialog(this);
				}
				mLoadingDialog.setMessage("登录中...");
				mLoadingDialog.show();
				login();
			}
			break;
		case R.id.tv_forget_password:
			Intent updatePasswordIntent = new Intent(this, UpdatePassword1Activity.class);
			startActivity(updatePasswordIntent);
			break;
		default:
			break;
		}
	}

	/**
	 * 检查输入框数据
	 * 
	 * @return
	 */
	private boolean checkInput() {
		// Account is checked before password, so only the first missing field is reported. The
		// text is not trimmed here.
		boolean valid = false;
		String account = et_account.getText().toString();
		String password = et_password.getText().toString();
		if (StringUtil.isEmpty(account)) {
			showToast("请输入手机号");
		} else if (StringUtil.isEmpty(password)) {
			showToast("请输入密码");
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * 登陆操作请求
	 */
	private void login() {
		// The fields are read again here rather than passed in from checkInput, so login must be
		// called right after a successful check.
		String account = et_account.getText().toString();
		String password = et_password.getText().toString();
		AsyncHttpTask.post(Config.LOGIN, HttpParamHelper.getInstance()
				.getLoginRequestParm(account, password),
				new HttpHandler<String>("", String.class) {
					@Override
					public void onFinish(String data, HttpError error) {
						// The callback touches no views; it posts a Message so that
						// handleUiMessage does the UI work. Failures carry the readable reason
						// from HttpErrorHelper, success carries the raw response string.
						if (HttpErrorHelper.isRequestError(data, error)) {
							Message msg = new Message();
							msg.what = MSG_UI_LOGIN_FAILED;
							msg.obj = HttpErrorHelper.getRequestErrorReason(
									LoginActivity.this, data, error);
							sendUiMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = MSG_UI_LOGIN_SUCCESS;
							msg.obj = data;
							sendUiMessage(msg);
						}
					}
				}, false, false, true);
	}

	@Override
	protected void handleUiMessage(Message msg) {
		switch (msg.what) {
		case MSG_UI_LOGIN_FAILED:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			showToast(msg.obj.toString());
			break;
		case MSG_UI_LOGIN_SUCCESS:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			// The raw response string goes into the cache as the user; initData reads the user
			// back from the same cache on the next visit.
			AppDataCache.getInstance().setUserEnitity(msg.obj.toString());
			showToast("登陆成功");
			// The switch to the main screen happens one second later through MSG_UI_TO_MAIN, not
			// here.
			sendEmptyUiMessageDelayed(MSG_UI_TO_MAIN, 1000);
			break;
		case MSG_UI_TO_MAIN:
			// Main is started first, then the manager's finishAllActivity runs, then this activity
			// closes with its exit animation.
			Intent it = new Intent(this, MainActivity.class);
			startAnimationActivity(it);
			FragmentActivityManager.getActivityManager().finishAllActivity();
			super.finishAnimationActivity();
			break;
		default:
			break;
		}
	}
}
