/*
 * A missing payurl reads as an empty string, which PayRequest answers with code 18 rather than 8.
 */
package com.zaldevo.model;

import org.json.JSONObject;

/**
 * Reply of CenterToPay: the URL of the order's pay page, or only a message.
 */
public class PayMsg extends Msg {
	private String payurl;

	public PayMsg(JSONObject o) {
		super(o);
		payurl = o.optString("payurl");
	}

	public String getPayUrl() {
		return payurl;
	}
}
