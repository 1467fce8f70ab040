/*
 * Relays a pull-to-refresh gesture to the fragment, which fetches weather again for its current
 * city.
 */
package com.gallario.cardweather.forecast;

import com.gallario.cardweather.widget.PullToRefreshListener;

class RefreshFragmentListener implements PullToRefreshListener {
    final WeatherFragment fragment;

    RefreshFragmentListener(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.fetchWeather(fragment.city);
    }
}
