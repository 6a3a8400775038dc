/*
 * Static entry point a host game calls to set its app id and key, open the login and payment
 * screens, show the exit dialog, report role data and pass lifecycle events to the floating
 * window. Results come back through the static handler: message codes 1 and 2 go to
 * apiListenerInfo.onSuccess, 3 to userlistenerinfo.onLogout, and 11 and 20 to the exit listener.
 * Each listener sits in a static field set by login, payment, setUserListener or exit, so a later
 * call replaces the earlier one. A message whose listener was never set hits null, and the outer
 * catch drops it silently.
 */
package com.zaldevo.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.zaldevo.activity.RsLoginActivity;
import com.zaldevo.activity.RsPaymentActivity;
import com.zaldevo.config.AppConfig;
import com.zaldevo.http.ApiAsyncTask;
import com.zaldevo.http.ApiRequestListener;
import com.zaldevo.model.PaymentInfo;
import com.zaldevo.push.PushService;
import com.zaldevo.sdk.InitData;
import com.zaldevo.sdk.Loginout;
import com.zaldevo.sdk.WZSDK;
import com.zaldevo.utils.Seference;
import com.zaldevo.utils.UserInfo;
import com.zaldevo.utils.Utils;
import com.zaldevo.view.Exitdialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class ZaldeVo {
	public static Timer timer;
	public static boolean isShow=true;
	private static ExitListener mExitListener;
	public static boolean iswelcom=true;
	public static ApiListenerInfo apiListenerInfo;//登录支付回调
	public static  UserApiListenerInfo userlistenerinfo;//监听切换账号
	private static  Exitdialog exitdialog;
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that loads this class, so that
	 * thread must have one.
	 */
	public static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 1:
					apiListenerInfo.onSuccess(msg.obj);
					break;
				case 2:
					try {
						apiListenerInfo.onSuccess(msg.obj);
					} catch (Exception e) {
					}
					
					break;
				case 3:
					
						try {
							userlistenerinfo.onLogout(msg.obj);
						} catch (Exception e) {
						}
						
					break;
				case 11:
					// mExitListener is set only in exit, so codes 11 and 20 reach a caller only
					// after exit has run.
					mExitListener.ExitSuccess("exit");
					break;
				case 20:
					mExitListener.ExitSuccess("exit");
					break;
				default:
					break;
				}
			} catch (Exception e) {
			}
		}

	};
	
	/**
	 * The id and key go into AppConfig before InitData is built, so that the init work can read
	 * them. The InitData object is not kept; its outcome reaches mListener.
	 */
	public static void initInterface(final Context context, int appId,
			String key, InitListener mListener) {
		try {
			AppConfig.appId = appId;
			AppConfig.appKey = key;
			String platformVersionId =  Utils.getAgent(context); 
			new InitData(context,
					platformVersionId, true, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	public static void applicationInit(Context context) {
		Log.i("kk", "applicationInit");
	}

	public static void login(Activity context, int appId, String key,
			ApiListenerInfo mlistenerInfo) {
		try {
			AppConfig.appId = appId;
			AppConfig.appKey = key;
			Intent intent = new Intent(context, RsLoginActivity.class);
			// The listener is stored before the activity starts, so anything later reported
			// through apiListenerInfo reaches this caller. Any exception in this method is
			// swallowed.
			ZaldeVo.apiListenerInfo = mlistenerInfo;
			context.startActivity(intent);
		} catch (Exception e) {
		}
		
	}

	public static void payment(Activity activity, PaymentInfo info,
			ApiListenerInfo mlistenerInfo) {
		try {
			AppConfig.appId = info.getAppid();
			AppConfig.appKey = info.getAppKey();
			// The agent is cleared first, so the check below always passes and any agent set by
			// the caller is replaced by Utils.getAgent.
			info.setAgent("");
			if ("".equals(info.getAgent())) {
				info.setAgent( Utils.getAgent(activity));
			}
			
			Intent intent = new Intent(activity, RsPaymentActivity.class);
			Bundle mBundle = new Bundle();
			// The receiving activity must read the PaymentInfo as a Parcelable under the key
			// "rs_pay_info".
			mBundle.putParcelable("rs_pay_info", info);
			intent.putExtras(mBundle);
			ZaldeVo.apiListenerInfo = mlistenerInfo;
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	public static void switchAccount(Activity activity) {
		Log.i("kk", "switchAccount");
	}

	public static void onCreate(Activity activity) {
		Log.i("kk", "onCreate");
	}

	public static void onStop(Activity activity) {
		Log.i("kk", "onstop");
	}

	public static void onDestroy(Activity activity) {
		Log.i("kk", "onDestroy");
	}

	public static void onResume(Activity activity) {
		Log.i("kk", "onResume");
		// This checks AppConfig.isShow, not this class's own isShow field.
		if(AppConfig.isShow){
			PushService.showFloat();	
		}
	}

	public static void onPause(Activity activity) {
		Log.i("kk", "onPause");
		// Hidden on every pause without a flag check, so it is only shown again when onResume
		// finds AppConfig.isShow true.
		PushService.hideFloat();
	}

	public static void onStart(Activity activity) {
		Log.i("kk", "onStart");
	}

	public static void onRestart(Activity activity) {
		Log.i("kk", "onRestart");
	}

	public static void onNewIntent(Intent intent) {
		Log.i("kk", "onNewIntent");
	}

	public static void onActivityResult(Activity activity,
			int requestCode, int resultCode, Intent data) {
		Log.i("kk", "onActivityResult");
	}
	
	public static void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults){
		Log.i("rs", "onRequestPermissionsResult");
	}
	
	public static void setUserListener(UserApiListenerInfo listener)
	{
		userlistenerinfo=listener;
	}
	
	/**
	 * Joins every saved account into one string and passes it as saveUserInfo's fourth argument,
	 * with the first three empty. For example, accounts a/p/1 and b/q/2 give "a:p:1#b:q:2#". A
	 * missing key adds the text "null". An empty list saves "", and a null list saves nothing.
	 */
	public static void  saveUserToSd(Context context) {
		List<HashMap<String, String>> temList=new ArrayList<HashMap<String, String>>();
		Seference mSeference=new Seference(context);
		UserInfo mUserInfo = new UserInfo();
		String str="";
		temList=mSeference.getContentList();
		if (temList!=null) {
			// each saved account as "account:password:uid#"
			for (int i = 0; i < temList.size(); i++) {
				String  tempUser=temList.get(i).get("account");
				String  tempPwd=temList.get(i).get("password");
				String  tempUid=temList.get(i).get("uid");
				str=str+tempUser+":"+tempPwd+":"+tempUid+"#";
			}
			mUserInfo.saveUserInfo("", "","",str);
		}
		
	}
	
	 public static void setExtData(final Context context,String scene_Id,String roleId,String roleName,String roleLevel,
			 String zoneId,String zoneName,String balance,String Vip,
			 String partyName,String roleCTime,String roleLevelMTime)
		{
			// Only the zone and role id, name and level reach the request in getRoleinfo. The
			// scene, balance, Vip, party and the two times are only logged.
			getRoleinfo(context,scene_Id,roleId,roleName,roleLevel,zoneId,zoneName,balance,Vip,partyName,roleCTime,roleLevelMTime);
			Log.i("kk", "额外信息场景"+scene_Id+"角色id"+roleId+"角色名"+roleName+"角色等级"+roleLevel+"服务器id"+zoneId+"服务器名"+zoneName+"游戏币余额"+balance+"帮派partyName创建时间"+roleCTime+"升级时间"+roleLevelMTime);
		   	
		}
	
	 public static void exit(final Activity activity,final ExitListener mListener) {
		 Log.i("kk", "---exit--");
		 mExitListener=mListener;
		 // The click handler picks its action by comparing the clicked id with ids looked up by
		 // name. Exit calls Loginout.ExitLoginout with the shared handler, so ExitSuccess can only
		 // come later as message 11 or 20. Cancel calls fail("fail") directly.
		 exitdialog = new Exitdialog(activity, AppConfig.resourceId(activity,
					"rs_MyDialog", "style"), new Exitdialog.Exitdialoglistener() {
						
						@Override
						public void onClick(View v) {
							if (v.getId() == AppConfig.resourceId(activity,
									"dialog_exit", "id")) {
								Loginout.ExitLoginout(activity,handler);
								// This goes through the static field, which holds this dialog
								// unless exit is called again while it is open.
								exitdialog.dismiss();
							} else if (v.getId() == AppConfig.resourceId(activity,
									"dialog_cancel", "id")) {
								mListener.fail("fail");
								exitdialog.dismiss();
							}
							
						}
					});
			exitdialog.show();
	}

	private static ApiAsyncTask  RoleinfoTask;
		private static void getRoleinfo(Context context,String scene_Id,String roleId, String roleName,
			String roleLevel, String zoneId, String zoneName, String balance,
			String Vip, String partyName, String roleCTime, String roleLevelMTime) {
			try {
			 String platformVersionId =  Utils.getAgent(context);
			
			// Sends AppConfig.uid, which is set elsewhere. Both callbacks are empty and exceptions
			// are swallowed, so the report gets no answer. The task is kept in RoleinfoTask, and
			// each call overwrites it.
			RoleinfoTask=WZSDK.get().startRoleinfo(context,AppConfig.appId, AppConfig.appKey,
			platformVersionId,AppConfig.uid,zoneId,zoneName,roleId,roleName,roleLevel,new ApiRequestListener(){

					public void onSuccess(Object obj) {
					}
					@Override
					public void onError(int errorCode) {
					}
			});
			} catch (Exception e) {
			}
	}
}
