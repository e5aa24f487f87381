/*
 * Makes an activity's status bar translucent on Android 4.4 (KitKat) and later. It records in the
 * static isSuitableVersionSDK flag whether the running version supported this, so other code can
 * read the result after a call.
 */
package com.ElneRel.toospackage;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class ViewHelper {
	public static boolean isSuitableVersionSDK = true;

	/**
	 * 全透明化状态栏，哈哈,4.4以上才有效
	 * 
	 */
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static void handlerStatusBar(Activity activity) {
		// 全透明化状态栏，哈哈，4.4 以上才有效
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			isSuitableVersionSDK = true;
			Window window = activity.getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}else{
			isSuitableVersionSDK = false;
		}
	}
}
