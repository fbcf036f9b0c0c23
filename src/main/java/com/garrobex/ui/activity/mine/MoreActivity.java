/*
 * Shows a menu screen whose items open text pages, the feedback screen, an update check and a
 * logout that must be confirmed. Logout posts to Config.LOGOUT, and the update check asks the
 * auto-update SDK. Both outcomes reach handleUiMessage through sendUiMessage, where the shared
 * mLoadingDialog is dismissed. A successful logout clears application and cached user state,
 * finishes every activity the manager tracks and opens LoginActivity. A found update stores its
 * name, code and URL in fields that the update prompt then reads.
 */
package com.garrobex.ui.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.AppUpdateInfoForInstall;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.CPCheckUpdateCallback;
import com.framework.base.BaseWorkerFragmentActivity;
import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.app.FragmentActivityManager;
import com.garrobex.app.LituApplication;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.data.enitity.VersionEnitity;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.ui.activity.login.LoginActivity;
import com.garrobex.ui.activity.main.MainTextActivity;
import com.garrobex.widget.custom.MenuItem;
import com.garrobex.widget.dialog.LoadingDialog;
import com.garrobex.widget.dialog.TipDialog;

/**
 * 
 * 更多界面
 * 
 * 
 */
public class MoreActivity extends BaseWorkerFragmentActivity
{

	private Button btn_login_out = null;
	private MenuItem mi_support = null;// 客服支持
	private MenuItem mi_update = null;// 更新
	private MenuItem mi_reback = null;// 意见反馈
	private MenuItem mi_contact_us = null;// 联系我们
	private MenuItem mi_brief = null;// 平台简介
	private ImageView iv_back = null;
	private TextView tv_title = null;
	private VersionEnitity mVersionEnitity = null;// 版本更新实体
	/**
	 * These update-check codes share the handleUiMessage switch with the logout codes 1 and 2, so
	 * all four values must stay distinct.
	 */
	private static final int MSG_UI_CHECK_FAILED = 3;
	private static final int MSG_UI_CHECK_SUCCESS = 4;
	// 下面是自动更新的信息————————————————————————————————
	private int appVersionCode;
	/**
	 * Written by the update callback before it sends MSG_UI_CHECK_SUCCESS; the prompt later reads
	 * appVersionName for its text and appUrl for the link.
	 */
	private String appUrl;
	private String appVersionName;

	private static final int MSG_UI_LOGOUT_FAILED = 1;
	private static final int MSG_UI_LOGOUT_SUCCESS = 2;

