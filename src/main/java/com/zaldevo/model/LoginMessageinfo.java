/*
 * Immutable carrier built by RsLoginActivity. result is "success" with the server's fields, or
 * "fail" with msg set and time, uid and uniqid empty.
 */
package com.zaldevo.model;

/**
 * What the game's login listener receives.
 */
public class LoginMessageinfo {
	private String result, msg, time, uid, uniqid;

	public LoginMessageinfo(String result, String msg, String time, String uid, String uniqid) {
		this.result = result;
		this.msg = msg;
		this.time = time;
		this.uid = uid;
		this.uniqid = uniqid;
	}

	public String getResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}

	public String getTime() {
		return time;
	}

	public String getUid() {
		return uid;
	}

	public String getUniqid() {
		return uniqid;
	}
}
