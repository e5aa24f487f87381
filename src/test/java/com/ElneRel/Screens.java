package com.ElneRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ElneRel.NineLock.LockPatternView;
import com.ElneRel.toospackage.MyDataBaseHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Test helper: starts screens as their callers do, taps, types, draws patterns, reads the store. */
final class Screens {

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idleFor(0);
		return activity;
	}

	static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(context(), type));
	}

	/** The screen that the activity started last, built with the intent it was given. */
	static Activity next(Activity from) throws ClassNotFoundException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	static String nextName(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	static void click(View view) {
		view.performClick();
		idleFor(0);
	}

	static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
		idleFor(0);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Presses back twice: the first only toasts the given text, the second moves the task back. */
	static void pressBackTwice(Activity activity, String firstToast) {
		// The screen re-arms its back flag from a thread that sleeps; holding the host clock's lock
		// keeps that sleep from ending before the second press, as 2 s would on a device.
		synchronized (ShadowPausedSystemClock.class) {
			activity.onBackPressed();
			assertEquals(firstToast, toast());
			assertFalse(shadowOf(activity).isTaskMovedToBack());
			activity.onBackPressed();
			assertTrue(shadowOf(activity).isTaskMovedToBack());
		}
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(int button) {
		dialog().getButton(button).performClick();
		idleFor(0);
	}

	static void chooseItem(int index) {
		shadowOf(dialog()).clickOnItem(index);
		idleFor(0);
	}

	/** Drags a finger over the given dots (0-8, row by row) and lifts it. */
	static void draw(LockPatternView view, int... dots) {
		float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
		float left = (view.getWidth() - 3 * cell) / 2, top = (view.getHeight() - 3 * cell) / 2;
		for (int i = 0; i < dots.length; i++) {
			float x = left + cell * (dots[i] % 3 + 0.5f), y = top + cell * (dots[i] / 3 + 0.5f);
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
			if (i == dots.length - 1) {
				view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
		idleFor(0);
	}

	static void addEntry(String tip, String username, String password) {
		ContentValues values = new ContentValues();
		values.put("tip", tip);
		values.put("username", username);
		values.put("password", password);
		new MyDataBaseHelper(context()).getWritableDatabase().insert("config", null, values);
	}

	/** The stored entries as "tip/username/password", in the order saved. */
	static String entries() {
		Cursor cursor = new MyDataBaseHelper(context()).getReadableDatabase()
				.rawQuery("select tip, username, password from config order by _id", null);
		StringBuilder all = new StringBuilder();
		while (cursor.moveToNext()) {
			all.append(all.length() == 0 ? "" : ", ").append(cursor.getString(0)).append('/')
					.append(cursor.getString(1)).append('/').append(cursor.getString(2));
		}
		cursor.close();
		return all.toString();
	}
}