	// ///////////////////////////////////////////////////
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_activity_more);
		initView();
		initData();
	}

	/**
	 * 初始化控件
	 */
	private void initView()
	{
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_back.setOnClickListener(this);
		// 登录注销
		btn_login_out = (Button) findViewById(R.id.btn_login_out);
		// 客服支持/更新/意见反馈/联系我们/平台简介
		mi_support = (MenuItem) findViewById(R.id.mi_support);
		mi_update = (MenuItem) findViewById(R.id.mi_update);
		mi_reback = (MenuItem) findViewById(R.id.mi_reback);
		mi_contact_us = (MenuItem) findViewById(R.id.mi_contact_us);
		mi_brief = (MenuItem) findViewById(R.id.mi_brief);

		btn_login_out.setOnClickListener(this);
		mi_support.setOnClickListener(this);
		mi_update.setOnClickListener(this);
		mi_reback.setOnClickListener(this);
		mi_contact_us.setOnClickListener(this);
		mi_brief.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData()
	{
		tv_title.setText("更多");
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.iv_back:
			super.finishAnimationActivity();
			break;
		case R.id.mi_brief:
			// 平台简介
			Intent briefIntent = new Intent(MoreActivity.this, MainTextActivity.class);
			briefIntent.putExtra("title", "平台介绍");
			briefIntent.putExtra("name", "平台介绍");
			// MainTextActivity receives title, name and a content code here; the contact entry
			// below sends only title and content.
			briefIntent.putExtra("content", "1");
			super.startAnimationActivity(briefIntent);
			break;
		case R.id.mi_contact_us:
			// 联系我们
			Intent contactIntent = new Intent(MoreActivity.this, MainTextActivity.class).putExtra("title", "联系我们").putExtra("content", "3");
			super.startAnimationActivity(contactIntent);
			break;
		case R.id.mi_reback:
			// 意见反馈
			Intent rebackIntent = new Intent(MoreActivity.this, RebackActivity.class);
			super.startAnimationActivity(rebackIntent);
			break;
		case R.id.mi_update:

			// 检查版本更新

			if (mLoadingDialog == null)
			{
				mLoadingDialog = new LoadingDialog(this);
			}
			mLoadingDialog.setMessage("检查中...");
			mLoadingDialog.show();

			// The SDK answers through MyCPCheckUpdateCallback, which either sends
			// MSG_UI_CHECK_SUCCESS or dismisses the dialog itself.
			BDAutoUpdateSDK.cpUpdateCheck(this, new MyCPCheckUpdateCallback());
			break;
		case R.id.mi_support:
			// 客服支持
			Intent supportIntent = new Intent(MoreActivity.this, MainTextActivity.class);
			supportIntent.putExtra("title", "技术支持");
			supportIntent.putExtra("name", "技术支持");
			supportIntent.putExtra("content", "2");
			super.startAnimationActivity(supportIntent);
			break;
		case R.id.btn_login_out:
			// Logout starts only from the confirm dialog's sure button; clicks reporting any other
			// id do nothing.
			TipDialog tip = new TipDialog(this, new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					switch (v.getId())
					{
					case R.id.dialog_btn_sure:
						if (mLoadingDialog == null)
						{
							mLoadingDialog = new LoadingDialog(MoreActivity.this);
						}
						mLoadingDialog.setMessage("注销中...");
						mLoadingDialog.show();
						logout();
						break;
					default:
						break;
					}
				}
			});
			tip.setMessage("确定注销吗?");
			tip.show();
			break;
		default:
			break;
		}

	}

	/**
	 * 注销
	 */

	private void logout()
	{
		// onFinish only builds a Message; dismissing the dialog and navigating happen in
		// handleUiMessage.
		AsyncHttpTask.post(Config.LOGOUT, HttpParamHelper.getInstance().getLogOutRequestParm(), new HttpHandler<String>(
				"", String.class)
		{
			@Override
			public void onFinish(String data, HttpError error)
			{
				if (HttpErrorHelper.isRequestError(data, error))
				{
					Message msg = new Message();
					msg.what = MSG_UI_LOGOUT_FAILED;
					msg.obj = HttpErrorHelper.getRequestErrorReason(MoreActivity.this, data, error);
					sendUiMessage(msg);
				}
				else
				{
					Message msg = new Message();
					msg.what = MSG_UI_LOGOUT_SUCCESS;
					msg.obj = data;
					sendUiMessage(msg);
				}
			}
		}, false, false, true);
	}

	@Override
	protected void handleUiMessage(Message msg)
	{

		switch (msg.what)
		{
		case MSG_UI_LOGOUT_FAILED:
			if (mLoadingDialog != null)
			{
				mLoadingDialog.dismiss();
			}
			showToast(msg.obj.toString());
			break;
		case MSG_UI_LOGOUT_SUCCESS:
			if (mLoadingDialog != null)
			{
				mLoadingDialog.dismiss();
			}
			showToast("注销成功");
			// 清除保存在单例中的－全局应用信息
			LituApplication.getInstance().loginOut();
			// 清除缓存在类中的－个人信息
			AppDataCache.getInstance().logout();
			AppDataCache.getInstance().clearUserEnitity();
			// 清除活动管理器里的所有Activity
			FragmentActivityManager.getActivityManager().finishAllActivity();
			// 跳转到登录界面
			Intent it = new Intent(MoreActivity.this, LoginActivity.class);
			startAnimationActivity(it);
			// 结束此界面
			super.finishAnimationActivity();

			break;

		case MSG_UI_CHECK_FAILED:
			if (mLoadingDialog != null)
			{
				mLoadingDialog.dismiss();
			}
			showToast(msg.obj.toString());
			break;

		case MSG_UI_CHECK_SUCCESS:
			if (mLoadingDialog != null)
			{
				mLoadingDialog.dismiss();
			}
			// 显示一个弹框来提示用户更新
			TipDialog tip = new TipDialog(MoreActivity.this, new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					switch (v.getId())
					{
					case R.id.dialog_btn_sure:

						// 打开新版本的下载地址
						Uri uri = Uri.parse(appUrl);
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(it);
						break;
					default:
						break;
					}
				}
			});
			tip.setMessage("发现新版本" + appVersionName + ",马上更新？");
			// The cancel button only closes the prompt; only the sure button acts in the listener
			// above.
			tip.setBtnCancel("下次再说");
			tip.setBtnSure("现在更新");
			tip.show();

			break;

		default:
			break;
		}
	}

	// ——————————检查版本更新—————————百度接口—————————————————————————————————————————————————————————————————————————————————————————

	private class MyCPCheckUpdateCallback implements CPCheckUpdateCallback
	{
		@Override
		public void onCheckUpdateCallback(AppUpdateInfo appUpdateInfo, AppUpdateInfoForInstall infoForInstall)
		{
			// Non-null info means a newer version: its name, code and URL are stored before the
			// success message is sent, so handleUiMessage can read them. Null means the app is
			// current, and here the dialog is dismissed and the toast shown, both only when a
			// loading dialog exists.
			if (appUpdateInfo != null)
			{
				appVersionName = appUpdateInfo.getAppVersionName();
				appVersionCode = appUpdateInfo.getAppVersionCode();

				appUrl = appUpdateInfo.getAppUrl();
				Message msg = new Message();
				msg.what = MSG_UI_CHECK_SUCCESS;
				sendUiMessage(msg);
			}
			else
			{
				if (mLoadingDialog != null)
				{
					mLoadingDialog.dismiss();
					showToast("当前已是最新版本！");
				}
			}
		}
	}

}
