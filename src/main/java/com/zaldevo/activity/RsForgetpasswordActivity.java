/*
 * A password-reset screen: the user types a phone number, asks for an SMS verification code, then
 * sends the phone and code to reset the password. Button clicks go through onClick, which checks
 * the inputs and starts requests through WZSDK. The request callbacks pass results to myHandler
 * through sendData, with message code 3, 13 or 20, so the UI is changed on the main thread. While
 * flag is true, a background thread posts tick 666 once a second, and the handler counts down from
 * 60. The thread, the handler and onDestroy share flag; only the handler uses j.
 */
package com.zaldevo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.zaldevo.config.AppConfig;
import com.zaldevo.http.ApiAsyncTask;
import com.zaldevo.http.ApiRequestListener;
import com.zaldevo.model.Msg;
import com.zaldevo.sdk.WZSDK;
import com.zaldevo.utils.Utils;

/**
 * 验证方式搞密码
 */
public class RsForgetpasswordActivity extends RsBaseActivity implements
		View.OnClickListener {
	private ImageView mIvback;
	private EditText mEdchangeiphone, mEdchangecode;
	private Button mBchangecodebt, mBchangepassword;
	private ApiAsyncTask mCodeTask;
	private ApiAsyncTask mResetTask;
	private String phone;
	private String code;
	/**
	 * Set from Utils.getAgent in initView and passed with both requests, so initView must run
	 * before either request starts.
	 */
	private String ver_id;
	private boolean flag = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layouts and ids are found by name at runtime through AppConfig.resourceId, so each name
		// must match a resource in the app.
		setContentView(AppConfig.resourceId(this, "rs_changepassword", "layout"));
		initView();
	}

	@Override
	protected void onDestroy() {
		// Ends the countdown thread, which would otherwise tick on for the closed screen.
		flag = false;
		super.onDestroy();
	}

	// 初始化控件
	private void initView() {
		mIvback = (ImageView) findViewById(AppConfig.resourceId(this, "rs_changeback", "id"));
		mIvback.setOnClickListener(this);
		mEdchangeiphone = (EditText) findViewById(AppConfig.resourceId(this, "rs_edit_changeiphone", "id"));
		mEdchangecode = (EditText) findViewById(AppConfig.resourceId(this, "rs_edit_changecord", "id"));
		mBchangecodebt = (Button) findViewById(AppConfig.resourceId(this, "rs_changecodebt", "id"));
		mBchangepassword = (Button) findViewById(AppConfig.resourceId(this, "rs_changepassword", "id"));
		mBchangecodebt.setOnClickListener(this);
		mBchangepassword.setOnClickListener(this);
		ver_id = Utils.getAgent(this);
	}

	@Override
	public void onClick(View v) {
		// Each branch compares the clicked id with an id found by name again; the back image just
		// closes the screen.
		if (v.getId() == AppConfig.resourceId(this, "rs_changeback", "id")) {
			finish();
		} else if (v.getId() == AppConfig.resourceId(this, "rs_changecodebt", "id")) {
			phone = mEdchangeiphone.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
			} else {
				// The code request starts first; the button is then made unclickable so it can't
				// be pressed again until the countdown ends.
				getCode(phone);
				// The flag must be true before the thread starts, or the loop would exit at once.
				// The handler clears it after the last tick, and onDestroy when the screen closes.
				flag = true;
				mBchangecodebt.setClickable(false);
				// Matches the label of the first tick, where j is 0 and 60 - j is 60.
				mBchangecodebt.setText("发送60秒");
				new Thread(new Runnable() {

					@Override
					public void run() {
						while (flag) {
							myHandler.sendEmptyMessage(666);
							try {
								// One tick a second, as the label counts in seconds.
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}

					}
				}).start();
			}

		} else if (v.getId() == AppConfig.resourceId(this, "rs_changepassword", "id")) {
			phone = mEdchangeiphone.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
			} else {
				code = mEdchangecode.getText().toString().trim();
				if (TextUtils.isEmpty(code)) {
					Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
				} else {
					// Both fields must be filled; an empty phone is reported first, before the
					// code is read.
					getResetPwd(phone, code);
				}
			}
		}

	}

	/**
	 * Counts the ticks of the current countdown from 0 to 60; it is read and written only in the
	 * handler.
	 */
	private int j = 0;

	// handler处理ui
	private Handler myHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Message 3 carries a successful code-request Msg, message 20 a plain failure string,
			// and message 13 a successful reset, after which the screen closes.
			case 3:
				Msg result = (Msg) msg.obj;
				showMsg(result.getMsg());
				break;
			case 20:
				String resultmsg = (String) msg.obj;
				showMsg(resultmsg);
				break;
			case 666:
				// Each tick shows 60 - j and then bumps j. At j == 60 the button is re-enabled,
				// the loop flag is cleared and j is reset to 0 for the next countdown.
				if (60 - j == 0) {
					mBchangecodebt.setClickable(true);
					flag = false;
					mBchangecodebt.setTextColor(getResources().getColor(
							AppConfig.resourceId(RsForgetpasswordActivity.this, "rsfont_white", "color")));
					mBchangecodebt.setText("获取验证码");
					j = 0;
				} else {
					// Trace: the first tick shows 60 and the sixtieth shows 1; the sixty-first,
					// with j at 60, restores the button, so a countdown lasts about 61 seconds.
					mBchangecodebt.setText("发送" + (60 - j) + "秒");
					j++;
				}
				break;
			case 13:
				Msg resetmsg = (Msg) msg.obj;
				showMsg(resetmsg.getMsg());
				finish();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 获取验证码
	 */
	public void getCode(String mobile) {

		// A null result and onError both post the same network-failure text under code 20; a Msg
		// whose result is false posts the server's message under 20.
		mCodeTask = WZSDK.get().startRequestSMS(this, AppConfig.appId, AppConfig.appKey, ver_id,
				mobile, "3", new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							Msg result = (Msg) obj;
							if (result.getResult()) {
								sendData(3, obj, myHandler);
							} else {
								sendData(20, result.getMsg(), myHandler);
							}
						} else {
							sendData(20, "网络连接失败，请检查您的网络连接!", myHandler);
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(20, "网络连接失败，请检查您的网络连接!", myHandler);
					}
				});

	}

	/**
	 * 重置密码
	 */
	public void getResetPwd(String mobile, String code) {

		mResetTask = WZSDK.get().startResetPwd(this, AppConfig.appId, AppConfig.appKey, ver_id,
				phone, code, new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							Msg msg = (Msg) obj;
							if (msg.getResult()) {
								// Set only on a successful reset, before the handler is told to
								// close the screen.
								AppConfig.isShow = true;
								sendData(13, obj, myHandler);
							} else {
								sendData(20, msg.getMsg(), myHandler);
							}
						} else {
							sendData(20, "网络连接失败，请检查您的网络连接!", myHandler);
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(20, "网络连接失败，请检查您的网络连接!", myHandler);

					}
				});

	}

}
