/*
 * Copies a string to the system clipboard through ClipboardManager, then shows a short toast on
 * the given context to confirm it.
 */
package com.ElneRel.toospackage;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public class ClipboardHelper {

	/**
	 * 复制内容到剪切板
	 * @param context
	 * @param str
	 */
	public static void copyToClipboard(Context context,String str) {
		//获取系统服务
		ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
		//将文本内容放到系统剪贴版里面
		cm.setText(str);
		Toast.makeText(context, "复制成功!", Toast.LENGTH_SHORT).show();
	}

}
