/*
 * Checks the record screens against the config table and the navigation screens against the
 * activities they start. Records are added straight through Screens.addEntry and read back with
 * Screens.entries. entries joins rows as tip/username/password in _id order, so an expected string
 * such as "Bank/无/123" spells out each stored field.
 */
package com.ElneRel;

import static com.ElneRel.Screens.addEntry;
import static com.ElneRel.Screens.chooseItem;
import static com.ElneRel.Screens.click;
import static com.ElneRel.Screens.context;
import static com.ElneRel.Screens.dialog;
import static com.ElneRel.Screens.entries;
import static com.ElneRel.Screens.idleFor;
import static com.ElneRel.Screens.next;
import static com.ElneRel.Screens.nextName;
import static com.ElneRel.Screens.pressBackTwice;
import static com.ElneRel.Screens.start;
import static com.ElneRel.Screens.text;
import static com.ElneRel.Screens.toast;
import static com.ElneRel.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ListView;

import com.ElneRel.Activity.AActivity;
import com.ElneRel.Activity.APPInfo;
import com.ElneRel.Activity.DataManagerActivity;
import com.ElneRel.Activity.InsertActivity;
import com.ElneRel.Activity.SearchActivity;
import com.ElneRel.Activity.SetLoginPwdActivity;
import com.ElneRel.Activity.SetMenu;
import com.ElneRel.Activity.UpdateActivity;
import com.ElneRel.secretNote.R;
import com.ElneRel.toospackage.MyActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/** The insert screen saves trimmed fields, an empty username as 无, and empties them. */
	@Test
	public void insertScreenSaves() throws Exception {
		// The insert screen is reached from the main menu's button, as a user would reach it.
		AActivity menu = start(AActivity.class);
		click(menu, R.id.bt_to_insert);
		Activity insert = next(menu);
		assertEquals(InsertActivity.class, insert.getClass());
		// The surrounding spaces test the trim in readFields.
		type(insert, R.id.et_tipconfig, " Bank ");
		type(insert, R.id.et_usernameconfig, "me");
		// Clearing the username leaves it empty, which is saved as 无.
		click(insert, R.id.bt_clear_usernameconfig);
		type(insert, R.id.et_userpwdconfig, "123");
		click(insert, R.id.saveconfig);
		assertEquals("保存成功", toast());
		assertEquals("Bank/无/123", entries());
		// A successful save empties the fields.
		assertEquals("", text(insert, R.id.et_userpwdconfig));
		type(insert, R.id.et_userpwdconfig, "x");
		click(insert, R.id.clearAll);
		assertEquals("", text(insert, R.id.et_userpwdconfig));
	}

	/** saveConfig refuses an empty tip: nothing is stored and the tip field gets focus. */
	@Test
	public void emptyTipIsRefused() {
		InsertActivity insert = start(InsertActivity.class);
		// Spaces only: after trimming, the tip is empty, so nothing is inserted.
		type(insert, R.id.et_tipconfig, "   ");
		type(insert, R.id.et_userpwdconfig, "123");
		click(insert, R.id.saveconfig);
		assertEquals("提示不能为空！", toast());
		assertEquals("", entries());
		// readFields gives the tip field focus when it refuses.
		assertTrue(insert.findViewById(R.id.et_tipconfig).isFocused());
	}

	private static UpdateActivity edit(String... config) {
		// The extra is a String[] in Config.getStringArray order: id, tip, username, pwd.
		return start(UpdateActivity.class, new Intent(context(), UpdateActivity.class).putExtra("config", config));
	}

	/** The edit screen saves the changes and the list shows them. */
	@Test
	public void editSaves() {
		addEntry("GitHub", "alice", "pw1");
		SearchActivity search = start(SearchActivity.class);
		ListView list = (ListView) search.findViewById(R.id.lv_searchResult);
		// Clicking the row opens a chooser; item 3 asks to edit, which starts UpdateActivity for a
		// result.
		list.performItemClick(null, 0, 0);
		chooseItem(3);
		Intent intent = shadowOf(search).peekNextStartedActivityForResult().intent;
		// Built from the intent the list screen sent, so it carries that row's fields.
		UpdateActivity update = start(UpdateActivity.class, intent);
		assertEquals("GitHub", text(update, R.id.tv_change_tip));
		type(update, R.id.et_update_tip, "GitLab");
		// Clears the password box, which is stored as 无 after the update.
		click(update, R.id.bt_update_clear3);
		click(update, R.id.bt_update_confirm);
		assertEquals("修改成功！", toast());
		assertEquals("GitLab/alice/无", entries());
		ShadowActivity result = shadowOf(update);
		assertTrue(update.isFinishing());
		// Hands the edit screen's result back to the list, which must then show the new tip.
		shadowOf(search).receiveResult(intent, result.getResultCode(), result.getResultIntent());
		idleFor(200);
		assertEquals("GitLab", ((com.ElneRel.Activity.Config) list.getItemAtPosition(0)).getTip());
	}

	/** An empty tip fails; cancel and back leave the entry unchanged. */
	@Test
	public void editRefusedOrCancelled() {
		addEntry("GitHub", "alice", "pw1");
		// Id "1" is the first autoincrement _id, the row addEntry just inserted.
		UpdateActivity update = edit("1", "GitHub", "alice", "pw1");
		// An empty tip makes MyUtils.update return null, hence the failure toast.
		click(update, R.id.bt_update_clear1);
		click(update, R.id.bt_update_confirm);
		assertEquals("修改失败 !", toast());
		click(update, R.id.bt_update_cancel);
		assertTrue(update.isFinishing());
		UpdateActivity back = edit("1", "GitHub", "alice", "pw1");
		type(back, R.id.et_update_tip, "x");
		// Back after typing must leave without saving.
		back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(back.isFinishing());
		// Neither the failure, the cancel nor the back changed the row.
		assertEquals("GitHub/alice/pw1", entries());
	}

	/** The settings menu opens data management and login protection; back closes it. */
	@Test
	public void settingsMenu() {
		SetMenu menu = start(SetMenu.class);
		ListView list = (ListView) menu.findViewById(R.id.lv_setmenu);
		// Row 0 leads to data management and row 1 to login protection.
		list.performItemClick(null, 0, 0);
		assertEquals(DataManagerActivity.class.getName(), nextName(menu));
		list.performItemClick(null, 1, 1);
		assertEquals(SetLoginPwdActivity.class.getName(), nextName(menu));
		click(menu, R.id.bt_titilebar_left);
		assertTrue(menu.isFinishing());
	}

	/** The about screen shows the app under the title 关于, stays when rotated; back closes it. */
	@Test
	public void about() {
		ActivityController<APPInfo> controller = Robolectric.buildActivity(APPInfo.class).setup();
		Configuration rotated = new Configuration(controller.get().getResources().getConfiguration());
		rotated.orientation = rotated.orientation == Configuration.ORIENTATION_PORTRAIT
				? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
		// The instance is kept before the change so its state can be checked afterwards.
		APPInfo shown = controller.get();
		controller.configurationChange(rotated);
		// Rotation must not finish the screen that was showing.
		assertFalse(shown.isFinishing());
		// Taken again, because the change may have rebuilt the activity.
		APPInfo about = controller.get();
		assertEquals("关于", text(about, R.id.tv_titlebar_title));
		click(about, R.id.bt_titilebar_left);
		assertTrue(about.isFinishing());
	}

	/** The main menu's buttons open their screens and the exit dialog. */
	@Test
	public void mainMenu() {
		AActivity menu = start(AActivity.class);
		click(menu, R.id.bt_to_search);
		assertEquals(SearchActivity.class.getName(), nextName(menu));
		click(menu, R.id.bt_to_setmenu);
		assertEquals(SetMenu.class.getName(), nextName(menu));
		click(menu, R.id.bt_to_exit);
		assertEquals("确定要退出吗", shadowOf(dialog()).getMessage());
	}

	/** The exit keeps no closed screen once another one opens. */
	@Test
	public void exitListDropsClosedScreens() throws Exception {
		ActivityController<SetMenu> closed = Robolectric.buildActivity(SetMenu.class).setup();
		// Takes the screen through its full teardown before another screen opens.
		closed.pause().stop().destroy();
		start(InsertActivity.class);
		// Reads the private static activityList by reflection.
		Field screens = MyActivityManager.class.getDeclaredField("activityList");
		screens.setAccessible(true);
		assertFalse(((List<?>) screens.get(null)).contains(closed.get()));
	}

	/** On the main menu the first back toasts, a second moves the task back. */
	@Test
	public void mainMenuBackKeys() {
		AActivity menu = start(AActivity.class);
		pressBackTwice(menu, "再按一次退出");
	}

	/** A swipe to the right closes the screen; a short one does not. */
	@Test
	public void swipeBack() {
		SetMenu menu = start(SetMenu.class);
		// dx is 30 px, too short to pass a third of the screen width.
		swipe(menu, 10, 40);
		assertFalse(menu.isFinishing());
		// dx is 290 px with 5 px of vertical drift, enough to finish the screen.
		swipe(menu, 10, 300);
		assertTrue(menu.isFinishing());
	}

	private static void swipe(Activity activity, float fromX, float toX) {
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		// SwipeBackActivity reads only DOWN and UP; the move makes the gesture look like a real
		// drag.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, 205, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 205, 0));
		idleFor(0);
	}
}
