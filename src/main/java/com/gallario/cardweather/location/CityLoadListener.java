package com.gallario.cardweather.location;

/**
 * The callback that CityLoadTask reports a location fix or a location error to.
 */
public interface CityLoadListener extends LocationCallback {
}
