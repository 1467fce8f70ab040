/*
 * Tests how a location fix becomes page zero, and how the CityData tables answer lookups by
 * province, by search text and by fix. Before every test, setUp resets the harness with no fix at
 * hour 10 and starts a CityLoadTask with a null second argument. The lookups below are all read
 * after that start.
 */
package com.gallario.cardweather.location;

import android.content.Context;
import android.widget.TextView;

import com.gallario.cardweather.AppHarness;
import com.gallario.cardweather.R;
import com.gallario.cardweather.data.CityData;
import com.gallario.cardweather.data.CityEntity;
import com.gallario.cardweather.data.DataUtils;
import com.gallario.cardweather.data.WeatherDatas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LocateTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHarness.reset();
        AppHarness.locate(null, null, null);
        AppHarness.setHour(10);
        new CityLoadTask(app, null).start();
    }

    /**
     * Turns each city into a "district:id" string such as "海淀区:101010200", so a whole result list
     * compares, in order, as one string.
     */
    private static List<String> names(List<CityEntity> cities) {
        List<String> names = new ArrayList<>();
        for (CityEntity city : cities) {
            names.add(city.getDistrict() + ":" + city.getId());
        }
        return names;
    }

    /**
     * Sets only city and district and leaves province and id unset, so the lookups must work from
     * these two names.
     */
    private static CityEntity fix(String city, String district) {
        CityEntity entity = new CityEntity();
        entity.setCity(city);
        entity.setDistrict(district);
        return entity;
    }

    @Test
    public void aFixMakesPageZeroItsCity() throws Exception {
        // The fix is given before launch, so the very first start already locates.
        AppHarness.locate("北京市", "北京市", "海淀区");
        android.app.Activity main = AppHarness.launch().get();
        // The stored location, page zero's id and the district label all follow the fix, and at
        // hour 10 the day half of its weather is loaded.
        assertEquals("101010200", DataUtils.getLocation(main).getId());
        assertEquals("101010200", WeatherDatas.getCityId(0));
        assertEquals("海淀区", ((TextView) main.findViewById(R.id.districtText)).getText().toString());
        assertNotNull(WeatherDatas.getWeatherDatas().get(0).getDayWeather());
    }

    @Test
    public void aLocationErrorIsShownAndPageZeroStays() throws Exception {
        android.app.Activity main = AppHarness.launch().get();
        // Without a fix the error is toasted, nothing is stored, page zero has no id and the label
        // keeps its placeholder.
        assertEquals("定位失败: device error", ShadowToast.getTextOfLatestToast());
        assertNull(DataUtils.getLocation(main));
        assertNull(WeatherDatas.getCityId(0));
        assertEquals("定位中...", ((TextView) main.findViewById(R.id.districtText)).getText().toString());
    }

    @Test
    public void citiesOfAMunicipalityAreItsDistricts() {
        // For a municipality the cities are its districts, each still carrying 北京市 as its city;
        // for a province they are its cities.
        assertEquals("[海淀区:101010200, 朝阳区:101010300]", names(CityData.getCities("北京市")).toString());
        assertEquals("北京市", CityData.getCities("北京市").get(0).getCity());
        assertEquals("[广州市:101280101, 深圳市:101280601]", names(CityData.getCities("广东省")).toString());
    }

    @Test
    public void searchListsDistrictsThenCitiesThenProvinces() {
        // Neither 番禺区 nor 萧山区 contains 州, so they match through their cities, 广州市 and 杭州市.
        assertEquals("[广州市:101280101, 杭州市:101210101, 番禺区:101280102, 萧山区:101210102]",
                names(CityData.searchCity("州")).toString());
        // 广东 matches the province, which brings in its cities and the district 番禺区.
        assertEquals("[广州市:101280101, 番禺区:101280102, 深圳市:101280601]", names(CityData.searchCity("广东")).toString());
        // 北京市 is the district of its own province, and is dropped
        assertFalse(names(CityData.searchCity("北京")).contains("北京市:101010100"));
    }

    @Test
    public void aFixMatchesItsDistrictBeforeItsCity() {
        // 宝山区 is found as a district. 西湖区 is not, so that fix falls back to its city 杭州市 and gets
        // 101210101. Neither 成都市 nor 武侯区 matches, which gives null.
        assertEquals("101020300", CityData.searchCity(fix("上海市", "宝山区")).getId());
        assertEquals("101210101", CityData.searchCity(fix("杭州市", "西湖区")).getId());
        assertNull(CityData.searchCity(fix("成都市", "武侯区")));
    }

    @Test
    public void setLocationStoresOnlyAMatch() {
        // A match is stored and returns true, while a fix with no match returns false and leaves
        // the earlier location, 闵行区, in place.
        assertTrue(DataUtils.setLocation(app, fix("上海市", "闵行区")));
        assertEquals("101020200", DataUtils.getLocation(app).getId());
        assertFalse(DataUtils.setLocation(app, fix("成都市", "武侯区")));
        assertEquals("闵行区", DataUtils.getLocation(app).getDistrict());
    }
}
