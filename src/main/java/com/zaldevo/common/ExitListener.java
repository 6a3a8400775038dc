/*
 * Callbacks for the outcome of an exit; each receives a message text.
 */
package com.zaldevo.common;

public interface ExitListener {
	void ExitSuccess(String msg);

	void fail(String msg);
}
