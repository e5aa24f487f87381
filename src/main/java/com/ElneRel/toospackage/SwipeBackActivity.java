/*
 * Watches each touch at dispatch level, before any child view sees it, and finishes the screen on
 * a long rightward swipe, playing a slide-out animation on exit.
 */
package com.ElneRel.toospackage;

import android.app.Activity;
import android.view.MotionEvent;

import com.ElneRel.secretNote.R;

/**
 * 向右滑动关闭当前界面；关闭时向右滑出
 */
public class SwipeBackActivity extends Activity {
	private float downX, downY;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getRawX();
			downY = ev.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			float dx = ev.getRawX() - downX;
			// 横向滑过屏幕宽度的三分之一，且横向多于纵向
			if (dx > getResources().getDisplayMetrics().widthPixels / 3
					&& dx > Math.abs(ev.getRawY() - downY)) {
				finish();
				// Consuming UP here keeps it from reaching the views under the finger.
				return true;
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}
}
