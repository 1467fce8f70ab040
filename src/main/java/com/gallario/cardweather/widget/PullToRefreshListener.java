package com.gallario.cardweather.widget;

/**
 * Called when the user pulls a PullToRefreshView down.
 */
public interface PullToRefreshListener {
    void onRefresh();
}
