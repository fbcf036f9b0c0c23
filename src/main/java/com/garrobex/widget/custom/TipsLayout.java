/*
 * Covers content with a white, clickable layer that shows either a loading view or a failure view;
 * the clickable background swallows touches meant for what lies beneath. show picks the view by
 * state and hide removes the whole layer. A click on the failure view reaches the listener only in
 * state 2. The layer starts visible in the loading state.
 */
package com.garrobex.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrobex.R;
import com.garrobex.listener.ITipsLayoutListener;

/**
 * 盖在列表或详情上的提示层：1 加载中，2 加载失败（点一下回调 R.id.layout_load_faile 重试），
 * 5 无内容（显示给定的文字）。显示时挡住下面的内容和点击。
 */
public class TipsLayout extends FrameLayout {

	private View mLoadingView;
	private View mFailedView;
	private TextView mTvLoadingWrong;
	private int mState;
	private ITipsLayoutListener mITipsLayoutListener;

	public TipsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(getResources().getColor(R.color.common_white));
		setClickable(true);
		LayoutInflater inflater = LayoutInflater.from(context);
		mLoadingView = inflater.inflate(R.layout.widget_tip_loading, this, false);
		mFailedView = inflater.inflate(R.layout.widget_tip_load_failed, this, false);
		addView(mLoadingView);
		addView(mFailedView);
		// The failure view's text line also carries the empty-content message.
		mTvLoadingWrong = (TextView) mFailedView.findViewById(R.id.tv_loading_wrong);
		mFailedView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 只有加载失败时点了才重试，无内容时不回调
				if (mState == 2 && mITipsLayoutListener != null) {
					mITipsLayoutListener.onTipLayoutClick(R.id.layout_load_faile);
				}
			}
		});
		show(1);
	}

	public void show(int state) {
		show(state, null);
	}

	/**
	 * tips 只在状态 5（无内容）时显示
	 */
	public void show(int state, String tips) {
		mState = state;
		setVisibility(View.VISIBLE);
		if (state == 1) {
			mLoadingView.setVisibility(View.VISIBLE);
			mFailedView.setVisibility(View.GONE);
		} else {
			// Every state other than 1 uses the failure view. State 2 gets the fixed error text
			// and any other state shows tips, so show(state) with no tips leaves the line empty.
			mLoadingView.setVisibility(View.GONE);
			mFailedView.setVisibility(View.VISIBLE);
			if (state == 2) {
				mTvLoadingWrong.setText(R.string.common_loading_error);
			} else {
				mTvLoadingWrong.setText(tips);
			}
		}
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	public void setITipsLayoutListener(ITipsLayoutListener listener) {
		mITipsLayoutListener = listener;
	}
}
