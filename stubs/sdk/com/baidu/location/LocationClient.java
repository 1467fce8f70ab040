// Stand-in for the Baidu location SDK's LocationClient (a device and a server, not rebuilt here).
// start() reports, on the main thread, the fix given by the system properties location.province,
// location.city and location.district with the success code 61; with no district set, the device
// error code 62.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                String district = System.getProperty("location.district");
                BDLocation location = district == null
                        ? new BDLocation(BDLocation.TypeCriteriaException, null, null, null)
                        : new BDLocation(BDLocation.TypeGpsLocation, System.getProperty("location.province"),
                                System.getProperty("location.city"), district);
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
