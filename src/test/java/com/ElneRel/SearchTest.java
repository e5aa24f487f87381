/*
 * Robolectric tests that drive the search screen through the shared Screens helpers. Each test
 * seeds entries with addEntry, starts SearchActivity, then clicks, types, taps rows and presses
 * dialog buttons. It then checks the list, toasts, dialogs, clipboard and the screens that get
 * launched. The private helpers find the screen's ListView, build a row's views through its
 * adapter, and simulate item clicks on it. Every test seeds its entries before starting the
 * activity, because the list and count are checked as soon as the screen is up.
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
import static com.ElneRel.Screens.press;
import static com.ElneRel.Screens.pressBackTwice;
import static com.ElneRel.Screens.start;
import static com.ElneRel.Screens.text;
import static com.ElneRel.Screens.toast;
import static com.ElneRel.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ElneRel.Activity.APPInfo;
import com.ElneRel.Activity.DataManagerActivity;
import com.ElneRel.Activity.SearchActivity;
import com.ElneRel.Activity.SetLoginPwdActivity;
import com.ElneRel.Activity.SetMenu;
import com.ElneRel.Activity.UpdateActivity;
import com.ElneRel.secretNote.R;
import com.ElneRel.toospackage.SP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.MyHorizontalScrollView;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * Looks the list up on each call instead of caching it, so the helpers work on whichever
	 * activity instance is passed in, such as the second SearchActivity in hidePasswords.
	 */
	private static ListView list(Activity search) {
		return (ListView) search.findViewById(R.id.lv_searchResult);
	}

	/** The texts of a shown row: number, tip, username, password. */
	private static String row(Activity search, int position) {
		// Asks the adapter for a fresh view with no recycled view, so the texts come from the
		// adapter's current data even when rows are not laid out. The result joins tip, username
		// and password with "/", as in "GitHub/alice/pw1".
		View row = list(search).getAdapter().getView(position, null, list(search));
		return ((TextView) row.findViewById(R.id.tv_item_result_tip)).getText() + "/"
				+ ((TextView) row.findViewById(R.id.tv_item_result_username)).getText() + "/"
				+ ((TextView) row.findViewById(R.id.tv_item_result_pwd)).getText();
	}

	/**
	 * Passes null as the view and the position as the row id. The row dialog this opens is then
	 * answered with chooseItem.
	 */
	private static void tapRow(Activity search, int position) {
		list(search).performItemClick(null, position, position);
		// idleFor(0) lets work queued by the click settle before the test goes on.
		idleFor(0);
	}

	/** Every entry is listed; typing filters by tip or username, ignoring case. */
	@Test
	public void listAndSearch() {
		// Mixed case in tips and usernames lets the checks show two things: "git" matches GitHub
		// through its tip, and "bob" matches BOB through its username.
		addEntry("GitHub", "alice", "pw1");
		addEntry("Mail", "BOB", "pw2");
		addEntry("bank", "carol", "pw3");
		SearchActivity search = start(SearchActivity.class);
		assertEquals("共3条记录", text(search, R.id.tv_items_counts));
		type(search, R.id.et_search_input, "git");
		assertEquals(1, list(search).getCount());
		assertEquals("GitHub/alice/pw1", row(search, 0));
		type(search, R.id.et_search_input, "bob");
		assertEquals("Mail/BOB/pw2", row(search, 0));
		// A query that matches nothing empties the list and shows the no-result text. The delete
		// button then restores all three rows and hides that text again.
		type(search, R.id.et_search_input, "zzz");
		assertEquals(0, list(search).getCount());
		assertEquals(View.VISIBLE, search.findViewById(R.id.tv_search_search_result_toast_no_result).getVisibility());
		click(search, R.id.bt_search_delete);
		assertEquals(3, list(search).getCount());
		assertEquals(View.GONE, search.findViewById(R.id.tv_search_search_result_toast_no_result).getVisibility());
	}

	/** An empty store shows the no-data dialog, which leads to the add dialog. */
	@Test
	public void emptyStoreLeadsToAddDialog() {
		SearchActivity search = start(SearchActivity.class);
		// With no entries, this dialog appears as soon as the screen starts.
		assertEquals("数据库无数据，请先保存。", shadowOf(dialog()).getMessage());
		press(DialogInterface.BUTTON_POSITIVE);
		AlertDialog add = dialog();
		((EditText) add.findViewById(R.id.et_tipconfig)).setText("Wifi");
		((EditText) add.findViewById(R.id.et_usernameconfig)).setText("home");
		// Clearing the username before saving stores it as 无, which entries() shows as
		// "Wifi/无/secret".
		click(add.findViewById(R.id.bt_clear_usernameconfig));
		((EditText) add.findViewById(R.id.et_userpwdconfig)).setText("secret");
		click(add.findViewById(R.id.saveconfig));
		assertEquals("保存成功", toast());
		assertEquals("Wifi/无/secret", entries());
		// The count on the search screen changes straight after saving from the dialog, without
		// restarting the activity.
		assertEquals("共1条记录", text(search, R.id.tv_items_counts));
		((EditText) add.findViewById(R.id.et_tipconfig)).setText("x");
		// The dialog stays open after saving, so it can be reused. Editing the tip and then
		// pressing clearAll shows that clearAll empties the fields, and cancelling leaves the
		// stored entry as it was.
		click(add.findViewById(R.id.clearAll));
		assertEquals("", ((EditText) add.findViewById(R.id.et_tipconfig)).getText().toString());
		click(add.findViewById(R.id.insert_canceled));
		assertFalse(add.isShowing());
		assertEquals("Wifi/无/secret", entries());
	}

	/** A row's dialog copies its fields, opens the edit screen and deletes after asking. */
	@Test
	public void entryActions() throws Exception {
		addEntry("GitHub", "alice", "pw1");
		SearchActivity search = start(SearchActivity.class);
		tapRow(search, 0);
		// Item 2 copies the password, item 3 opens UpdateActivity and item 4 asks before deleting.
		// The row is tapped again before each choice.
		chooseItem(2);
		assertEquals("复制成功!", toast());
		assertEquals("pw1", ((ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		tapRow(search, 0);
		chooseItem(3);
		Activity update = next(search);
		assertEquals(UpdateActivity.class, update.getClass());
		// The edit screen receives the row as a string array under "config": the only entry's
		// number "1", then its tip, username and password.
		assertArrayEquals(new String[] { "1", "GitHub", "alice", "pw1" }, update.getIntent().getStringArrayExtra("config"));
		tapRow(search, 0);
		chooseItem(4);
		assertEquals("确定要删除？", shadowOf(dialog()).getMessage());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("删除成功！", toast());
		// Deleting the last entry empties the store, so the no-data dialog comes back just as on a
		// fresh start.
		assertEquals("", entries());
		assertEquals("数据库无数据，请先保存。", shadowOf(dialog()).getMessage());
	}

	/** Passwords are masked one '*' a character, 无 as is, and the choice is kept. */
	@Test
	public void hidePasswords() {
		addEntry("GitHub", "alice", "abc12");
		addEntry("Mail", "bob", "无");
		SearchActivity search = start(SearchActivity.class);
		assertEquals("GitHub/alice/abc12", row(search, 0));
		// The eye icon sets the stored "isShowPwd" flag to false. A new start reads that flag and
		// opens with passwords masked.
		click(search, R.id.iv_seepwd);
		assertFalse(SP.getBool(context(), "isShowPwd", true));
		SearchActivity again = start(SearchActivity.class);
		// "abc12" has five characters, so it shows as five asterisks, while the placeholder 无 is
		// not masked.
		assertEquals("GitHub/alice/*****", row(again, 0));
		assertEquals("Mail/bob/无", row(again, 1));
		click(again, R.id.iv_seepwd);
		assertEquals("GitHub/alice/abc12", row(again, 0));
	}

	/** The side menu opens its screens; the exit icon asks, then ends every screen. */
	@Test
	public void sideMenuAndExit() {
		addEntry("GitHub", "alice", "pw1");
		// A SetMenu screen is started first, so the exit check can show that screens other than
		// the search screen are finished too.
		SetMenu other = start(SetMenu.class);
		SearchActivity search = start(SearchActivity.class);
		// Each side-menu item and the settings icon are checked by the class name of the screen
		// they start.
		click(search, R.id.setting_item1);
		assertEquals(SetLoginPwdActivity.class.getName(), nextName(search));
		click(search, R.id.setting_item2);
		assertEquals(DataManagerActivity.class.getName(), nextName(search));
		click(search, R.id.setting_item3);
		assertEquals(APPInfo.class.getName(), nextName(search));
		click(search, R.id.iv_setting);
		assertEquals(SetMenu.class.getName(), nextName(search));
		click(search, R.id.iv_setting_exiticon);
		assertEquals("确定要退出吗", shadowOf(dialog()).getMessage());
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(search.isFinishing());
		assertTrue(other.isFinishing());
	}

	/** Back closes an open menu, else the first back toasts and a second moves the task back. */
	@Test
	public void backKeys() {
		addEntry("GitHub", "alice", "pw1");
		SearchActivity search = start(SearchActivity.class);
		MyHorizontalScrollView menu = (MyHorizontalScrollView) search.findViewById(R.id.scroll_view);
		// Scrolls a quarter of the menu width, then sends a finger release at (200, 100). The test
		// expects the release to leave the menu open, which the static onMenu flag shows.
		menu.scrollTo(MyHorizontalScrollView.menuWidth / 4, 0);
		menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 100, 0));
		assertTrue(MyHorizontalScrollView.onMenu);
		// While the menu is open, back only closes it. The two-press exit path is checked only
		// after the menu is closed.
		search.onBackPressed();
		assertFalse(MyHorizontalScrollView.onMenu);
		pressBackTwice(search, "再按一次返回桌面");
	}
}
