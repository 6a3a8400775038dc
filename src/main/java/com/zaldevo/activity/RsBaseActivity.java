/*
 * Base of the SDK's screens: showMsg shows a long toast, and sendData posts a message with the
 * given what and obj to a handler.
 */
package com.zaldevo.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class RsBaseActivity extends Activity {
	public int appId;

	public void showMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	public void sendData(int what, Object obj, Handler handler) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);
	}
}
