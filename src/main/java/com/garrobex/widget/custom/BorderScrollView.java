/*
 * Calls a listener when scrolling reaches the bottom of the content or the top, and calls it again
 * on every scroll change at that edge.
 */
package com.garrobex.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 滚到顶或滚到底时回调的 ScrollView，详情页用它加载更多评论
 */
public class BorderScrollView extends ScrollView {

	private OnBorderListener mOnBorderListener;

	public BorderScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnBorderListener(OnBorderListener onBorderListener) {
		mOnBorderListener = onBorderListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mOnBorderListener == null) {
			return;
		}
		View content = getChildAt(0);
		// Bottom is tested first: with content 1000 tall, view 800 tall and scrollY 200, 1000 <=
		// 1000 fires onBottom. Content shorter than the view counts as bottom even at scrollY 0.
		if (content != null && content.getMeasuredHeight() <= getScrollY() + getHeight()) {
			mOnBorderListener.onBottom();
		} else if (getScrollY() == 0) {
			mOnBorderListener.onTop();
		}
	}

	public interface OnBorderListener {
		/** 滚到底 */
		public void onBottom();

		/** 滚到顶 */
		public void onTop();
	}
}
