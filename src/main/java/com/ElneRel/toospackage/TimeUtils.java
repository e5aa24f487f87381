/*
 * Formats the current moment as fourteen digits; Locale.US keeps them ASCII digits whatever the
 * device locale.
 */
package com.ElneRel.toospackage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

	/**
	 * @return 当前时间，可用于文件名，如 20261217094800
	 */
	public static String getTimeNow() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
	}
}
