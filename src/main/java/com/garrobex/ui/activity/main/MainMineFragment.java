/*
 * Shows the personal-center screen: the user's name, credits and avatar from AppDataCache, a daily
 * sign-in button, and entries that open account activities. onCreateView builds the views, fills
 * them through initData, and then registers a receiver. That receiver re-runs initData on info or
 * avatar updates, or toggles the red-dot flag on the posts and orders entries. Every click except
 * the login button requires a logged-in user; otherwise it opens the login screen. Signing in
 * posts to the server, and the reply goes through sendUiMessage to handleUiMessage, which compares
 * returned and cached credits to pick the toast and update the cache.
 */
package com.garrobex.ui.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.base.BaseWorkerFragment;
import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.framework.util.DisplayImageOptionsFactory;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.broadcast.BroadcastAction;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.data.enitity.UserEnitity;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.logic.TimeUtil;
import com.garrobex.ui.activity.login.LoginActivity;
import com.garrobex.ui.activity.mine.ComplainActivity;
import com.garrobex.ui.activity.mine.MoreActivity;
import com.garrobex.ui.activity.mine.MyAccountActivity;
import com.garrobex.ui.activity.mine.MyArtistActivity;
import com.garrobex.ui.activity.mine.MyChatListActivity;
import com.garrobex.ui.activity.mine.MyInforActivity;
import com.garrobex.ui.activity.mine.MyJifenActivity;
import com.garrobex.ui.activity.mine.MyPingjiaActivity;
import com.garrobex.ui.activity.mine.MyQuanActivity;
import com.garrobex.ui.activity.mine.MyTieziActivity;
import com.garrobex.ui.activity.mine.RecommendActivity;
import com.garrobex.ui.activity.order.MainOrderActivity;
import com.garrobex.widget.custom.MenuItem;
import com.garrobex.widget.custom.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MainMineFragment extends BaseWorkerFragment implements
		View.OnClickListener {
	/**
	 * Created on the first onCreateView only, so a recreated view reuses the registration instead
	 * of adding another.
	 */
	private UpdateBroadcastReceiver mReceiver;
	/** 显示图片的装置 */
	private ImageLoader mImageLoader;
	/** 配置图片加载及显示选项 */
	private DisplayImageOptions mDisplayImageOptions;
	/** 布局文件View */
	private View mView;
	private RoundImageView iv_user;
	private TextView tv_name, tv_jifen, tv_chat, tv_qiandao;
	private TextView my_jifen, my_pingjia, my_artist, my_youhui;
	private MenuItem mi_infor, mi_tuijian, mi_member, mi_order, mi_account,
			mi_tiezi, mi_tousu;
	private Button tv_login_btn;
	private Button mBtnMore;
	private ImageView mIvBack;
	private TextView mTvTitle;
	private ImageView mine_image;
	/**
	 * Snapshot of the cached user, re-read on each initData call; while it is null the name,
	 * credits and avatar views are left as they were.
	 */
	private UserEnitity mUserEnitity;

	/**
	 * Codes sent from sign()'s network callback to handleUiMessage.
	 */
	private static final int MSG_UI_SIGN_SUCCESS = 1;
	private static final int MSG_UI_SIGN_FAILED = 2;
	private static final String SYSTIME = "systime";

	public static MainMineFragment newInstance() {
		MainMineFragment rf = new MainMineFragment();
		return rf;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_main_mine, container, false);
		initView(mView);
		initData();
		registerBroadcast();
		return mView;
	}

	private void registerBroadcast() {
		if (mReceiver != null) {
			return; // 视图重建时已经注册过了
		}
		mReceiver = new UpdateBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(BroadcastAction.ACTION_UPDATE_INFO_SUCCESS);
		filter.addAction(BroadcastAction.ACTION_UPDATE_HEAD_SUCCESS);
		filter.addAction(BroadcastAction.ACTION_UPDATE_REDNO_SUCCESS);
		filter.addAction(BroadcastAction.ACTION_UPDATE_REDNOORDER_SUCCESS);
		getActivity().registerReceiver(mReceiver, filter);
	}

	private void initView(View view) {
		mTvTitle = (TextView) view.findViewById(R.id.tv_title);
		mBtnMore = (Button) view.findViewById(R.id.btn_send);
		tv_login_btn = (Button) view.findViewById(R.id.tv_login_btn);
		mIvBack = (ImageView) view.findViewById(R.id.iv_back);
		mine_image = (ImageView) view.findViewById(R.id.mine_image);
		// The shared title bar is reused: the back icon is hidden and the send button becomes the
		// "more" button, which onClick routes to MoreActivity.
		mIvBack.setVisibility(View.GONE);
		mBtnMore.setVisibility(View.VISIBLE);
		mBtnMore.setOnClickListener(this);
		mBtnMore.setBackgroundResource(R.drawable.ic_more);
		iv_user = (RoundImageView) view.findViewById(R.id.iv_user);
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_jifen = (TextView) view.findViewById(R.id.tv_jifen);
		tv_chat = (TextView) view.findViewById(R.id.tv_chat);
		tv_qiandao = (TextView) view.findViewById(R.id.tv_qiandao);

		my_jifen = (TextView) view.findViewById(R.id.my_jifen);
		my_pingjia = (TextView) view.findViewById(R.id.my_pingjia);
		my_artist = (TextView) view.findViewById(R.id.my_artist);
		my_youhui = (TextView) view.findViewById(R.id.my_youhui);

		mi_infor = (MenuItem) view.findViewById(R.id.mi_infor);
		mi_tuijian = (MenuItem) view.findViewById(R.id.mi_tuijian);
		mi_member = (MenuItem) view.findViewById(R.id.mi_member);
		mi_order = (MenuItem) view.findViewById(R.id.mi_order);
		mi_account = (MenuItem) view.findViewById(R.id.mi_account);
		mi_tiezi = (MenuItem) view.findViewById(R.id.mi_tiezi);
		mi_tousu = (MenuItem) view.findViewById(R.id.mi_tousu);
		mi_infor.setOnClickListener(this);
		mi_tuijian.setOnClickListener(this);
		mi_member.setOnClickListener(this);
		mi_order.setOnClickListener(this);
		mi_account.setOnClickListener(this);
		mi_tiezi.setOnClickListener(this);
		mi_tousu.setOnClickListener(this);
		tv_login_btn.setOnClickListener(this);

		tv_chat.setOnClickListener(this);
		tv_qiandao.setOnClickListener(this);
		my_jifen.setOnClickListener(this);
		my_pingjia.setOnClickListener(this);
		my_artist.setOnClickListener(this);
		my_youhui.setOnClickListener(this);
	}

	private void initData() {
		mTvTitle.setText("个人中心");
		// The login button shows only while logged out; a call after login hides it again.
		if (!AppDataCache.getInstance().isLogin()) {
			tv_login_btn.setVisibility(View.VISIBLE);
		} else {
			tv_login_btn.setVisibility(View.GONE);
		}
		// initData can run again from the receiver, so every view it touches is reset from
		// AppDataCache each time.
		mUserEnitity = AppDataCache.getInstance().getUserEnitity();
		mDisplayImageOptions = DisplayImageOptionsFactory
				.getInstance(R.drawable.ic_default_head);
		mImageLoader = ImageLoader.getInstance();
		if (mUserEnitity != null) {
			tv_name.setText(mUserEnitity.getReal_name());
			tv_jifen.setText(AppDataCache.getInstance().getCredits() + "积分");
			// The avatar URL is Config.IMAGE_HEAD_URL followed by the user's stored head path,
			// displayed with options built from ic_default_head.
			mImageLoader.displayImage(
					Config.IMAGE_HEAD_URL + mUserEnitity.getHead_image_url(),
					iv_user, mDisplayImageOptions);
		}
		setSignStatus();
	}

	private void setSignStatus() {
		// Systime holds the moment of the last sign-in handled by handleUiMessage. If TimeUtil
		// puts it on the same day as now, the button reads 已签到 and is disabled, so it re-enables
		// on the next day.
		long oldTime = AppDataCache.getInstance().getSystime();
		long nowTime = System.currentTimeMillis();
		boolean status = TimeUtil.isSameDayOfMillis(oldTime, nowTime);
		if (status) {
			tv_qiandao.setText("已签到");
			tv_qiandao.setEnabled(false);
		} else {
			tv_qiandao.setText("签到");
			tv_qiandao.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		// The login button always passes this check; any other view passes only when logged in,
		// and otherwise falls through to the login screen.
		if (v.getId() == R.id.tv_login_btn
				|| AppDataCache.getInstance().isLogin()) {
			switch (v.getId()) {
			case R.id.btn_send:
				getActivity().startActivity(
						new Intent(getActivity(), MoreActivity.class));
				break;
			case R.id.tv_login_btn:
				startActivity(new Intent(getActivity(), LoginActivity.class));
				break;
			case R.id.tv_chat:
				getActivity().startActivity(
						new Intent(getActivity(), MyChatListActivity.class));
				break;
			case R.id.tv_qiandao:
				sign();
				break;
			case R.id.my_jifen:
				getActivity().startActivity(
						new Intent(getActivity(), MyJifenActivity.class));
				break;
			case R.id.my_pingjia:
				getActivity().startActivity(
						new Intent(getActivity(), MyPingjiaActivity.class));
				break;
			case R.id.my_artist:
				getActivity().startActivity(
						new Intent(getActivity(), MyArtistActivity.class));
				break;
			case R.id.my_youhui:
				getActivity().startActivity(
						new Intent(getActivity(), MyQuanActivity.class));
				break;
			case R.id.mi_infor:
				getActivity().startActivity(
						new Intent(getActivity(), MyInforActivity.class));
				break;
			case R.id.mi_tuijian:
				getActivity().startActivity(
						new Intent(getActivity(), RecommendActivity.class));
				break;
			case R.id.mi_member:
				// The member notice reuses MainTextActivity with title, name and a content extra
				// of "5".
				Intent it = new Intent(getActivity(), MainTextActivity.class);
				it.putExtra("title", "会员须知");
				it.putExtra("name", "会员须知");
				it.putExtra("content", "5");
				getActivity().startActivity(it);
				break;
			case R.id.mi_order:
				getActivity().startActivity(
						new Intent(getActivity(), MainOrderActivity.class));
				break;
			case R.id.mi_account:
				getActivity().startActivity(
						new Intent(getActivity(), MyAccountActivity.class));
				break;
			case R.id.mi_tiezi:
				getActivity().startActivity(
						new Intent(getActivity(), MyTieziActivity.class));
				// Clears the posts red dot once the list is opened; ACTION_UPDATE_REDNO_SUCCESS
				// sets it again.
				mi_tiezi.setImValue(false);
				break;
			case R.id.mi_tousu:
				getActivity().startActivity(
						new Intent(getActivity(), ComplainActivity.class));
				break;
			}
		} else {
			startActivity(new Intent(getActivity(), LoginActivity.class));
		}
	}

	private void sign() {
		// Posts the sign request to Config.SIGN; the reply is passed through sendUiMessage, and
		// the views change only in handleUiMessage.
		AsyncHttpTask.post(Config.SIGN, HttpParamHelper.getInstance()
				.getSignRequestParm(), new HttpHandler<String>("",
				String.class) {

			@Override
			public void onFinish(String data, HttpError error) {
				// On error the message carries a readable reason for the toast; on success it
				// carries the raw response string for parseCredit.
				if (HttpErrorHelper.isRequestError(data, error)) {
					Message msg = new Message();
					msg.what = MSG_UI_SIGN_FAILED;
					msg.obj = HttpErrorHelper.getRequestErrorReason(
							MainMineFragment.this.getActivity(), data, error);
					MainMineFragment.this.sendUiMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = MSG_UI_SIGN_SUCCESS;
					msg.obj = data;
					MainMineFragment.this.sendUiMessage(msg);
				}
			}
		}, false, false, true);
	}

	@Override
	protected void handleUiMessage(Message msg) {
		switch (msg.what) {
		case MSG_UI_SIGN_SUCCESS:
			int credits = HttpParseHelper.getInstance().parseCredit(
					msg.obj.toString());
			int cachedCredits = AppDataCache.getInstance().getCredits();
			// The server's credit total minus the cached total tells what happened, e.g. cached
			// 100 and returned 105 give jif 5 and "获得积分5", while returned 100 means today was
			// already signed. A negative jif changes nothing.
			int jif = credits - cachedCredits;
			if (jif > 0) {
				showToast("签到成功,获得积分" + jif);
				AppDataCache.getInstance().setIsSign(true);
				AppDataCache.getInstance().setCredits(credits);
				// Storing now as systime makes setSignStatus below disable the button for the rest
				// of the day.
				AppDataCache.getInstance().setSystime(
						System.currentTimeMillis());
				tv_jifen.setText(AppDataCache.getInstance().getCredits()
						+ "积分");
				setSignStatus();
			} else if (jif == 0) {
				showToast("今天您已经签到过了，明日再来吧！");
				AppDataCache.getInstance().setIsSign(true);
				AppDataCache.getInstance().setCredits(credits);
				AppDataCache.getInstance().setSystime(
						System.currentTimeMillis());
				tv_jifen.setText(AppDataCache.getInstance().getCredits()
						+ "积分");
				setSignStatus();
			}
			break;
		case MSG_UI_SIGN_FAILED:
			showToast(msg.obj.toString());
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mReceiver != null) {
			// Pairs with the registration on the activity in registerBroadcast.
			getActivity().unregisterReceiver(mReceiver);
		}
	}

	private class UpdateBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					BroadcastAction.ACTION_UPDATE_INFO_SUCCESS)) {
				// An info or avatar update re-runs initData, which reloads the name, credits,
				// avatar, login button and sign state.
				initData();
			} else if (intent.getAction().equals(
					BroadcastAction.ACTION_UPDATE_HEAD_SUCCESS)) {
				initData();
			} else if (intent.getAction().equals(
					BroadcastAction.ACTION_UPDATE_REDNO_SUCCESS)) {
				mi_tiezi.setImValue(true);
			} else if (intent.getAction().equals(
					BroadcastAction.ACTION_UPDATE_REDNOORDER_SUCCESS)) {
				// The order red dot is cleared only when both counts are exactly the string "0";
				// any other value, such as "2", shows it.
				if (AppDataCache.getInstance().getUserRed().getDaipingjianum()
						.equals("0")
						&& AppDataCache.getInstance().getUserRed()
								.getYiyuyuenum().equals("0")) {
					mi_order.setImValue(false);
				} else {
					mi_order.setImValue(true);
				}
			}
		}
	}

}
