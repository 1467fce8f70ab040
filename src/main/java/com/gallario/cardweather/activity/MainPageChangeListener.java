/*
 * Reacts to the pager settling on a page. The position becomes MainActivity.currentPosition and is
 * stored through DataUtils.setCurrentCity, the district label is set, the three-day card is
 * redrawn and WeatherNotifier is told the index.
 */
package com.gallario.cardweather.activity;

import android.support.v4.view.ViewPager;

import com.gallario.cardweather.data.DataUtils;
import com.gallario.cardweather.data.WeatherDatas;
import com.gallario.cardweather.util.WeatherNotifier;

/**
 * A selected page becomes the current city: stored, named in districtText, its three-day card
 * drawn and its page's card slid in.
 */
class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        MainActivity.currentPosition = position;
        DataUtils.setCurrentCity(activity, position);
        // Page 0 is the located city; until a fix has given it a district, the label shows the
        // locating text instead of null.
        if (position == 0 && WeatherDatas.getDistrict(0) == null) {
            activity.districtText.setText("定位中..");
        } else {
            activity.districtText.setText(WeatherDatas.getDistrict(position));
        }
        activity.updateWeatherView();
        WeatherNotifier.getInstance().notifyIndex(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
