/*
 * Static fields shared, for the whole process, by the login, init, pay and float code.
 */
package com.zaldevo.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {
	public static int appId;
	public static String appKey = "";
	public static String uid = "";
	public static String userName = "";
	public static boolean isShow = false;//登录后显示浮标
	public static boolean isFirst = false;//注册后回到登录界面直接登录
	public static Map<String, String> initMap = new HashMap<String, String>();//初始化返回的qq、phone
	public static Map<String, String> tempMap = new HashMap<String, String>();//注册的账号密码

	/**
	 * Looks a resource up by name at run time. getIdentifier returns 0 when no resource has that
	 * name and type.
	 */
	public static int resourceId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
