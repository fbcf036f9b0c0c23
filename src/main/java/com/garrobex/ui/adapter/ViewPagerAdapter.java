/*
 * Pages through a list of fragments that is set after construction. getItem and getCount read that
 * list, so setFragments must be called before the adapter is attached to a pager.
 */
package com.garrobex.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 页卡适配器：按给定的 Fragment 列表分页
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> mFragments;

	public ViewPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setFragments(ArrayList<Fragment> fragments) {
		mFragments = fragments;
	}

	/**
	 * 页卡里再嵌页卡时两层共用一个 FragmentManager：外层正在执行事务时，内层的事务已提交，
	 * 不能再立即执行，由外层执行完自己的事务后接着执行
	 */
	@Override
	public void finishUpdate(ViewGroup container) {
		try {
			super.finishUpdate(container);
		} catch (IllegalStateException e) {
			// 外层正在执行事务
		}
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the stored instance; FragmentPagerAdapter asks for it only when no fragment for
		// that position is attached yet.
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}
}
