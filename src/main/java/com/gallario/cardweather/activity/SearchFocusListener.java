package com.gallario.cardweather.activity;

import android.view.View;

/**
 * While the search box has focus, the results stand in place of the province and city lists.
 */
class SearchFocusListener implements View.OnFocusChangeListener {
    final SelectCityActivity activity;

    SearchFocusListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.resultContainer.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        activity.searchPanel.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
    }
}
