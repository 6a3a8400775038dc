/*
 * Adds the account fields to Msg's result and msg. Any key missing from the reply reads as an
 * empty string through optString.
 */
package com.zaldevo.model;

import org.json.JSONObject;

/**
 * Reply of Login and Register.
 */
public class LoginMessage extends Msg {
	private String uid, username, password, time, uniqid;

	public LoginMessage(JSONObject o) {
		super(o);
		uid = o.optString("uid");
		username = o.optString("username");
		// The password comes from the server's reply, and Utils.saveSeferencegameuser stores it
		// with the uid.
		password = o.optString("password");
		time = o.optString("time");
		uniqid = o.optString("uniqid");
	}

	public String getUid() {
		return uid;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String getTime() {
		return time;
	}

	public String getUniqid() {
		return uniqid;
	}
}
