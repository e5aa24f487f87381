/*
 * Creates the schema when the database is first opened: a config table of tip, username and
 * password rows keyed by an autoincrement _id, and a users table seeded with one account.
 */
package com.ElneRel.toospackage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库 counts.db ：config 表保存记录，users 表保存登录用户
 */
public class MyDataBaseHelper extends SQLiteOpenHelper {

	public MyDataBaseHelper(Context context) {
		// onCreate runs only when counts.db does not exist yet.
		super(context, "counts.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table config (_id integer primary key autoincrement, tip text, username text, password text)");
		db.execSQL("create table users (_id integer primary key autoincrement, name text, pwd text)");
		// 初始用户名和密码皆为 1
		db.execSQL("insert into users (name, pwd) values (?, ?)", new Object[] { "1", "1" });
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
