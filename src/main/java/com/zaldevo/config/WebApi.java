/*
 * Lists the SDK's server endpoints, each built by adding a fixed path to HOST, along with a map
 * from each endpoint to its HTTP method and a helper that starts a request. HOST is read once,
 * from the system property webapi.host, when the class loads, with a default used if the property
 * is unset. All ACTION constants are worked out at that same moment, so setting the property
 * afterwards changes none of them.
 */
package com.zaldevo.config;

import com.zaldevo.http.ApiAsyncTask;
import com.zaldevo.http.ApiRequestListener;
import com.zaldevo.http.WZApiTask;

import java.util.HashMap;
import java.util.Map;

public class WebApi {
	public final static String HOST = System.getProperty("webapi.host", "https://api.gamesdk.example");//外网，可由系统属性webapi.host指向别的服务器
	public final static String ACTION_INIT = HOST + "/Api/Common/SdkInit";//初始化
	public final static String ACTION_UPDATE = HOST + "/Api/Common/SdkUpdate";//更新
	public final static String ACTION_SMS = HOST + "/Api/Common/RequestSMS";//发送短信
	public final static String ACTION_REGISTER = HOST + "/Api/Common/Register";//注册
	public final static String ACTION_LOGON = HOST + "/Api/Common/Login";//登陆
	public final static String ACTION_GETPAY = HOST + "/Api/Member/GetPay";
	public final static String ACTION_CENTERTOPAY = HOST + "/Api/Member/CenterToPay";
	public final static String ACTION_LOGINOUT = HOST + "/Api/Member/Loginout";//登出
	public final static String ACTION_RESETPWD = HOST + "/Api/Common/ResetPwd";//修改密码
	private final static String LOGTAG = WebApi.class.getSimpleName();
	public final static String ACTION_ROLEINFO = HOST + "/Api/Rolemember/Roleinfo";//上报额外信息
	/**
	 * Keyed by the full URL, and every entry shown is "post". A URL never put here looks up as
	 * null. The map is public and mutable, so any code can add or change entries.
	 */
	public static Map<String, String> HttpTypeMap = new HashMap<String, String>();

	static {
		HttpTypeMap.put(ACTION_INIT, "post");//初始化
		HttpTypeMap.put(ACTION_UPDATE, "post");//更新
		HttpTypeMap.put(ACTION_SMS, "post");//发送短信
		HttpTypeMap.put(ACTION_REGISTER, "post");//注册
		HttpTypeMap.put(ACTION_LOGON, "post");//登陆
		HttpTypeMap.put(ACTION_GETPAY, "post");
		HttpTypeMap.put(ACTION_CENTERTOPAY, "post");
		HttpTypeMap.put(ACTION_LOGINOUT, "post");//登出
		HttpTypeMap.put(ACTION_RESETPWD, "post");//修改密码
		HttpTypeMap.put(ACTION_ROLEINFO, "post");//上报额外信息
	}

	/**
	 * Builds a WZApiTask from the URL, parameters and apicode, then starts it. The running task is
	 * returned so the caller can keep a handle on it; the outcome reaches the listener.
	 */
	public static ApiAsyncTask startThreadRequest(String webApiUrl,
			ApiRequestListener listener, HashMap<String, Object> paramsMap,
			String apicode) {
		ApiAsyncTask task = new WZApiTask(webApiUrl, listener, paramsMap, apicode);
		task.start();
		return task;
	}

}
