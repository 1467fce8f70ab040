/*
 * Keeps a static province-to-city-to-district JSON tree and a flat list of CityEntity records, and
 * answers browse and search queries over them. getProvinces and getCities walk the tree set by
 * setCityDatas and return an empty list while none is set. Both searchCity methods scan the list
 * set by setCityList and need it set first, since they iterate it without a null check.
 */
package com.gallario.cardweather.data;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CityData {

    /**
     * Top-level keys are provinces; each maps to an object of cities, and each city to an object
     * mapping names to id strings.
     */
    private static JSONObject mCityDatas;
    private static ArrayList<CityEntity> mCityList;

    public static ArrayList<CityEntity> getCities(String province) {

        ArrayList<CityEntity> list = new ArrayList<>();

        if (mCityDatas == null) {
            return list;
        }

        try {
            // A name ending in 市 has its data under a city key equal to the province name. Its
            // districts become the entries, skipping keys that also end in 市, so each entry has
            // the province as both province and city.
            if (province.endsWith("市")) {
                JSONObject city = mCityDatas.getJSONObject(province).getJSONObject(province);
                Iterator<String> districts = city.keys();
                while (districts.hasNext()) {
                    CityEntity entity = new CityEntity();
                    entity.setProvince(province);
                    entity.setCity(province);
                    String districtName = districts.next();
                    if (!districtName.endsWith("市")) {
                        entity.setDistrict(districtName);
                        entity.setId(mCityDatas.getJSONObject(province).getJSONObject(province).getString(districtName));
                        list.add(entity);
                    }
                }
            } else {
                // For other provinces, each city yields one entry whose district equals the city
                // name. Its id is read from the key matching its own name inside that city, and
                // cities lacking that key are left out.
                Iterator<String> cities = mCityDatas.getJSONObject(province).keys();
                while (cities.hasNext()) {
                    CityEntity entity = new CityEntity();
                    entity.setProvince(province);
                    String cityName = cities.next();
                    entity.setCity(cityName);
                    entity.setDistrict(cityName);
                    if (mCityDatas.getJSONObject(province).getJSONObject(cityName).has(cityName)) {
                        entity.setId(mCityDatas.getJSONObject(province).getJSONObject(cityName).getString(cityName));
                        list.add(entity);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    public static ArrayList<CityEntity> getProvinces() {

        ArrayList<CityEntity> list = new ArrayList<>();

        if (mCityDatas == null) {
            return list;
        }

        Iterator<String> provinces = mCityDatas.keys();
        while (provinces.hasNext()) {
            CityEntity entity = new CityEntity();
            entity.setProvince(provinces.next());
            list.add(entity);
        }
        return list;
    }

    /**
     * 搜索城市
     *
     * @param entity
     * @return 匹配的城市，或者null
     */
    public static CityEntity searchCity(CityEntity entity) {
        // Exact district matches win over the looser second pass, where the stored city name only
        // has to contain the query's city.
        for (CityEntity cityEntity : mCityList) {
            if (cityEntity.getDistrict().equals(entity.getDistrict())) {
                return cityEntity;
            }
        }

        for (CityEntity cityEntity : mCityList) {
            if (cityEntity.getCity().contains(entity.getCity())) {
                return cityEntity;
            }
        }

        return null;
    }

    public static ArrayList<CityEntity> searchCity(String key) {
        ArrayList<CityEntity> tempList = new ArrayList<>();
        // An entry whose district contains the key but equals its province is dropped, even if its
        // city or province would also match.
        for (CityEntity entity : mCityList) {
            if (entity.getDistrict().contains(key)) {
                if (!entity.getDistrict().equals(entity.getProvince())) {
                    tempList.add(entity);
                }
            } else if (entity.getCity().contains(key)) {
                tempList.add(entity);
            } else if (entity.getProvince().contains(key)) {
                tempList.add(entity);
            }
        }

        // These three passes order the hits as district matches, then city-only, then
        // province-only, each group keeping the list's order.
        ArrayList<CityEntity> list = new ArrayList<>();
        for (CityEntity entity : tempList) {
            if (entity.getDistrict().contains(key)) {
                list.add(entity);
            }
        }

        for (CityEntity entity : tempList) {
            if (!entity.getDistrict().contains(key) && entity.getCity().contains(key)) {
                list.add(entity);
            }
        }

        for (CityEntity entity : tempList) {
            if (!entity.getDistrict().contains(key) && !entity.getCity().contains(key)) {
                list.add(entity);
            }
        }
        return list;
    }

    public static void setCityDatas(JSONObject cityDatas) {
        mCityDatas = cityDatas;
    }

    public static void setCityList(ArrayList<CityEntity> cityList) {
        mCityList = cityList;
    }
}
