/*
 * All the work starts in the constructor: it builds a main-looper handler, then sends the request.
 * The request's listener runs on the request's thread and only posts code 1 or 2.
 */
package com.zaldevo.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zaldevo.common.InitListener;
import com.zaldevo.config.AppConfig;
import com.zaldevo.http.ApiRequestListener;

import java.util.HashMap;

/**
 * Sends SdkInit; the reply fills AppConfig.initMap, and the listener hears of it on the main thread.
 */
public class InitData {

	public InitData(Context context, String agent, boolean flag, final InitListener listener) {
		// Bound to the main looper, so the listener's callbacks run on the UI thread whichever
		// thread built this object.
		final Handler handler = new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					listener.Success((String) msg.obj);
				} else {
					listener.fail((String) msg.obj);
				}
			}
		};
		WZSDK.get().startInit(context, AppConfig.appId, AppConfig.appKey, agent,
				new ApiRequestListener() {
					@SuppressWarnings("unchecked")
					public void onSuccess(Object obj) {
						HashMap<String, String> data = (HashMap<String, String>) obj;
						// The init map holds strings, so result is compared with "true". Anything
						// else, including a missing key, counts as a failure.
						if ("true".equals(data.get("result"))) {
							// The whole reply, result and msg included, is merged; a repeated key
							// replaces the earlier value.
							AppConfig.initMap.putAll(data);
							handler.obtainMessage(1, data.get("msg")).sendToTarget();
						} else {
							handler.obtainMessage(2, data.get("msg")).sendToTarget();
						}
					}

					public void onError(int statusCode) {
						handler.obtainMessage(2, "网络连接失败，请检查您的网络连接!" + statusCode).sendToTarget();
					}
				});
	}
}
