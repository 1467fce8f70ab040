/*
 * Eagerly created singleton whose three string getters are native methods from a library loaded
 * once, when the class initializes.
 */
package com.gallario.cardweather.nativedata;

class GoogleAccount {

	static {
		System.loadLibrary("GoogleNativeSource");
	}

	private static GoogleAccount instance = new GoogleAccount();

	private GoogleAccount() {
	}

	static GoogleAccount getInstance() {
		return instance;
	}

	native String getGoogleKey();

	native String getGoogleId();

	native String getGooglePM();
}
