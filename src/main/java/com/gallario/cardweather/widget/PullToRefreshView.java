/*
 * Wraps SwipeRefreshLayout with a smaller contract: setListener forwards each pull to a
 * PullToRefreshListener, and the owner calls finishRefreshing when its work is done.
 */
package com.gallario.cardweather.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The support library's SwipeRefreshLayout: a pull calls the listener, finishRefreshing stops the
 * indicator.
 */
public class PullToRefreshView extends SwipeRefreshLayout {
    public PullToRefreshView(Context context) {
        super(context);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(final PullToRefreshListener listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    public void finishRefreshing() {
        // Without this call, the spinner started by the pull keeps showing.
        setRefreshing(false);
    }
}
