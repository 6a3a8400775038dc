/*
 * Loads the page named by the intent's "url" extra. On the back button or the back key, it
 * finishes with RESULT_OK and a fixed notice; nothing read from the page is reported back.
 */
package com.zaldevo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaldevo.config.AppConfig;

/**
 * Opens the order's pay page; leaving it returns a "result" text to RsPaymentActivity.
 */
public class RspayWebActivity extends RsBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.resourceId(this, "rsrecharge_web_land", "layout"));
		WebView webView = (WebView) findViewById(AppConfig.resourceId(this, "webview", "id"));
		webView.getSettings().setJavaScriptEnabled(true);
		// A WebViewClient keeps followed links inside this WebView instead of handing them to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
		findViewById(AppConfig.resourceId(this, "web_backbtn", "id")).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						close();
					}
				});
	}

	private void close() {
		Intent intent = new Intent();
		intent.putExtra("result", "支付页面已关闭，支付结果以到账为准，请稍后在游戏中查看");
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			close();
			// Consuming the key makes the back key set the result before finishing, just as the
			// button does.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
