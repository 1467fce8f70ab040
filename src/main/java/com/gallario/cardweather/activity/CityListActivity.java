/*
 * Shows a three-column grid of weather cards, one per entry in WeatherDatas plus a trailing card
 * that opens city selection. onCreate sets up the status bar for the API level, gathers the
 * located and saved cities, builds the views and then colors the background. Card taps reach
 * selectCity through a CityListClickListener built around this activity. The edit button switches
 * the adapter's edit mode. onResume and onPause report the activity's lifecycle to MobclickAgent
 * analytics.
 */
package com.gallario.cardweather.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gallario.cardweather.R;
import com.gallario.cardweather.adapter.ItemClickListener;
import com.gallario.cardweather.adapter.WeatherCardAdapter;
import com.gallario.cardweather.data.CityEntity;
import com.gallario.cardweather.data.DataUtils;
import com.gallario.cardweather.data.WeatherDatas;
import com.gallario.cardweather.util.SkyTheme;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CityListActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Filled by loadCities, with the located city first and the saved cities after it.
     */
    private ArrayList<CityEntity> cities = new ArrayList<>();
    private LinearLayout rootLayout;
    private RecyclerView recyclerView;
    private Button backButton;
    private Button editButton;
    private TextView districtText;
    /**
     * Toggled by the edit button and copied into the adapter each time it changes.
     */
    boolean inEditMode = false;
    WeatherCardAdapter adapter;

    /**
     * Built at field initialization with this activity, so it exists before initViews hands it to
     * the adapter.
     */
    private ItemClickListener itemClickListener = new CityListClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citylist);
        // On KitKat the status bar is only made translucent. Lollipop and later clear those flags,
        // lay the content out behind the bar and paint the bar transparent.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // initViews must run before applyTheme, because applyTheme reads rootLayout and it is null
        // until initViews assigns it.
        loadCities();
        initViews();
        applyTheme();
    }

    private void applyTheme() {
        rootLayout.setBackgroundColor(SkyTheme.getSkyColor());
    }

    /**
     * The adapter reports WeatherDatas.size() + 1 items, so the position equal to size() is the
     * add card. With three cities, positions 0–2 store the chosen index as the current city and
     * open MainActivity, while position 3 opens SelectCityActivity. finish() runs only on the city
     * path, so that back navigation does not return to this list.
     */
    final void selectCity(int position) {
        if (position == WeatherDatas.size()) {
            startActivity(new Intent(this, SelectCityActivity.class));
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            DataUtils.setCurrentCity(this, position);
            startActivity(intent);
            finish();
        }
    }

    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.rootLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new WeatherCardAdapter(this);
        adapter.setItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);

        backButton = (Button) findViewById(R.id.cityListBackButton);
        backButton.setOnClickListener(this);
        editButton = (Button) findViewById(R.id.cityListEditButton);
        editButton.setOnClickListener(this);

        districtText = (TextView) findViewById(R.id.cityListDistrictText);
        // Indexes WeatherDatas with the stored current-city index, which must be inside the list's
        // range.
        districtText.setText(WeatherDatas.getWeatherDatas().get(DataUtils.getCurrentCity(this)).getCityEntity().getDistrict());
    }

    /**
     * Either source may be null, and a null source adds nothing to the list.
     */
    private void loadCities() {
        CityEntity locationCity = DataUtils.getLocation(this);
        ArrayList<CityEntity> savedCities = DataUtils.getCities(this);
        if (locationCity != null) cities.add(locationCity);
        if (savedCities != null) cities.addAll(savedCities);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cityListBackButton:
                finish();
                break;
            case R.id.cityListEditButton:
                // Entering edit mode is refused while only one city exists, and a toast says the
                // current city cannot be deleted. Leaving edit mode is always allowed.
                if (!inEditMode && WeatherDatas.size() == 1) {
                    Toast.makeText(this, "当前所在城市不可删除!", Toast.LENGTH_SHORT).show();
                    return;
                }
                inEditMode = !inEditMode;
                // The adapter rebinds every card so each one shows or hides its selection mark.
                adapter.setEditMode(inEditMode);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
