package com.gallario.cardweather.activity;

import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.gallario.cardweather.data.CityEntity;
import com.gallario.cardweather.data.DataUtils;
import com.gallario.cardweather.data.WeatherDatas;
import com.gallario.cardweather.location.CityLoadListener;
import com.gallario.cardweather.util.WeatherNotifier;

/**
 * A fix makes page 0 the stored location, with its weather; an error is shown and page 0 stays.
 */
class LocationCallback implements CityLoadListener {
    final MainActivity activity;

    LocationCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationError(String error) {
        Toast.makeText(activity, "定位失败: " + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLocationReceived(BDLocation bDLocation) {
        // LocationReceiver has stored the matched city; a fix that matched none leaves it as it was.
        CityEntity location = DataUtils.getLocation(activity);
        if (location == null) {
            return;
        }
        activity.setCityWeather(0, location);
        activity.weatherPagerAdapter.setCities(WeatherDatas.getWeatherDatas());
        WeatherNotifier.getInstance().notifyIndex(MainActivity.currentPosition);
        if (MainActivity.currentPosition == 0) {
            activity.districtText.setText(location.getDistrict());
        }
    }
}
