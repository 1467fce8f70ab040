/*
 * Tests the forecast path from request to screen: WeatherTool requests, HttpRequestTask failures,
 * how DataUtils stores day and night halves, how WeatherFragment pages show them, and the code
 * tables in WeatherDataFormat. Most requests go to the harness's server and are checked through
 * its served() log, whose lines hold the request path and end with the status code. Some tests
 * repoint the http.proxyPort system property at a throwaway server to get refused, empty or
 * oversized replies. Callback results are gathered in AtomicReferences and polled with
 * AppHarness.await before they are checked.
 */
package com.gallario.cardweather.forecast;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.gallario.cardweather.AppHarness;
import com.gallario.cardweather.R;
import com.gallario.cardweather.activity.MainActivity;
import com.gallario.cardweather.data.DataUtils;
import com.gallario.cardweather.data.WeatherDataFormat;
import com.gallario.cardweather.http.HttpRequestTask;
import com.gallario.cardweather.http.HttpResponseListener;
import com.gallario.cardweather.weathertool.IndexEntity;
import com.gallario.cardweather.weathertool.IndexListener;
import com.gallario.cardweather.weathertool.WeatherEntity;
import com.gallario.cardweather.weathertool.WeatherListener;
import com.gallario.cardweather.weathertool.WeatherTool;
import com.gallario.cardweather.widget.PullToRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import weatherapi.WeatherServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    @Before
    public void setUp() throws Exception {
        // Every test starts with no location fix; a test that needs one calls locate itself.
        AppHarness.reset();
        AppHarness.locate(null, null, null);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the page whose cityIndex matches, or null. Every fragment in the manager is cast to
     * WeatherFragment, so any other fragment there would throw.
     */
    private static WeatherFragment page(MainActivity main, int index) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (((WeatherFragment) f).cityIndex == index) {
                return (WeatherFragment) f;
            }
        }
        return null;
    }

    @Test
    public void eveningWeatherIsStoredAndShown() throws Exception {
        // The hour is set before launch so the first fetch and the first drawing both see 20; the
        // fix in 海淀区 makes page zero area 101010200.
        AppHarness.setHour(20);
        AppHarness.locate("北京市", "北京市", "海淀区");
        MainActivity main = (MainActivity) AppHarness.launch().get();
        // the 18:00 reply fills the night half; its first day has no day fields
        assertNotNull(DataUtils.getWeather(main, "101010200", false));
        assertNull(DataUtils.getWeather(main, "101010200", true));
        View page = page(main, 0).getView();
        // The page shows the magnitude, 8, and a separate minus icon marks it as negative, while
        // the three-day card shows the same value as -8.
        assertEquals("8", text(page, R.id.temperatureText));
        assertEquals(View.VISIBLE, page.findViewById(R.id.minus_icon).getVisibility());
        assertEquals("多云", text(page, R.id.phenomena_text));
        assertEquals("微风", text(page, R.id.wind_text));
        // daytime_layout stays visible even at hour 20.
        assertEquals(View.VISIBLE, page.findViewById(R.id.daytime_layout).getVisibility());
        // Each day reads day/night; the first day's missing day value shows as "- -", the same
        // placeholder getWindPower gives for an empty code.
        assertEquals("- -/-8", text(main.getWindow().getDecorView(), R.id.firstDayText));
        assertEquals("0/-7", text(main.getWindow().getDecorView(), R.id.secondDayText));
        assertEquals("-1/-10", text(main.getWindow().getDecorView(), R.id.thirdDayText));
        // pulled in the morning, the page redraws above zero without the minus sign
        AppHarness.setHour(10);
        new RefreshFragmentListener(page(main, 0)).onRefresh();
        AppHarness.settle();
        assertEquals("2", text(page, R.id.temperatureText));
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.minus_icon).getVisibility());
    }

    @Test
    public void afterSunriseTheEveningReplyShowsTodaysDay() throws Exception {
        AppHarness.setHour(7);
        AppHarness.locate("上海市", "上海市", "闵行区");
        MainActivity main = (MainActivity) AppHarness.launch().get();
        View page = page(main, 0).getView();
        assertEquals("10", text(page, R.id.temperatureText));
        assertEquals("阴", text(page, R.id.phenomena_text));
        // The icon must have a drawable, so the phenomenon code has to resolve to an image as well
        // as to the 阴 text.
        assertNotNull(((android.widget.ImageView) page.findViewById(R.id.weather_icon)).getDrawable());
        assertEquals("10/4", text(main.getWindow().getDecorView(), R.id.firstDayText));
    }

    @Test
    public void pullingACityPageFetchesItAgain() throws Exception {
        AppHarness.setHour(10);
        AppHarness.saveCity("上海市", "上海市", "闵行区", "101020200");
        MainActivity main = (MainActivity) AppHarness.launch().get();
        ((ViewPager) main.findViewById(R.id.cityPager)).setCurrentItem(1, false);
        AppHarness.settle();
        final PullToRefreshView pull = (PullToRefreshView) page(main, 1).getView().findViewById(R.id.pull_view);
        // Recorded before the drag, so the later checks look only at requests the refresh caused.
        int served = AppHarness.server.served().size();
        long t = SystemClock.uptimeMillis();
        // Down at y 10, then moves to 60 and 400, and up at 400, all at x 100 and 20 ms apart (t,
        // t+20, t+40, t+60). The 390-pixel pull must leave the view refreshing.
        float[] ys = {10, 60, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0));
        }
        assertTrue(pull.isRefreshing());
        // the spinner calls its listener once its settling animation has been drawn; no frame is
        // drawn here, so the test makes that call
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // await returns whether the condition came true, so a reply that never arrives fails this
        // assert.
        assertTrue(AppHarness.await(() -> AppHarness.server.served().size() > served));
        // The first request logged after the pull is for the page's own area, 101020200, not for
        // page zero.
        assertTrue(AppHarness.server.served().get(served).contains("areaid=101020200"));
        // The spinner must stop once the reply has been handled.
        assertTrue(AppHarness.await(() -> !pull.isRefreshing()));
    }

    @Test
    public void wrongCredentialsReportADataError() throws Exception {
        // A second server on port 0 gets a free port and checks against other credentials, so the
        // app's requests are refused. It serves the same data directory, taken from the
        // weather.data property.
        WeatherServer other = WeatherServer.start(0, "otherapp01", "other-key", "other-token",
                Paths.get(System.getProperty("weather.data")));
        // The app's requests reach this server through the proxy port.
        System.setProperty("http.proxyPort", String.valueOf(other.port()));
        final AtomicReference<String> error = new AtomicReference<>();
        WeatherListener listener = new WeatherListener() {
            @Override
            public void onWeatherReceived(WeatherEntity weatherEntity, String areaId) {
            }

            @Override
            public void onWeatherError(String e) {
                error.set(e);
            }
        };
        new WeatherTool().getWeather("101010100", listener);
        assertTrue(AppHarness.await(() -> error.get() != null));
        // A refused request reaches onWeatherError as "data error", not as "net error".
        assertEquals("data error", error.get());
        // a refused request is tried twice
        assertEquals(2, other.served().size());
        // The first logged line ends with status 403.
        assertTrue(other.served().get(0).endsWith("403"));
        other.stop();
        // a 200 that holds no forecast is an error too
        for (String body : new String[] {"{}", "<html>busy</html>"}) {
            HttpServer server = answer(body);
            error.set(null);
            new WeatherTool().getWeather("101010100", listener);
            assertTrue(AppHarness.await(() -> error.get() != null));
            assertEquals("data error", error.get());
            // Each throwaway server is stopped before the next one replaces it in the proxy
            // property.
            server.stop(0);
        }
    }

    @Test
    public void aSignatureWithAPlusIsSentEncoded() throws Exception {
        final AtomicReference<String> result = new AtomicReference<>();
        WeatherListener listener = new WeatherListener() {
            @Override
            public void onWeatherReceived(WeatherEntity weatherEntity, String areaId) {
                result.set(areaId);
            }

            @Override
            public void onWeatherError(String e) {
                result.set(e);
            }
        };
        // the date changes the signature; about one in three Base64 signatures holds a '+'
        boolean plus = false;
        // Tries hours 0 to 23, so at most 24 requests, and stops at the first request whose logged
        // line carries %2B, the percent-encoded '+'. If no hour gives one, the final assert fails.
        for (int hour = 0; hour < 24 && !plus; hour++) {
            AppHarness.setHour(hour);
            result.set(null);
            int served = AppHarness.server.served().size();
            new WeatherTool().getWeather("101010100", listener);
            assertTrue(AppHarness.await(() -> result.get() != null));
            // Each request must still succeed: onWeatherReceived passes back the area id, while an
            // error would set its message and fail this check.
            assertEquals("101010100", result.get());
            plus = AppHarness.server.served().get(served).contains("%2B");
        }
        assertTrue(plus);
    }

    /** Points the proxy at a server that answers every request with 200 and the given body. */
    private static HttpServer answer(final String body) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length sent is the byte count, not the character count; 3000 copies of 雪 take
            // 9000 bytes in UTF-8.
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            // Closing the exchange ends the reply; the handler answers every path the same way.
            ex.close();
        });
        server.start();
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    @Test
    public void indicesReachTheListener() throws Exception {
        final AtomicReference<Object> result = new AtomicReference<>();
        IndexListener listener = new IndexListener() {
            @Override
            public void onIndexReceived(IndexEntity indexEntity) {
                result.set(indexEntity);
            }

            @Override
            public void onIndexError(String error) {
                result.set(error);
            }
        };
        new WeatherTool().getIndex("101010100", listener);
        assertTrue(AppHarness.await(() -> result.get() != null));
        // getI() lists the entries in reply order, and the first is checked through its i1, i2, i4
        // and i5 fields.
        List<IndexEntity.Index> indices = ((IndexEntity) result.get()).getI();
        assertEquals(3, indices.size());
        assertEquals("ct", indices.get(0).getI1());
        assertEquals("穿衣指数", indices.get(0).getI2());
        assertEquals("冷", indices.get(0).getI4());
        assertEquals("建议着棉服、羽绒服，注意保暖。", indices.get(0).getI5());
        result.set(null);
        // An area the server does not know ends in onIndexError with "net error".
        new WeatherTool().getIndex("999", listener);
        assertTrue(AppHarness.await(() -> result.get() != null));
        assertEquals("net error", result.get());
        // a reply longer than one 4096-byte read keeps the characters that span a read's end
        StringBuilder text = new StringBuilder();
        // Each 雪 takes three bytes in UTF-8, so the body is over 9000 bytes and needs at least
        // three 4096-byte reads.
        for (int i = 0; i < 3000; i++) {
            text.append("雪");
        }
        HttpServer server = answer("{\"i\":[{\"i5\":\"" + text + "\"}]}");
        result.set(null);
        new WeatherTool().getIndex("101010100", listener);
        assertTrue(AppHarness.await(() -> result.get() != null));
        // The whole string is compared, so a character lost or broken at any read boundary fails
        // the test.
        assertEquals(text.toString(), ((IndexEntity) result.get()).getI().get(0).getI5());
        server.stop(0);
    }

    @Test
    public void pmRequestCarriesTheToken() throws Exception {
        // The count is taken first, so the check reads the request that this call made.
        int served = AppHarness.server.served().size();
        new WeatherTool().getParticulateMatter("beijing");
        assertTrue(AppHarness.await(() -> AppHarness.server.served().size() > served));
        String line = AppHarness.server.served().get(served);
        // The PM request puts the token from the weather.pmtoken property and the city into its
        // query, and it must get 200.
        assertTrue(line.contains("/api/querys/pm2_5.json?&stations=no&token=" + System.getProperty("weather.pmtoken")
                + "&city=beijing"));
        assertTrue(line.endsWith("200"));
    }

    @Test
    public void httpRequestTaskReportsFailures() throws Exception {
        final AtomicReference<String> failure = new AtomicReference<>();
        HttpResponseListener listener = new HttpResponseListener() {
            @Override
            public void onFailed(String str) {
                failure.set(str);
            }

            @Override
            public void onSuccess(String str) {
                failure.set("success " + str);
            }
        };
        // run() is called directly on the test thread, so the listener has fired when it returns
        // and the result can be checked at once; a missing path reaches onFailed as "code:"
        // followed by the status.
        HttpRequestTask task = new HttpRequestTask("http://open.weather.com.cn/nothing");
        task.setListener(listener);
        task.run();
        assertEquals("code:404", failure.get());
        // With port 1 as the proxy there is nothing to connect to, so the failure text is the
        // exception's string, which starts with its class name.
        System.setProperty("http.proxyPort", "1");
        task = new HttpRequestTask("http://open.weather.com.cn/data/");
        task.setListener(listener);
        task.run();
        // The failure text doubles as the assert message, so a mismatch shows what was reported.
        assertTrue(failure.get(), failure.get().startsWith("java.net.ConnectException"));
    }

    @Test
    public void publishTimeDecidesDayOrNight() {
        // Only f0, the publish time, is set; a time ending in 0800 counts as day weather and one
        // ending in 1800 does not.
        assertTrue(DataUtils.isDayWeather(entity("201612170800")));
        assertFalse(DataUtils.isDayWeather(entity("201612161800")));
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Before anything is stored for area "1", the date is -1.
        assertEquals(-1, DataUtils.getWeatherDate(app, "1"));
        DataUtils.setWeather(app, "1", false, entity("201612161800"));
        // The stored date is the f0 digits read as a long, and after the day half is stored the
        // date follows that half.
        assertEquals(201612161800L, DataUtils.getWeatherDate(app, "1"));
        DataUtils.setWeather(app, "1", true, entity("201612170800"));
        assertEquals(201612170800L, DataUtils.getWeatherDate(app, "1"));
    }

    /**
     * Builds an entity whose only field is f.f0.
     */
    private static WeatherEntity entity(String f0) {
        return new com.google.gson.Gson().fromJson("{\"f\":{\"f0\":\"" + f0 + "\"}}", WeatherEntity.class);
    }

    @Test
    public void codesAndWindPowerAreNamed() {
        // Codes are matched as given: "00" names 晴, while "1" is unknown and gives 未知.
        assertEquals("晴", WeatherDataFormat.getPhenomena("00"));
        assertEquals("未知", WeatherDataFormat.getPhenomena("1"));
        // An empty wind code gives the "- -" placeholder, and the codes "0" and "1" give 微风 and
        // 3-4级.
        assertEquals("- -", WeatherDataFormat.getWindPower(""));
        assertEquals("微风", WeatherDataFormat.getWindPower("0"));
        assertEquals("3-4级", WeatherDataFormat.getWindPower("1"));
    }
}
