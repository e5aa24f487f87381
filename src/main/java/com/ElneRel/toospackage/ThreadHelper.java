/*
 * Shows the lock screen when the app comes back after a stop. onStopTask sets a shared static
 * flag, and the next onResumeTask clears it and starts LockActivity if it was set. runThread does
 * nothing.
 */
package com.ElneRel.toospackage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ElneRel.Activity.LockActivity;

public class ThreadHelper {

	public static void runThread(Context context){
	}
	
	//标记是否所有的Activity处于onStop或者onDestroy 状态
	public static boolean isAllActivitiesStopOrDestroy = false;
	
	/**
	 * 活动可见时
	 */
	public static void onResumeTask(Activity activity){
		
		boolean isDes = isAllActivitiesStopOrDestroy;
		//设置Activity 创建状态为true
		isAllActivitiesStopOrDestroy=false;
		if(isDes){
			//启动锁屏界面
			activity.startActivity(new Intent(activity,LockActivity.class));
		}else{
			isAllActivitiesStopOrDestroy =false;
		}
	}

	
	/**
	 * 活动被停止时
	 */
	public static void onStopTask(Activity activity){
		isAllActivitiesStopOrDestroy= true;
	}
	
	
	
	
}
