/*
 * Robolectric tests for start-up and the background service. One starts the splash screen from the
 * package's launcher intent and, after 600 ms of idle time, expects SearchActivity to be started.
 * The other creates CheckingService, destroys it and waits for its polling thread to end. Whether
 * that thread still runs is judged by scanning live thread stacks for the service's classes.
 */
package com.ElneRel;

import static com.ElneRel.Screens.context;
import static com.ElneRel.Screens.idleFor;
import static com.ElneRel.Screens.nextName;
import static com.ElneRel.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ElneRel.Activity.FlashActivity;
import com.ElneRel.Activity.SearchActivity;
import com.ElneRel.Service.CheckingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** The launcher opens the splash; without a pattern it leads to the entry list. */
	@Test
	public void splashLeadsToListWithoutPattern() {
		// The launcher intent starts the splash the way the home screen would, with its launch
		// action and category.
		Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		FlashActivity splash = start(FlashActivity.class, launch);
		// 600 ms of idle time lets the splash's delayed step run before the started screen is
		// checked.
		idleFor(600);
		assertEquals(SearchActivity.class.getName(), nextName(splash));
	}

	/** The checking service's polling thread ends when the service is destroyed. */
	@Test
	public void checkingServiceStopsPolling() throws InterruptedException {
		ServiceController<CheckingService> service = Robolectric.buildService(CheckingService.class).create();
		assertTrue(pollingThreadRuns());
		service.destroy();
		// Waits at most 100 × 10 ms, about one second, because the thread may end some time after
		// destroy returns.
		for (int i = 0; i < 100 && pollingThreadRuns(); i++) {
			Thread.sleep(10);
		}
		assertFalse(pollingThreadRuns());
	}

	private static boolean pollingThreadRuns() {
		// Any live thread with a frame whose class name starts with CheckingService's name counts,
		// so frames from its nested classes such as CheckingService$1 match too.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().startsWith(CheckingService.class.getName())) {
					return true;
				}
			}
		}
		return false;
	}
}
