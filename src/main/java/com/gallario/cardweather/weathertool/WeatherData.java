/*
 * Mutable holder pairing a city with its day and night weather entries, each null until set.
 * WeatherItemState treats an item whose day and night entries are both null as unavailable.
 */
package com.gallario.cardweather.weathertool;

import com.gallario.cardweather.data.CityEntity;

public class WeatherData {
	private CityEntity mCityEntity;
	private WeatherEntity mDayWeather;
	private WeatherEntity mNightWeather;

	public CityEntity getCityEntity() {
		return mCityEntity;
	}

	public WeatherEntity getDayWeather() {
		return mDayWeather;
	}

	public WeatherEntity getNightWeather() {
		return mNightWeather;
	}

	public void setCityEntity(CityEntity cityEntity) {
		mCityEntity = cityEntity;
	}

	public void setDayWeather(WeatherEntity dayWeather) {
		mDayWeather = dayWeather;
	}

	public void setNightWeather(WeatherEntity nightWeather) {
		mNightWeather = nightWeather;
	}
}
