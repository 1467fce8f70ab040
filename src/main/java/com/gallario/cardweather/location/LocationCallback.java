package com.gallario.cardweather.location;

import com.baidu.location.BDLocation;

/**
 * Receives an error text or a successful BDLocation result.
 */
public interface LocationCallback {
    void onLocationError(String error);

    void onLocationReceived(BDLocation bDLocation);
}
