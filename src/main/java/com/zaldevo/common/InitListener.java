/*
 * Outcome of init: Success gets the server's msg, fail gets an error text.
 */
package com.zaldevo.common;

public interface InitListener {
	void Success(String msg);

	void fail(String msg);
}
