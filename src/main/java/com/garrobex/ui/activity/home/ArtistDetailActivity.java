/*
 * Loads one artist's profile by id and renders it: onCreate shows a loading dialog and posts the
 * request, the HTTP callback turns its outcome into a UI message, and handleUiMessage dismisses
 * the dialog and either parses and shows the artist or toasts the error. The works and review
 * buttons pass the same id on as barber_id.
 */
package com.garrobex.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.base.BaseWorkerFragmentActivity;
import com.framework.network.AsyncHttpTask;
import com.framework.network.HttpError;
import com.framework.network.HttpHandler;
import com.framework.util.DisplayImageOptionsFactory;
import com.framework.util.ScreenUtil;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.data.enitity.ArtistEnitity;
import com.garrobex.logic.HttpErrorHelper;
import com.garrobex.logic.HttpParamHelper;
import com.garrobex.logic.HttpParseHelper;
import com.garrobex.widget.dialog.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 美妆师详情：extra "id" 为美妆师的用户 id；可进入其作品和评价列表
 */
public class ArtistDetailActivity extends BaseWorkerFragmentActivity {

	/**
	 * Result codes passed from the request callback to handleUiMessage.
	 */
	private static final int MSG_UI_GET_DETAIL_SUCCESS = 1;
	private static final int MSG_UI_GET_DETAIL_FAILED = 2;

	private ImageView iv_back;
	private TextView tv_title;
	private ImageView iv_head;
	private TextView tv_name;
	private LinearLayout ll_star;
	private TextView tv_price;
	private TextView tv_brief;
	private TextView tv_yuyue;
	private TextView tv_pingjia;

	/**
	 * Artist user id from the intent; used both for the detail request and as barber_id for the
	 * two lists.
	 */
	private String mId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_activity_artist);
		initView();
		initData();
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_back.setOnClickListener(this);

		iv_head = (ImageView) findViewById(R.id.iv_head);
		tv_name = (TextView) findViewById(R.id.tv_name);
		ll_star = (LinearLayout) findViewById(R.id.ll_star);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_brief = (TextView) findViewById(R.id.tv_brief);
		tv_yuyue = (TextView) findViewById(R.id.tv_yuyue);
		tv_pingjia = (TextView) findViewById(R.id.tv_pingjia);
		tv_yuyue.setOnClickListener(this);
		tv_pingjia.setOnClickListener(this);
	}

	private void initData() {
		tv_title.setText("美妆师详情");
		mId = getIntent().getStringExtra("id");

		// Created here before the request, so both result branches in handleUiMessage can dismiss
		// it.
		mLoadingDialog = new LoadingDialog(this);
		mLoadingDialog.setMessage("加载中...");
		mLoadingDialog.show();
		getDetail();
	}

	private void getDetail() {
		AsyncHttpTask.post(Config.GET_ARTIST_DETAIL, HttpParamHelper.getInstance()
				.getUserIdRequestParm(mId),
				new HttpHandler<String>("", String.class) {

					@Override
					public void onFinish(String data, HttpError error) {
						// Failure carries a readable reason string; success carries the raw
						// response for parsing in handleUiMessage.
						if (HttpErrorHelper.isRequestError(data, error)) {
							Message msg = new Message();
							msg.what = MSG_UI_GET_DETAIL_FAILED;
							msg.obj = HttpErrorHelper.getRequestErrorReason(
									ArtistDetailActivity.this, data, error);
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
	 * 显示美妆师信息，星级与列表相同：0~5 显示星星，超过 5 时每 5 个显示一个皇冠
	 */
	private void showArtist(ArtistEnitity artist) {
		tv_name.setText(artist.getReal_name());
		tv_price.setText("均价：" + artist.getAvg_price());
		tv_brief.setText(artist.getIntroduction());
		ImageLoader.getInstance().displayImage(Config.IMAGE_HEAD_URL + artist.getHead_image_url(), iv_head,
				DisplayImageOptionsFactory.getInstance(R.drawable.ic_default_head));

		// Clears icons from any earlier call so repeated display does not append a second row.
		ll_star.removeAllViews();
		// Every icon is a fixed 15dp square.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.dip2px(15), ScreenUtil.dip2px(15));
		// Fractional ratings are floored, e.g. 4.8 gives 4 stars.
		int count = (int) Math.floor(artist.getDiamond_counts());
		int icon = count > 5 ? R.drawable.ic_hg : R.drawable.ic_star_dark;
		// Examples: 12 gives 12/5 = 2 crowns, 6 gives 1 crown, 5 gives 5 stars, and 0 still gives
		// 1 star through max.
		int num = count > 5 ? count / 5 : Math.max(count, 1);
		for (int i = 0; i < num; i++) {
			ImageView iv = new ImageView(this);
			iv.setImageResource(icon);
			ll_star.addView(iv, lp);
		}
	}

	@Override
	public void onClick(View v) {
		Intent it;
		switch (v.getId()) {
		case R.id.iv_back:
			finishAnimationActivity();
			break;
		case R.id.tv_yuyue:
			// 作品（预约）列表
			it = new Intent(this, ArtistWorkListActivity.class);
			it.putExtra("barber_id", mId);
			startAnimationActivity(it);
			break;
		case R.id.tv_pingjia:
			// 评价列表
			it = new Intent(this, ArtistCommentListActivity.class);
			it.putExtra("barber_id", mId);
			startAnimationActivity(it);
			break;
		}
	}

	@Override
	protected void handleUiMessage(Message msg) {
		switch (msg.what) {
		case MSG_UI_GET_DETAIL_SUCCESS:
			mLoadingDialog.dismiss();
			// A null parse result leaves the fields as laid out, with only the dialog dismissed.
			ArtistEnitity artist = HttpParseHelper.getInstance().parseArtist(msg.obj.toString());
			if (artist != null) {
				showArtist(artist);
			}
			break;
		case MSG_UI_GET_DETAIL_FAILED:
			mLoadingDialog.dismiss();
			// Toasts the reason prepared in the callback; the screen stays open.
			showToast(msg.obj.toString());
			break;
		}
	}
}
