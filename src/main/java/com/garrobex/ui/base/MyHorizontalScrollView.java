/*
 * Lays out a row of item views built by a HorizontalScrollViewAdapter inside a horizontal
 * LinearLayout, which the constructor adds as the scroll view's only child. initDatas rebuilds the
 * row from the adapter and wires each item's click to the listener along with its position.
 */
package com.garrobex.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.garrobex.ui.adapter.HorizontalScrollViewAdapter;

/**
 * 横向滚动的一排条目，条目由 HorizontalScrollViewAdapter 生成。里面的横向 LinearLayout 由本控件自己建，XML 里不要放子控件。
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

	private LinearLayout mContainer;
	private OnItemClickListener mOnItemClickListener;

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContainer = new LinearLayout(context);
		mContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(mContainer);
	}

	/**
	 * 清掉旧条目，按适配器重新生成每一条
	 */
	public void initDatas(HorizontalScrollViewAdapter adapter) {
		mContainer.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A final copy of the index is captured so each click reports its own position.
			final int position = i;
			// No view is reused, so every item is built fresh from the adapter.
			View view = adapter.getView(i, null, mContainer);
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					mOnItemClickListener.onClick(v, position);
				}
			});
			mContainer.addView(view);
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	public interface OnItemClickListener {
		public void onClick(View view, int position);
	}
}
