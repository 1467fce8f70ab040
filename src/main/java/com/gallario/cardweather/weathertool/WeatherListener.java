/*
 * Callback pair for a forecast request: either the parsed forecast with its area id, or an error
 * message.
 */
package com.gallario.cardweather.weathertool;

public interface WeatherListener {
	void onWeatherReceived(WeatherEntity weatherEntity, String areaId);
	void onWeatherError(String error);
}
