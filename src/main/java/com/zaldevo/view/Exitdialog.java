/*
 * Both buttons share one listener, which has to tell them apart by view id.
 */
package com.zaldevo.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zaldevo.config.AppConfig;

/**
 * Asks whether to leave the game; both buttons hand their view to the listener.
 */
public class Exitdialog extends Dialog {

	/**
	 * Only redeclares View.OnClickListener's onClick, so it adds nothing but a named type to pass
	 * in.
	 */
	public interface Exitdialoglistener extends View.OnClickListener {
		void onClick(View v);
	}

	public Exitdialog(Context context, int theme, Exitdialoglistener listener) {
		super(context, theme);
		setContentView(AppConfig.resourceId(context, "rsexit_dialog", "layout"));
		findViewById(AppConfig.resourceId(context, "dialog_exit", "id")).setOnClickListener(listener);
		findViewById(AppConfig.resourceId(context, "dialog_cancel", "id")).setOnClickListener(listener);
	}
}
