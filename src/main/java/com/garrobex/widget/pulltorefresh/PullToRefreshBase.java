/*
 * Lays out a vertical LinearLayout with a header, measured once and kept at height 0, above a
 * subclass-made view that fills the remaining space. onInterceptTouchEvent records the down point
 * and claims the gesture once the finger moves down past the touch slop while isReadyForPull
 * holds; onTouchEvent then sets the header height to half the drag through pullTo, and on release
 * either starts refreshing or collapses the header. The state field links these steps: while
 * refreshing, no new drag is claimed until onRefreshComplete resets it.
 */
package com.garrobex.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrobex.R;

/**
 * 下拉刷新：上面一个刷新头，下面是可刷新的控件。控件在顶部时往下拉出刷新头，
 * 拉够头的高度后松手开始刷新并回调 OnRefreshListener，onRefreshComplete 收起刷新头。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	private static final int STATE_RESET = 0;
	private static final int STATE_PULL_TO_REFRESH = 1;
	private static final int STATE_RELEASE_TO_REFRESH = 2;
	private static final int STATE_REFRESHING = 3;
	// 手指移动距离和刷新头拉出高度之比
	private static final float FRICTION = 2.0f;

	private T mRefreshableView;
	private View mHeaderLayout;
	private ImageView mHeaderImage;
	private ProgressBar mHeaderProgress;
	private TextView mHeaderText;
	/**
	 * The header's natural height; the header must be pulled open this far, which takes twice this
	 * in finger travel, to arm a refresh.
	 */
	private int mHeaderHeight;
	private int mState = STATE_RESET;
	private boolean mPullToRefreshEnabled = true;
	private boolean mIsBeingDragged = false;
	/**
	 * Y of the last ACTION_DOWN seen while intercepting; pull distances are measured from here,
	 * not from the point where the slop was crossed.
	 */
	private float mInitialMotionY;
	private int mTouchSlop;
	private OnRefreshListener<T> mOnRefreshListener;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderLayout = LayoutInflater.from(context).inflate(R.layout.widget_pull_to_refresh_header_vertical, this,
				false);
		mHeaderImage = (ImageView) mHeaderLayout.findViewById(R.id.pull_to_refresh_image);
		mHeaderProgress = (ProgressBar) mHeaderLayout.findViewById(R.id.pull_to_refresh_progress);
		mHeaderText = (TextView) mHeaderLayout.findViewById(R.id.pull_to_refresh_text);
		// Measuring with UNSPECIFIED gives the header's wanted height before any layout pass,
		// because the header is added at height 0.
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		mHeaderLayout.measure(unspecified, unspecified);
		mHeaderHeight = mHeaderLayout.getMeasuredHeight();
		// 刷新头平时高度为 0
		addView(mHeaderLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		// This abstract call runs inside the base constructor, before the subclass's field
		// initialisers have run.
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
	}

	/**
	 * 建出可刷新的控件
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * 控件是否已在顶部，可以往下拉
	 */
	protected abstract boolean isReadyForPull();

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	public void setPullToRefreshEnabled(boolean enable) {
		mPullToRefreshEnabled = enable;
	}

	/**
	 * 不用下拉，直接开始刷新：显示刷新头并回调 OnRefreshListener。参数不用。
	 */
	public void setRefreshing(boolean doScroll) {
		// A call while already refreshing is ignored, so the listener is not called twice.
		if (mState != STATE_REFRESHING) {
			startRefreshing();
		}
	}

	/**
	 * 刷新（或加载）结束，收起刷新头
	 */
	public void onRefreshComplete() {
		mState = STATE_RESET;
		// Reached both when a refresh ends and when a drag is released before the header is fully
		// open.
		setHeaderHeight(0);
		mHeaderImage.setVisibility(View.VISIBLE);
		mHeaderProgress.setVisibility(View.GONE);
		mHeaderText.setText(R.string.pull_to_refresh_pull_label);
	}

	protected boolean isRefreshing() {
		return mState == STATE_REFRESHING;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// When disabled or refreshing, no gesture is claimed and all events go to the child view.
		if (!mPullToRefreshEnabled || mState == STATE_REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mInitialMotionY = event.getY();
			mIsBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Only downward travel counts, because upward moves give a negative difference;
			// isReadyForPull is asked only after the slop is exceeded.
			if (!mIsBeingDragged && event.getY() - mInitialMotionY > mTouchSlop && isReadyForPull()) {
				mIsBeingDragged = true;
			}
			break;
		}
		// Returning true takes the rest of the gesture from the child, so later events go to
		// onTouchEvent.
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!mIsBeingDragged) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Halves the finger travel: with a 50 px header, a drag of 100 px from the down point
			// opens the whole header and arms release.
			pullTo((int) ((event.getY() - mInitialMotionY) / FRICTION));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsBeingDragged = false;
			// The state comes only from the last move, so dragging back up before letting go
			// cancels the refresh.
			if (mState == STATE_RELEASE_TO_REFRESH) {
				startRefreshing();
			} else {
				onRefreshComplete();
			}
			break;
		}
		return true;
	}

	private void pullTo(int distance) {
		// A drag above the down point would give a negative height; clamping keeps the header at
		// 0.
		if (distance < 0) {
			distance = 0;
		}
		setHeaderHeight(distance);
		if (distance >= mHeaderHeight) {
			mState = STATE_RELEASE_TO_REFRESH;
			mHeaderText.setText(R.string.pull_to_refresh_release_label);
		} else {
			mState = STATE_PULL_TO_REFRESH;
			mHeaderText.setText(R.string.pull_to_refresh_pull_label);
		}
	}

	private void startRefreshing() {
		mState = STATE_REFRESHING;
		// The header opens to its full height even when setRefreshing starts the refresh without a
		// drag.
		setHeaderHeight(mHeaderHeight);
		mHeaderImage.setVisibility(View.GONE);
		mHeaderProgress.setVisibility(View.VISIBLE);
		mHeaderText.setText(R.string.pull_to_refresh_refreshing_label);
		// The listener may be null; the header still shows refreshing until onRefreshComplete.
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		}
	}

	private void setHeaderHeight(int height) {
		// The params are assigned back to the header so that the new height takes effect in the
		// next layout.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderLayout.getLayoutParams();
		lp.height = height;
		mHeaderLayout.setLayoutParams(lp);
	}

	public static interface OnRefreshListener<V extends View> {
		public void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public static interface OnMiddleItemVisibleListener {
		public void onMiddleVisible();
	}
}
