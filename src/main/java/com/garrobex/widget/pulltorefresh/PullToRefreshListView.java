/*
 * Supplies a plain ListView as the refreshable view and adds load-more triggering on top of the
 * base pull logic. The scroll listener checks whether the visible rows reach past the middle of
 * the data rows and calls the middle-item listener at most once per total item count. mMiddleCount
 * holds that count and is reset to -1 when the total shrinks or a refresh completes.
 * isReadyForPull allows a pull only when the first row sits at the list's top padding.
 */
package com.garrobex.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 下拉刷新的 ListView。列表中间那一条露出来时回调 OnMiddleItemVisibleListener（用来加载更多），
 * 列表条目数每变一次最多回调一次；下拉刷新结束后、条目变少（数据换过了）时重新允许回调。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	/** 调用方取列表前置为 true，这里不读它 */
	public boolean mMyflag;

	private OnMiddleItemVisibleListener mOnMiddleItemVisibleListener;
	// 上次回调时列表的条目数（含头尾）
	private int mMiddleCount = -1;
	// 上次滚动时列表的条目数
	private int mLastCount;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		// 滚动时和每次布局后都会调到 onScroll
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// A smaller total means the data was replaced, so a later return to the same count
				// must be able to fire again.
				if (totalItemCount < mLastCount) {
					mMiddleCount = -1;
				}
				mLastCount = totalItemCount;
				if (mOnMiddleItemVisibleListener == null || totalItemCount == mMiddleCount) {
					return;
				}
				ListView lv = (ListView) view;
				int headerCount = lv.getHeaderViewsCount();
				int count = totalItemCount - headerCount - lv.getFooterViewsCount();
				// Example: 1 header, 20 data rows and 1 footer give a threshold of 1 + 10 = 11, so
				// the callback fires once position 11 (the 11th data row) is on screen; a list
				// with no data rows never fires.
				if (count > 0 && firstVisibleItem + visibleItemCount > headerCount + count / 2) {
					mMiddleCount = totalItemCount;
					mOnMiddleItemVisibleListener.onMiddleVisible();
				}
			}
		});
		return listView;
	}

	@Override
	protected boolean isReadyForPull() {
		ListView listView = getRefreshableView();
		// A list with no child views yet can always be pulled.
		if (listView.getChildCount() == 0) {
			return true;
		}
		return listView.getFirstVisiblePosition() == 0
				&& listView.getChildAt(0).getTop() >= listView.getPaddingTop();
	}

	/**
	 * null 表示不再加载更多
	 */
	public void setOnMiddleVisibleListener(OnMiddleItemVisibleListener listener) {
		mOnMiddleItemVisibleListener = listener;
	}

	@Override
	public void onRefreshComplete() {
		// 刷新换了数据，条目数可能又回到上次回调时的数，所以重新允许回调
		if (isRefreshing()) {
			mMiddleCount = -1;
		}
		super.onRefreshComplete();
	}
}
