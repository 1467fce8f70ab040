/*
 * Callback giving the clicked card view and its adapter position.
 */
package com.gallario.cardweather.adapter;

import android.view.View;

public interface ItemClickListener {
    public void onItemClick(View view, int position);
}
