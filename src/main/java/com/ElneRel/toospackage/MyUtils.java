/*
 * Links the record screens to the config table. readFields validates and trims the three text
 * boxes into ContentValues, which saveConfig inserts and update writes over an existing _id.
 * delete takes a row's _id from Config.getStringArray element 0, and update takes it from
 * original[0]. Each database call opens its own MyDataBaseHelper.
 */
package com.ElneRel.toospackage;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.ElneRel.Activity.Config;

import java.util.ArrayList;

public class MyUtils {

	/**
	 * 提示对话框，negative 为 null 时不显示取消按钮
	 */
	public static AlertDialog.Builder MyDialog(Context context, String title, String message,
			String positive, String negative, DialogInterface.OnClickListener onPositive,
			DialogInterface.OnClickListener onNegative) {
		// Returns the unbuilt Builder so callers can add to it before show().
		return new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog)
				.setTitle(title).setMessage(message)
				.setPositiveButton(positive, onPositive)
				.setNegativeButton(negative, onNegative);
	}

	/**
	 * 点击按钮清空文本框，并获取焦点
	 */
	public static void clearButtonListener(final EditText editText, View button) {
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editText.setText("");
				editText.requestFocus();
			}
		});
	}

	/**
	 * 读取提示、用户名、密码；提示为空时返回 null，用户名或密码为空时记为"无"
	 */
	private static ContentValues readFields(Context context, EditText tip, EditText username, EditText password) {
		// Trimmed, so a tip made only of spaces counts as empty.
		String tipText = tip.getText().toString().trim();
		if (TextUtils.isEmpty(tipText)) {
			Toast.makeText(context, "提示不能为空！", Toast.LENGTH_SHORT).show();
			tip.requestFocus();
			return null;
		}
		String name = username.getText().toString().trim();
		String pwd = password.getText().toString().trim();
		ContentValues values = new ContentValues();
		values.put("tip", tipText);
		// An empty username or password is stored as 无 rather than as an empty string, e.g. "  "
		// becomes 无.
		values.put("username", TextUtils.isEmpty(name) ? "无" : name);
		values.put("password", TextUtils.isEmpty(pwd) ? "无" : pwd);
		return values;
	}

	/**
	 * 保存一条记录
	 */
	public static void saveConfig(Context context, EditText tip, EditText username, EditText password) {
		ContentValues values = readFields(context, tip, username, password);
		if (values == null) {
			return;
		}
		// insert returns -1 on failure; the fields are then kept so the user can try again.
		if (new MyDataBaseHelper(context).getWritableDatabase().insert("config", null, values) == -1) {
			Toast.makeText(context, "保存失败！", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
		// The fields are cleared only after a successful insert.
		tip.setText("");
		username.setText("");
		password.setText("");
	}

	/**
	 * 所有保存的记录
	 */
	public static ArrayList<Config> searchAll(Context context, ListView listView) {
		return DBhelper.search(context, "");
	}

	/**
	 * 删除一条记录
	 * @return 是否删除成功
	 */
	public static boolean delete(Context context, Config config) {
		// True when at least one row with that _id was removed.
		return new MyDataBaseHelper(context).getWritableDatabase()
				.delete("config", "_id=?", new String[] { config.getStringArray()[0] }) > 0;
	}

	/**
	 * 修改一条记录
	 * @param original {id, tip, username, pwd}
	 * @param editTexts {tip, username, password}
	 * @return 修改后的记录，失败时为 null
	 */
	public static Config update(Context context, String[] original, EditText[] editTexts) {
		ContentValues values = readFields(context, editTexts[0], editTexts[1], editTexts[2]);
		// Short-circuits, so an empty tip never opens the database; zero rows updated, e.g. for an
		// _id no longer present, also yields null.
		if (values == null || new MyDataBaseHelper(context).getWritableDatabase()
				.update("config", values, "_id=?", new String[] { original[0] }) <= 0) {
			return null;
		}
		// Built from the written values, so the returned Config carries 无 wherever a field was
		// left empty.
		return new Config(original[0], values.getAsString("tip"),
				values.getAsString("username"), values.getAsString("password"));
	}
}
