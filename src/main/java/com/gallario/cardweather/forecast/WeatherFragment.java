/*
 * Shows one city's forecast card and animates it in when its position becomes the current one.
 * newInstance must supply the context, list index and screen width before onCreateView runs.
 * onCreateView inflates the card, hides its moving parts unless this is the current position and
 * StateHolder is disabled, and then fills the card through refreshForecast from the shared
 * WeatherDatas list. As an Observer the fragment receives the newly selected position: a match
 * starts the slide animation, and any other position hides the card parts. A pull-to-refresh
 * fetches new data through WeatherRequestCallback, which stores it and calls refreshForecast
 * again.
 */
package com.gallario.cardweather.forecast;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallario.cardweather.R;
import com.gallario.cardweather.activity.MainActivity;
import com.gallario.cardweather.data.CityEntity;
import com.gallario.cardweather.data.WeatherDataFormat;
import com.gallario.cardweather.data.WeatherDatas;
import com.gallario.cardweather.util.SlideAnimator;
import com.gallario.cardweather.util.StateHolder;
import com.gallario.cardweather.util.WeatherItemState;
import com.gallario.cardweather.weathertool.WeatherEntity;
import com.gallario.cardweather.weathertool.WeatherTool;
import com.gallario.cardweather.widget.PullToRefreshListener;
import com.gallario.cardweather.widget.PullToRefreshView;

import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

public class WeatherFragment extends Fragment implements Observer {

    WeatherEntity dayWeather;
    WeatherEntity nightWeather;
    /**
     * Position of this city in WeatherDatas.getWeatherDatas(); it is also compared with
     * MainActivity.currentPosition and with the positions received in update.
     */
    int cityIndex = 0;
    CityEntity city;
    /**
     * Set only in newInstance; used to open the font and icon assets, and read by
     * WeatherRequestCallback when it saves data.
     */
    Context context;
    /**
     * True from the start of a slide until FragmentAnimationListener sees the slide end; while it
     * is true, no second slide starts.
     */
    boolean animating = false;
    private ImageView weatherIcon;
    private TextView temperatureText;
    private TextView phenomenaText;
    private TextView windText;
    private LinearLayout dayLayout;
    private LinearLayout nightLayout;
    private int screenWidth;
    private View rootView;
    PullToRefreshView refreshView;
    private ImageView minusIcon;
    /**
     * Set once the views are inflated; before that, startCardAnimation does nothing.
     */
    private boolean viewCreated = false;

    private PullToRefreshListener refreshListener = new RefreshFragmentListener(this);
    private Animator.AnimatorListener animatorListener = new FragmentAnimationListener(this);

    /**
     * Use this instead of the bare constructor, because context, cityIndex and screenWidth are set
     * only here and onCreateView reads context.
     */
    public static WeatherFragment newInstance(Context context, int index) {
        WeatherFragment weatherFragment = new WeatherFragment();
        weatherFragment.context = context;
        weatherFragment.cityIndex = index;
        weatherFragment.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return weatherFragment;
    }

    /**
     * Starts at most one SlideAnimator at a time. A call made before the view exists or during a
     * running slide is dropped, not queued.
     */
    private void startCardAnimation() {
        if (viewCreated && !animating) {
            new SlideAnimator(screenWidth, dayLayout, nightLayout, weatherIcon, phenomenaText, animatorListener).startAnimation();
            animating = true;
        }
    }

    public void setCity(CityEntity city) {
        this.city = city;
    }

    public void setDayWeather(WeatherEntity data) {
        this.dayWeather = data;
    }

