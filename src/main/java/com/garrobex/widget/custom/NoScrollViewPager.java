/*
 * Stops a ViewPager from changing pages by swipe, so pages change only through code.
 */
package com.garrobex.widget.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能滑动的 ViewPager，只靠底部标签切页
 */
public class NoScrollViewPager extends ViewPager {

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Not intercepting leaves touches to the page's own children, and returning false from
		// onTouchEvent means the pager never drags.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
