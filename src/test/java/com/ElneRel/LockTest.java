/*
 * Exercises the pattern lock end to end. It covers the splash routing to LockActivity when a key
 * is stored, and the unlock, set, change and remove flows reached from SetLoginPwdActivity. It
 * also covers the background check in ThreadHelper and the protect-all preference. Patterns are
 * fed through Screens.draw as dot indices, and stored state is read back from SP under "key" and
 * "protectAllready".
 */
package com.ElneRel;

import static com.ElneRel.Screens.click;
import static com.ElneRel.Screens.context;
import static com.ElneRel.Screens.draw;
import static com.ElneRel.Screens.idleFor;
import static com.ElneRel.Screens.next;
import static com.ElneRel.Screens.nextName;
import static com.ElneRel.Screens.start;
import static com.ElneRel.Screens.text;
import static com.ElneRel.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;

import com.ElneRel.Activity.APPInfo;
import com.ElneRel.Activity.FlashActivity;
import com.ElneRel.Activity.LockActivity;
import com.ElneRel.Activity.SearchActivity;
import com.ElneRel.Activity.SetLoginPwdActivity;
import com.ElneRel.NineLock.LockPatternView;
import com.ElneRel.secretNote.R;
import com.ElneRel.toospackage.SP;
import com.ElneRel.toospackage.ThreadHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class LockTest {
	/** MD5 of the pattern "0125", as stored. */
	private static final String KEY_0125 = "e36e7d9b1f0df7460ad3ac1958527273";

	private static LockPatternView pattern(Activity lock) {
		return (LockPatternView) lock.findViewById(R.id.lock_pattern_view);
	}

	private static String pref(String key) {
		// Null is passed as the fallback, which the assertNull checks below rely on.
		return SP.getStr(context(), key, null);
	}

	/** With a pattern set the splash asks for it; the right one opens the list. */
	@Test
	public void rightPatternUnlocks() throws Exception {
		// Storing the key before the splash starts is what routes it to the lock screen.
		SP.save(context(), "key", KEY_0125);
		FlashActivity splash = start(FlashActivity.class);
		// Lets the splash's startup run for 600 ms on the paused clock before its next screen is
		// read.
		idleFor(600);
		Activity lock = next(splash);
		assertEquals("true", lock.getIntent().getStringExtra("FromFlashActivity"));
		assertEquals("请解锁", text(lock, R.id.tv_lock_tip));
		// Dots 0, 1, 2 then 5: the top row, then down to the middle right, the pattern KEY_0125
		// was stored for.
		draw(pattern(lock), 0, 1, 2, 5);
		assertEquals("解锁成功", text(lock, R.id.tv_lock_tip));
		// The next screen is read only after the clock has advanced 100 ms more.
		idleFor(100);
		assertEquals(SearchActivity.class.getName(), nextName(lock));
	}

	/** A screen back from the background asks for the pattern; a plain resume does not. */
	@Test
	public void returnFromBackgroundAsksForPattern() {
		APPInfo about = start(APPInfo.class);
		ThreadHelper.onResumeTask(about);
		// A resume with no stop before it starts nothing.
		assertNull(shadowOf(about).getNextStartedActivity());
		ThreadHelper.onStopTask(about);
		ThreadHelper.onResumeTask(about);
		// After onStopTask, the next resume starts LockActivity.
		assertEquals(LockActivity.class.getName(), nextName(about));
	}

	/** A wrong pattern is told and drawn in the error colour; under three dots is told. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void wrongPatternIsRefused() {
		SP.save(context(), "key", KEY_0125);
		LockActivity lock = start(LockActivity.class,
				new Intent(context(), LockActivity.class).putExtra("FromFlashActivity", "true"));
		LockPatternView view = pattern(lock);
		// Three dots that differ from the stored pattern, so the match check fails rather than the
		// length rule.
		draw(view, 0, 1, 2);
		assertEquals("密码错误,请重试", text(lock, R.id.tv_lock_tip));
		// Native graphics mode makes view.draw write real pixels into this bitmap, which the
		// colour check reads.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
		// The midpoint of the line from dot 0 to dot 1: for a 900 px square view, cell is 300, x =
		// (900 - 300) / 2 = 300 and y = (900 - 600) / 2 = 150, halfway between dots at (150, 150)
		// and (450, 150).
		assertEquals(Color.RED, bitmap.getPixel((int) ((view.getWidth() - cell) / 2), (int) ((view.getHeight() - 2 * cell) / 2)));
		// Two dots reach the listener as null, giving the under-three message.
		draw(view, 4, 8);
		assertEquals("至少3个点,请重试!", text(lock, R.id.tv_lock_tip));
		idleFor(200);
		// Neither failure may open a screen.
		assertNull(shadowOf(lock).getNextStartedActivity());
	}

	/** A new pattern drawn twice the same is saved as its MD5. */
	@Test
	public void newPatternDrawnTwiceIsSaved() throws Exception {
		SetLoginPwdActivity settings = start(SetLoginPwdActivity.class);
		assertEquals("设置九宫格密码", text(settings, R.id.tv_loginpwd_set_nine_lock));
		// With no key stored, this entry leads straight to drawing a fresh pattern; no old one is
		// asked for.
		click(settings, R.id.tv_loginpwd_set_nine_lock);
		Activity lock = next(settings);
		assertEquals("绘制新图案,至少连接3个点", text(lock, R.id.tv_lock_tip));
		draw(pattern(lock), 0, 1, 2, 5);
		assertEquals("再次绘制图进行确认", text(lock, R.id.tv_lock_tip));
		// The same dots again confirm the pattern, and the value saved must equal KEY_0125.
		draw(pattern(lock), 0, 1, 2, 5);
		assertEquals("设置成功!", toast());
		assertEquals(KEY_0125, pref("key"));
		// The lock screen closes itself once the key is saved.
		assertTrue(lock.isFinishing());
	}

	/** A second drawing that differs is refused and nothing is saved. */
	@Test
	public void differentSecondDrawingIsRefused() {
		// "false" as the extra, with no key stored, starts the set-new-pattern flow.
		LockActivity lock = start(LockActivity.class,
				new Intent(context(), LockActivity.class).putExtra("FromFlashActivity", "false"));
		draw(pattern(lock), 0, 1, 2);
		draw(pattern(lock), 0, 3, 6);
		// A mismatched second drawing shows this tip and stores nothing.
		assertEquals("请重试", text(lock, R.id.tv_lock_tip));
		assertNull(pref("key"));
	}

	/** Changing a pattern asks for the old one first. */
	@Test
	public void changeAsksForOldPatternFirst() throws Exception {
		SP.save(context(), "key", KEY_0125);
		SetLoginPwdActivity settings = start(SetLoginPwdActivity.class);
		assertEquals("修改九宫格密码", text(settings, R.id.tv_loginpwd_set_nine_lock));
		click(settings, R.id.tv_loginpwd_set_nine_lock);
		Activity lock = next(settings);
		// With a key stored, the screen first asks for the current pattern.
		assertEquals("请绘制您的解锁图案", text(lock, R.id.tv_lock_tip));
		draw(pattern(lock), 0, 1, 2, 5);
		assertEquals("绘制新图案,至少连接3个点", text(lock, R.id.tv_lock_tip));
		draw(pattern(lock), 6, 7, 8);
		draw(pattern(lock), 6, 7, 8);
		// The stored value must move away from KEY_0125 to the one saved for 6, 7, 8.
		assertEquals("9fe8593a8a330607d76796b35c64c600", pref("key"));
	}

	/** The right pattern removes it, and the splash then goes straight to the list. */
	@Test
	public void removeClearsPattern() throws Exception {
		SP.save(context(), "key", KEY_0125);
		SetLoginPwdActivity settings = start(SetLoginPwdActivity.class);
		// The remove entry is shown while a key is stored.
		assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_loginpwd_remove_nine_lock).getVisibility());
		click(settings, R.id.tv_loginpwd_remove_nine_lock);
		Activity lock = next(settings);
		draw(pattern(lock), 0, 1, 2, 5);
		assertEquals("取消成功!", toast());
		assertNull(pref("key"));
		FlashActivity splash = start(FlashActivity.class);
		idleFor(600);
		// With the key gone, the splash skips the lock screen.
		assertEquals(SearchActivity.class.getName(), nextName(splash));
	}

	/** The protect-all checkbox is saved and shown again. */
	@Test
	public void protectAllIsKept() {
		SetLoginPwdActivity settings = start(SetLoginPwdActivity.class);
		// One click checks the box and saves the preference at once.
		click(settings, R.id.cb_loginpwd_setlockallready);
		assertTrue(SP.getBool(context(), "protectAllready", false));
		// A fresh screen must read the saved preference to show the box checked.
		CheckBox box = (CheckBox) start(SetLoginPwdActivity.class).findViewById(R.id.cb_loginpwd_setlockallready);
		assertTrue(box.isChecked());
	}
}
