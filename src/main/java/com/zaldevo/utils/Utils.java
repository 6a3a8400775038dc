/*
 * Helpers that read the app's channel id and save a logged-in account.
 */
package com.zaldevo.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zaldevo.model.LoginMessage;

public class Utils {
	/**
	 * The channel id that the app ships with, the manifest's meta-data RS_AGENT; "" without one.
	 */
	public static String getAgent(Context context) {
		try {
			Object agent = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.get("RS_AGENT");
			// A missing metaData bundle throws inside the try and so also yields "".
			return agent == null ? "" : agent.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static void saveSeferencegameuser(Context context, LoginMessage message) {
		// Stores the reply's username, password and uid through Seference, replacing any entry for
		// that name.
		new Seference(context).saveAccount(message.getUsername(), message.getPassword(),
				message.getUid());
	}
}
