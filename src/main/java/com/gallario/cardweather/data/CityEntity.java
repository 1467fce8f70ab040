/*
 * Plain holder of a province, city and district name plus an area id, filled by CityData and
 * persisted by DataUtils.
 */
package com.gallario.cardweather.data;

public class CityEntity {

    /**
     * Gson writes these field names as JSON keys, so renaming one changes the stored format.
     */
    private String mProvince;
    private String mCity;
    private String mDostrict;
    private String mId;

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDostrict;
    }

    public String getId() {
        return mId;
    }

    public String getProvince() {
        return mProvince;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setDistrict(String district) {
        mDostrict = district;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setProvince(String province) {
        mProvince = province;
    }
}
