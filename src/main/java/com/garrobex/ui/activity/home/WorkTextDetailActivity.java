/*
 * Shows one work's image and text, both read from the launching intent's "url" and "detail"
 * extras, under a fixed 详情 title. The back icon closes the screen with the base class's exit
 * animation.
 */
package com.garrobex.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.base.BaseWorkerFragmentActivity;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.nostra13.universalimageloader.core.ImageLoader;

public class WorkTextDetailActivity extends BaseWorkerFragmentActivity {

	/**
	 * 图片链接
	 */
	private String mUrl;
	/**
	 * 详情内容
	 */
	private String mDetail;
	/** 控件 */
	private ImageView iv_back;
	private TextView tv_title;
	private ImageView iv_head;
	private TextView tv_detail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_activity_zuopin_text_detail);

		// initView must run first because initData writes into the views it looks up.
		initView();
		initData();
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_back.setOnClickListener(this);
		iv_head = (ImageView) findViewById(R.id.iv_head);
		tv_detail = (TextView) findViewById(R.id.tv_detail);

	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		mUrl = getIntent().getStringExtra("url");
		mDetail = getIntent().getStringExtra("detail");

		tv_title.setText("详情");
		// The "url" extra is a path appended to Config.IMAGE_HEAD_URL; if the extra is missing,
		// the string ends in "null".
		String url = Config.IMAGE_HEAD_URL + mUrl;
		ImageLoader.getInstance().displayImage(url, iv_head);

		tv_detail.setText(mDetail);
	}

	@Override
	public void onClick(View v) {
		// Only the back icon is handled, and super.onClick is not called.
		switch (v.getId()) {
		case R.id.iv_back:
			super.finishAnimationActivity();
			break;

		default:
			break;
		}
	}
}
