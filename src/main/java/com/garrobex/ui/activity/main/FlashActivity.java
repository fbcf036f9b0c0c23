/*
 * Shows the splash image with a fade-in animation and registers with the WeChat SDK when the
 * animation starts. After a one second delay it opens the welcome screen on the first launch, or
 * the main screen after that, and closes itself. The first-launch flag is set as soon as the
 * welcome route is chosen, so later launches go to main even if the welcome screen is left early.
 */
package com.garrobex.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.framework.base.BaseFragmentActivity;
import com.garrobex.R;
import com.garrobex.app.LituApplication;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.logic.TXWeChatSDKHelper;

/**
 * 启动页
 * 
 */
public class FlashActivity extends BaseFragmentActivity {
	/**
	 * Values of msg.what posted by switchActivity and handled in handleUiMessage.
	 */
	private static final int MSG_UI_GOTO_WELCOME = 1;
	private static final int MSG_UI_GOTO_MAIN = 2;

	private Animation mAlphaAnimation;
	private ImageView iv_splash;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity_flash);
		initView();
		switchActivity();
	}

	private void initView() {
		iv_splash = (ImageView) findViewById(R.id.iv_splash);
		mAlphaAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
		iv_splash.setAnimation(mAlphaAnimation);
		mAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// Registers with the application context rather than this activity, which closes
				// after the delay.
				TXWeChatSDKHelper.getInstance().register2WeChat(
						LituApplication.getInstance());
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
	}

	@Override
	public void onClick(View v) {

	}

	private void switchActivity() {
		// A false flag means the welcome screen has not been scheduled before; it is set to true
		// right away.
		if (!AppDataCache.getInstance().getIsFirstWelcome()) {
			sendEmptyUiMessageDelayed(MSG_UI_GOTO_WELCOME, 1000);
			AppDataCache.getInstance().setIsFirstWelcome(true);
		} else {
			sendEmptyUiMessageDelayed(MSG_UI_GOTO_MAIN, 1000);
		}
	}

	@Override
	protected void handleUiMessage(Message msg) {
		switch (msg.what) {
		case MSG_UI_GOTO_WELCOME:
			startActivity(new Intent(FlashActivity.this,
					MainWelcomeActivity.class));
			// Closing the splash means Back from the next screen does not return to it.
			super.finishAnimationActivity();
			break;
		case MSG_UI_GOTO_MAIN:
			startActivity(new Intent(FlashActivity.this, MainActivity.class));
			super.finishAnimationActivity();
			break;
		}
	}
}
