/*
 * Eagerly created singleton holding one boolean flag that starts false and changes only through
 * setEnabled.
 */
package com.gallario.cardweather.util;

public class StateHolder {
	private boolean enabled = false;
	private static StateHolder instance = new StateHolder();

	private StateHolder() {

	}

	public static StateHolder getInstance() {
		return instance;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

}
