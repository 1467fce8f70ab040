package com.gallario.cardweather.widget;

import android.content.Context;

/**
 * The support library's DividerItemDecoration; orientation 1 is vertical.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
