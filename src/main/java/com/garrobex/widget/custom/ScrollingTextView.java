/*
 * Keeps a single-line marquee scrolling without real focus by reporting itself as focused and
 * ignoring focus losses.
 */
package com.garrobex.widget.custom;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 不用获得焦点也一直滚动的跑马灯文字
 */
public class ScrollingTextView extends TextView {

	public ScrollingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// -1 repeats the marquee without limit.
		setMarqueeRepeatLimit(-1);
	}

	@Override
	public boolean isFocused() {
		// 跑马灯只在有焦点时滚动，这里总说有焦点
		return true;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		// Only focus gains reach the base class, so losing focus does not stop the marquee; window
		// focus is handled the same way below.
		if (focused) {
			super.onFocusChanged(focused, direction, previouslyFocusedRect);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		if (hasWindowFocus) {
			super.onWindowFocusChanged(hasWindowFocus);
		}
	}
}
