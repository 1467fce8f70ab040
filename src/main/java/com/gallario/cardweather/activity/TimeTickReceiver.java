package com.gallario.cardweather.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Each minute the sky and the three-day card follow the clock; a new hour fetches every city.
 */
class TimeTickReceiver extends BroadcastReceiver {
    final MainActivity activity;

    TimeTickReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.updateBackground();
        activity.updateWeatherView();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour != activity.currentHour) {
            activity.currentHour = hour;
            activity.fetchAllCities();
        }
    }
}
