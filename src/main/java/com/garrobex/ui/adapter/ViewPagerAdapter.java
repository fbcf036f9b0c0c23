package com.garrobex.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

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

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}
}
