/*
 * Holds the in-memory list of per-city WeatherData entries behind one class-wide lock, addressed
 * by position. Index-based methods return false, an empty string or a dash placeholder for an
 * out-of-range position instead of throwing. setWeather instead updates every entry whose city id
 * matches. deleteCity also drops the saved city, keeping memory and preferences in step.
 */
package com.gallario.cardweather.data;

import android.content.Context;

import com.gallario.cardweather.weathertool.WeatherData;
import com.gallario.cardweather.weathertool.WeatherEntity;

import java.util.ArrayList;

public class WeatherDatas {

    private static ArrayList<WeatherData> mWeatherDatas = new ArrayList<>();

    /**
     * position may equal size() to append; a larger or negative position returns false.
     */
    public static synchronized boolean addWeatherData(int position, WeatherData data) {
        try {
            mWeatherDatas.add(position, data);
            return true;
        } catch (IndexOutOfBoundsException e) {
            return false;
        }
    }

    public static synchronized void clear() {
        mWeatherDatas.clear();
    }

    public static synchronized boolean deleteCity(Context context, int position) {
        try {
            // Memory is trimmed first, so if that throws, the saved list is left untouched.
            // DataUtils subtracts one from the position, so index n here matches saved entry n-1.
            mWeatherDatas.remove(position);
            DataUtils.deleteCity(context, position);
            return true;
        } catch (IndexOutOfBoundsException e) {
            return false;
        }
    }

    public static synchronized String getCityId(int position) {
        try {
            return mWeatherDatas.get(position).getCityEntity().getId();
        } catch (IndexOutOfBoundsException e) {
            return "";
        }
    }

    public static synchronized String getDistrict(int position) {
        try {
            return mWeatherDatas.get(position).getCityEntity().getDistrict();
        } catch (IndexOutOfBoundsException e) {
            return "- -";
        }
    }

    /**
     * Returns the live list, so reads and writes made through it are not covered by this class's
     * lock.
     */
    public static synchronized ArrayList<WeatherData> getWeatherDatas() {
        return mWeatherDatas;
    }

    /**
     * id is a list position, not an area id.
     */
    public static synchronized boolean setDayWeather(int id, WeatherEntity entity) {
        try {
            mWeatherDatas.get(id).setDayWeather(entity);
            return true;
        } catch (IndexOutOfBoundsException e) {
            return false;
        }
    }

    public static synchronized boolean setNightWeather(int id, WeatherEntity entity) {
        try {
            mWeatherDatas.get(id).setNightWeather(entity);
            return true;
        } catch (IndexOutOfBoundsException e) {
            return false;
        }
    }

    /**
     * Sets the day or night weather of every entry of that area, since a city may appear more
     * than once.
     */
    public static synchronized void setWeather(String areaId, boolean isDay, WeatherEntity entity) {
        for (WeatherData data : mWeatherDatas) {
            if (areaId.equals(data.getCityEntity().getId())) {
                if (isDay) {
                    data.setDayWeather(entity);
                } else {
                    data.setNightWeather(entity);
                }
            }
        }
    }

    public synchronized static boolean setWeatherData(int id, WeatherData data) {
        try {
            mWeatherDatas.set(id, data);
            return true;
        } catch (IndexOutOfBoundsException e) {
            return false;
        }
    }

    /**
     * Refills the existing list rather than replacing it, so references already handed out by
     * getWeatherDatas see the new contents.
     */
    public static synchronized void setWeatherDatas(ArrayList<WeatherData> datas) {
        mWeatherDatas.clear();
        mWeatherDatas .addAll(datas);
    }

    public static synchronized int size() {
        return mWeatherDatas.size();
    }
}
