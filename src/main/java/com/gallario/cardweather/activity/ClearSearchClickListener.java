package com.gallario.cardweather.activity;

import android.view.View;

/**
 * Empties the search box and puts the province and city lists back, hiding the keyboard.
 */
class ClearSearchClickListener implements View.OnClickListener {
    final SelectCityActivity activity;

    ClearSearchClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchBox.setText("");
        activity.searchBox.clearFocus();
        activity.resultContainer.setVisibility(View.GONE);
        activity.searchPanel.setVisibility(View.VISIBLE);
        activity.showKeyboard();
    }
}
