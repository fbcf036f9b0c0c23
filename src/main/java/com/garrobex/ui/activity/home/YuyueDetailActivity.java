/*
 * Shows one artist work from the intent, collects a service time from SelectTimeDialog and an
 * address from SelectAddressActivity, then on submit checks time, address and login in that order.
 * Only when all three pass does it fetch the work's artist by barber_id; the HTTP callback posts a
 * UI message, and handleUiMessage either opens SureOrderActivity with time, address, artist and
 * work or toasts the error. The detail and review buttons open their own screens from the same
 * work.
 */
package com.garrobex.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.base.BaseWorkerFragmentActivity;
import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.framework.util.DisplayImageOptionsFactory;
import com.framework.util.StringUtil;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.data.cache.AppDataCache;
import com.garrobex.data.enitity.ArtistEnitity;
import com.garrobex.data.enitity.ArtistWorkEnitity;
import com.garrobex.listener.ITimeDialogListener;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.activity.login.LoginActivity;
import com.garrobex.widget.dialog.LoadingDialog;
import com.garrobex.widget.dialog.SelectTimeDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 作品预约详情：extra "work" 为作品；选好服务时间和地址后，取作品的美妆师，进入确认订单
 */
public class YuyueDetailActivity extends BaseWorkerFragmentActivity implements ITimeDialogListener {

	/**
	 * Result codes from the artist request's callback, dispatched in handleUiMessage.
	 */
	private static final int MSG_UI_GET_ARTIST_SUCCESS = 1;
	private static final int MSG_UI_GET_ARTIST_FAILED = 2;
	/**
	 * Tags the address request so onActivityResult can recognise its reply.
	 */
	private static final int REQUEST_CODE_ADDRESS = 0x66;

	private ImageView iv_back;
	private TextView tv_title;
	private ImageView iv_goods;
	private TextView tv_name;
	private TextView tv_price;
	private TextView tv_pre_price;
	private TextView tv_num;
	private TextView tv_service_type;
	private TextView tv_detail;
	private TextView tv_pingjia;
	private TextView tv_select_time;
	private TextView tv_select_address;
	private Button btn_submit;

