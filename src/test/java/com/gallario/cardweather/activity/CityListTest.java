/*
 * Drives the city list screen end to end through AppHarness. Each test resets the harness with no
 * location fix and the clock at half past ten. openList then optionally saves two cities, launches
 * the main activity, taps its list button and starts the captured CityListActivity intent. Cards
 * are reached by adapter position: 0 is the location card, the saved cities follow, newest first,
 * and the add card comes last. The final test calls DataUtils and WeatherDatas directly, without
 * any activity.
 */
package com.gallario.cardweather.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gallario.cardweather.AppHarness;
import com.gallario.cardweather.R;
import com.gallario.cardweather.data.CityEntity;
import com.gallario.cardweather.data.DataUtils;
import com.gallario.cardweather.data.WeatherDatas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityListTest {
    private ActivityController<? extends Activity> main;
    private CityListActivity list;
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        AppHarness.reset();
        AppHarness.locate(null, null, null);
        // Pins the local time to 10:30 so that every run sees the same hour.
        AppHarness.setHour(10);
    }

    private void openList(boolean withCities) throws Exception {
        if (withCities) {
            // This city is saved first, so it ends up at position 2; the later save takes position
            // 1.
            AppHarness.saveCity("上海市", "上海市", "闵行区", "101020200");
            AppHarness.saveCity("浙江省", "杭州市", "萧山区", "101210102");
        }
        main = AppHarness.launch();
        main.get().findViewById(R.id.listButton).performClick();
        // Robolectric records started activities without launching them, so the list is built here
        // from the intent the main activity asked for.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        list = Robolectric.buildActivity(CityListActivity.class, intent).setup().get();
        // Runs the looper until requests stop, so the list's cards are bound before they are read.
        AppHarness.settle();
        grid = (RecyclerView) list.findViewById(R.id.recycler_view);
    }

    private View card(int position) {
        // findViewHolderForAdapterPosition gives null for a card that is not laid out, and that
        // would fail here with a NullPointerException.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aCardOpensItsCity() throws Exception {
        openList(true);
        // Two saved cities, plus the location card and the add card, make 4.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("定位中..", text(card(0), R.id.districtText));
        assertEquals("闵行区", text(card(2), R.id.districtText));
        assertEquals("9", text(card(2), R.id.temperatureText));
        assertEquals("小雨", text(card(2), R.id.weatherText));
        // the last line is whole, not cut off at the card's edge; the add card still shows
        TextView wind = (TextView) card(2).findViewById(R.id.windText);
        assertTrue(wind.getHeight() >= wind.getLineHeight());
        assertTrue(card(3).getHeight() > 0);
        // Opening a card must start MainActivity and finish the list.
        card(2).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.isFinishing());
        // The main activity is paused and resumed, as when returning from the list, before its
        // pager and weather card are checked.
        main.pause().resume();
        assertEquals(2, ((ViewPager) main.get().findViewById(R.id.cityPager)).getCurrentItem());
        assertEquals("闵行区", text(main.get().findViewById(R.id.weatherCard), R.id.districtText));

        // Reopens the list without saving again; position 3 must still be the add card and open
        // SelectCityActivity.
        openList(false);
        card(3).performClick();
        assertEquals(SelectCityActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editModeDeletesASavedCity() throws Exception {
        openList(true);
        list.findViewById(R.id.cityListEditButton).performClick();
        AppHarness.settle();
        // In edit mode, the location card shows no mark while the saved cities do.
        assertEquals(View.INVISIBLE, card(0).findViewById(R.id.selectedMark).getVisibility());
        assertEquals(View.VISIBLE, card(1).findViewById(R.id.selectedMark).getVisibility());
        // The tap on card 0 deletes nothing. The tap on card 1 deletes the newest saved city,
        // leaving the location page and the other city.
        card(0).performClick();
        card(1).performClick();
        AppHarness.settle();
        // WeatherDatas keeps the location page and one city, and the grid adds the add card, which
        // gives 3.
        assertEquals(2, WeatherDatas.size());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(1, DataUtils.getCities(list).size());
        assertEquals("闵行区", DataUtils.getCities(list).get(0).getDistrict());
    }

    @Test
    public void editModeIsRefusedWithOnlyTheLocation() throws Exception {
        openList(false);
        list.findViewById(R.id.cityListEditButton).performClick();
        // With only the location card there is nothing to delete, so edit mode is refused with a
        // toast and inEditMode stays false.
        assertEquals("当前所在城市不可删除!", ShadowToast.getTextOfLatestToast());
        assertFalse(list.inEditMode);
    }

    @Test
    public void storedCitiesAreAddedOnceAndDeletedByPosition() {
        Context app = RuntimeEnvironment.getApplication();
        CityEntity a = new CityEntity();
        a.setId("101020200");
        CityEntity b = new CityEntity();
        b.setId("101210102");
        assertTrue(DataUtils.addCity(app, a));
        // Adding the same entity a second time is refused.
        assertFalse(DataUtils.addCity(app, a));
        assertTrue(DataUtils.addCity(app, b));
        // The latest add comes first in the stored list, and the current city becomes position 1,
        // the first page after the location.
        assertEquals("101210102", DataUtils.getCities(app).get(0).getId());
        assertEquals(1, DataUtils.getCurrentCity(app));
        // There are three pages: the location and two cities. Position 0 is the location and
        // position 3 is past the end, so both deletes are refused, while position 1 removes b.
        assertFalse(DataUtils.deleteCity(app, 0));
        assertFalse(DataUtils.deleteCity(app, 3));
        assertTrue(DataUtils.deleteCity(app, 1));
        assertEquals("101020200", DataUtils.getCities(app).get(0).getId());
        // This delete is refused, and the stored list keeps its one city.
        assertFalse(WeatherDatas.deleteCity(app, 1));
        assertEquals(1, DataUtils.getCities(app).size());
    }
}
