/*
 * Receives the result of a fragment's weather request. On success the data is saved, merged into
 * the shared list, copied into the fragment and shown; both outcomes end the refresh indicator.
 */
package com.gallario.cardweather.forecast;

import com.gallario.cardweather.data.CityEntity;
import com.gallario.cardweather.data.DataUtils;
import com.gallario.cardweather.data.WeatherDatas;
import com.gallario.cardweather.weathertool.WeatherEntity;
import com.gallario.cardweather.weathertool.WeatherListener;

class WeatherRequestCallback implements WeatherListener {
    final WeatherFragment fragment;
    final CityEntity city;

    WeatherRequestCallback(WeatherFragment fragment, CityEntity city) {
        this.fragment = fragment;
        this.city = city;
    }

    @Override
    public void onWeatherError(String error) {
        // On error only the indicator stops, and the forecast already shown stays unchanged.
        fragment.refreshView.finishRefreshing();
    }

    @Override
    public void onWeatherReceived(WeatherEntity weather, String cityId) {
        boolean isDaytime = DataUtils.isDayWeather(weather);
        // Persisted under the requested city's id, while the shared list is keyed by the cityId
        // returned with the response.
        DataUtils.setWeather(fragment.context, city.getId(), isDaytime, weather);
        WeatherDatas.setWeather(cityId, isDaytime, weather);
        fragment.dayWeather = WeatherDatas.getWeatherDatas().get(fragment.cityIndex).getDayWeather();
        fragment.nightWeather = WeatherDatas.getWeatherDatas().get(fragment.cityIndex).getNightWeather();
        fragment.refreshForecast();
        fragment.refreshView.finishRefreshing();
    }
}
