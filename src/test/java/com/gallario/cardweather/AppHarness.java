package com.gallario.cardweather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.gallario.cardweather.activity.MainActivity;
import com.gallario.cardweather.data.CityEntity;
import com.gallario.cardweather.data.DataUtils;
import com.gallario.cardweather.data.WeatherDatas;
import com.gallario.cardweather.util.StateHolder;
import com.gallario.cardweather.util.WeatherNotifier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import weatherapi.WeatherServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as the device would: the replacement weather server behind the JDK proxy settings,
 * the launcher activity from the package manager, and the main looper driven until replies land.
 */
public final class AppHarness {
    public static WeatherServer server;
    private static final TimeZone ZONE = TimeZone.getDefault();

    public static void reset() throws Exception {
        if (server == null) {
            server = WeatherServer.start(0, System.getProperty("weather.appid"), System.getProperty("weather.key"),
                    System.getProperty("weather.pmtoken"), Paths.get(System.getProperty("weather.data")));
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        TimeZone.setDefault(ZONE);
        MainActivity.currentPosition = 0;
        WeatherDatas.clear();
        StateHolder.getInstance().setEnabled(false);
        WeatherNotifier.getInstance().deleteObservers();
    }

    /** Moves the local clock to half past the given hour through the default time zone. */
    public static void setHour(int hour) {
        long utcMinute = System.currentTimeMillis() / 60000 % 1440;
        long offset = ((hour * 60 + 30 - utcMinute) % 1440 + 1440 + 720) % 1440 - 720;
        TimeZone.setDefault(new SimpleTimeZone((int) offset * 60000, "test"));
    }

    /** The fix that the location stand-in reports; a null district makes it report a device error. */
    public static void locate(String province, String city, String district) {
        String[] keys = {"location.province", "location.city", "location.district"};
        String[] values = {province, city, district};
        for (int i = 0; i < 3; i++) {
            if (district == null) {
                System.clearProperty(keys[i]);
            } else {
                System.setProperty(keys[i], values[i]);
            }
        }
    }

    /** Saves a city as the select-city screen does. */
    public static void saveCity(String province, String city, String district, String id) {
        CityEntity entity = new CityEntity();
        entity.setProvince(province);
        entity.setCity(city);
        entity.setDistrict(district);
        entity.setId(id);
        DataUtils.addCity(RuntimeEnvironment.getApplication(), entity);
    }

    /** Starts the launcher activity of the manifest and lets its replies and intro run. */
    public static ActivityController<? extends Activity> launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }

    /** Runs the main looper until the server has had no new request for a while, then 3 s of clock. */
    public static void settle() throws Exception {
        int seen = -1;
        for (int quiet = 0; quiet < 6; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            int now = server.served().size();
            quiet = now == seen ? quiet + 1 : 0;
            seen = now;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Runs the main looper and its clock until the condition holds, at most 10 s. */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.call();
    }
}
