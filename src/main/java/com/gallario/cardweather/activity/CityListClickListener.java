package com.gallario.cardweather.activity;

import android.view.View;

import com.gallario.cardweather.adapter.ItemClickListener;
import com.gallario.cardweather.data.WeatherDatas;

/**
 * Opens the tapped card, or in edit mode deletes its city; the location card and the add card are
 * never deleted.
 */
class CityListClickListener implements ItemClickListener {
    final CityListActivity activity;

    CityListClickListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (!activity.inEditMode) {
            activity.selectCity(position);
        } else if (position > 0 && position < WeatherDatas.size()) {
            WeatherDatas.deleteCity(activity, position);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
