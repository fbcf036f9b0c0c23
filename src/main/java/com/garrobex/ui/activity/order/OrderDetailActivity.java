/*
 * Shows one order taken from the intent extra "order": the header fields are copied straight from
 * that object, and then the controls shown depend on the order's state. Each network call (detail,
 * complaint, review and code resend) goes through AsyncHttpTask. Its callback wraps the result in
 * a Message carrying a MSG_UI_ code and posts it with sendUiMessage, and handleUiMessage applies
 * it to the views. For a completed order (state 4), the complaint is requested first, and the
 * review is requested only when that list comes back empty, so one shared panel shows either a
 * complaint or a review. After a successful code resend, a 60-second countdown runs on the send
 * button, and onDestroy cancels it.
 */
package com.garrobex.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.base.BaseWorkerFragmentActivity;
import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.framework.util.DisplayImageOptionsFactory;
import com.framework.util.ScreenUtil;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.data.enitity.CommentEnitity;
import com.garrobex.data.enitity.ComplainEnitity;
import com.garrobex.data.enitity.OrderEnitity;
import com.garrobex.listener.ITipsLayoutListener;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.ui.activity.fashion.ImagePagerActivity;
import com.garrobex.widget.custom.RoundImageView;
import com.garrobex.widget.custom.TipsLayout;
import com.garrobex.widget.dialog.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderDetailActivity extends BaseWorkerFragmentActivity {

	/**
	 * These are the what codes that the request callbacks send and that handleUiMessage switches
	 * on. Errors from the complaint and review requests reuse MSG_UI_GET_DETAIL_FAILED, so they
	 * only hide the loading layout.
	 */
	private static final int MSG_UI_GET_DETAIL_SUCCESS = 1;
	private static final int MSG_UI_GET_DETAIL_FAILED = 2;
	private static final int MSG_UI_GET_ORDER_COMPLAIN = 3;
	private static final int MSG_UI_GET_ORDER_COMMENT = 4;
	private static final int MSG_UI_GET_CODE_SUCCESS = 5;
	private static final int MSG_UI_GET_CODE_FAILED = 6;

	private ImageView iv_back;
	private TextView tv_title;
	private Button btn_order_code;

	private TipsLayout mTlLoading;

	private TextView tv_phone;
	private TextView tv_time;
	private TextView tv_address;

	private ImageView iv_goods;
	private TextView tv_order_title;
	private TextView tv_status;
	private TextView tv_name;
	private TextView tv_money;
	private TextView tv_youhui;
	private TextView tv_real_money;
	private TextView tv_code;
	private TextView tv_service_type;

	private RelativeLayout rl_operator;
	private Button btn_left;
	private Button btn_right;
	
	/**
	 * This panel is shared by the complaint and review displays: tv_leixin labels which one it
	 * holds, and ll_pic receives one 60dp thumbnail per uploaded image.
	 */
	private LinearLayout ll_complain;
	private RelativeLayout rv_code_layout;
	
	private RoundImageView iv_user;
	private TextView tv_user;
	private TextView tv_complain_time;
	private TextView tv_complain;
	private TextView tv_leixin;
	private LinearLayout ll_pic;

	/**
	 * Read from the intent extra "order"; its id is the key for every request this screen sends.
	 */
	private OrderEnitity mOrderEnitity;
	private boolean mIsComplain;

	private ImageLoader mImageLoader;
	private DisplayImageOptions mOptions;
	/**
	 * Set only after a code resend succeeds and null until then, which is why onDestroy checks it.
	 */
	private CountDownTimer mTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run before initData, because initData writes into the views that initView
		// looks up.
		setContentView(R.layout.order_activity_detail);
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		// 离开页面时停止倒计时，不再持有已关闭的页面
		if (mTimer != null) {
			mTimer.cancel();
		}
		super.onDestroy();
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		// The activity itself is the click listener, and onClick routes each click by view id.
		iv_back.setOnClickListener(this);

		btn_order_code = (Button) findViewById(R.id.btn_order_code);
		btn_order_code.setOnClickListener(this);

		mTlLoading = (TipsLayout) findViewById(R.id.tl_loading);

		tv_phone = (TextView) findViewById(R.id.tv_phone);

		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_address = (TextView) findViewById(R.id.tv_address);

		iv_goods = (ImageView) findViewById(R.id.iv_goods);
		tv_order_title = (TextView) findViewById(R.id.tv_order_title);
		tv_status = (TextView) findViewById(R.id.tv_status);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_money = (TextView) findViewById(R.id.tv_money);
		tv_youhui = (TextView) findViewById(R.id.tv_youhui);
		tv_real_money = (TextView) findViewById(R.id.tv_real_money);
		tv_code = (TextView) findViewById(R.id.tv_code);
		tv_service_type = (TextView) findViewById(R.id.tv_service_type);

		rl_operator = (RelativeLayout) findViewById(R.id.rl_operator);
		rv_code_layout = (RelativeLayout) findViewById(R.id.rv_code_layout);
		btn_left = (Button) findViewById(R.id.btn_left);
		btn_right = (Button) findViewById(R.id.btn_right);
		btn_left.setOnClickListener(this);
		btn_right.setOnClickListener(this);

		ll_complain = (LinearLayout) findViewById(R.id.ll_complain);
		iv_user = (RoundImageView) findViewById(R.id.iv_user);
		ll_pic = (LinearLayout) findViewById(R.id.ll_pic);
		tv_user = (TextView) findViewById(R.id.tv_user);
		tv_complain_time = (TextView) findViewById(R.id.tv_complain_time);
		tv_complain = (TextView) findViewById(R.id.tv_complain);
		tv_leixin = (TextView) findViewById(R.id.tv_leixin);
	}

	private void initData() {
		tv_title.setText("订单详情");

		mImageLoader = ImageLoader.getInstance();
		mOptions = DisplayImageOptionsFactory.getInstance();

		// Read as a Serializable extra; when it is absent, the header fields below are left as the
		// layout sets them.
		mOrderEnitity = (OrderEnitity) getIntent().getSerializableExtra("order");

		// Tapping the load-failure tip shows the loading state again and repeats the detail
		// request.
		mTlLoading.setITipsLayoutListener(new ITipsLayoutListener() {

			@Override
			public void onTipLayoutClick(int btnId) {
				switch (btnId) {
				case R.id.layout_load_faile:
					// 加载失败，重新加载数据
					mTlLoading.show(1);
					getDetail();
				}
			}
		});
		// The tip layout is shown before the detail request, and handleUiMessage hides it whether
		// the request succeeded or failed.
		mTlLoading.show(1);
		getDetail();

		if (mOrderEnitity != null) {
			tv_phone.setText(mOrderEnitity.getLogin_telephone_number());
			tv_time.setText(mOrderEnitity.getBooking_date());
			tv_address.setText(mOrderEnitity.getAddress());

			tv_order_title.setText(mOrderEnitity.getCreatedate());

			// Any service type other than 1 or 2 leaves the service-type text as the layout sets
			// it.
			switch (mOrderEnitity.getService_type()) {
			case 1:
				tv_service_type.setText("上门服务");
				break;
			case 2:
				tv_service_type.setText("到店消费");
				break;
			}

			tv_name.setText("作品：" + mOrderEnitity.getWorks_name());
			tv_money.setText("价格：￥" + mOrderEnitity.getWorks_price());
			tv_youhui.setText(mOrderEnitity.getUsed_coupon_name());
			tv_real_money.setText("￥" + mOrderEnitity.getReal_paid_amount());
			tv_code.setText(mOrderEnitity.getValidation_code());

			// image_url holds comma-separated paths and only the first is shown, prefixed with
			// Config.IMAGE_HEAD_URL; for "a.jpg,b.jpg" the goods image loads IMAGE_HEAD_URL +
			// "a.jpg".
			String[] images = mOrderEnitity.getImage_url().split(",");
			mImageLoader.displayImage(Config.IMAGE_HEAD_URL + images[0],
					iv_goods, mOptions);
		}

		// order_state 1、未确认 2、已预约 3、待评价 4、已完成 5、其他
		// 显示需要重发验证码的订单(order_state 1 2)
		// 显示投诉的订单(order_State 4 状态为已完成时才显示是否有投诉)

		mIsComplain = getIntent().getBooleanExtra("complain", false);
		// Both optional areas start hidden, and the switch below reveals at most one of them.
		rl_operator.setVisibility(View.GONE);
		rv_code_layout.setVisibility(View.GONE);

		// States 1 and 2 get the code-resend row, state 3 gets the review and complaint buttons,
		// and state 4 loads an existing complaint or review; any value outside 1 to 5 leaves the
		// status text unset.
		switch (mOrderEnitity.getOrder_state()) {
		case 1:
			tv_status.setText("未确认");
			rv_code_layout.setVisibility(View.VISIBLE);
			btn_order_code.setText("发送");
			break;
		case 2:
			tv_status.setText("已预约");
			rv_code_layout.setVisibility(View.VISIBLE);
			btn_order_code.setText("发送");
			break;
		case 3:
			tv_status.setText("待评价");
			rl_operator.setVisibility(View.VISIBLE);
			break;
		case 4:
			tv_status.setText("已完成");
			// 获取投诉数据，没有投诉时再取评价数据
			getComplain();
			break;
		case 5:
			tv_status.setText("其他");
			break;
		}
	}

	/**
	 * Fills the shared panel from a complaint and hides the operator buttons. Splitting an empty
	 * image list gives one empty element, so an empty images[0] means there are no pictures, and
	 * the row is then cleared and hidden. Tapping the row opens ImagePagerActivity with every
	 * path, starting at the first.
	 */
	private void initComplain(ComplainEnitity complain) {
		rl_operator.setVisibility(View.GONE);
		ll_complain.setVisibility(View.VISIBLE);
		tv_leixin.setText("投诉");
		tv_user.setText(complain.getReal_name());
		tv_complain_time.setText(complain.getCreatetime());
		tv_complain.setText(complain.getContent());

		mImageLoader.displayImage(Config.IMAGE_HEAD_URL
				+ complain.getHead_image_url(), iv_user, mOptions);

		final String[] images = complain.getUpload_images_urls().split(",");
		if (images[0].length() > 0) {
			for (int i = 0; i < images.length; i++) {
				ImageView ivPic = new ImageView(this);

				mImageLoader.displayImage(Config.IMAGE_HEAD_URL + images[i],
						ivPic, mOptions);

				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						ScreenUtil.dip2px(60), ScreenUtil.dip2px(60));
				// The 10dp right margin spaces the 60x60dp thumbnails along the row.
				lp.setMargins(0, 0, ScreenUtil.dip2px(10), 0);

				ll_pic.addView(ivPic, lp);
			}

			ll_pic.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(OrderDetailActivity.this,
							ImagePagerActivity.class);
					intent.putExtra("url", images);
					intent.putExtra("path", images[0]);

					startActivity(intent);
				}
			});
		} else {
			ll_pic.removeAllViews();
			ll_pic.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the same panel as initComplain, but from a review. Here the picture row is made
	 * visible before the thumbnails are added, and when there are no images it is hidden without
	 * removing existing children.
	 */
	private void initComment(CommentEnitity comment) {
		rl_operator.setVisibility(View.GONE);
		ll_complain.setVisibility(View.VISIBLE);
		tv_leixin.setText("评论");
		tv_user.setText(comment.getCustomer_name());
		tv_complain_time.setText(comment.getCreatetime());
		tv_complain.setText(comment.getEvaluation());

		mImageLoader.displayImage(Config.IMAGE_HEAD_URL
				+ comment.getCustomer_head_image_url(), iv_user, mOptions);

		final String[] imagesComment = comment.getEvaluation_image_urls()
				.split(",");
		if (imagesComment[0].length() > 0) {
			ll_pic.setVisibility(View.VISIBLE);
			for (int i = 0; i < imagesComment.length; i++) {
				ImageView ivPic = new ImageView(this);

				mImageLoader.displayImage(Config.IMAGE_HEAD_URL
						+ imagesComment[i], ivPic);

				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						ScreenUtil.dip2px(60), ScreenUtil.dip2px(60));
				lp.setMargins(0, 0, ScreenUtil.dip2px(10), 0);

				ll_pic.addView(ivPic, lp);
			}
			ll_pic.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(OrderDetailActivity.this,
							ImagePagerActivity.class);
					intent.putExtra("url", imagesComment);
					intent.putExtra("path", imagesComment[0]);

					startActivity(intent);
				}
			});
		} else {
			ll_pic.setVisibility(View.GONE);
		}
	}

	/**
	 * Posts the order id to Config.ORDER_DETAIL. On success, handleUiMessage does not parse the
	 * returned data; it only hides the loading layout.
	 */
	private void getDetail() {
		AsyncHttpTask.post(Config.ORDER_DETAIL, HttpParamHelper.getInstance()
				.getOrderDetailRequestParm(mOrderEnitity.getId()),
				new HttpHandler<String>("", String.class) {

					@Override
					public void onFinish(String data, HttpError error) {
						if (HttpErrorHelper.isRequestError(data, error)) {
							Message msg = new Message();
							msg.what = MSG_UI_GET_DETAIL_FAILED;
							msg.obj = HttpErrorHelper.getRequestErrorReason(
									OrderDetailActivity.this, data, error);
							sendUiMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = MSG_UI_GET_DETAIL_SUCCESS;
							msg.obj = data;
							sendUiMessage(msg);
						}
					}
				}, false, false, true);
	}

	/**
	 * Looks up the complaint on a completed order; on success, handleUiMessage shows the first
	 * complaint or moves on to getComment.
	 */
	private void getComplain() {
		AsyncHttpTask.post(Config.COMPLAIN_ORDER_DETAIL,
				HttpParamHelper.getInstance().getOrderComplainRequestParm(
						mOrderEnitity.getId()),
				new HttpHandler<String>("", String.class) {

					@Override
					public void onFinish(String data, HttpError error) {
						if (HttpErrorHelper.isRequestError(data, error)) {
							Message msg = new Message();
							msg.what = MSG_UI_GET_DETAIL_FAILED;
							msg.obj = HttpErrorHelper.getRequestErrorReason(
									OrderDetailActivity.this, data, error);
							sendUiMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = MSG_UI_GET_ORDER_COMPLAIN;
							msg.obj = data;
							sendUiMessage(msg);
						}
					}
				}, false, false, true);
	}

	/**
	 * Sends the same parameters as getComplain, built by getOrderComplainRequestParm, to the
	 * review endpoint.
	 */
	private void getComment() {
		AsyncHttpTask.post(Config.GET_ORDER_COMMENT,
				HttpParamHelper.getInstance().getOrderComplainRequestParm(
						mOrderEnitity.getId()),
				new HttpHandler<String>("", String.class) {

					@Override
					public void onFinish(String data, HttpError error) {
						if (HttpErrorHelper.isRequestError(data, error)) {
							Message msg = new Message();
							msg.what = MSG_UI_GET_DETAIL_FAILED;
							msg.obj = HttpErrorHelper.getRequestErrorReason(
									OrderDetailActivity.this, data, error);
							sendUiMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = MSG_UI_GET_ORDER_COMMENT;
							msg.obj = data;
							sendUiMessage(msg);
						}
					}
				}, false, false, true);
	}

	@Override
	public void onClick(View view) {
		Intent it;
		// btn_right opens the review form and btn_left the complaint form, each carrying the order
		// id; the back icon finishes through the base class's animated exit.
		switch (view.getId()) {
		case R.id.iv_back:
			super.finishAnimationActivity();
			break;
		case R.id.btn_right:
			it = new Intent(OrderDetailActivity.this, OrderCommentActivity.class);
			it.putExtra("orderId", mOrderEnitity.getId());
			it.putExtra("workId", mOrderEnitity.getWorks_id());
			startActivity(it);
			break;
		case R.id.btn_left:
			it = new Intent(OrderDetailActivity.this, OrderComplainActivity.class);
			it.putExtra("id", mOrderEnitity.getId());
			startActivity(it);
			break;
		case R.id.btn_order_code:
			// 获取验证码
			if (mLoadingDialog == null) {
				mLoadingDialog = new LoadingDialog(this);
			}
			mLoadingDialog.setMessage("获取验证码中...");
			mLoadingDialog.show();
			
			getCode();
			break;
		default:
			break;
		}
	}

	/**
	 * Asks the server to resend this order's validation code; the result comes back as
	 * MSG_UI_GET_CODE_SUCCESS or MSG_UI_GET_CODE_FAILED.
	 */
	private void getCode() {
		AsyncHttpTask.post(Config.SEND_ORDER_CODE_AGAIN,
				HttpParamHelper.getInstance().getOrderCodeRequestParm(
						mOrderEnitity.getId()),
				new HttpHandler<String>("", String.class) {

					@Override
					public void onFinish(String data, HttpError error) {
						if (HttpErrorHelper.isRequestError(data, error)) {
							Message msg = new Message();
							msg.what = MSG_UI_GET_CODE_FAILED;
							msg.obj = HttpErrorHelper.getRequestErrorReason(
									OrderDetailActivity.this, data, error);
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
	public void handleUiMessage(Message msg) {
		switch (msg.what) {
		case MSG_UI_GET_DETAIL_SUCCESS:
			mTlLoading.hide();
			break;
		case MSG_UI_GET_DETAIL_FAILED:
			mTlLoading.hide();
			break;
		case MSG_UI_GET_ORDER_COMPLAIN:
			String complainData = msg.obj.toString();

			List<ComplainEnitity> complainList = HttpParseHelper.getInstance()
					.parseComplainList(complainData);
			// Only the first complaint is shown; without one, the review is fetched instead.
			if (complainList.size() > 0) {
				initComplain(complainList.get(0));
			} else {
				getComment();
			}
			break;
		case MSG_UI_GET_ORDER_COMMENT:
			String commentData = msg.obj.toString();
			List<CommentEnitity> commentList = HttpParseHelper.getInstance()
					.parseCommentList(commentData);
			// An empty review list leaves the panel untouched.
			if (commentList.size() > 0) {
				initComment(commentList.get(0));
			}
			break;
		case MSG_UI_GET_CODE_SUCCESS:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			String message = HttpParseHelper.getInstance().parseMsg(
					msg.obj.toString());
			showToast(message);
			// The button ignores taps until the countdown ends. Each one-second tick relabels it
			// with the whole seconds left, for example 59999 ms shows "59s".
			btn_order_code.setClickable(false);
			mTimer = new CountDownTimer(60000, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
					btn_order_code.setText(millisUntilFinished / 1000 + "s");
				}

				@Override
				public void onFinish() {
					// When the countdown ends, the button accepts taps again and gets back its
					// send label.
					btn_order_code.setClickable(true);
					btn_order_code.setText("发送");
				}
			}.start();

			break;
		case MSG_UI_GET_CODE_FAILED:
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			// On failure, the toast shows the error reason built by HttpErrorHelper.
			showToast(msg.obj.toString());
			break;
		}
	}
}
