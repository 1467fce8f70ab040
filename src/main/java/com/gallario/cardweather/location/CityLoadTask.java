/*
 * Prepares city lookups and then starts location. On the first start, when CityData has no
 * provinces, it fills CityData from the bundled city.json. It then creates, registers and starts a
 * Baidu LocationClient whose listener is a LocationReceiver holding this task, so the receiver can
 * reach the context and the callback. The JSON is walked as a three-level tree of province, city
 * and district names, where each district maps to its area id.
 */
package com.gallario.cardweather.location;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.gallario.cardweather.data.CityData;
import com.gallario.cardweather.data.CityEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Scanner;

/**
 * Loads the city database (assets/city.json, province -> city -> name -> area id) into CityData
 * once, then starts a location client whose fix LocationReceiver matches to a city.
 */
public class CityLoadTask {
    final Context context;
    final CityLoadListener callback;
    LocationClient locationClient;

    public CityLoadTask(Context context, CityLoadListener callback) {
        this.context = context;
        this.callback = callback;
    }

    public void start() {
        // This guard means a later start reuses the CityData already filled instead of parsing the
        // file again.
        if (CityData.getProvinces().isEmpty()) {
            loadCities();
        }
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(new LocationReceiver(this));
        locationClient.start();
    }

    private void loadCities() {
        try {
            InputStream in = context.getAssets().open("city.json");
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one string.
            JSONObject tree = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
            ArrayList<CityEntity> list = new ArrayList<>();
            Iterator<String> provinces = tree.keys();
            while (provinces.hasNext()) {
                String province = provinces.next();
                Iterator<String> cities = tree.getJSONObject(province).keys();
                while (cities.hasNext()) {
                    String city = cities.next();
                    JSONObject names = tree.getJSONObject(province).getJSONObject(city);
                    Iterator<String> districts = names.keys();
                    while (districts.hasNext()) {
                        CityEntity entity = new CityEntity();
                        entity.setProvince(province);
                        entity.setCity(city);
                        entity.setDistrict(districts.next());
                        // Each leaf of the tree becomes one CityEntity, and its id is the string
                        // stored under its district key.
                        entity.setId(names.getString(entity.getDistrict()));
                        list.add(entity);
                    }
                }
            }
            // Both the raw tree and the flat list are stored only after the whole walk succeeds;
            // an IO or JSON error partway through leaves CityData untouched.
            CityData.setCityDatas(tree);
            CityData.setCityList(list);
        } catch (IOException | JSONException e) {
            // Errors are only printed, and start() goes on to start the location client anyway.
            e.printStackTrace();
        }
    }
}
