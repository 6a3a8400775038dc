/*
 * Only the server's logout call. AppConfig.uid is read when the call is made, so it must still
 * hold the player's uid at that moment.
 */
package com.zaldevo.sdk;

import android.app.Activity;
import android.os.Handler;

import com.zaldevo.config.AppConfig;
import com.zaldevo.http.ApiRequestListener;
import com.zaldevo.model.Msg;
import com.zaldevo.utils.Utils;

public class Loginout {
	/**
	 * Sends Loginout for AppConfig.uid; the handler gets 11 when the server confirms, else 20.
	 */
	public static void ExitLoginout(Activity activity, final Handler handler) {
		WZSDK.get().startLoginout(activity, AppConfig.appId, AppConfig.appKey,
				Utils.getAgent(activity), AppConfig.uid, new ApiRequestListener() {
					public void onSuccess(Object obj) {
						// A refusal and a network error both give 20, so the handler cannot tell
						// them apart.
						handler.sendEmptyMessage(((Msg) obj).getResult() ? 11 : 20);
					}

					public void onError(int statusCode) {
						handler.sendEmptyMessage(20);
					}
				});
	}
}
