/*
 * Tracks open activities in a static list and shuts the whole app down. exit finishes the stored
 * main activity and every listed activity that is not already finishing. A background thread then
 * waits one second and kills the process. exitAppDialog asks for confirmation and calls exit only
 * on the positive button. setMainActivity must be called before exit, because exit uses that
 * activity directly.
 */
package com.ElneRel.toospackage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Process;
import android.os.SystemClock;

import com.ElneRel.secretNote.R;

import java.util.LinkedList;
import java.util.List;

public class MyActivityManager extends Application {
	private static MyActivityManager instance;
	/**
	 * This list is static, so every caller shares it, whichever instance they hold.
	 */
	private static List<Activity> activityList = new LinkedList<Activity>();
	private static Activity mainActivity;

	private MyActivityManager() {
	};

	public static MyActivityManager getInstance() {
		if (instance == null) {
			instance = new MyActivityManager();
		}
		return instance;
	}

	// 将Activity添加到list中，并移除已销毁的Activity
	public void addActivity(Activity activity) {
		// Drops destroyed activities before adding, so finished screens do not pile up in the
		// list.
		activityList.removeIf(Activity::isDestroyed);
		activityList.add(activity);
	}

	/***
	 * 结束所有activity，释放资源，杀死应用进程
	 */
	public static void exit() {
		// 结束启动activity
		mainActivity.finish();
		// 设置动画 安静的退出应用
		mainActivity.overridePendingTransition(R.anim.base_slide_right_in,
				R.anim.my_slide_left_out);
		// 推出所有activity
		for (Activity activity : activityList) {
			System.out.println("finishing all activities...");
			// Skips activities that are already finishing, such as the main activity if it is also
			// in the list.
			if (activity.isFinishing()==false) {
				activity.finish();
			}
		}
		// 启动一条自线程，休眠1s后，杀死进程
		new Thread() {
			public void run() {
				System.out.println("杀掉应用程序的进程，释放内存");
				// 休眠1s
				SystemClock.sleep(1000);
				// The sleep runs off the UI thread, so the finish calls and the exit transition
				// can proceed before the process is killed.
				int pid = Process.myPid();
				// 结束当前应用程序的进程
				if (pid != 0) {
					Process.killProcess(pid);
				}

			};
		}.start();

	}

	// 将启动的mainActivity实例传递过来，在退出应用时调用
	public static void setMainActivity(Activity activity) {
		mainActivity = activity;
	}

	/**
	 * 提示对话框，退出应用！
	 * 
	 * @param activity
	 */
	public static void exitAppDialog(Activity activity) {
		// Dialog的点击监听
		android.content.DialogInterface.OnClickListener listener = new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					MyActivityManager.exit();
					break;
				case DialogInterface.BUTTON_NEGATIVE:
					break;
				}
				// Dismisses for either button. The dialog is not cancelable, so one of the two
				// buttons must close it.
				dialog.dismiss();

			}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,android.R.style.Theme_DeviceDefault_Light_Dialog);
		String title = "系统提示";
		String message = "确定要退出吗";
		String pos = "确定";
		String neg = "取消";
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(pos, listener);
		builder.setNegativeButton(neg, listener);
		builder.setCancelable(false).show();

	}
}
