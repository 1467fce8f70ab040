/*
 * Marker interface adding nothing to ViewPager's page change callbacks.
 */
package com.gallario.cardweather.PageIndicator;

import android.support.v4.view.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
