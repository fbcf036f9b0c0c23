/*
 * Builds a menu row from XML attributes, reading its title, optional icon, top and bottom divider
 * lines and arrow once in the constructor. Setters then show, hide or style a value text and a
 * value image independently, and getters read their state back.
 */
package com.garrobex.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrobex.R;

public class MenuItem extends RelativeLayout {
	private TextView mTvTitle;
	private TextView mTvValue;

	private ImageView mIvArr;  // 用于显示箭头
	private ImageView mImValue;

	private ImageView mIvIcon;

	private View mViewTopLine;
	private View mViewBottomLine;

	public MenuItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		String title;
		int iconId;
		int lineMode;
		int arrMode;

		// The attributes are read into locals and the TypedArray is recycled in finally, so it is
		// released even if a read throws. Defaults are no icon (0), line mode 2 and arrow mode 0.
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MysItem, 0, 0);

		try {
			title = typedArray.getString(R.styleable.MysItem_title);
			iconId = typedArray.getResourceId(R.styleable.MysItem_icon, 0);
			lineMode = typedArray.getInt(R.styleable.MysItem_linemode, 2);
			arrMode = typedArray.getInt(R.styleable.MysItem_arrmode, 0);
		} finally {
			typedArray.recycle();
		}

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentview = inflater.inflate(R.layout.widget_menu_item, this, true);

		mTvValue = (TextView)contentview.findViewById(R.id.tv_value);
		mIvArr = (ImageView)contentview.findViewById(R.id.iv_arr);
		mImValue = (ImageView)contentview.findViewById(R.id.img_value);
		mIvIcon = (ImageView)contentview.findViewById(R.id.iv_icon);
		// A resource id of 0 means no icon attribute was given, so the icon view is removed from
		// the layout.
		if (iconId == 0) {
			mIvIcon.setVisibility(View.GONE);
		} else {
			mIvIcon.setImageResource(iconId);
		}

		mTvTitle = (TextView)contentview.findViewById(R.id.tv_title);
		mTvTitle.setText(title);
		mViewTopLine = contentview.findViewById(R.id.view_top_line);
		mViewBottomLine = contentview.findViewById(R.id.view_bottom_line);
		// Line mode 1 hides the bottom line, 2 (the default) hides the top one and 3 hides both.
		// Any other value keeps both lines visible.
		switch (lineMode) {
			case 1:
				mViewBottomLine.setVisibility(View.INVISIBLE);
				break;
			case 2:
				mViewTopLine.setVisibility(View.INVISIBLE);
				break;
			case 3:
				mViewBottomLine.setVisibility(View.INVISIBLE);
				mViewTopLine.setVisibility(View.INVISIBLE);
				break;
		}

		// Arrow mode 0 shows the arrow, and 1 hides it while keeping its space. Other values leave
		// the visibility set by the layout.
		switch (arrMode) {
			case 0:
				mIvArr.setVisibility(View.VISIBLE);
				break;
			case 1:
				mIvArr.setVisibility(View.INVISIBLE);
				break;
		}
	}

	/**
	 * Only hides the value text; its content is kept, so getValue still returns the last text set.
	 */
	public void cleanValue() {
		mTvValue.setVisibility(View.GONE);
	}
	
	public void setValue(String s) {
		if (TextUtils.isEmpty(s)) {
			mTvValue.setVisibility(View.GONE);
		} else {
			mTvValue.setVisibility(View.VISIBLE);
			mTvValue.setText(s);
		}
	}

	public String getValue() {
		return mTvValue.getText().toString();
	}

	/**
	 * Takes a color resource id and resolves it, whereas setDescResColor takes a color value that
	 * is already resolved.
	 */
	public void setDescColor(int resColorId) {
		mTvValue.setTextColor(getContext().getResources().getColor(resColorId));
	}

	public void setDescResColor(int resColor) {
		mTvValue.setTextColor(resColor);
	}

	/**
	 * Also fixes the value text size at 11, and passing 0 hides the value text.
	 */
	public void setDescBackground(int resBgDrawableId) {
		mTvValue.setTextSize(11f);
		mTvValue.setBackgroundResource(resBgDrawableId);
		if (resBgDrawableId != 0) {
			mTvValue.setVisibility(View.VISIBLE);
		} else {
			mTvValue.setVisibility(View.GONE);
		}
	}
	
	public void cleanImValue() {
		mImValue.setVisibility(View.GONE);
	}

	public void setImValue(Boolean flag) {
		if (flag) {
			mImValue.setVisibility(View.VISIBLE);
		} else {
			mImValue.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns true only for VISIBLE; GONE and INVISIBLE both count as not shown.
	 */
	public Boolean getImValue() {
		Boolean isDisplay = Boolean.valueOf(false);
		if (mImValue.getVisibility() == View.VISIBLE) {
			isDisplay = Boolean.valueOf(true);
		}
		return isDisplay;
	}
}
