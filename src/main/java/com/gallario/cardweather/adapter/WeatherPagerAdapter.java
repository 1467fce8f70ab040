/*
 * Pager adapter that shows one WeatherFragment per WeatherData entry. setCities copies the given
 * list and refreshes the pager. getItem builds each fragment with its city, day and night data and
 * registers it with the WeatherNotifier singleton. destroyItem unregisters the fragment, so
 * observer registration lasts only as long as the page does.
 */
package com.gallario.cardweather.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.gallario.cardweather.forecast.WeatherFragment;
import com.gallario.cardweather.util.WeatherNotifier;
import com.gallario.cardweather.weathertool.WeatherData;

import java.util.ArrayList;

public class WeatherPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<WeatherData> cities;
    private Context context;

    public WeatherPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        cities = new ArrayList<WeatherData>();
        this.context = context;
    }

    /**
     * Clears and copies the entries, so later changes to the caller's list do not reach the pages
     * until setCities is called again.
     */
    public void setCities(ArrayList<WeatherData> _cities) {
        cities.clear();
        cities.addAll(_cities);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // The cast holds because getItem only ever returns WeatherFragment instances.
        WeatherNotifier.getInstance().deleteObserver((WeatherFragment)object);
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Fragment getItem(int position) {
        WeatherFragment fragment = WeatherFragment.newInstance(context, position);
        fragment.setCity(cities.get(position).getCityEntity());
        fragment.setDayWeather(cities.get(position).getDayWeather());
        fragment.setNightWeather(cities.get(position).getNightWeather());
        WeatherNotifier.getInstance().addObserver(fragment);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
