/*
 * Built by WZApiTask for the "PayConfig" code. A missing rate reads as 0, and a missing money as
 * an empty string.
 */
package com.zaldevo.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of GetPay: rate, the platform-coin balance and the pay methods.
 */
public class PayConfig extends Msg {
	private int rate;
	private String money;
	private List<PayData> paylist = new ArrayList<PayData>();

	public PayConfig(JSONObject o) throws JSONException {
		super(o);
		rate = o.optInt("rate");
		money = o.optString("money");
		JSONArray list = o.optJSONArray("paylist");
		// A missing paylist leaves the list empty. An element that is not an object throws
		// JSONException, which WZApiTask reports as onError(-1).
		for (int i = 0; list != null && i < list.length(); i++) {
			paylist.add(new PayData(list.getJSONObject(i)));
		}
	}

	public List<PayData> getPaylist() {
		return paylist;
	}

	public int getRate() {
		return rate;
	}

	public String getMoney() {
		return money;
	}
}
