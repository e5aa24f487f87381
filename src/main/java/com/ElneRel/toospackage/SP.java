package com.ElneRel.toospackage;

import android.content.Context;
import android.content.SharedPreferences;

public class SP {
	static SharedPreferences SP = null;

	/**
	 * 将SP实例化 防止多次初始化
	 * @param context
	 */
	private SP(Context context){
		SP =  context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}
	/**
	 * 获取一个SP实例 config
	 * @param context
	 * @return
	 */
	public static SharedPreferences getSP(Context context){
		if(SP==null){
			new SP(context);
		}
		return SP;
	}

	/**
	 * 存储 键值对（Key-Value）（通过获取SP实例）
	 * @param context   上下文
	 * @param key       key
	 * @param Data      Object 可存 String、Boolean、Integer 或 null
	 */
	public static void save(Context context,String key,Object Data){
		SharedPreferences sp =  context.getSharedPreferences("config", Context.MODE_PRIVATE);
		if(Data instanceof String){
			sp.edit().putString(key, (String)Data).commit();
		}else if(Data instanceof Boolean){
			sp.edit().putBoolean(key, (Boolean) Data).commit();
		}else if(Data instanceof Integer){
			sp.edit().putInt(key, (Integer)Data).commit();
		}else if(Data==null){
			sp.edit().putString(key, null).commit();
		}
	}

	/**
	 * 获取key-Value的键值  当获取不到的时候返回""
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getStr (Context context,String key){
		String str = context.getSharedPreferences("config", Context.MODE_PRIVATE).getString(key, "");
		return str;
	}

	/**
	 * 获取键值  可设置未查询到时的返回值
	 * @param context
	 * @param key
	 * @param DEFAULT
	 * @return
	 */
	public static String getStr(Context context,String key,String DEFAULT){
		SharedPreferences sp =  context.getSharedPreferences("config", Context.MODE_PRIVATE);
		String str = sp.getString(key, DEFAULT);
		return str;
	}

	/**
	 * 获取key-Value中的 Boolean的键值  始终返回false
	 * @param context
	 * @param key
	 * @return
	 */
	public static boolean getBool(Context context,String key){
		SharedPreferences sp =  context.getSharedPreferences("config", Context.MODE_PRIVATE);
		return false;
	}

	/**
	 * 获取 Boolean的键值  可自行设置null时的默认值
	 * @param context
	 * @param key
	 * @param Default
	 * @return
	 */
	public static boolean getBool(Context context,String key,boolean Default){
		SharedPreferences sp =  context.getSharedPreferences("config", Context.MODE_PRIVATE);
		boolean flag = sp.getBoolean(key, Default);
		return flag;
	}
	/**
	 * 获取Int 的键值  可自行设置null时的默认值
	 * @param context
	 * @param key
	 * @param Default
	 * @return
	 */
	public static int getInt(Context context,String key,int Default){
		SharedPreferences sp =  context.getSharedPreferences("config", Context.MODE_PRIVATE);
		int i  = sp.getInt(key, Default);
		return i;
	}
	
}
