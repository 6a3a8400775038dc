/*
 * The text is set once, in the constructor, and the listener gets a fixed string rather than the
 * button's view.
 */
package com.zaldevo.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldevo.config.AppConfig;

/**
 * Shows a payment's outcome; its button hands "close" to the listener.
 */
public class ResultDialog extends Dialog {

	public interface ResultListener {
		void onClick(String v);
	}

	public ResultDialog(Context context, int theme, String text, final ResultListener listener) {
		super(context, theme);
		setContentView(AppConfig.resourceId(context, "rsrecharge_result", "layout"));
		((TextView) findViewById(AppConfig.resourceId(context, "rs_result", "id"))).setText(text);
		findViewById(AppConfig.resourceId(context, "rsresultbutton", "id")).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The clicked view is dropped; the listener always gets "close", whatever
						// the dialog showed.
						listener.onClick("close");
					}
				});
	}
}
