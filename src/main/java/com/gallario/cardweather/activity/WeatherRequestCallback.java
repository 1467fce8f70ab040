package com.gallario.cardweather.activity;

import com.gallario.cardweather.data.CityEntity;
import com.gallario.cardweather.data.DataUtils;
import com.gallario.cardweather.data.WeatherDatas;
import com.gallario.cardweather.util.WeatherNotifier;
import com.gallario.cardweather.weathertool.WeatherEntity;
import com.gallario.cardweather.weathertool.WeatherListener;

/**
 * Stores a city's reply, copies it into every page of that area and redraws the main screen. An
 * error leaves the cached weather on screen.
 */
class WeatherRequestCallback implements WeatherListener {
    final MainActivity activity;
    final CityEntity city;

    WeatherRequestCallback(MainActivity activity, CityEntity city) {
        this.activity = activity;
        this.city = city;
    }

    @Override
    public void onWeatherError(String error) {
    }

    @Override
    public void onWeatherReceived(WeatherEntity weather, String cityId) {
        boolean isDaytime = DataUtils.isDayWeather(weather);
        DataUtils.setWeather(activity, city.getId(), isDaytime, weather);
        WeatherDatas.setWeather(cityId, isDaytime, weather);
        activity.dataReady = true;
        activity.weatherPagerAdapter.setCities(WeatherDatas.getWeatherDatas());
        // The pages are made anew with their cards hidden; the current one slides in again.
        WeatherNotifier.getInstance().notifyIndex(MainActivity.currentPosition);
        activity.updateWeatherView();
    }
}
