/*
 * Works out, for one entry of the shared weather list, whether it has any data, whether to draw it
 * as daytime, whether its day entry is shown, and a state flag. DataUtils.getState() picks which
 * branch applies. Until update runs, the getters return the initial values: available, daytime,
 * day visible, state 0.
 */
package com.gallario.cardweather.util;

import com.gallario.cardweather.data.DataUtils;
import com.gallario.cardweather.data.WeatherDatas;
import com.gallario.cardweather.weathertool.WeatherData;

public class WeatherItemState {
	private boolean available = true;
	private boolean daytime = true;
	private boolean dayVisible = true;
	private int state = 0;
	
	/**
	 * available, dayVisible and state only ever move away from their initial values and are never
	 * reset. A second call therefore keeps whatever the first call set.
	 */
	public void update(int index) {
		if (WeatherDatas.getWeatherDatas().get(index).getDayWeather() == null
				&& WeatherDatas.getWeatherDatas().get(index).getNightWeather() == null) {
			// With both entries missing, the method returns here and every other field keeps its
			// initial value.
			available = false;
			return;
		}
		int currentState = DataUtils.getState();
		switch (currentState) {
		case 1:
			// The night entry is preferred here. state becomes 1 only when isDay reports daytime.
			// Without a day entry the night one is shown, as in states 2 and 3.
			if (WeatherDatas.getWeatherDatas().get(index).getDayWeather() == null) {
				dayVisible = false;
			}
			if (WeatherDatas.getWeatherDatas().get(index).getNightWeather() != null) {
				daytime = DataUtils.isDay(WeatherDatas.getWeatherDatas().get(index).getNightWeather(), 1);
			} else {
				daytime = DataUtils.isDay(WeatherDatas.getWeatherDatas().get(index).getDayWeather(), 1);
			}
			if (daytime) {
				state = 1;
			}
			break;
		case 2:
			if (WeatherDatas.getWeatherDatas().get(index).getDayWeather() == null) {
				dayVisible = false;
			}
			// Case 2 forces daytime without consulting either entry's timing.
			daytime = true;
			break;
		// Case 3 prefers the day entry and falls back to the night one. Case 4 does the opposite
		// and hides the day entry whenever a night entry exists.
		case 3:
			if (WeatherDatas.getWeatherDatas().get(index).getDayWeather() == null) {
				dayVisible = false;
				daytime = DataUtils.isDay(WeatherDatas.getWeatherDatas().get(index).getNightWeather(), 0);
			} else {
				daytime = DataUtils.isDay(WeatherDatas.getWeatherDatas().get(index).getDayWeather(), 0);
			}
			break;
		case 4:
			if (WeatherDatas.getWeatherDatas().get(index).getNightWeather() == null) {
				daytime = DataUtils.isDay(WeatherDatas.getWeatherDatas().get(index).getDayWeather(), 0);
			} else {
				dayVisible = false;
				daytime = DataUtils.isDay(WeatherDatas.getWeatherDatas().get(index).getNightWeather(), 0);
			}
			break;
		// Any other state leaves the item available and daytime, with the day entry visible.
		default:
			break;
		}
	}

	public boolean isAvailable() {
		return available;
	}

	public boolean isDaytime() {
		return daytime;
	}

	public boolean isDayVisible() {
		return dayVisible;
	}

	public int getState() {
		return state;
	}
}
