/*
 * One shared instance holds the last order and the last handler. handleData must run before
 * initRequest or CenterToPayRequest, which both send the stored pairs to their server action and
 * answer on the stored handler.
 */
package com.zaldevo.sdk;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.zaldevo.config.WebApi;
import com.zaldevo.http.ApiAsyncTask;
import com.zaldevo.http.ApiRequestListener;
import com.zaldevo.model.PayConfig;
import com.zaldevo.model.PayMsg;

/**
 * handleData keeps the order; initRequest (GetPay) answers the handler with 6 and the PayConfig or
 * 7 and a text, CenterToPayRequest with 8 and a PayMsg holding a pay URL, 18 and one holding only a
 * message, or 9 and a text.
 */
public class PayRequest {
	private static PayRequest instance;
	private Object[] order;
	private int appId;
	private String appKey, agent;
	private Handler handler;

	/**
	 * synchronized, so two threads calling at once still get one instance.
	 */
	public static synchronized PayRequest get() {
		if (instance == null) {
			instance = new PayRequest();
		}
		return instance;
	}

	public void handleData(Context context, int appId, String appKey, String agent, String billNo,
			String uid, String amount, String paytarget, String paychar, String serverId,
			String extraInfo, String subject, String isTest, String rolename, String level,
			String gameuid, String roleid, String productid, String remark, Handler handler) {
		// Each call replaces all stored state, so only the most recent order is sent.
		this.appId = appId;
		this.appKey = appKey;
		this.agent = agent;
		this.handler = handler;
		// Flat key/value pairs with each key at an even index. WZSDK.request adds them after
		// appid, appkey and agent, and a null value is sent empty.
		order = new Object[] { "billno", billNo, "uid", uid, "amount", amount,
				"paytarget", paytarget, "paychar", paychar, "serverid", serverId,
				"extrainfo", extraInfo, "subject", subject, "istest", isTest,
				"rolename", rolename, "rolelevel", level, "gameuid", gameuid, "roleid", roleid,
				"productid", productid, "remark", remark };
	}

	public void initRequest(ApiAsyncTask task) {
		// Copied to a local, so the answer goes to the handler current at send time even if
		// handleData replaces it meanwhile.
		final Handler handler = this.handler;
		WZSDK.request(WebApi.ACTION_GETPAY, "PayConfig", new ApiRequestListener() {
			public void onSuccess(Object obj) {
				PayConfig config = (PayConfig) obj;
				if (config.getResult()) {
					handler.obtainMessage(6, config).sendToTarget();
				} else {
					handler.obtainMessage(7, config.getMsg()).sendToTarget();
				}
			}

			public void onError(int statusCode) {
				handler.obtainMessage(7, "网络连接失败，请检查您的网络连接!").sendToTarget();
			}
		}, appId, appKey, agent, order);
	}

	public void CenterToPayRequest(ApiAsyncTask task) {
		final Handler handler = this.handler;
		WZSDK.request(WebApi.ACTION_CENTERTOPAY, "PayMsg", new ApiRequestListener() {
			public void onSuccess(Object obj) {
				PayMsg payMsg = (PayMsg) obj;
				// An empty or missing payurl gives 18 with the message, and any URL gives 8.
				// Unlike the GetPay answer, result is not checked here.
				handler.obtainMessage(TextUtils.isEmpty(payMsg.getPayUrl()) ? 18 : 8, payMsg)
						.sendToTarget();
			}

			public void onError(int statusCode) {
				handler.obtainMessage(9, "网络连接失败，请检查您的网络连接!").sendToTarget();
			}
		}, appId, appKey, agent, order);
	}
}
