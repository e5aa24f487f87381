/*
 * Reads and clears the config table through MyDataBaseHelper. search loads every row and keeps
 * those whose tip or username contains the key, ignoring case. DBisEmpty counts the rows and
 * deleteDB removes them all. search also records in the shared static isEmpty flag whether the
 * table had any rows.
 */
package com.ElneRel.toospackage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ElneRel.Activity.Config;

import java.util.ArrayList;

public class DBhelper {
	/**
	 * Set by each search call: true when the table has no rows, false otherwise, even if no row
	 * matched the key.
	 */
	public static boolean isEmpty = true;

	/**
	 * 模糊查询
	 * @param context :上下文
	 * @param key : 要查询的关键字
	 * @return 储存所有查询到数据的Arraylist集合
	 */
	public static ArrayList<Config> search(Context context, String key) {
		ArrayList<Config> lists = new ArrayList<>();
		//获取数据库操作类对象
		MyDataBaseHelper dbHelper = new MyDataBaseHelper(context);
		//获取db实例
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		//查询所有数据 --- 模糊匹配
		Cursor cursor = db.query("config", null,null,null,null,null,null);
		if(cursor!=null&&cursor.getCount()>0){
			isEmpty = false;
			while(cursor.moveToNext()){

				// Columns are read by position: 0 id, 1 tip, 2 username, 3 password.
				String _id = cursor.getString(0);
				String _tip = cursor.getString(1);
				String _username = cursor.getString(2);
				String _password = cursor.getString(3);

				//模糊查询功能
				if(_tip.toLowerCase().contains(key.toLowerCase())||_username.toLowerCase().contains(key.toLowerCase())){
					lists.add(new Config(_id, _tip, _username, _password));
				}
			}
			cursor.close();
			return lists;
		}else{
			isEmpty =true;
			if(cursor!=null)cursor.close();
			return lists;
		}
	}

	/**
	 * 判断数据库是否为空
	 * @param context
	 * @return
	 */
	public static boolean DBisEmpty(Context context){
		MyDataBaseHelper dbHelper = new MyDataBaseHelper(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		boolean b = true;
		if(db!=null){
			Cursor cursor = db.query("config", null,null,null,null,null,null);
			int count = cursor.getCount();
			cursor.close();
			if(count>0){
				b=false;
			}
		}
		return b;
	}

	/**
	 * 删除数据库内的数据
	 * @param context
	 * @return
	 */
	public static boolean deleteDB(Context context){
		MyDataBaseHelper dbHelper = new MyDataBaseHelper(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int deleteCount = db.delete("config", null, null);
		// True only when at least one row was deleted, so a table that is already empty gives
		// false.
		return deleteCount>0?true:false;
	}

}
