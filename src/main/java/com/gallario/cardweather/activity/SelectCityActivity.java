/*
 * A city picker with a search box and result list over a province list and a city list. The
 * listeners built in the constructor hold this activity and act on its package-private fields,
 * such as the search box and the adapters. Choosing a city goes through saveCity, which stores it
 * with DataUtils and starts MainActivity again so the main screen rebuilds with the new city. The
 * city list first shows the cities of the first province.
 */
package com.gallario.cardweather.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.gallario.cardweather.R;
import com.gallario.cardweather.data.CityData;
import com.gallario.cardweather.data.CityEntity;
import com.gallario.cardweather.data.DataUtils;
import com.gallario.cardweather.util.SkyTheme;
import com.gallario.cardweather.widget.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SelectCityActivity extends AppCompatActivity {
    private LinearLayout rootLayout;
    LinearLayout searchPanel;
    FrameLayout resultContainer;
    EditText searchBox;
    Button clearButton;
    private RecyclerView searchResultList, provinceList, cityList;
    SearchResultAdapter searchAdapter;
    ProvinceCityAdapter provinceAdapter, cityAdapter;
    int selectedIndex = 0;
    ArrayList<CityEntity> cities;

    //listeners
    private View.OnFocusChangeListener focusListener;
    private View.OnClickListener clickListener;
    private TextWatcher textWatcher;

    public SelectCityActivity() {
        // Built before any view exists; initViews attaches them to the search box and clear
        // button.
        focusListener= new SearchFocusListener(this);
        clickListener=new ClearSearchClickListener(this);
        textWatcher=new CitySearchWatcher(this);
    }


    final void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) SelectCityActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard, so calling it while the keyboard is shown hides it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Saves the city and returns to the main screen on its page; a city already saved is refused.
     */
    final void saveCity(CityEntity city) {
        // addCity returns false for a city already saved, and that case only shows a toast. On
        // success MainActivity is started fresh and this screen finishes.
        if (DataUtils.addCity(this, city)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            Toast.makeText(this, "该城市已添加!", Toast.LENGTH_SHORT).show();
        }
    }

    private void updateBackground() {
        rootLayout.setBackgroundColor(SkyTheme.getSkyColor());
    }

    private void initViews(){
        // A snapshot of the saved cities taken when the screen is created.
        cities=DataUtils.getCities(this);

        rootLayout=(LinearLayout)findViewById(R.id.rootView);
        searchPanel=(LinearLayout)findViewById(R.id.searchPanel);
        resultContainer=(FrameLayout)findViewById(R.id.resultContainer);
        searchResultList=(RecyclerView)findViewById(R.id.resultList);
        searchResultList.setLayoutManager(new LinearLayoutManager(this));
        searchResultList.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        searchAdapter=new SearchResultAdapter(this);
        searchResultList.setAdapter(searchAdapter);

        searchBox=(EditText)findViewById(R.id.editText);
        searchBox.setOnFocusChangeListener(focusListener);
        searchBox.addTextChangedListener(textWatcher);
        clearButton=(Button)findViewById(R.id.clearButton);
        clearButton.setOnClickListener(clickListener);

        provinceList=(RecyclerView)findViewById(R.id.provinceList);
        provinceList.setLayoutManager(new LinearLayoutManager(this));
        provinceAdapter=new ProvinceCityAdapter(this);
        // The same adapter class serves both lists; the mode call decides whether it lists
        // provinces or cities.
        provinceAdapter.enableProvinceMode();
        provinceAdapter.setCities(CityData.getProvinces());
        provinceList.setAdapter(provinceAdapter);

        cityList=(RecyclerView)findViewById(R.id.cityList);
        cityList.setLayoutManager(new LinearLayoutManager(this));
        cityAdapter=new ProvinceCityAdapter(this);
        cityAdapter.enableCityMode();
        // Starts on the first province's cities, so CityData must return at least one province.
        cityAdapter.setCities(CityData.getCities(CityData.getProvinces().get(0).getProvince()));
        cityList.setAdapter(cityAdapter);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike MainActivity, the window flags are set here before setContentView.
        if(Build.VERSION.SDK_INT==Build.VERSION_CODES.KITKAT){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.activity_select_city);
        initViews();
        updateBackground();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume so analytics sessions close when the screen leaves the
        // foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
