/*
 * Base of the reply models. A missing result reads as false, and a missing msg as an empty string.
 */
package com.zaldevo.model;

import org.json.JSONObject;

/**
 * A server reply: result, and the message to show.
 */
public class Msg {
	private boolean result;
	private String msg;

	public Msg(JSONObject o) {
		result = o.optBoolean("result");
		msg = o.optString("msg");
	}

	public boolean getResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}
}
