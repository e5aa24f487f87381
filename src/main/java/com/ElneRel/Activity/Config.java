/*
 * Holds one saved record as four strings; getStringArray returns them in id, tip, username, pwd
 * order, and MyUtils reads the id back as element 0.
 */
package com.ElneRel.Activity;

/**
 * 一条保存的记录：编号、提示、用户名、密码
 */
public class Config {
	private String id, tip, username, pwd;

	public Config(String id, String tip, String username, String pwd) {
		this.id = id;
		this.tip = tip;
		this.username = username;
		this.pwd = pwd;
	}

	public String getTip() {
		return tip;
	}

	public String getUsername() {
		return username;
	}

	public String getPwd() {
		return pwd;
	}

	/**
	 * @return {id, tip, username, pwd}
	 */
	public String[] getStringArray() {
		return new String[] { id, tip, username, pwd };
	}
}
