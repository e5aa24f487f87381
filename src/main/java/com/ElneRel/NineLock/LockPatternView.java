/*
 * Draws a 3x3 grid of dots centred in the view and turns a finger drag across them into a digit
 * string of dot indices in touch order. onTouchEvent collects indices into pattern and reports to
 * the listener, and onDraw paints from that same list, so each touch ends with invalidate. The
 * error flag is static and is cleared by the next ACTION_DOWN.
 */
package com.ElneRel.NineLock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 九宫格解锁图案：3x3 个点，按绘制顺序以点的序号 (0-8) 组成密码
 */
public class LockPatternView extends View {

	public interface OnPatternChangeListener {
		/**
		 * @param patternPassword 绘制的图案，少于3个点时为 null
		 */
		void onPatternChange(String patternPassword);

		void onPatternStarted(boolean isStarted);
	}

	/**
	 * Static, so setError affects every LockPatternView at once.
	 */
	private static boolean isError = false;
	/**
	 * Dot indices in touch order with no repeats; a dot already in the list is skipped when the
	 * finger passes over it again.
	 */
	private final ArrayList<Integer> pattern = new ArrayList<Integer>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnPatternChangeListener listener;
	private boolean isDrawing = false;
	private float touchX, touchY;

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPatternChangeListener(OnPatternChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * 以错误颜色显示当前图案，直到下一次触摸
	 */
	public static void setError(boolean error) {
		isError = error;
	}

	private float cellSize() {
		return Math.min(getWidth(), getHeight()) / 3f;
	}

	private float dotX(int index) {
		// Centres the square grid: a 900x1200 view has cells of 300, so dot 5 sits at x 0 + 300 *
		// 2.5 = 750 and y 150 + 300 * 1.5 = 600.
		return (getWidth() - 3 * cellSize()) / 2 + cellSize() * (index % 3 + 0.5f);
	}

	private float dotY(int index) {
		return (getHeight() - 3 * cellSize()) / 2 + cellSize() * (index / 3 + 0.5f);
	}

	/**
	 * @return 触摸点所在的点的序号，不在任何点上时为 -1
	 */
	private int dotAt(float x, float y) {
		for (int i = 0; i < 9; i++) {
			// A touch counts when it is within a third of a cell of a dot's centre, e.g. 100 px
			// for 300 px cells.
			if (Math.hypot(x - dotX(i), y - dotY(i)) <= cellSize() / 3) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchX = event.getX();
		touchY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pattern.clear();
			isError = false;
			isDrawing = true;
			// 按下处的点也计入图案
		case MotionEvent.ACTION_MOVE:
			// Reached for both DOWN and MOVE; isDrawing keeps stray moves that arrive before a
			// DOWN from adding dots.
			int dot = dotAt(touchX, touchY);
			if (isDrawing && dot != -1 && !pattern.contains(dot)) {
				pattern.add(dot);
				if (pattern.size() == 1 && listener != null) {
					listener.onPatternStarted(true);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			isDrawing = false;
			if (!pattern.isEmpty() && listener != null) {
				StringBuilder password = new StringBuilder();
				for (int index : pattern) {
					password.append(index);
				}
				// Under three dots the listener gets null, e.g. for [4, 8]; [0, 1, 2, 5] gives
				// "0125".
				listener.onPatternChange(pattern.size() < 3 ? null : password.toString());
			}
			break;
		}
		invalidate();
		// Returning true claims the gesture, which Android needs in order to keep sending MOVE and
		// UP after DOWN.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int color = isError ? Color.RED : Color.rgb(0x21, 0x96, 0xf3);
		float radius = cellSize() / 6;
		paint.setStrokeWidth(radius / 2);
		for (int i = 0; i < 9; i++) {
			paint.setColor(pattern.contains(i) ? color : Color.GRAY);
			canvas.drawCircle(dotX(i), dotY(i), radius, paint);
		}
		paint.setColor(color);
		for (int i = 1; i < pattern.size(); i++) {
			canvas.drawLine(dotX(pattern.get(i - 1)), dotY(pattern.get(i - 1)),
					dotX(pattern.get(i)), dotY(pattern.get(i)), paint);
		}
		// While the finger is down, a loose segment runs from the last dot to the current touch
		// point.
		if (isDrawing && !pattern.isEmpty()) {
			int last = pattern.get(pattern.size() - 1);
			canvas.drawLine(dotX(last), dotY(last), touchX, touchY, paint);
		}
	}
}
