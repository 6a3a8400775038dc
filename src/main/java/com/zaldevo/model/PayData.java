/*
 * Holds the two strings of one list element; missing keys read as empty strings.
 */
package com.zaldevo.model;

import org.json.JSONObject;

/**
 * One pay method of GetPay's list.
 */
public class PayData {
	private String paychar, payname;

	public PayData(JSONObject o) {
		paychar = o.optString("paychar");
		payname = o.optString("payname");
	}

	public String getPaychar() {
		return paychar;
	}

	public String getPayname() {
		return payname;
	}
}
