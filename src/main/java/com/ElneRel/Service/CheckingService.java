/*
 * Android service that, once created, starts a background thread which every two seconds asks the
 * system for the most recent running task and reads its top activity. The loop runs while the
 * shared flag stays true; onDestroy clears it, so the thread ends after its current sleep.
 */
package com.ElneRel.Service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import java.util.List;

/**
 * 检查程序的运行状态
 *
 */

public class CheckingService extends Service {
	
	private ActivityManager activityManager;
	private List<ActivityManager.RunningTaskInfo> runningTasks;
	/**
	 * Volatile so the polling thread sees the false written by onDestroy on the main thread.
	 */
	private volatile boolean isRunning = true;

	@Override
	public IBinder onBind(Intent intent) {
		// Null means clients cannot bind; the service only runs when started.
		return null;
	}

	@Override
	public void onCreate() {
		System.out.println("<---------服务开启---------->");
		
		activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
		new Thread(){
			public void run() {
				while (isRunning) {
					//线程睡眠两秒钟 -- 间隔检测
					SystemClock.sleep(2000);
					// Asks for at most one task, the most recent.
					runningTasks = activityManager.getRunningTasks(1);
					
					if (runningTasks!=null && runningTasks.size()>0) {
						for (int i = 0; i < runningTasks.size(); i++) {
							ComponentName topActivity = runningTasks.get(i).topActivity;
						}
					}
					
				}
			}
		}.start();
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// 服务销毁时结束检测线程
		isRunning = false;
		super.onDestroy();
	}
}