	private ArtistWorkEnitity mArtistWorkEnitity;
	/** 作品的第一张图片 */
	private String mPicPath;
	/**
	 * Both stay null until chosen; submit refuses to continue while either is empty.
	 */
	private String mServiceTime;
	private String mServiceAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_activity_yuyue_detail);
		initView();
		initData();
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_back.setOnClickListener(this);

		iv_goods = (ImageView) findViewById(R.id.iv_goods);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_pre_price = (TextView) findViewById(R.id.tv_pre_price);
		tv_num = (TextView) findViewById(R.id.tv_num);
		tv_service_type = (TextView) findViewById(R.id.tv_service_type);
		tv_detail = (TextView) findViewById(R.id.tv_detail);
		tv_pingjia = (TextView) findViewById(R.id.tv_pingjia);
		tv_select_time = (TextView) findViewById(R.id.tv_select_time);
		tv_select_address = (TextView) findViewById(R.id.tv_select_address);
		btn_submit = (Button) findViewById(R.id.btn_submit);

		tv_detail.setOnClickListener(this);
		tv_pingjia.setOnClickListener(this);
		tv_select_time.setOnClickListener(this);
		tv_select_address.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
	}

	private void initData() {
		tv_title.setText("预约");
		mArtistWorkEnitity = (ArtistWorkEnitity) getIntent().getSerializableExtra("work");

		tv_name.setText(mArtistWorkEnitity.getWorks_title());
		tv_price.setText("￥" + mArtistWorkEnitity.getWorks_price());
		tv_pre_price.setText("门店价：￥" + mArtistWorkEnitity.getShop_price());
		String hit = mArtistWorkEnitity.getHits();
		// An empty count is shown as 0.
		if (StringUtil.isEmpty(hit)) {
			hit = "0";
		}
		tv_num.setText(hit + "人做过");
		// Codes 1 and 2 pick the label; any other value leaves the text view as the layout set it.
		if ("1".equals(mArtistWorkEnitity.getService_type())) {
			tv_service_type.setText("上门服务");
		} else if ("2".equals(mArtistWorkEnitity.getService_type())) {
			tv_service_type.setText("到店消费");
		}
		tv_pingjia.setText("评价（" + mArtistWorkEnitity.getEvaluation_total_count() + "）");

		// image_url is a comma-separated list; e.g. "a.jpg,b.jpg" gives "a.jpg", and a value
		// without commas is used whole.
		mPicPath = mArtistWorkEnitity.getImage_url().split(",")[0];
		ImageLoader.getInstance().displayImage(Config.IMAGE_HEAD_URL + mPicPath, iv_goods,
				DisplayImageOptionsFactory.getInstance(R.drawable.ic_default_loading));
	}

	/**
	 * 取作品的美妆师，成功后进入确认订单
	 */
	private void getArtist() {
		AsyncHttpTask.post(Config.GET_ARTIST_DETAIL, HttpParamHelper.getInstance()
				.getUserIdRequestParm(mArtistWorkEnitity.getBarber_id()),
				new HttpHandler<String>("", String.class) {

					@Override
					public void onFinish(String data, HttpError error) {
						if (HttpErrorHelper.isRequestError(data, error)) {
							Message msg = new Message();
							msg.what = MSG_UI_GET_ARTIST_FAILED;
							msg.obj = HttpErrorHelper.getRequestErrorReason(
									YuyueDetailActivity.this, data, error);
							sendUiMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = MSG_UI_GET_ARTIST_SUCCESS;
							msg.obj = data;
							sendUiMessage(msg);
						}
					}
				}, false, false, true);
	}

	@Override
	public void onClick(View v) {
		Intent it;
		switch (v.getId()) {
		case R.id.iv_back:
			finishAnimationActivity();
			break;
		case R.id.tv_detail:
			// 图文详情
			it = new Intent(this, WorkTextDetailActivity.class);
			// The detail screen receives the first image path plus the description text.
			it.putExtra("url", mPicPath);
			it.putExtra("detail", mArtistWorkEnitity.getWorks_description());
			startAnimationActivity(it);
			break;
		case R.id.tv_pingjia:
			it = new Intent(this, WorkCommentListActivity.class);
			it.putExtra("workid", mArtistWorkEnitity.getId());
			startAnimationActivity(it);
			break;
		case R.id.tv_select_time:
			// The dialog reports back through selectTime because this activity is passed as its
			// listener.
			new SelectTimeDialog(this, this).show();
			break;
		case R.id.tv_select_address:
			startAnimationActivityForResult(new Intent(this, SelectAddressActivity.class), REQUEST_CODE_ADDRESS);
			break;
		case R.id.btn_submit:
			// Checks run in order, so a missing time is reported before a missing address or
			// login; for login this screen is not finished, so the user returns to it with the
			// choices intact.
			if (StringUtil.isEmpty(mServiceTime)) {
				showToast("请选择服务时间");
			} else if (StringUtil.isEmpty(mServiceAddress)) {
				showToast("请选择服务地址");
			} else if (!AppDataCache.getInstance().isLogin()) {
				// 确认订单要用登录用户的信息
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				// Created once and reused on later submits.
				if (mLoadingDialog == null) {
					mLoadingDialog = new LoadingDialog(this);
				}
				mLoadingDialog.setMessage("加载中...");
				mLoadingDialog.show();
				// Fetching the artist here means SureOrderActivity gets the full parsed artist
				// alongside the work.
				getArtist();
			}
			break;
		}
	}

	@Override
	public void selectTime(String day, String time) {
		// time 自带前导空格，如 "  14:00"
		mServiceTime = day + time;
		// The label shows exactly the string later sent as extra "time".
		tv_select_time.setText(mServiceTime);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and other request codes leave the previous address in place.
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ADDRESS) {
			mServiceAddress = data.getStringExtra("address");
			tv_select_address.setText(mServiceAddress);
		}
	}

	@Override
	protected void handleUiMessage(Message msg) {
		switch (msg.what) {
		case MSG_UI_GET_ARTIST_SUCCESS:
			mLoadingDialog.dismiss();
			// This runs after the request returns, so the time and address sent are the values
			// current at that moment.
			ArtistEnitity artist = HttpParseHelper.getInstance().parseArtist(msg.obj.toString());
			Intent it = new Intent(this, SureOrderActivity.class);
			it.putExtra("time", mServiceTime);
			it.putExtra("address", mServiceAddress);
			it.putExtra("artist", artist);
			it.putExtra("work", mArtistWorkEnitity);
			startAnimationActivity(it);
			break;
		case MSG_UI_GET_ARTIST_FAILED:
			mLoadingDialog.dismiss();
			showToast(msg.obj.toString());
			break;
		}
	}
}
