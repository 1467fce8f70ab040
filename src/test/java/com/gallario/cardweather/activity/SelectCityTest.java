/*
 * Robolectric tests add a city from SelectCityActivity, once by tapping a province and then one of
 * its cities, and once through the search box. Each test checks that the city is stored and that
 * MainActivity shows it after a pause and resume; that activity is launched in setUp and kept as a
 * controller. Each open() builds a fresh selection screen, so a test can pick the same city twice
 * and see the duplicate refused.
 */
package com.gallario.cardweather.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gallario.cardweather.AppHarness;
import com.gallario.cardweather.R;
import com.gallario.cardweather.data.DataUtils;
import com.gallario.cardweather.data.WeatherDatas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectCityTest {
    private ActivityController<MainActivity> main;
    private SelectCityActivity select;

    @Before
    public void setUp() throws Exception {
        AppHarness.reset();
        AppHarness.locate(null, null, null);
        AppHarness.setHour(10);
        // The controller is kept, not just the activity, so a test can pause and resume the main
        // screen after a city is chosen; the cast is unchecked.
        main = (ActivityController<MainActivity>) AppHarness.launch();
    }

    /**
     * Runs a new SelectCityActivity through setup() and replaces select with it; settle lets the
     * lists fill before any row is read.
     */
    private void open() throws Exception {
        select = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        AppHarness.settle();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so asking
     * for an unbound row throws a NullPointerException here.
     */
    private View row(int list, int position) {
        return ((RecyclerView) select.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(int list, int position) {
        // Rows in these lists are TextViews themselves, not layouts that hold one.
        return ((TextView) row(list, position)).getText().toString();
    }

    @Test
    public void aProvincesCityIsSavedAndShown() throws Exception {
        open();
        assertEquals("上海市", rowText(R.id.provinceList, 1));
        // Tapping a province marks its row selected and fills the city list; settle lets that load
        // finish.
        row(R.id.provinceList, 1).performClick();
        AppHarness.settle();
        assertTrue(row(R.id.provinceList, 1).isSelected());
        assertEquals("闵行区", rowText(R.id.cityList, 0));
        assertEquals(2, ((RecyclerView) select.findViewById(R.id.cityList)).getAdapter().getItemCount());
        row(R.id.cityList, 0).performClick();
        // The picked city becomes the first saved city, and MainActivity is started.
        assertEquals("101020200", DataUtils.getCities(select).get(0).getId());
        assertEquals(MainActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        // After the main screen is paused and resumed it has two pages and moves to page 1, which
        // shows the new city and its forecast.
        main.pause().resume();
        AppHarness.settle();
        assertEquals(2, WeatherDatas.size());
        assertEquals(1, ((ViewPager) main.get().findViewById(R.id.cityPager)).getCurrentItem());
        assertEquals("闵行区", ((TextView) main.get().findViewById(R.id.districtText)).getText().toString());
        assertEquals("9/5", ((TextView) main.get().findViewById(R.id.firstDayText)).getText().toString());

        // A second pick of the same city is refused with a toast, and only one saved city remains.
        open();
        row(R.id.provinceList, 1).performClick();
        AppHarness.settle();
        row(R.id.cityList, 0).performClick();
        assertEquals("该城市已添加!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DataUtils.getCities(select).size());
    }

    @Test
    public void aSearchedCityIsSaved() throws Exception {
        open();
        // Focusing the search box shows the result container and hides the search panel.
        select.searchBox.requestFocus();
        assertEquals(View.VISIBLE, select.resultContainer.getVisibility());
        assertEquals(View.GONE, select.searchPanel.getVisibility());
        select.searchBox.setText("杭州");
        AppHarness.settle();
        assertEquals(2, select.searchAdapter.getItemCount());
        // Each result row reads district, two spaces, then city and province. The row for the city
        // itself repeats 杭州市 in the district slot.
        assertEquals("杭州市  杭州市 浙江省", rowText(R.id.resultList, 0));
        assertEquals("萧山区  杭州市 浙江省", rowText(R.id.resultList, 1));
        // Clearing empties both the box and the adapter and hides the result container again.
        select.findViewById(R.id.clearButton).performClick();
        assertEquals("", select.searchBox.getText().toString());
        assertEquals(0, select.searchAdapter.getItemCount());
        assertEquals(View.GONE, select.resultContainer.getVisibility());

        select.searchBox.requestFocus();
        select.searchBox.setText("萧山");
        AppHarness.settle();
        // Tapping a search result saves it and finishes the selection screen.
        row(R.id.resultList, 0).performClick();
        assertEquals("101210102", DataUtils.getCities(select).get(0).getId());
        assertTrue(select.isFinishing());
    }
}
