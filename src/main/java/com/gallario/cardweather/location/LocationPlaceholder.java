/*
 * Empty package-private class with only a no-argument constructor.
 */
package com.gallario.cardweather.location;

class LocationPlaceholder {

    LocationPlaceholder() {
    }
}
