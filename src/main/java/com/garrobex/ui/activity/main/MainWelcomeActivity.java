/*
 * Builds the intro pages in code: for each text it makes a colored page with a centered label,
 * adds the start button to the last page only, and adds a matching dot indicator. A page-change
 * listener moves the highlighted dot using mCurPos, and the button opens MainActivity and closes
 * this screen.
 */
package com.garrobex.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.base.BaseFragmentActivity;
import com.framework.util.ScreenUtil;
import com.garrobex.R;
import com.garrobex.ui.adapter.WelcomePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页：三页介绍，最后一页的"立即体验"进入首页
 */
public class MainWelcomeActivity extends BaseFragmentActivity {

	/** 每页的文字与底色 */
	private static final String[] PAGE_TEXTS = { "发现身边的美妆师", "挑选作品，预约上门服务", "时尚圈，分享你的美丽" };
	/**
	 * Parallel to PAGE_TEXTS by index; the loop runs over PAGE_TEXTS.length, so this array needs
	 * at least that many entries.
	 */
	private static final int[] PAGE_COLORS = { R.color.screens_welcome_1, R.color.screens_welcome_2, R.color.screens_welcome_3 };

	private ViewPager vp_welcome;
	private LinearLayout ll_dot;

	private List<View> mViewList;
	/**
	 * Index of the currently highlighted dot; starts at 0, matching the first dot drawn as
	 * current.
	 */
	private int mCurPos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_welcome);
		initView();
		initData();
	}

	private void initView() {
		vp_welcome = (ViewPager) findViewById(R.id.vp_welcome);
		ll_dot = (LinearLayout) findViewById(R.id.ll_dot);
	}

	private void initData() {
		mViewList = new ArrayList<View>();
		// One shared 20dp square size for every dot.
		LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(ScreenUtil.dip2px(20), ScreenUtil.dip2px(20));
		for (int i = 0; i < PAGE_TEXTS.length; i++) {
			LinearLayout page = new LinearLayout(this);
			page.setOrientation(LinearLayout.VERTICAL);
			page.setGravity(Gravity.CENTER);
			page.setBackgroundResource(PAGE_COLORS[i]);
			TextView tv = new TextView(this);
			tv.setText(PAGE_TEXTS[i]);
			tv.setTextSize(22);
			tv.setTextColor(getResources().getColor(R.color.common_white));
			page.addView(tv);
			// 最后一页带进入按钮
			if (i == PAGE_TEXTS.length - 1) {
				Button btn = new Button(this);
				btn.setText("立即体验");
				btn.setOnClickListener(this);
				LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				btnLp.topMargin = ScreenUtil.dip2px(40);
				page.addView(btn, btnLp);
			}
			mViewList.add(page);

			ImageView dot = new ImageView(this);
			dot.setImageResource(i == 0 ? R.drawable.ic_welcome_cur_dot : R.drawable.ic_welcome_dot);
			dot.setScaleType(ImageView.ScaleType.FIT_XY);
			ll_dot.addView(dot, dotLp);
		}
		// Pages and dots are created in one loop, so dot i always belongs to page i.
		vp_welcome.setAdapter(new WelcomePagerAdapter(mViewList));
		vp_welcome.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Un-highlights the old dot before saving the new index, e.g. swiping from 0 to 1
			// resets dot 0 and highlights dot 1.
			@Override
			public void onPageSelected(int position) {
				((ImageView) ll_dot.getChildAt(mCurPos)).setImageResource(R.drawable.ic_welcome_dot);
				((ImageView) ll_dot.getChildAt(position)).setImageResource(R.drawable.ic_welcome_cur_dot);
				mCurPos = position;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		// 只有最后一页的按钮注册了点击
		startActivity(new Intent(this, MainActivity.class));
		// MainActivity is started before this screen finishes, so back does not return to the
		// intro.
		finishAnimationActivity();
	}
}
