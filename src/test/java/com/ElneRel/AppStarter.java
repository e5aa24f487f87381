/*
 * Launches the app's launcher activity under Robolectric and lets the splash run. It then prints
 * each visible, non-empty text of the screen that opened, and of any dialog that is showing.
 */
package com.ElneRel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: does the host's part, as the launcher would. Not a test; run it with
 * mvn -B test -Dtest=AppStarter
 */
@RunWith(RobolectricTestRunner.class)
public class AppStarter {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher class is read from the package's launch intent, so the run follows whatever
		// the manifest names.
		Activity splash = Screens.start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
		// 等待启动动画结束
		Screens.idleFor(600);
		// The screen the splash started, built from the intent it passed.
		Activity screen = Screens.next(splash);
		System.out.println("Screen: " + screen.getClass().getName());
		print(screen.getWindow().getDecorView());
		// Only the latest dialog is checked, and it is printed only while showing.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog:");
			print(dialog.getWindow().getDecorView());
		}
	}

	private static void print(View view) {
		// An invisible view hides its whole subtree, so recursion stops here.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
