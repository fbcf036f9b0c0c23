/*
 * Full-screen image browser: one ImageView per relative path is loaded from the image base URL
 * into a ViewPager, which opens on the page whose path equals the requested one. Every image view
 * and the back button share one click handler that closes the screen.
 */
package com.garrobex.ui.activity.fashion;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.base.BaseFragmentActivity;
import com.framework.util.DisplayImageOptionsFactory;
import com.garrobex.R;
import com.garrobex.app.Config;
import com.garrobex.ui.adapter.WelcomePagerAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览：extra "url" 为图片相对路径数组，"path" 为先显示的那张；点图片关闭
 */
public class ImagePagerActivity extends BaseFragmentActivity {

	private ImageView iv_back;
	private TextView tv_title;
	private ViewPager vp_pic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fashion_activity_image);
		initView();
		initData();
	}

	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_back.setOnClickListener(this);
		vp_pic = (ViewPager) findViewById(R.id.vp_pic);
	}

	private void initData() {
		tv_title.setText("查看图片");
		String[] urls = getIntent().getStringArrayExtra("url");
		String path = getIntent().getStringExtra("path");

		ImageLoader imageLoader = ImageLoader.getInstance();
		DisplayImageOptions options = DisplayImageOptionsFactory.getInstance(R.drawable.ic_default_loading);
		List<View> viewList = new ArrayList<View>();
		// Stays 0 when no path matches or path is absent; with duplicates the last match wins,
		// e.g. paths a, b, a with path a opens index 2.
		int current = 0;
		for (int i = 0; i < urls.length; i++) {
			ImageView iv = new ImageView(this);
			// FIT_CENTER shows the whole picture without cropping.
			iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
			iv.setOnClickListener(this);
			imageLoader.displayImage(Config.IMAGE_HEAD_URL + urls[i], iv, options);
			viewList.add(iv);
			if (urls[i].equals(path)) {
				current = i;
			}
		}
		vp_pic.setAdapter(new WelcomePagerAdapter(viewList));
		// Set after the adapter so the index refers to pages that exist.
		vp_pic.setCurrentItem(current);
	}

	@Override
	public void onClick(View v) {
		// 返回键和图片都关闭本页
		finishAnimationActivity();
	}
}
