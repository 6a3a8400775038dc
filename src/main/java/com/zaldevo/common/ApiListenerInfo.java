/*
 * Empty by default; the game subclasses it and overrides onSuccess.
 */
package com.zaldevo.common;

/**
 * The game's callback for login ({@link com.zaldevo.model.LoginMessageinfo}) and payment ("close").
 */
public class ApiListenerInfo {
	public void onSuccess(Object obj) {
	}
}
