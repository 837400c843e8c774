package com.obdevio.mml.util;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * <h> PasswordEncryption implement's password encryption techniques, currently we
 * have implemented MD5 algorithm for password encryption, we can change as per
 * our concern's </h1>
 * 
 * 
 */
public final class PasswordEncryption {

	//TAG declaration
	private static final String TAG="com.obdevio.moneymanagement.helper.baseimplementation.PasswordEncryption";
	
	/**
	 * Raw password to MD5 encrypted by using digest
	 * Declare StringBuffer to store the encrypted values
	 * 
	 * @param mPassword
	 *            raw String password
	 * @return hex string of the MD5 digest
	 */
	public static String passwordEncrypt(String mPassword) {

		StringBuffer mEncryptedPassword = null;
		MessageDigest mMessageDigest = null;
		byte mByteData[];

		mEncryptedPassword = new StringBuffer();

		try {

			mMessageDigest = MessageDigest.getInstance("MD5");
			mMessageDigest.update(mPassword.getBytes());
			// MD5 byte convertion
			mByteData = mMessageDigest.digest();

			for (int i = 0; i < mByteData.length; i++) {

				mEncryptedPassword.append(Integer.toString(
						(mByteData[i] & 0xff) + 0x100, 16).substring(1));
			}

		} catch (NoSuchAlgorithmException e) {
			Log.e(TAG,"passwordEncrypt MD5 Algorithm");
		}

		return mEncryptedPassword.toString();
	}

}
