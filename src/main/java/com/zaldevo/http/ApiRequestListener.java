/*
 * onSuccess gets the parsed model; onError gets an HTTP status or -1.
 */
package com.zaldevo.http;

public interface ApiRequestListener {
	void onSuccess(Object obj);

	void onError(int statusCode);
}
