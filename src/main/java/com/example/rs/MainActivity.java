/*
 * Demo screen that drives the ZaldeVo SDK. onCreate requests permissions, asks the SDK to switch
 * account, forwards onCreate, wires five buttons and registers a logout listener. onClick
 * dispatches on the clicked view's id to the init, login, role-data, payment or exit call, and the
 * calls that take them all share the appid and appkey fields. Results arrive later through
 * listener callbacks: failures are mostly just logged or ignored, and a successful exit ends the
 * process. The back key starts the same exit flow as the exit button.
 */
package com.example.rs;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.zaldevo.common.ApiListenerInfo;
import com.zaldevo.common.ExitListener;
import com.zaldevo.common.InitListener;
import com.zaldevo.common.ZaldeVo;
import com.zaldevo.common.UserApiListenerInfo;
import com.zaldevo.model.LoginMessageinfo;
import com.zaldevo.model.PaymentInfo;

/**
 * Each button triggers one ZaldeVo entry point, and the activity's lifecycle events are mirrored
 * into the SDK.
 */
public class MainActivity extends Activity implements
		OnClickListener {

	public Button mBtninit;
	public Button mBtnlogin;
	public Button mBtninfo;
	public Button mBtnpay;
	public Button mBtnexit;
	/**
	 * Requested together under request code 1 by checkPermission.
	 */
	static final String[] PERMISSION = new String[]{     
		Manifest.permission.WRITE_EXTERNAL_STORAGE,     
		Manifest.permission.READ_PHONE_STATE,
		}; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The permission request is issued before any SDK call. Its result, with request code 1,
		// comes back through onRequestPermissionsResult, which passes it on to ZaldeVo.
		checkPermission();
		ZaldeVo.switchAccount(MainActivity.this);
		ZaldeVo.onCreate(this);
		initView();
		// Registered after initView. The message is built from error.toString(), so the SDK must
		// pass a non-null error here.
		ZaldeVo.setUserListener(new UserApiListenerInfo() {
			@Override
			public void onLogout(Object error) {
			    super.onLogout(error);
			    Toast.makeText(MainActivity.this, error.toString()+"登出", Toast.LENGTH_LONG).show();
			}
		});
	}
	/**
	 * When the checked permission is already granted, nothing is requested and no system dialog
	 * appears. Otherwise the whole PERMISSION array is requested in one call.
	 */
	public void checkPermission(){ 
		//检查权限是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权      
		if (ContextCompat.checkSelfPermission(MainActivity.this, "android.permission.READ_CONTACTS")!= PackageManager.PERMISSION_GRANTED) {
				//申请权限         
				ActivityCompat.requestPermissions(MainActivity.this, PERMISSION, 1); 
		}
	}

	/**
	 * Must run after setContentView, because findViewById resolves these ids against the inflated
	 * activity_main layout. All five buttons share this activity as listener, so onClick tells
	 * them apart by id.
	 */
	private void initView() {
		mBtninit = (Button) findViewById(R.id.initbt);
		mBtnlogin = (Button) findViewById(R.id.loginbt);
		mBtninfo = (Button) findViewById(R.id.info);
		mBtnpay = (Button) findViewById(R.id.paybt);
		mBtnexit = (Button) findViewById(R.id.exitbt);
		mBtninit.setOnClickListener(this);
		mBtnlogin.setOnClickListener(this);
		mBtninfo.setOnClickListener(this);
		mBtnpay.setOnClickListener(this);
		mBtnexit.setOnClickListener(this);
	}

	// app id and key issued by the SDK platform
	private int appid=0;
	/**
	 * Both values go unchanged into initInterface, login and the PaymentInfo, so these calls
	 * always use the same pair.
	 */
	private String appkey="YOUR_APP_KEY";
	/**
	 * An if-else chain on the view id. A view whose id matches none of the five does nothing.
	 */
	public void onClick(View v) {
		if (v.getId() == R.id.initbt) {
			// Init only logs its outcome. Login and payment are not held back until it succeeds.
			ZaldeVo.initInterface(MainActivity.this, appid, appkey, new InitListener() {
				@Override
				public void fail(String msg) {
				Log.i("kkkkkkkkkkkk", msg);	
				}
				@Override
				public void Success(String msg) {
					Log.i("kk", "初始化成功"+msg);
				}
			});
		} else if (v.getId() == R.id.loginbt) {
			ZaldeVo.login(MainActivity.this, appid, appkey , new ApiListenerInfo() {
				@Override
				public void onSuccess(Object data) {
					if (data != null) {
						// The cast assumes the SDK delivers a LoginMessageinfo on success. result
						// must be non-null, since equals is called on it.
						LoginMessageinfo loginMessage = (LoginMessageinfo) data;
						final String result = loginMessage.getResult();
						String msg = loginMessage.getMsg();
						String time = loginMessage.getTime();
						String uid = loginMessage.getUid();
						String uniqid = loginMessage.getUniqid();
						// A first result of "fail" triggers exactly one more login with a new
						// listener. That listener logs only a non-fail result, so a second failure
						// is silent and no further retry follows.
						if(result.equals("fail")){
							ZaldeVo.login(MainActivity.this, appid, appkey , new ApiListenerInfo() {
								@Override
								public void onSuccess(Object data) {
									if (data != null) {
										LoginMessageinfo loginMessage = (LoginMessageinfo) data;
										final String result = loginMessage.getResult();
										String msg = loginMessage.getMsg();
										String time = loginMessage.getTime();
										String uid = loginMessage.getUid();
										String uniqid = loginMessage.getUniqid();
										if(!result.equals("fail")){
											Log.i("kk", "登录结果:" + result+"|msg"+msg+"|time"+time+"|uid"+uid+"|uniqid"+uniqid);
										}
									}
								}
							});
						}else{
							Log.i("kk", "登录结果:" + result+"|msg"+msg+"|time"+time+"|uid"+uid+"|uniqid"+uniqid);	
						}
					}
				}
			});
		} else if (v.getId() == R.id.info) {
		    // Eleven plain strings follow the activity and are matched by position only, so
		    // reordering them silently sends wrong values.
		    ZaldeVo.setExtData(MainActivity.this, "enterServer", "11", "王者", "99",
				"1", "1区", "80", "8", "逍遥", "21322222", "54456588");
		} else if (v.getId() == R.id.paybt) {
			// Every field is set to a fixed value before payment is called. Agent, billno,
			// extrainfo and uid are sent as empty strings, not null.
			PaymentInfo paymentInfo = new PaymentInfo();
			paymentInfo.setAppid(appid);
		    paymentInfo.setAppKey(appkey);
		    paymentInfo.setAgent("");
		    paymentInfo.setAmount("1");
		    paymentInfo.setBillno("");
		    paymentInfo.setExtrainfo("");
		    paymentInfo.setSubject("元宝");
		    paymentInfo.setIstest("1");
		    paymentInfo.setRoleid("1111");
		    paymentInfo.setRolename("wz");
		    paymentInfo.setRolelevel("100");
		    paymentInfo.setServerid("8888");
		    paymentInfo.setUid("");
		    paymentInfo.setProductid("A1");
			ZaldeVo.payment(MainActivity.this, paymentInfo,//Amount标示充值金额
					new ApiListenerInfo() {
						@Override
						public void onSuccess(Object data) {
							super.onSuccess(data);
							Log.i("kk", "充值界面关闭"+data.toString());
						}
 					});
		} else if (v.getId() == R.id.exitbt) {
			ZaldeVo.exit(MainActivity.this, new ExitListener() {
				@Override
				public void fail(String msg) {
				}
				@Override
				public void ExitSuccess(String msg) {
					// Exit success ends the whole process, not just this activity. A fail callback
					// does nothing, so the app keeps running.
					System.exit(0);
				    MainActivity.this.finish();
				}
			});
		}

	}
	/**
	 * Each lifecycle callback below calls super first and then forwards the same event to ZaldeVo.
	 * Keep both calls when adding or changing callbacks.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ZaldeVo.onActivityResult(this, requestCode, resultCode, data);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ZaldeVo.onDestroy(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		ZaldeVo.onPause(this);
	}
	@Override
	protected void onStart() {
		super.onStart();
		ZaldeVo.onStart(this);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		ZaldeVo.onRestart(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		ZaldeVo.onResume(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
		ZaldeVo.onStop(this);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Unlike the other forwards, only the intent is passed, not the activity.
		ZaldeVo.onNewIntent(intent);
	}
	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// requestCode is not filtered, so results of any permission request reach the SDK.
		ZaldeVo.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by returning true whether or not the exit later succeeds, so the
		// activity stays open if the SDK reports fail. Other keys fall through to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ZaldeVo.exit(MainActivity.this, new ExitListener() {
				@Override
				public void fail(String msg) {
				}
				@Override
				public void ExitSuccess(String msg) {
					MainActivity.this.finish();
				    System.exit(0);
				}
			});
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
