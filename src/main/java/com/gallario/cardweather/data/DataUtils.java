/*
 * Persists the saved cities, the current city position and the located city as Gson JSON in the
 * citydata preferences. Weather is cached per area id in the weatherdata preferences under the id
 * plus "day" or "night". Gson turns the empty default string into null, so the list getter falls
 * back to a new list, while getLocation and getWeather return null when nothing is stored. The
 * remaining methods derive a period of the day or a day/night flag from the clock and from weather
 * fields.
 */
package com.gallario.cardweather.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallario.cardweather.weathertool.WeatherEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DataUtils {

    private final static String CITIES = "cities";
    private final static String CURRENT = "current";
    private final static String LOCATION = "location";

    private final static String CITYDATA = "citydata";

    private final static String WEATHERDATA = "weatherdata";

    /**
     * Returns false without writing when a saved city has the same id. Otherwise the city goes to
     * the head of the list and becomes current.
     */
    public static boolean addCity(Context context, CityEntity entity) {

        SharedPreferences pref = context.getSharedPreferences(CITYDATA, Context.MODE_PRIVATE);
        String s = pref.getString(CITIES, "");
        Gson gson = new Gson();

        Type type = new TypeToken<ArrayList<CityEntity>>() {
        }.getType();
        // Each call reparses the stored JSON, so ids are compared against what is saved, not
        // against an in-memory copy.
        ArrayList<CityEntity> list = gson.fromJson(s, type);

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(entity.getId())) {
                    return false;
                }
            }
        } else {
            list = new ArrayList<>();
        }

        list.add(0, entity);
        s = gson.toJson(list);
        pref.edit().putString(CITIES, s).apply();
        // Current positions count from 1, matching deleteCity, which removes position - 1, so the
        // new head is position 1.
        setCurrentCity(context, 1);

        return true;
    }

    public static boolean deleteCity(Context context, int position) {
        ArrayList<CityEntity> list = getCities(context);
        SharedPreferences pref = context.getSharedPreferences(CITYDATA, Context.MODE_PRIVATE);

        try {
            // A position of 0 or one past the end throws here, and nothing is written.
            list.remove(position - 1);
            Gson gson = new Gson();
            String s = gson.toJson(list);
            pref.edit().putString(CITIES, s).apply();

            return true;
        } catch (IndexOutOfBoundsException e) {
            return false;
        }
    }

    public static ArrayList<CityEntity> getCities(Context context) {

        SharedPreferences pref = context.getSharedPreferences(CITYDATA, Context.MODE_PRIVATE);
        String s = pref.getString(CITIES, "");
        Gson gson = new Gson();

        Type type = new TypeToken<ArrayList<CityEntity>>() {
        }.getType();
        ArrayList<CityEntity> list = gson.fromJson(s, type);

        if (list == null) {
            return new ArrayList<>();
        }

        return list;
    }

    public static int getCurrentCity(Context context) {

        SharedPreferences pref = context.getSharedPreferences(CITYDATA, Context.MODE_PRIVATE);
        // -1 means no current city has been saved.
        return pref.getInt(CURRENT, -1);
    }

    public static CityEntity getLocation(Context context) {
        SharedPreferences pref = context.getSharedPreferences(CITYDATA, Context.MODE_PRIVATE);
        String s = pref.getString(LOCATION, "");
        Gson gson = new Gson();
        Type type = new TypeToken<CityEntity>() {
        }.getType();
        CityEntity entity = gson.fromJson(s, type);
        return entity;
    }

    /**
     * Returns null when nothing is cached for that id and flag.
     */
    public static WeatherEntity getWeather(Context context, String id, boolean isDay) {
        SharedPreferences pref = context.getSharedPreferences(WEATHERDATA, Context.MODE_PRIVATE);
        String weather;

        if (isDay) {
            weather = pref.getString(id + "day", "");
        } else {
            weather = pref.getString(id + "night", "");
        }

        Gson gson = new Gson();
        Type type = new TypeToken<WeatherEntity>() {
        }.getType();
        WeatherEntity entity = gson.fromJson(weather, type);
        return entity;
    }

    public static long getWeatherDate(Context context, String id) {
        long date;

        SharedPreferences pref = context.getSharedPreferences(WEATHERDATA, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        WeatherEntity dayEntity = gson.fromJson(pref.getString(id + "day", ""), new TypeToken<WeatherEntity>() {
        }.getType());
        WeatherEntity nightEntity = gson.fromJson(pref.getString(id + "night", ""), new TypeToken<WeatherEntity>() {
        }.getType());

        // Yields -1 when nothing is cached. Otherwise it takes the larger parsed getF().getF0()
        // value of the entries present, and that string must parse as a long.
        if (dayEntity == null && nightEntity == null) {
            date = -1;
        } else if (dayEntity == null) {
            date = Long.parseLong(nightEntity.getF().getF0());
        } else if (nightEntity == null) {
            date = Long.parseLong(dayEntity.getF().getF0());
        } else {
            long date1 = Long.parseLong(dayEntity.getF().getF0());
            long date2 = Long.parseLong(nightEntity.getF().getF0());
            date = date1 > date2 ? date1 : date2;
        }
        return date;
    }

    /**
     * Splits the hour into four bands: before 8 gives 1, 8 to 10 gives 2, 11 to 17 gives 3, and 18
     * or later gives 4; 09:30 gives 2. The initial 0 is never returned, because every hour falls
     * in a band.
     */
    public static int getState() {
        Date date = new Date();
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(date);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);

        int state = 0;
        if (hour < 8) {
            state = 1;
        } else if (hour >= 8 && hour < 11) {
            state = 2;
        } else if (hour >= 11 && hour < 18) {
            state = 3;
        } else if (hour >= 18) {
            state = 4;
        }

        return state;
    }

    public static boolean isDay() {
        Date date = new Date();
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(date);
        mCalendar.get(Calendar.HOUR_OF_DAY);

        return true;
    }

    /**
     * currentDate indexes the list holding the day's sun times, and within the sunrise or sunset
     * hour the minutes decide. With 06:30|18:45, 06:20 is night, 06:30 day, 18:40 day and 18:45
     * night.
     */
    public static boolean isDay(WeatherEntity todayWeather, int currentDate) {
        boolean isDay;

        Date date = new Date();
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(date);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minutes = mCalendar.get(Calendar.MINUTE);

        try {
            // sunrise and sunset as "HH:mm|HH:mm"
            String[] sunTimes = todayWeather.getF().getF1().get(currentDate).getFi().split("\\|");
            String[] sunRiseT = sunTimes[0].split(":");
            String[] sunSetT = sunTimes[1].split(":");

            int sunRise_hour = Integer.parseInt(sunRiseT[0]);
            int sunRise_minute = Integer.parseInt(sunRiseT[1]);
            int sunSet_hour = Integer.parseInt(sunSetT[0]);
            int sunSet_minute = Integer.parseInt(sunSetT[1]);

            if (hour == sunRise_hour || hour == sunSet_hour) {
                if (hour == sunRise_hour) {
                    isDay = minutes >= sunRise_minute;
                } else {
                    isDay = minutes < sunSet_minute;
                }
            } else {
                isDay = hour > sunRise_hour && hour < sunSet_hour;
            }
        } catch (NumberFormatException e) {
            isDay = hour > 6 && hour < 18;
        } catch (ArrayIndexOutOfBoundsException e) {
            isDay = hour > 6 && hour < 18;
        }

        return isDay;
    }

    public static boolean isDayWeather(WeatherEntity entity) {
        String updateTime = entity.getF().getF0();
        // Reads characters 8 and 9 of the getF().getF0() string as the hour and counts 8 through
        // 17 as day: 14 there gives true, 19 gives false. Strings shorter than ten characters
        // throw.
        int hour = Integer.parseInt(updateTime.substring(8, updateTime.length()).substring(0, 2));
        return hour >= 8 && hour < 18;
    }

    public static void setCurrentCity(Context context, int current) {
        SharedPreferences pref = context.getSharedPreferences(CITYDATA, Context.MODE_PRIVATE);
        pref.edit().putInt(CURRENT, current).apply();
    }

    public static boolean setLocation(Context context, CityEntity entity) {
        // The stored location is the matching record from CityData's list, not the given entity,
        // so it carries that record's id. With no match, nothing is written.
        CityEntity searchResult = CityData.searchCity(entity);
        if (searchResult != null) {
            SharedPreferences pref = context.getSharedPreferences(CITYDATA, Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String s = gson.toJson(searchResult);
            pref.edit().putString(LOCATION, s).apply();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same id-plus-day-or-night key as getWeather, overwriting any earlier entry for that
     * half.
     */
    public static void setWeather(Context context, String id, boolean isDay, WeatherEntity entity) {
        SharedPreferences pref = context.getSharedPreferences(WEATHERDATA, Context.MODE_PRIVATE);

        Gson gson = new Gson();

        if (isDay) {
            pref.edit().putString(id + "day", gson.toJson(entity)).apply();
        } else {
            pref.edit().putString(id + "night", gson.toJson(entity)).apply();
        }
    }
}
