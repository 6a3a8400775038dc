/*
 * Registers a new account in one of two panels, by phone with an SMS code or by username and
 * password; the two labels switch which LinearLayout is visible. A single onClick dispatches every
 * button by comparing the view id with ids looked up by name at runtime. Requests go through WZSDK
 * with ApiRequestListener callbacks, which forward results through sendData to handler: code 3
 * shows the SMS reply, 4 stores the login and closes the screen, and 20 shows error text. Asking
 * for a code also starts a background thread whose one-second ticks drive a 60-second countdown on
 * the code button through myHandler.
 */
package com.zaldevo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldevo.config.AppConfig;
import com.zaldevo.http.ApiAsyncTask;
import com.zaldevo.http.ApiRequestListener;
import com.zaldevo.model.LoginMessage;
import com.zaldevo.model.Msg;
import com.zaldevo.sdk.WZSDK;
import com.zaldevo.utils.Utils;

public class RsRegisterActivity extends RsBaseActivity implements
		android.view.View.OnClickListener {
	private ImageView mIgvuserback, mIgvback;
	private TextView mTvuserregister, mTviphoneregister;
	private EditText mEdpassword, mEdpassword2, mEduser, mEdtiphone, mEdtcode;
	private CheckBox mCbregister;
	private Button mButcode, mBtphoneregister,mBtuserregisterbt;
	private ApiAsyncTask mCodeTask, mRegisterTask;
	private LinearLayout mLlphoneregister, mLluserregister;
	/**
	 * Filled from Utils.getAgent in initView and passed to both the SMS and the register request.
	 */
	private String ver_id;
	private String code, phone, user, password,password2;
	/**
	 * Keeps the countdown thread sending ticks; myHandler clears it after the last tick, and
	 * onDestroy when the screen closes.
	 */
	private boolean flag = true;  
	/**
	 * Ticks handled since the countdown began; myHandler raises it from 0 to 60 and resets it to 0
	 * on the tick after.
	 */
	private int j = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.resourceId(this, "rsphoneregister", "layout"));
		initView();
	}

	@Override
	protected void onDestroy() {
		// Ends the countdown thread, which would otherwise tick on for the closed screen.
		flag = false;
		super.onDestroy();
	}

	private void initView() {
		mIgvback = (ImageView) findViewById(AppConfig.resourceId(this,
				"rs_iphoneback", "id"));
		mIgvuserback = (ImageView) findViewById(AppConfig.resourceId(this,
				"rs_userback", "id"));
		mTvuserregister = (TextView) findViewById(AppConfig.resourceId(this,
				"rs_userregistertv", "id"));
		mLlphoneregister = (LinearLayout) findViewById(AppConfig.resourceId(
				this, "rs_phoneregisterl", "id"));
		mLluserregister = (LinearLayout) findViewById(AppConfig.resourceId(
				this, "rs_userregisterl", "id"));
		mTviphoneregister = (TextView) findViewById(AppConfig.resourceId(this,
				"rs_iphoneregister", "id"));
		mEduser = (EditText) findViewById(AppConfig.resourceId(this,
				"rs_edit_user", "id"));
		mEdpassword = (EditText) findViewById(AppConfig.resourceId(this,
				"rs_edit_password", "id"));
		mCbregister = (CheckBox) findViewById(AppConfig.resourceId(this,
				"register_checkbox", "id"));
		// Toggles visibility only for mEdpassword on the username panel; the phone panel's
		// password field keeps its own transformation.
		mCbregister.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCbregister.isChecked()) {
					mEdpassword
							.setTransformationMethod(HideReturnsTransformationMethod
									.getInstance());
				} else {
					mEdpassword
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
				}
			}
		});
		mEdtiphone = (EditText) findViewById(AppConfig.resourceId(this,
				"rs_edit_iphone", "id"));
		mButcode = (Button) findViewById(AppConfig.resourceId(this,
				"rs_codebt", "id"));
		mButcode.setOnClickListener(this);
		mIgvback.setOnClickListener(this);
		mIgvuserback.setOnClickListener(this);
		mTvuserregister.setOnClickListener(this);
		mTviphoneregister.setOnClickListener(this);
		ver_id = Utils.getAgent(this);
		mBtphoneregister = (Button) findViewById(AppConfig.resourceId(this,
				"rs_phoneregister", "id"));
		mBtphoneregister.setOnClickListener(this);
		mEdtcode = (EditText) findViewById(AppConfig.resourceId(this,
				"rs_edit_cord", "id"));
		mBtuserregisterbt = (Button) findViewById(AppConfig.resourceId(this,
				"rs_userregisterbt", "id"));
		mBtuserregisterbt.setOnClickListener(this);
		mEdpassword2 = (EditText) findViewById(AppConfig.resourceId(this,
				"rs_edit_password2", "id"));
		
	}

	@Override
	public void onClick(View v) {
		// Ids are resolved by name on every click, as the layout ids come from
		// AppConfig.resourceId rather than generated constants.
		if (v.getId() == AppConfig
				.resourceId(this, "rs_iphoneback", "id")) {
			finish();
		} else if (v.getId() == AppConfig
				.resourceId(this, "rs_userback", "id")) {
			finish();
		} else if (v.getId() == AppConfig
				.resourceId(this, "rs_userregistertv", "id")) {
			mLlphoneregister.setVisibility(View.GONE);
			mLluserregister.setVisibility(View.VISIBLE);
		} else if (v.getId() == AppConfig
				.resourceId(this, "rs_iphoneregister", "id")) {
			mLlphoneregister.setVisibility(View.VISIBLE);
			mLluserregister.setVisibility(View.GONE);

		} else if (v.getId() == AppConfig.resourceId(this,
				"rs_codebt", "id")) {
			phone = mEdtiphone.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
			} else {
				// The code request goes out before the countdown starts, and the countdown runs
				// whatever the server answers.
				getCode(phone);
				// Set again because the previous countdown ended by clearing flag.
				flag = true;
				// Stays unclickable until myHandler resets the button, so this button cannot start
				// a second countdown thread meanwhile.
				mButcode.setClickable(false);
				mButcode.setText("发送60秒");
				
				new Thread(new Runnable() {
					public void run() {
						while (flag) {
							// One tick a second, as the label counts in seconds.
							myHandler.sendEmptyMessage(666);
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}

					}
				}).start();
			
			}

		} else if (v.getId() == AppConfig.resourceId(this,
				"rs_phoneregister", "id")) {
			// The phone number serves as the username, and password2 is the password sent with the
			// SMS code.
			phone = mEdtiphone.getText().toString().trim();
			code = mEdtcode.getText().toString().trim();
			password2 = mEdpassword2.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
			} else if (TextUtils.isEmpty(code)){
				Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
			}
			else if (TextUtils.isEmpty(password2)){
				Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
			}
			else {
				getRegister(phone, password2, code, "");
			}
		} else if (v.getId() == AppConfig.resourceId(this,
				"rs_userregisterbt", "id")) {
			user = mEduser.getText().toString().trim();
			password = mEdpassword.getText().toString().trim();

			if (TextUtils.isEmpty(user)) {
				Toast.makeText(this, "请输入账号", Toast.LENGTH_LONG).show();
			} else if (TextUtils.isEmpty(password)) {
				Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
			} else {
				// Username registration sends no verify code; both paths pass an empty visitor
				// value.
				getRegister(user, password, "", "");
			}
		}
	}

	public void getCode(String mobile) {
		// The "1" argument is passed as is to startRequestSMS; replies arrive in the listener
		// below.
		mCodeTask = WZSDK.get()
				.startRequestSMS(this, AppConfig.appId, AppConfig.appKey, ver_id,
						mobile, "1", new ApiRequestListener() {
							@Override
							public void onSuccess(Object obj) {
								// A null reply is treated as a network failure; a reply whose
								// getResult is false shows the server's own message.
								if (obj != null) {
									Msg result = (Msg) obj;
									if (result.getResult()) {
										sendData(3, obj, handler);
									} else {
										sendData(20, result.getMsg(), handler);
									}
								} else {
									sendData(20, "网络连接失败，请检查您的网络连接!",
											handler);
								}
							}

							@Override
							public void onError(int statusCode) {
								// The HTTP status code is appended to the network message so the
								// user sees which failure occurred.
								sendData(20, "网络连接失败，请检查您的网络连接!" + statusCode, handler);
							}
						});
	}

	public void getRegister(final String username, final String password,
			final String verifycode, String visitor) {
		mRegisterTask = WZSDK.get()
				.startRegister(this, AppConfig.appId, AppConfig.appKey, ver_id, username, password,
						verifycode, visitor, new ApiRequestListener() {
							public void onSuccess(Object obj) {
								if (obj != null) {
									

									LoginMessage result = (LoginMessage) obj;
									if (result.getResult()) {
										// The username and password kept in AppConfig.tempMap are
										// the ones typed here, read before the listener runs.
										AppConfig.tempMap.put("user",username);
										String passWord = password;
										// With an empty password the verify code is stored in its
										// place; both click paths check that the password is
										// non-empty before calling, so this applies only to other
										// callers.
										if (TextUtils.isEmpty(password)) {
											passWord = verifycode;
										}
										Utils.saveSeferencegameuser(RsRegisterActivity.this, result);
										AppConfig.tempMap.put("password", passWord);
										// Code 4 makes handler show the server message, set the
										// AppConfig flags and close the screen.
										sendData(4, obj, handler);
									} else {
										
										sendData(20, result.getMsg(), handler);
									}
								} else {
									sendData(20, "网络连接失败，请检查您的网络连接!",
											handler);
								}
							}

							public void onError(int statusCode) {
								sendData(20, "网络连接失败，请检查您的网络连接!" + statusCode, handler);
							}
						});
	}

	/**
	 * Receives the codes that the request listeners pass to sendData; each case expects msg.obj of
	 * the type its sender put there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 3:
				Msg result = (Msg) msg.obj;
				showMsg(result.getMsg());
				break;
			case 4:
				LoginMessage loginMessage = (LoginMessage) msg.obj;
				showMsg(loginMessage.getMsg());
				// Both flags are set only after a successful registration, just before the screen
				// closes.
				AppConfig.isShow = true;
				AppConfig.isFirst = true;
				finish();
				break;
			case 20:
				String resultmsg = (String) msg.obj;
				showMsg(resultmsg);
				break;

			default:
				break;
			}
		};
	};

	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 666:
			// 在这里可以进行按钮文字的显示
				if (60 - j == 0) {
					mButcode.setClickable(true);
					flag = false;
					mButcode.setTextColor(getResources().getColor(
							AppConfig.resourceId(RsRegisterActivity.this, "rsfont_white",
									"color")));
					mButcode.setText("获取验证码");
					// Reset so the next request counts down from 60 again.
					j = 0;
				} else {
					mButcode.setText("发送" + (60 - j) + "秒");
					j++;
				}
				break;

			}
		};

	};
}
