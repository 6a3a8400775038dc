/*
 * Runs one POST on its own thread and ends by calling the listener. The params become a UTF-8 form
 * body. A status other than 200 goes to onError with that status, and any exception while sending,
 * reading or parsing goes to onError with -1. onSuccess is called after the try block, so an
 * exception thrown by the listener's onSuccess is not caught here and does not lead to an onError
 * call.
 */
package com.zaldevo.http;

import com.zaldevo.model.LoginMessage;
import com.zaldevo.model.Msg;
import com.zaldevo.model.PayConfig;
import com.zaldevo.model.PayMsg;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Posts the params form-encoded and hands the JSON reply to the listener as the model that apicode
 * names; "init" gives the reply's fields as a HashMap of strings.
 */
public class WZApiTask extends ApiAsyncTask {
	private String url;
	private ApiRequestListener listener;
	private HashMap<String, Object> params;
	private String apicode;

	public WZApiTask(String url, ApiRequestListener listener,
			HashMap<String, Object> params, String apicode) {
		this.url = url;
		this.listener = listener;
		this.params = params;
		this.apicode = apicode;
	}

	@Override
	public void run() {
		Object model;
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, Object> e : params.entrySet()) {
				// A null value is sent as an empty one; for example, a null uid gives "uid=".
				Object value = e.getValue() == null ? "" : e.getValue();
				// Pairs come in HashMap order, so the order of parameters in the body is not
				// fixed.
				body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=')
						.append(URLEncoder.encode(value.toString(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				listener.onError(status);
				return;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// read returns -1 at the end of the stream; each chunk of up to 4096 bytes is appended
			// as it arrives.
			for (int n; (n = in.read(buf)) > 0;) {
				reply.write(buf, 0, n);
			}
			in.close();
			model = parse(new JSONObject(reply.toString("UTF-8")));
		} catch (Exception e) {
			listener.onError(-1);
			return;
		}
		listener.onSuccess(model);
	}

	/**
	 * apicode picks the model, and an unknown code such as "Msg" falls through to Msg. For "init",
	 * every field is taken with optString, so a JSON true becomes the text "true", which is what
	 * InitData compares.
	 */
	private Object parse(JSONObject o) throws org.json.JSONException {
		if ("LoginMessage".equals(apicode)) {
			return new LoginMessage(o);
		} else if ("PayConfig".equals(apicode)) {
			return new PayConfig(o);
		} else if ("PayMsg".equals(apicode)) {
			return new PayMsg(o);
		} else if ("init".equals(apicode)) {
			HashMap<String, String> map = new HashMap<String, String>();
			for (Iterator<String> keys = o.keys(); keys.hasNext();) {
				String key = keys.next();
				map.put(key, o.optString(key));
			}
			return map;
		}
		return new Msg(o);
	}
}
