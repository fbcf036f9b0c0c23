/*
 * Keeps single selection among RadioButtons nested at any depth. After inflation, a one-time tree
 * walk records the checked button and gives each button a shared listener. That listener routes
 * user checks into check(), which unchecks the old button, checks the new one and notifies the
 * group's listener. Buttons added later are not watched.
 */
package com.garrobex.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 像 RadioGroup 一样单选，但 RadioButton 可以套在别的布局里（布局里的任意层）。
 * 从 XML 加载完时找出所有 RadioButton。
 */
public class CustomRadioGroup extends LinearLayout {

	private int mCheckedId = -1;
	// 改按钮状态时不让按钮的回调再进来
	private boolean mProtectFromCheckedChange = false;
	private OnCheckedChangeListener mOnCheckedChangeListener;

	private CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Uncheck events are ignored, since the group itself unchecks the previous button.
			if (!mProtectFromCheckedChange && isChecked) {
				check(buttonView.getId());
			}
		}
	};

	public CustomRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		watchRadioButtons(this);
	}

	private void watchRadioButtons(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof RadioButton) {
				RadioButton button = (RadioButton) child;
				if (button.isChecked()) {
					mCheckedId = button.getId();
				}
				// Set after reading isChecked, so the initial state fires no callback.
				button.setOnCheckedChangeListener(mChildListener);
			} else if (child instanceof ViewGroup) {
				watchRadioButtons((ViewGroup) child);
			}
		}
	}

	/**
	 * 选中 id 对应的 RadioButton，取消上一个，并通知监听器（已选中的不再通知）
	 */
	public void check(int id) {
		if (id == mCheckedId) {
			return;
		}
		// Checking the new button calls back here with an id that still differs from mCheckedId,
		// so this flag stops the re-entry.
		mProtectFromCheckedChange = true;
		if (mCheckedId != -1) {
			setCheckedStateForView(mCheckedId, false);
		}
		if (id != -1) {
			setCheckedStateForView(id, true);
		}
		mProtectFromCheckedChange = false;
		mCheckedId = id;
		if (mOnCheckedChangeListener != null) {
			mOnCheckedChangeListener.onCheckedChanged(this, id);
		}
	}

	private void setCheckedStateForView(int viewId, boolean checked) {
		// Searches this group's descendants; an id that is not a RadioButton changes no button,
		// yet it still becomes the checked id.
		View view = findViewById(viewId);
		if (view instanceof RadioButton) {
			((RadioButton) view).setChecked(checked);
		}
	}

	public int getCheckedRadioButtonId() {
		return mCheckedId;
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		mOnCheckedChangeListener = listener;
	}

	public interface OnCheckedChangeListener {
		public void onCheckedChanged(CustomRadioGroup group, int checkedId);
	}
}
