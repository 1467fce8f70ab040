/*
 * Callback pair for an index request: either the parsed result or an error message.
 */
package com.gallario.cardweather.weathertool;

public interface IndexListener {
	void onIndexReceived(IndexEntity indexEntity);
	void onIndexError(String error);
}
