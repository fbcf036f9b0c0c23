/*
 * Draws the letters A to Z in equal vertical slots and maps each touch to the slot under it. While
 * the strip is pressed it is darkened, and the listener hears each newly entered letter once.
 * Lifting or cancelling clears both the background and the remembered letter, so the same letter
 * is reported again on the next press.
 */
package com.garrobex.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的 A–Z 字母条：按下或滑过一个字母时回调这个字母（大写）
 */
public class MyLetterListView extends View {

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private OnTouchingLetterChangedListener mOnTouchingLetterChangedListener;
	private Paint mPaint = new Paint();
	private int mChoose = -1;

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.DKGRAY);
		mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float singleHeight = getHeight() / (float) LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			float x = (getWidth() - mPaint.measureText(LETTERS[i])) / 2;
			// The baseline centres the text in its slot: with height 520, each slot is 20 tall,
			// and at text size 12 the first baseline is 20 - (20 - 12) / 2 = 16.
			canvas.drawText(LETTERS[i], x, singleHeight * (i + 1) - (singleHeight - mPaint.getTextSize()) / 2,
					mPaint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// With height 520, a touch at y 100 gives 100 / 520 * 26 = 5, the letter F. The cast
		// truncates toward zero, so y slightly above the view still gives 0.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// 按下时字母条变暗
			setBackgroundColor(0x40000000);
			if (index != mChoose && index >= 0 && index < LETTERS.length) {
				mChoose = index;
				if (mOnTouchingLetterChangedListener != null) {
					mOnTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundColor(Color.TRANSPARENT);
			mChoose = -1;
			break;
		}
		return true;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		mOnTouchingLetterChangedListener = listener;
	}

	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}
}
