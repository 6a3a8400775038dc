/*
 * Sends the typed account and password with WZSDK.startLogin and turns the reply into a single
 * result for the game. The request's listener runs off the main thread, so it only posts to this
 * activity's own handler. On the main thread, that handler stores the session in AppConfig and in
 * preferences, starts PushService and calls callBack, which finishes the screen. onResume also
 * prefills the fields from AppConfig.tempMap and, once after a registration, logs in by itself.
 */
package com.zaldevo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zaldevo.common.ZaldeVo;
import com.zaldevo.config.AppConfig;
import com.zaldevo.http.ApiAsyncTask;
import com.zaldevo.http.ApiRequestListener;
import com.zaldevo.model.LoginMessage;
import com.zaldevo.model.LoginMessageinfo;
import com.zaldevo.push.PushService;
import com.zaldevo.sdk.WZSDK;
import com.zaldevo.utils.Utils;

/**
 * Login screen, from which registration and password reset open. The game hears of the login, or
 * of its cancel by the back key, through ZaldeVo.handler as msg.what 1.
 */
public class RsLoginActivity extends RsBaseActivity implements View.OnClickListener {
	private EditText mEduser, mEdpwd;
	private ApiAsyncTask mLoginTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Ids are resolved by name at run time. A name absent from the app's resources gives 0,
		// findViewById then returns null, and the listener calls below throw.
		setContentView(AppConfig.resourceId(this, "rslogin_main", "layout"));
		mEduser = (EditText) findViewById(AppConfig.resourceId(this, "rs_edit_user", "id"));
		mEdpwd = (EditText) findViewById(AppConfig.resourceId(this, "rs_edit_pwd", "id"));
		findViewById(AppConfig.resourceId(this, "rs_login", "id")).setOnClickListener(this);
		findViewById(AppConfig.resourceId(this, "rs_register", "id")).setOnClickListener(this);
		findViewById(AppConfig.resourceId(this, "rs_forgetpassword", "id")).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 注册界面留下的账号密码
		if (AppConfig.tempMap.get("user") != null) {
			mEduser.setText(AppConfig.tempMap.get("user"));
			mEdpwd.setText(AppConfig.tempMap.get("password"));
		}
		// The flag is cleared before login, so the automatic login runs once rather than on every
		// later resume.
		if (AppConfig.isFirst) {
			AppConfig.isFirst = false;
			login();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == AppConfig.resourceId(this, "rs_login", "id")) {
			login();
		} else if (v.getId() == AppConfig.resourceId(this, "rs_register", "id")) {
			startActivity(new Intent(this, RsRegisterActivity.class));
		} else if (v.getId() == AppConfig.resourceId(this, "rs_forgetpassword", "id")) {
			startActivity(new Intent(this, RsForgetpasswordActivity.class));
		}
	}

	private void login() {
		String user = mEduser.getText().toString().trim();
		String password = mEdpwd.getText().toString().trim();
		// Both fields were trimmed, so input of only spaces counts as empty and no request is
		// sent.
		if (TextUtils.isEmpty(user)) {
			Toast.makeText(this, "请输入账号", Toast.LENGTH_LONG).show();
		} else if (TextUtils.isEmpty(password)) {
			Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
		} else {
			mLoginTask = WZSDK.get().startLogin(this, AppConfig.appId, AppConfig.appKey,
					Utils.getAgent(this), user, password, new ApiRequestListener() {
						public void onSuccess(Object obj) {
							LoginMessage result = (LoginMessage) obj;
							// Success passes the whole LoginMessage as code 1. A refusal passes
							// only the server's text, as code 20, which becomes a toast.
							if (result.getResult()) {
								sendData(1, obj, handler);
							} else {
								sendData(20, result.getMsg(), handler);
							}
						}

						public void onError(int statusCode) {
							// The status is appended as it is: a reply of 500 ends the text with
							// 500, and -1 marks a request that threw.
							sendData(20, "网络连接失败，请检查您的网络连接!" + statusCode, handler);
						}
					});
		}
	}

	/**
	 * Built with the activity on the main thread, so its messages run there, where views may be
	 * touched and startService called.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				LoginMessage result = (LoginMessage) msg.obj;
				AppConfig.uid = result.getUid();
				AppConfig.userName = result.getUsername();
				AppConfig.isShow = true;
				Utils.saveSeferencegameuser(RsLoginActivity.this, result);
				startService(new Intent(RsLoginActivity.this, PushService.class));
				callBack(new LoginMessageinfo("success", result.getMsg(), result.getTime(),
						result.getUid(), result.getUniqid()));
				break;
			case 20:
				showMsg((String) msg.obj);
				break;
			default:
				break;
			}
		};
	};

	private void callBack(LoginMessageinfo info) {
		sendData(1, info, ZaldeVo.handler);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The game gets "fail" with empty time, uid and uniqid. Returning true keeps the
			// default back handling from also running.
			callBack(new LoginMessageinfo("fail", "取消登录", "", "", ""));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
