/*
 * Builds a list footer in code: a small spinner and a text label side by side, centred, with 10dp
 * padding above and below. setStatus stores the status and switches the spinner and label text;
 * the click listener reads that stored status, so a tap calls LoadAgain only after setStatus(4),
 * and the LoadAgain must be set by then.
 */
package com.garrobex.widget.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrobex.R;

/**
 * 列表底部的加载更多：状态 1 加载中（转圈），3 加载完成，4 加载失败（点一下回调 LoadAgain 重试）
 */
public class LoadMoreFtView extends LinearLayout {

	private ProgressBar mPbLoadMore;
	private TextView mTvText;
	/**
	 * Starts at 0, so taps before any setStatus call do nothing.
	 */
	private int mStatus;
	private LoadAgain mLoadagain;

	public LoadMoreFtView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		// 10dp converted to pixels, e.g. 30 px at density 3.0; the same value also separates the
		// text from the spinner.
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		setPadding(0, padding, 0, padding);
		mPbLoadMore = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mPbLoadMore.setVisibility(View.GONE);
		addView(mPbLoadMore);
		mTvText = new TextView(context);
		mTvText.setPadding(padding, 0, 0, 0);
		addView(mTvText);
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mStatus == 4) {
					mLoadagain.loadDataAgain();
				}
			}
		});
	}

	public void setText(String text) {
		mTvText.setText(text);
	}

	public void setStatus(int status) {
		mStatus = status;
		// Any other value, such as 2, only changes the stored status and leaves the spinner and
		// text as they were.
		switch (status) {
		case 1:
			mPbLoadMore.setVisibility(View.VISIBLE);
			mTvText.setText(R.string.common_loading_data);
			break;
		case 3:
			mPbLoadMore.setVisibility(View.GONE);
			mTvText.setText(R.string.common_loading_finish);
			break;
		case 4:
			mPbLoadMore.setVisibility(View.GONE);
			mTvText.setText(R.string.common_loading_click_refresh);
			break;
		}
	}

	public void setmLoadagain(LoadAgain loadagain) {
		mLoadagain = loadagain;
	}

	public interface LoadAgain {
		public void loadDataAgain();
	}
}
