/*
 * Runs the app once as a manual entry point rather than as a check. It resets the harness and
 * launches the main activity. It then prints the district, the date, the three forecast lines, the
 * page count and the latest toast, if there was one. Finally it renders the whole window into an
 * ARGB bitmap and saves it as a PNG.
 */
package com.gallario.cardweather;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.gallario.cardweather.data.WeatherDatas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (not a test): mvn test -Dtest=Launcher [-Dlocation.province=.. -Dlocation.city=..
 * -Dlocation.district=..]. Starts the app under Robolectric with the replacement weather server,
 * prints the main screen and writes target/cardweather.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        AppHarness.reset();
        // launch already settles the looper, so the views read below hold the results of the
        // replies.
        Activity main = AppHarness.launch().get();
        System.out.println("district:  " + text(main, R.id.districtText));
        System.out.println("date:      " + text(main, R.id.dateText));
        System.out.println("forecast:  " + text(main, R.id.firstDayText) + " | " + text(main, R.id.secondDayText)
                + " | " + text(main, R.id.thirdDayText));
        System.out.println("pages:     " + WeatherDatas.size());
        // A toast line is printed only when a toast was shown, for example LocationCallback's
        // location-failure message.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast:     " + ShadowToast.getTextOfLatestToast());
        }
        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so drawing the decor view into it
        // captures the full window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/cardweather.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality value of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
