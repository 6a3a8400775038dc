/*
 * Writes a given string to rsuserinfo.txt in the root of external storage.
 */
package com.zaldevo.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the saved accounts in a file on external storage.
 */
public class UserInfo {
	public static final String FILE_NAME = "rsuserinfo.txt";

	public void saveUserInfo(String account, String password, String uid, String users) {
		try {
			// The file is replaced on each call, and an IOException is printed rather than passed
			// on.
			FileOutputStream out = new FileOutputStream(
					new File(Environment.getExternalStorageDirectory(), FILE_NAME));
			out.write(users.getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
