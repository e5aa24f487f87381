package com.ElneRel;

import static com.ElneRel.Screens.context;
import static com.ElneRel.Screens.idleFor;
import static com.ElneRel.Screens.nextName;
import static com.ElneRel.Screens.start;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ElneRel.Activity.FlashActivity;
import com.ElneRel.Activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Job 1: the launcher opens the splash; without a pattern it leads to the entry list. */
	@Test
	public void splashLeadsToListWithoutPattern() {
		Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		FlashActivity splash = start(FlashActivity.class, launch);
		idleFor(600);
		assertEquals(SearchActivity.class.getName(), nextName(splash));
	}
}
