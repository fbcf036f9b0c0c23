/*
 * Drives a drop-down filter menu: the constructor puts a ListView of the given strings into a
 * focusable, full-width PopupWindow, showMenu toggles it below the anchor, and a row tap closes it
 * and reports the row index to the FinishListener. The overlay frame follows the popup: it is made
 * visible just before each show, and the dismiss listener hides it however the popup closes.
 * setYourListener must be called before the first row tap, because the click handler calls the
 * listener without a null check.
 */
package com.garrobex.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garrobex.R;

import java.util.List;

/**
 * 筛选下拉菜单：在 anchor 下方弹出 items 列表，点一项关闭菜单并回调它在 items 里的下标（从 0 起）。
 * 菜单打开时显示 screen（遮罩），关闭时隐藏它。再次调用 showMenu 会关闭菜单。
 */
public class MenuHelper {

	private View mAnchor;
	private FrameLayout mScreen;
	private PopupWindow mPopupWindow;
	private FinishListener mListener;

	public MenuHelper(Context context, View anchor, List<String> items, FrameLayout screen) {
		mAnchor = anchor;
		mScreen = screen;
		ListView listView = new ListView(context);
		listView.setAdapter(new ArrayAdapter<String>(context, R.layout.item_screen, R.id.tv_screen_name, items));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dismissing first runs onDismiss, so the overlay is already hidden when the
				// listener gets the position (0 for the first item).
				mPopupWindow.dismiss();
				mListener.onPopupMenuClick(position);
			}
		});
		mPopupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 有背景才能点外面关闭
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				mScreen.setVisibility(View.GONE);
			}
		});
	}

	public void showMenu() {
		// A call while the menu is open closes it instead of showing it again.
		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		} else {
			// The overlay is shown before the popup so it is visible for the whole time the menu
			// is open.
			mScreen.setVisibility(View.VISIBLE);
			mPopupWindow.showAsDropDown(mAnchor);
		}
	}

	public void setYourListener(FinishListener yourListener) {
		mListener = yourListener;
	}

	public interface FinishListener {
		public void onPopupMenuClick(int position);
	}
}
