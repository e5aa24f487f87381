/*
 * String keys for stored settings: login name, password and tip, lock flags, password visibility,
 * activity state, retry state and a key entry. Callers share these constants so writes and reads
 * use the same entries.
 */
package com.ElneRel.toospackage;

public class Const {

	//SP 存储登录配置时的文件key
	public static final String loginName = "loginName";
	public static final String loginPwd = "loginPwd";
	public static final String loginTip = "loginTip";
	//是否开启了 程序锁
	public static final String isLoginProtected = "isLoginProtected";
	//是否是第一次开启 程序锁 按钮
	public static final String protectAllready = "protectAllready";
	//输入密码框是否显示内容
	public static final String isShowPwd ="isShowPwd";
	//是否创建了activity
	public static final String activity_destroy = "activity_created";
	//是否第一次重试、收到广播
	public static final String unlock_again = "unlock_again";
	//加密密钥
	public static final String key = "key";
	
}
