/*
 * Holds one grid card's views and fills them from a WeatherData entry. bindData chooses the layout
 * by adapter position: the last position becomes the add card, with a header background and hidden
 * content. Other positions show the district and the forecast that updateForecast works out
 * through WeatherItemState and fillForecast. Position 0 never shows the selection mark. Clicks on
 * the card go to the adapter's listener together with the card's position.
 */
package com.gallario.cardweather.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallario.cardweather.R;
import com.gallario.cardweather.data.WeatherDataFormat;
import com.gallario.cardweather.data.WeatherDatas;
import com.gallario.cardweather.util.WeatherItemState;
import com.gallario.cardweather.weathertool.WeatherData;
import com.gallario.cardweather.weathertool.WeatherEntity;

import java.io.IOException;

class WeatherCardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final WeatherCardAdapter adapter;
    private FrameLayout cardBackground;
    private LinearLayout contentLayout;
    private TextView districtText;
    private TextView temperatureText;
    private TextView windText;
    private TextView weatherText;
    private ImageView iconImage;
    private FrameLayout selectedMark;
    /**
     * Cached by bindData so that updateForecast can choose between them.
     */
    private WeatherEntity dayWeather;
    private WeatherEntity nightWeather;

    public WeatherCardHolder(final WeatherCardAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        itemView.setOnClickListener(this);

        cardBackground = (FrameLayout) itemView.findViewById(R.id.cardBackground);
        contentLayout = (LinearLayout) itemView.findViewById(R.id.contentLayout);
        districtText = (TextView) itemView.findViewById(R.id.districtText);
        temperatureText = (TextView) itemView.findViewById(R.id.temperatureText);
        windText = (TextView) itemView.findViewById(R.id.windText);
        weatherText = (TextView) itemView.findViewById(R.id.weatherText);
        iconImage = (ImageView) itemView.findViewById(R.id.iconImage);
        selectedMark = (FrameLayout) itemView.findViewById(R.id.selectedMark);
    }

    /**
     * WeatherItemState is computed from this card's adapter position. When it is available, the
     * visible half (day or night) becomes the primary entity and the other half serves as the
     * temperature fallback.
     */
    private void updateForecast() {
        WeatherItemState state = new WeatherItemState();
        state.update(getAdapterPosition());
        if (state.isAvailable()) {
            if (state.isDayVisible()) {
                fillForecast(dayWeather, state.isDaytime(), state.getState(), nightWeather);
            } else {
                fillForecast(nightWeather, state.isDaytime(), state.getState(), dayWeather);
            }
        }
    }

    final void bindData(WeatherData data) {
        if (getAdapterPosition() == WeatherDatas.size()) {
            // Last card is used to add a new city, so its content stays hidden.
            contentLayout.setVisibility(View.INVISIBLE);
            cardBackground.setBackgroundResource(R.drawable.head_background);
            selectedMark.setVisibility(View.INVISIBLE);
        } else {
            // Show the city's weather.
            contentLayout.setVisibility(View.VISIBLE);
            cardBackground.setBackgroundResource(R.drawable.item_background);
            // The add-card branch never touches these, so they keep whatever a previous binding
            // left in them.
            dayWeather = data.getDayWeather();
            nightWeather = data.getNightWeather();

            // The first card with no district yet shows a placeholder instead of null text.
            if (getAdapterPosition() == 0 && data.getCityEntity().getDistrict() == null) {
                districtText.setText("定位中..");
            } else {
                districtText.setText(data.getCityEntity().getDistrict());
            }
            updateForecast();

            if (adapter.editMode) {
                selectedMark.setVisibility(View.VISIBLE);
            } else {
                selectedMark.setVisibility(View.INVISIBLE);
            }
        }
        // Applied after both branches, so the first card stays unmarked even in edit mode. This
        // matches the refusal to delete the only remaining city.
        if (getAdapterPosition() == 0) {
            selectedMark.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads the F1 entry at index state. Wind comes from Fd. Temperature comes from the primary
     * entity's Fc, then from the other entity's Fc, then falls back to "- -". For example, an
     * empty night Fc with a day Fc of 25 shows 25. Fa drives the text and icon in daytime and Fb
     * otherwise, and the icon is loaded from assets as Icon_small/day/<Fa>.png or
     * Icon_small/night/<Fb>.png.
     */
    private void fillForecast(WeatherEntity weatherEntity, boolean daytime, int state, WeatherEntity otherWeatherEntity) {
        String direction = weatherEntity.getF().getF1().get(state).getFd();
        String temperature = "";
        if (!weatherEntity.getF().getF1().get(state).getFc().equals("")) {
            temperature = weatherEntity.getF().getF1().get(state).getFc();
        } else if (otherWeatherEntity != null
                && !otherWeatherEntity.getF().getF1().get(state).getFc().equals("")) {
            temperature = otherWeatherEntity.getF().getF1().get(state).getFc();
        } else {
            temperature = "- -";
        }
        temperatureText.setText(temperature);
        windText.setText(direction);
        if (daytime) {
            weatherText.setText(WeatherDataFormat.getPhenomena(weatherEntity.getF().getF1().get(state).getFa()));
        } else {
            weatherText.setText(WeatherDataFormat.getPhenomena(weatherEntity.getF().getF1().get(state).getFb()));
        }

        try {
            if (daytime) {
                Bitmap bitmap = BitmapFactory.decodeStream(adapter.context.getAssets()
                        .open("Icon_small/day/" + weatherEntity.getF().getF1().get(state).getFa() + ".png"));
                iconImage.setImageBitmap(bitmap);
            } else {
                Bitmap bitmap = BitmapFactory.decodeStream(adapter.context.getAssets()
                        .open("Icon_small/night/" + weatherEntity.getF().getF1().get(state).getFb() + ".png"));
                iconImage.setImageBitmap(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, getAdapterPosition());
        }
    }

}
