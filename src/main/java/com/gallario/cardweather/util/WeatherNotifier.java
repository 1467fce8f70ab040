/*
 * Shared Observable that broadcasts a list position to its observers. setChanged must come first,
 * because Observable delivers nothing to observers unless it is marked changed.
 */
package com.gallario.cardweather.util;

import java.util.Observable;

public class WeatherNotifier extends Observable {
    private static WeatherNotifier instance = new WeatherNotifier();

    private WeatherNotifier() {
    }

    public static WeatherNotifier getInstance() {
        return instance;
    }

    public void notifyIndex(int position) {
        setChanged();
        notifyObservers(position);
    }
}
