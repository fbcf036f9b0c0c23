/*
 * Draws an ImageView clipped to the largest circle centred in the view; for a 100 by 80 view, the
 * circle is at (50, 40) with radius 40.
 */
package com.garrobex.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片裁成控件内最大的圆
 */
public class RoundImageView extends ImageView {

	private Path mClipPath = new Path();

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mClipPath.reset();
		mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f,
				Path.Direction.CW);
		// Save and restore keep the clip off anything drawn after this view.
		canvas.save();
		canvas.clipPath(mClipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
