/*
 * Shows a link in an in-app WebView with JavaScript enabled; the back button closes the screen.
 */
package com.garrobex.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.base.BaseFragmentActivity;
import com.garrobex.R;

/**
 * 网页：打开首页广告的链接（extra "url"，缺协议时补 http://）
 */
public class MainWebViewActivity extends BaseFragmentActivity {

	private ImageView iv_back;
	private TextView tv_title;
	private WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity_webview);
		initView();
		initData();
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_back.setOnClickListener(this);
		webview = (WebView) findViewById(R.id.webview);
	}

	private void initData() {
		tv_title.setText("详情");
		String url = getIntent().getStringExtra("url");
		// 广告内容可能是 "www.xxx.com" 这样不带协议的地址
		if (!url.contains("://")) {
			url = "http://" + url;
		}
		// JavaScript is off by default in WebView, so pages that need scripts would not run
		// without this.
		webview.getSettings().setJavaScriptEnabled(true);
		// 页面内的链接仍在本页打开
		webview.setWebViewClient(new WebViewClient());
		webview.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finishAnimationActivity();
			break;
		}
	}
}
