/*
 * Feeds the search results adapter from the search box. After each edit, the whole text is looked
 * up through CityData.searchCity and the result replaces the adapter's list. An empty box gets a
 * fresh empty list instead, so clearing the box empties the results without a lookup.
 */
package com.gallario.cardweather.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.gallario.cardweather.data.CityData;
import com.gallario.cardweather.data.CityEntity;

import java.util.ArrayList;

/**
 * Lists the cities that match the search box; an empty box lists none.
 */
class CitySearchWatcher implements TextWatcher {
    final SelectCityActivity activity;

    CitySearchWatcher(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String key = s.toString();
        activity.searchAdapter.setCities(key.isEmpty() ? new ArrayList<CityEntity>() : CityData.searchCity(key));
    }
}
