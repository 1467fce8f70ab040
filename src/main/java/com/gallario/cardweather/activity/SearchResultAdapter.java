package com.gallario.cardweather.activity;

import android.widget.TextView;

import com.gallario.cardweather.data.CityEntity;

/**
 * The cities that match the search box, one row each with its city and province; a tap saves the
 * city.
 */
class SearchResultAdapter extends ProvinceCityAdapter {

    SearchResultAdapter(SelectCityActivity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CityEntity city = cities.get(position);
        ((TextView) holder.itemView).setText(city.getDistrict() + "  " + city.getCity() + " " + city.getProvince());
    }
}
