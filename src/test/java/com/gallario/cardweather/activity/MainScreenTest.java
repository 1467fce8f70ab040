/*
 * Robolectric tests drive MainActivity through AppHarness and check the date line, the
 * hour-dependent sky colour and front-cloud tint, paging between cities, a clock tick into a new
 * hour, and the share dialog. They also check the SkyTheme and WeatherItemState rules the screen
 * is drawn from. Before every test, setUp resets the harness, gives no location fix and sets the
 * hour to 9, so a bare launch starts with page zero only. launch() must run before text() or
 * hillPixel(), because both read the activity it stores in main.
 */
package com.gallario.cardweather.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallario.cardweather.AppHarness;
import com.gallario.cardweather.R;
import com.gallario.cardweather.data.DataUtils;
import com.gallario.cardweather.data.WeatherDatas;
import com.gallario.cardweather.util.SkyTheme;
import com.gallario.cardweather.util.WeatherItemState;
import com.gallario.cardweather.weathertool.WeatherData;
import com.gallario.cardweather.weathertool.WeatherEntity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Runs before every test; the size asserts below, such as one entry after a bare launch,
        // rely on starting from this reset state.
        AppHarness.reset();
        // With no fix, launching toasts the location error and leaves page zero without a city id,
        // as LocateTest checks, so the pager starts with that single page.
        AppHarness.locate(null, null, null);
        AppHarness.setHour(9);
    }

    /**
     * Keeps the launched activity in main for the helpers below; the cast fails if the harness
     * launches any other activity.
     */
    private ActivityController<? extends Activity> launch() throws Exception {
        ActivityController<? extends Activity> controller = AppHarness.launch();
        main = (MainActivity) controller.get();
        return controller;
    }

    /**
     * Every id passed here must belong to a TextView, or the cast throws.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Samples the pixel at the horizontal middle of the bitmap's last row, so a 200×100 bitmap
     * gives (100, 99). The cast needs the front cloud to hold a BitmapDrawable, and the expected
     * colour must be in the bitmap's own pixels.
     */
    private static int hillPixel(ImageView cloud) {
        Bitmap bitmap = ((BitmapDrawable) cloud.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() - 1);
    }

    @Test
    public void startShowsDateSkyAndIntro() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        Calendar now = Calendar.getInstance();
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one
        // indexes the seven-character string; a Wednesday gives 4, index 3, and the character 三.
        String week = "日一二三四五六".substring(now.get(Calendar.DAY_OF_WEEK) - 1).substring(0, 1);
        assertEquals((now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DAY_OF_MONTH) + "日 星期" + week,
                text(R.id.dateText));
        // At hour 9 the card background must be a plain ColorDrawable; the cast fails if the sky
        // is drawn any other way.
        assertEquals(0xFF5CB6D9, ((ColorDrawable) main.weatherCard.getBackground()).getColor());
        assertEquals(0xFF2F7E9E, hillPixel(main.cloudFront));
        // With no saved cities and no fix there is still one entry, page zero, both in
        // WeatherDatas and in the pager's adapter.
        assertEquals(1, WeatherDatas.size());
        assertEquals(1, ((android.support.v4.view.ViewPager) main.findViewById(R.id.cityPager)).getAdapter().getCount());
        for (int id : new int[]{R.id.infoCard, R.id.cloudBack, R.id.cloudFront, R.id.birdOne, R.id.birdThree}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        // analytics and the update check run through their stand-ins on every pause and resume
        controller.pause().resume();
        assertEquals(1, WeatherDatas.size());
    }

    @Test
    public void swipingChangesTheCurrentCity() throws Exception {
        // Two saved cities plus page zero give three pages, and position 2 is expected to show
        // 闵行区.
        launchWithSavedCities();
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.cityPager)).setCurrentItem(2);
        // Paging updates both the static position and the stored current city, so both read 2.
        assertEquals(2, MainActivity.currentPosition);
        assertEquals(2, DataUtils.getCurrentCity(main));
        assertEquals("闵行区", text(R.id.districtText));
        // the three-day card shows 闵行区's forecast: 9/5, 10/4, 11/2 by day
        assertEquals("9/5", text(R.id.firstDayText));
        assertEquals("11/2", text(R.id.thirdDayText));
    }

    private void launchWithSavedCities() throws Exception {
        // The cities are saved before launch, so the activity builds all three pages when it
        // starts.
        AppHarness.saveCity("上海市", "上海市", "闵行区", "101020200");
        AppHarness.saveCity("浙江省", "杭州市", "萧山区", "101210102");
        launch();
        assertEquals(3, WeatherDatas.size());
    }

    @Test
    public void timeTickIntoAnotherHourFollowsTheSky() throws Exception {
        launch();
        // The served-request count is taken before the tick, so the final assert proves that the
        // tick itself started at least one new fetch.
        int served = AppHarness.server.served().size();
        AppHarness.setHour(13);
        // The hour is moved first and the time-tick broadcast is sent after it, so the activity
        // sees a changed hour; settle lets the work it posts run before the asserts.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        AppHarness.settle();
        // At 13 the card colour and the front-cloud pixel both switch from their hour-9 values,
        // and the front cloud is fully opaque.
        assertEquals(0xFFF56449, ((ColorDrawable) main.weatherCard.getBackground()).getColor());
        assertEquals(0xFFA8392A, hillPixel(main.cloudFront));
        assertEquals(1f, main.cloudFront.getAlpha(), 0.01f);
        assertEquals(13, main.currentHour);
        assertTrue(AppHarness.server.served().size() > served);
    }

    @Test
    public void skyThemeFollowsTheHourBands() {
        // Hours and colours pair by index, so hour 2 expects the first colour and hour 22 the
        // last. Hours 2 and 22 expect the same colour, and so do hours 4 and 20.
        int[] hours = {2, 4, 7, 9, 13, 15, 18, 20, 22};
        int[] colors = {0xFF5046A0, 0xFF4E6FBE, 0xFFEFBC0B, 0xFF5CB6D9, 0xFFF56449, 0xFF85D1C7, 0xFFF68239,
                0xFF4E6FBE, 0xFF5046A0};
        for (int i = 0; i < hours.length; i++) {
            AppHarness.setHour(hours[i]);
            assertEquals(colors[i], SkyTheme.getSkyColor());
        }
        // Hour 3 is checked only for its drawable, which must be sunday_drawable.
        AppHarness.setHour(3);
        assertEquals(R.drawable.sunday_drawable, SkyTheme.getSkyDrawable());
    }

    /**
     * Builds a WeatherData whose day and night halves are either the same parsed entity or null;
     * in that entity only the f1 list is filled, with two days holding the same fi value.
     */
    private static WeatherData weather(boolean day, boolean night) {
        WeatherEntity entity = new Gson().fromJson("{\"f\":{\"f1\":[{\"fi\":\"05:00|19:00\"},"
                + "{\"fi\":\"05:00|19:00\"}]}}", WeatherEntity.class);
        WeatherData data = new WeatherData();
        data.setDayWeather(day ? entity : null);
        data.setNightWeather(night ? entity : null);
        return data;
    }

    /**
     * The hour is set before the item is created and updated, so update(index) reads that hour.
     * The result joins isAvailable, isDayVisible, isDaytime and getState, so "true false true 1"
     * means available, day not visible, daytime, state 1.
     */
    private static String state(int hour, int index) {
        AppHarness.setHour(hour);
        WeatherItemState item = new WeatherItemState();
        item.update(index);
        return item.isAvailable() + " " + item.isDayVisible() + " " + item.isDaytime() + " " + item.getState();
    }

    @Test
    public void itemStateFollowsHourAndHalves() {
        // Index 0 has neither half, index 1 has only the night half and index 2 has only the day
        // half.
        WeatherDatas.addWeatherData(0, weather(false, false));
        WeatherDatas.addWeatherData(1, weather(false, true));
        WeatherDatas.addWeatherData(2, weather(true, false));
        // An entry with neither half is not available, yet isDayVisible and isDaytime still read
        // true.
        assertEquals("false true true 0", state(13, 0));
        assertEquals("true false false 0", state(4, 1));
        // Of the hours tried, only 6 gives state 1; isDaytime is false at 4 and 20 and true at 6,
        // 9 and 13.
        assertEquals("true false true 1", state(6, 1));
        assertEquals("true false true 0", state(9, 1));
        assertEquals("true false true 0", state(13, 1));
        assertEquals("true false false 0", state(20, 1));
        // isDayVisible is true only for index 2, the entry holding a day half, and it stays true
        // at both 13 and 20.
        assertEquals("true true true 0", state(13, 2));
        assertEquals("true true false 0", state(20, 2));
    }

    @Test
    public void shareSendsTheCardAndReportsTheResult() throws Exception {
        launch();
        ShadowActivity shadow = shadowOf(main);
        // Tapping share opens a dialog, and tapping its dialog_share item closes it without
        // starting any activity for a result.
        main.findViewById(R.id.shareButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_share).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadow.getNextStartedActivityForResult());

        // Results and toasts pair by index: RESULT_OK must toast 分享成功 and RESULT_CANCELED must
        // toast 分享已取消.
        int[] results = {Activity.RESULT_OK, Activity.RESULT_CANCELED};
        String[] toasts = {"分享成功", "分享已取消"};
        for (int i = 0; i < 2; i++) {
            main.findViewById(R.id.shareButton).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.share_qq).performClick();
            // share_qq starts a chooser for a result, and the ACTION_SEND intent is carried inside
            // it as EXTRA_INTENT, with shareText and shareUrl joined by one space.
            ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
            Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(main.shareText + " " + main.shareUrl, send.getStringExtra(Intent.EXTRA_TEXT));
            assertEquals("卡片天气", send.getStringExtra(Intent.EXTRA_SUBJECT));
            // The result is delivered for the chooser intent that was started, which is how the
            // activity's result handling is reached.
            shadow.receiveResult(chooser.intent, results[i], null);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }
}
