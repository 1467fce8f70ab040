/*
 * Public static front for the package-private GoogleAccount singleton. Each getter delegates to
 * the native method of the same name while holding the class lock.
 */
package com.gallario.cardweather.nativedata;

public class NativeCredentials {
	private static GoogleAccount account = GoogleAccount.getInstance();

	public synchronized static String getGoogleId() {
		return account.getGoogleId();
	}

	public synchronized static String getGoogleKey() {
		return account.getGoogleKey();
	}

	public synchronized static String getGooglePM() {
		return account.getGooglePM();
	}
}
