/*
 * Hashes a password string with MD5 and returns the 16-byte digest as 32 lowercase hex characters,
 * padding single digits with a leading zero. On any exception it prints the trace and returns
 * null.
 */
package com.ElneRel.toospackage;

import java.security.MessageDigest;

public class MD5 {

	/**
	 * MD5 加密算法
	 * @param pwd
	 * @return
	 */
	public static String MD5PWD(String pwd){
		try {
			StringBuffer sb = new StringBuffer(); 
			MessageDigest md = MessageDigest.getInstance("md5");
			byte [] bs = md.digest(pwd.getBytes());
			for (byte b : bs) {
				int bInt = b & 0xff;
				String str = Integer.toHexString(bInt);
				if(str.length()==1){
					sb.append("0"+str);
				}else{
					sb.append(str);
				}
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
