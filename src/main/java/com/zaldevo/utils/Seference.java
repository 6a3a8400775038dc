/*
 * Wraps the "rs_users" preferences file. saveAccount writes one entry per account, and
 * getContentList reads every entry back as a map of account, password and uid.
 */
package com.zaldevo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The accounts that logged in on this device, each kept as account = "password:uid".
 */
public class Seference {
	private SharedPreferences preferences;

	public Seference(Context context) {
		preferences = context.getSharedPreferences("rs_users", Context.MODE_PRIVATE);
	}

	public void saveAccount(String account, String password, String uid) {
		// commit writes at once, and saving the same account again replaces its entry.
		preferences.edit().putString(account, password + ":" + uid).commit();
	}

	public List<HashMap<String, String>> getContentList() {
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
			String value = entry.getValue().toString();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("account", entry.getKey());
			// The value is split at the last colon, so "a:b:70001" gives password "a:b" and uid
			// "70001". A value with no colon makes substring(0, -1) throw.
			map.put("password", value.substring(0, value.lastIndexOf(':')));
			map.put("uid", value.substring(value.lastIndexOf(':') + 1));
			list.add(map);
		}
		return list;
	}
}
