/*
 * Each start method names its server action and reply code, then passes its own values as
 * key/value pairs to request. request builds the params map and starts the call through
 * WebApi.startThreadRequest, whose task it returns.
 */
package com.zaldevo.sdk;

import android.content.Context;

import com.zaldevo.config.WebApi;
import com.zaldevo.http.ApiAsyncTask;
import com.zaldevo.http.ApiRequestListener;

import java.util.HashMap;

/**
 * One start method for each server action; each sends appid, appkey and agent with its own params.
 */
public class WZSDK {
	private static WZSDK instance;

	/**
	 * Created lazily under the class lock.
	 */
	public static synchronized WZSDK get() {
		if (instance == null) {
			instance = new WZSDK();
		}
		return instance;
	}

	/**
	 * keyValues must alternate String keys and their values with an even length. An odd count
	 * throws ArrayIndexOutOfBoundsException at i + 1, and a key that is not a String throws
	 * ClassCastException.
	 */
	static ApiAsyncTask request(String url, String apicode, ApiRequestListener listener,
			int appId, String appKey, String agent, Object... keyValues) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appId);
		params.put("appkey", appKey);
		params.put("agent", agent);
		// Pairs go in after the base three, so a pair named appid, appkey or agent would replace
		// that entry. For example, startLogin yields five entries: appid, appkey, agent, username
		// and password.
		for (int i = 0; i < keyValues.length; i += 2) {
			params.put((String) keyValues[i], keyValues[i + 1]);
		}
		return WebApi.startThreadRequest(url, listener, params, apicode);
	}

	public ApiAsyncTask startInit(Context context, int appId, String appKey, String agent,
			ApiRequestListener listener) {
		// Init sends only the base three params and asks for the "init" map as the reply.
		return request(WebApi.ACTION_INIT, "init", listener, appId, appKey, agent);
	}

	public ApiAsyncTask startRequestSMS(Context context, int appId, String appKey, String agent,
			String mobile, String type, ApiRequestListener listener) {
		return request(WebApi.ACTION_SMS, "Msg", listener, appId, appKey, agent,
				"mobile", mobile, "type", type);
	}

	public ApiAsyncTask startRegister(Context context, int appId, String appKey, String agent,
			String username, String password, String verifycode, String visitor,
			ApiRequestListener listener) {
		// Register and login both parse to LoginMessage, so either reply carries the uid and the
		// account fields.
		return request(WebApi.ACTION_REGISTER, "LoginMessage", listener, appId, appKey, agent,
				"username", username, "password", password, "verifycode", verifycode,
				"visitor", visitor);
	}

	public ApiAsyncTask startLogin(Context context, int appId, String appKey, String agent,
			String username, String password, ApiRequestListener listener) {
		return request(WebApi.ACTION_LOGON, "LoginMessage", listener, appId, appKey, agent,
				"username", username, "password", password);
	}

	public ApiAsyncTask startResetPwd(Context context, int appId, String appKey, String agent,
			String mobile, String code, ApiRequestListener listener) {
		return request(WebApi.ACTION_RESETPWD, "Msg", listener, appId, appKey, agent,
				"mobile", mobile, "code", code);
	}

	public ApiAsyncTask startRoleinfo(Context context, int appId, String appKey, String agent,
			String uid, String zoneId, String zoneName, String roleId, String roleName,
			String roleLevel, ApiRequestListener listener) {
		return request(WebApi.ACTION_ROLEINFO, "Msg", listener, appId, appKey, agent,
				"uid", uid, "zoneid", zoneId, "zonename", zoneName, "roleid", roleId,
				"rolename", roleName, "rolelevel", roleLevel);
	}

	public ApiAsyncTask startLoginout(Context context, int appId, String appKey, String agent,
			String uid, ApiRequestListener listener) {
		// Sends only the uid besides the base params; the reply is a plain Msg.
		return request(WebApi.ACTION_LOGINOUT, "Msg", listener, appId, appKey, agent, "uid", uid);
	}
}