    /**
     * Fills the card from the entry at index in the F1 list. Daytime reads getFc, getFa and getFg;
     * night reads getFd, getFb and getFh. The phenomena code also names the icon asset, for
     * example Icon_large/day/<code>.png. If opening the asset fails, the trace is printed and the
     * previous icon stays.
     */
    private void showForecast(WeatherEntity data, boolean isDaytime, int index) {
        if (isDaytime) {
            String temperature = data.getF().getF1().get(index).getFc();
            // The sign is drawn by minusIcon rather than in the text, so "-5" shows as "5" with
            // the icon visible. replace removes every minus sign, not only the first.
            if (temperature.startsWith("-")) {
                temperature = temperature.replace("-", "");
                minusIcon.setVisibility(View.VISIBLE);
            } else {
                minusIcon.setVisibility(View.INVISIBLE);
            }
            temperatureText.setText(temperature);
            phenomenaText.setText(WeatherDataFormat.getPhenomena(data.getF().getF1().get(index).getFa()));
            windText.setText(WeatherDataFormat.getWindPower(data.getF().getF1().get(index).getFg()));
            try {
                Bitmap image = BitmapFactory.decodeStream(context.getAssets().open("Icon_large/day/" + data.getF().getF1().get(index).getFa() + ".png"));
                weatherIcon.setImageBitmap(image);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            String temperature = data.getF().getF1().get(index).getFd();
            if (temperature.startsWith("-")) {
                temperature = temperature.replace("-", "");
                minusIcon.setVisibility(View.VISIBLE);
            } else {
                minusIcon.setVisibility(View.INVISIBLE);
            }
            temperatureText.setText(temperature);
            phenomenaText.setText(WeatherDataFormat.getPhenomena(data.getF().getF1().get(index).getFb()));
            windText.setText(WeatherDataFormat.getWindPower(data.getF().getF1().get(index).getFh()));
            try {
                Bitmap image = BitmapFactory.decodeStream(context.getAssets().open("Icon_large/night/" + data.getF().getF1().get(index).getFb() + ".png"));
                weatherIcon.setImageBitmap(image);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void showForecastFrom(WeatherEntity data, boolean isDaytime, int index, WeatherEntity lastData) {
        showForecast(data, isDaytime, index);
    }

    /**
     * Builds a fresh WeatherItemState for this city to pick the entry index and the day or night
     * mode. If the state reports unavailable, the card is left as it is. Data comes from the
     * shared WeatherDatas list, not from the dayWeather and nightWeather fields.
     */
    final void refreshForecast() {
        WeatherItemState state = new WeatherItemState();
        state.update(cityIndex);
        if (state.isAvailable()) {
            // isDayVisible chooses which stored entity is shown, while isDaytime separately
            // chooses which of its fields are read.
            if (state.isDayVisible()) {
                showForecast(WeatherDatas.getWeatherDatas().get(cityIndex).getDayWeather(), state.isDaytime(), state.getState());
            } else {
                showForecastFrom(WeatherDatas.getWeatherDatas().get(cityIndex).getNightWeather(), state.isDaytime(), state.getState(), WeatherDatas.getWeatherDatas().get(cityIndex).getDayWeather());
            }
        }
    }

    /**
     * The result, success or error, goes to a new WeatherRequestCallback, which also ends the
     * refresh indicator.
     */
    void fetchWeather(CityEntity city) {
        new WeatherTool().getWeather(city.getId(), new WeatherRequestCallback(this, city));
    }

    public void setNightWeather(WeatherEntity data) {
        this.nightWeather = data;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_weather, container, false);

        refreshView = (PullToRefreshView) rootView.findViewById(R.id.pull_view);
        dayLayout = (LinearLayout) rootView.findViewById(R.id.daytime_layout);
        // The card's moving parts start hidden when this city is not at the current position or
        // StateHolder is enabled. The same test repeats for each of the four views; the
        // temperature and wind text are never hidden here.
        if (MainActivity.currentPosition != cityIndex || StateHolder.getInstance().isEnabled()) {
            dayLayout.setVisibility(View.INVISIBLE);
        }
        nightLayout = (LinearLayout) rootView.findViewById(R.id.night_layout);
        if (MainActivity.currentPosition != cityIndex || StateHolder.getInstance().isEnabled()) {
            nightLayout.setVisibility(View.INVISIBLE);
        }
        refreshView.setListener(refreshListener);
        temperatureText = (TextView) rootView.findViewById(R.id.temperatureText);
        minusIcon = (ImageView) rootView.findViewById(R.id.minus_icon);
        temperatureText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/font.ttf"));
        weatherIcon = (ImageView) rootView.findViewById(R.id.weather_icon);
        if (MainActivity.currentPosition != cityIndex || StateHolder.getInstance().isEnabled()) {
            weatherIcon.setVisibility(View.INVISIBLE);
        }
        phenomenaText = (TextView) rootView.findViewById(R.id.phenomena_text);
        if (MainActivity.currentPosition != cityIndex || StateHolder.getInstance().isEnabled()) {
            phenomenaText.setVisibility(View.INVISIBLE);
        }

        windText = (TextView) rootView.findViewById(R.id.wind_text);
        // Set before refreshForecast runs, so a later update call can start an animation.
        viewCreated = true;
        refreshForecast();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void update(Observable observable, Object data) {
        // data must be the Integer position; unboxing any other type fails.
        int position = (int) data;
        if (position == cityIndex) {
            startCardAnimation();
        } else {
            // Moving away from this position hides the same four views that onCreateView hides.
            dayLayout.setVisibility(View.INVISIBLE);
            weatherIcon.setVisibility(View.INVISIBLE);
            phenomenaText.setVisibility(View.INVISIBLE);
            nightLayout.setVisibility(View.INVISIBLE);
        }
    }
}
