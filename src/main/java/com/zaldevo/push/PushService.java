/*
 * Adds a small window over other apps when the service is created and removes it when the service
 * is destroyed. The static service field, set in onCreate and cleared in onDestroy, lets showFloat
 * and hideFloat reach the running instance; they do nothing when none is running. Tapping the icon
 * toggles the menu. Tapping the account entry clears the session, posts code 3 with the user name
 * to ZaldeVo.handler and stops the service.
 */
package com.zaldevo.push;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.zaldevo.common.ZaldeVo;
import com.zaldevo.config.AppConfig;

/**
 * Holds the float while a player is logged in; its 切换账号 logs out.
 */
public class PushService extends Service {
	private static PushService service;
	private WindowManager mWindowManager;
	private View mFloatView;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		mFloatView = LayoutInflater.from(this).inflate(
				AppConfig.resourceId(this, "rs_float_view", "layout"), null);
		final View menu = mFloatView.findViewById(AppConfig.resourceId(this, "ll_menu", "id"));
		mFloatView.findViewById(AppConfig.resourceId(this, "float_view_icon_imageView", "id"))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
					}
				});
		mFloatView.findViewById(AppConfig.resourceId(this, "tv_account", "id"))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// uid and isShow are cleared before the message is posted, so by the time
						// the handler runs, the player is already logged out.
						AppConfig.uid = "";
						AppConfig.isShow = false;
						ZaldeVo.handler.obtainMessage(3, AppConfig.userName).sendToTarget();
						stopSelf();
					}
				});
		// TYPE_APPLICATION_OVERLAY needs API 26 or later and the overlay permission.
		// FLAG_NOT_FOCUSABLE lets key events reach the window below.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.LEFT | Gravity.TOP;
		mWindowManager.addView(mFloatView, params);
		service = this;
	}

	@Override
	public void onDestroy() {
		service = null;
		// Pairs with the addView in onCreate, so a stopped service leaves no float on screen.
		mWindowManager.removeView(mFloatView);
		super.onDestroy();
	}

	public static void showFloat() {
		if (service != null) {
			service.mFloatView.setVisibility(View.VISIBLE);
		}
	}

	public static void hideFloat() {
		if (service != null) {
			service.mFloatView.setVisibility(View.GONE);
		}
	}
}
