/*
 * Pages through a fixed list of views, using each view itself as the page key.
 */
package com.garrobex.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 固定页面的 ViewPager 适配器：每页是列表中的一个 View
 */
public class WelcomePagerAdapter extends PagerAdapter {

	private List<View> mViewList;

	public WelcomePagerAdapter(List<View> list) {
		mViewList = list;
	}

	@Override
	public int getCount() {
		return mViewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mViewList.get(position);
		// The same View object is added each time, so destroyItem must remove it before the page
		// can be shown again.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
