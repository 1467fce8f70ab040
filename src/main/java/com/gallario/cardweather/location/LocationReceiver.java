/*
 * Handles location results from the Baidu client for a CityLoadTask. An accepted result is saved
 * as the stored location with its province, city and district; the task's callback is then told,
 * and the client is stopped. A listed error type sends a short text to the callback instead.
 */
package com.gallario.cardweather.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.gallario.cardweather.data.CityEntity;
import com.gallario.cardweather.data.DataUtils;

class LocationReceiver implements BDLocationListener {
    final CityLoadTask locationService;

    LocationReceiver(CityLoadTask service) {
        this.locationService = service;
    }

    @Override
    public void onReceiveLocation(BDLocation bDLocation) {
        boolean success = true;
        // Types 61, 161 and 66 are accepted, and 167, 63 and 62 each map to an error text. Any
        // other type leaves success true and is handled like an accepted result.
        if (!(bDLocation.getLocType() == 61 || bDLocation.getLocType() == 161 || bDLocation.getLocType() == 66)) {
            if (bDLocation.getLocType() == 167) {
                // The callback may be null; an accepted location is then saved without
                // notification.
                if (this.locationService.callback != null) {
                    this.locationService.callback.onLocationError("sever error");
                }
                success = false;
            } else if (bDLocation.getLocType() == 63) {
                if (this.locationService.callback != null) {
                    this.locationService.callback.onLocationError("net error");
                }
                success = false;
            } else if (bDLocation.getLocType() == 62) {
                if (this.locationService.callback != null) {
                    this.locationService.callback.onLocationError("device error");
                }
                success = false;
            }
        }
        if (success) {
            String province = bDLocation.getProvince();
            String city = bDLocation.getCity();
            String district = bDLocation.getDistrict();
            CityEntity entity = new CityEntity();
            entity.setProvince(province);
            entity.setCity(city);
            entity.setDistrict(district);
            DataUtils.setLocation(this.locationService.context, entity);
            if (this.locationService.callback != null) {
                this.locationService.callback.onLocationReceived(bDLocation);
            }
            // The client is stopped only here, so an error result leaves it running.
            this.locationService.locationClient.stop();
        }
    }
}
