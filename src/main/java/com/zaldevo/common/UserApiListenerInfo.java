/*
 * Empty by default; the game overrides onLogout to hear of logouts.
 */
package com.zaldevo.common;

/**
 * The game's callback for a logout from the float; obj is the account's name.
 */
public class UserApiListenerInfo {
	public void onLogout(Object obj) {
	}
}
