/*
 * Drives DataManagerActivity through its option list (0 delete all data, 1 back up, 2 restore, 3
 * delete backups). It checks the toasts, the backup folder on external storage and the config
 * table.
 */
package com.ElneRel;

import static com.ElneRel.Screens.addEntry;
import static com.ElneRel.Screens.chooseItem;
import static com.ElneRel.Screens.entries;
import static com.ElneRel.Screens.idleFor;
import static com.ElneRel.Screens.press;
import static com.ElneRel.Screens.start;
import static com.ElneRel.Screens.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.ListView;

import com.ElneRel.Activity.DataManagerActivity;
import com.ElneRel.secretNote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

	/**
	 * Clicks the list at position option; idleFor(0) runs whatever the click posted to the main
	 * looper.
	 */
	private static void tap(DataManagerActivity manager, int option) {
		((ListView) manager.findViewById(R.id.lv_datamanager)).performItemClick(null, option, option);
		idleFor(0);
	}

	private static String[] backups() {
		// File.list returns null when the folder is missing, so the array checks below need the
		// folder to exist.
		return new File(Environment.getExternalStorageDirectory(), "secretNote/backup").list();
	}

	/** A backup is written as N_<time>.apt and a chosen backup is restored. */
	@Test
	public void backupAndRestore() {
		addEntry("GitHub", "alice", "pw1");
		DataManagerActivity manager = start(DataManagerActivity.class);
		tap(manager, 1);
		// Advances the paused main-looper clock 300 ms so delayed work from the click runs before
		// the toast is read.
		idleFor(300);
		assertEquals("备份成功！", toast());
		assertEquals(1, backups().length);
		// 1_ plus fourteen digits, the width of TimeUtils.getTimeNow's output.
		assertTrue(backups()[0], backups()[0].matches("1_\\d{14}\\.apt"));
		addEntry("Mail", "bob", "pw2");
		tap(manager, 2);
		chooseItem(0);
		idleFor(500);
		assertEquals("恢复成功！", toast());
		// Restoring the backup taken before Mail was added leaves only the GitHub row.
		assertEquals("GitHub/alice/pw1", entries());
	}

	/** Chosen backups are deleted and counted; all data is deleted after asking. */
	@Test
	public void deleteBackupsAndData() {
		addEntry("GitHub", "alice", "pw1");
		DataManagerActivity manager = start(DataManagerActivity.class);
		tap(manager, 1);
		idleFor(300);
		tap(manager, 1);
		idleFor(300);
		assertEquals(2, backups().length);
		tap(manager, 3);
		// Ticks the second backup in the chooser; the positive button then confirms.
		chooseItem(1);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("删除成功1个,失败0个", toast());
		assertEquals(1, backups().length);
		tap(manager, 0);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("删除成功!", toast());
		// Option 0 asks first; after confirming, the config table is empty.
		assertEquals("", entries());
	}

	/** With no data and no backups each option says so. */
	@Test
	public void nothingToManage() {
		DataManagerActivity manager = start(DataManagerActivity.class);
		tap(manager, 0);
		assertEquals("无数据!", toast());
		tap(manager, 1);
		assertEquals("无数据请先保存!", toast());
		tap(manager, 2);
		assertEquals("无备份数据!", toast());
		tap(manager, 3);
		assertEquals("无备份数据!", toast());
		// The folder exists but is empty, so the array has no names.
		assertArrayEquals(new String[0], backups());
	}

	/** A missing backup folder is told as no backups and a failed backup, not a crash. */
	@Test
	public void missingBackupFolder() {
		addEntry("GitHub", "alice", "pw1");
		DataManagerActivity manager = start(DataManagerActivity.class);
		// File.delete removes only an empty folder, so this also proves that no backup had been
		// written yet.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "secretNote/backup").delete());
		tap(manager, 2);
		assertEquals("无备份数据!", toast());
		tap(manager, 1);
		idleFor(300);
		assertEquals("备份失败！", toast());
	}
}
