/*
 * Backs both columns of the city picker with one adapter class, where provinceMode decides what a
 * row shows and what a tap does. In province mode, a tap records the row in
 * activity.selectedIndex, rebinds so that only that row is marked, and loads the province's cities
 * into activity.cityAdapter. In city mode, a tap hands the CityEntity to activity.saveCity.
 */
package com.gallario.cardweather.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallario.cardweather.R;
import com.gallario.cardweather.data.CityData;
import com.gallario.cardweather.data.CityEntity;

import java.util.ArrayList;

/**
 * In province mode a row is a province and a tap lists its cities; in city mode a row is a city
 * (a municipality's district) and a tap saves it.
 */
class ProvinceCityAdapter extends RecyclerView.Adapter<ProvinceCityAdapter.Holder> {
    final SelectCityActivity activity;
    private boolean provinceMode;
    ArrayList<CityEntity> cities = new ArrayList<>();

    ProvinceCityAdapter(SelectCityActivity activity) {
        this.activity = activity;
    }

    void enableProvinceMode() {
        provinceMode = true;
    }

    void enableCityMode() {
        provinceMode = false;
    }

    /**
     * Keeps the caller's list as given and rebinds every row; getItemCount and taps read from it,
     * so it must not be null.
     */
    void setCities(ArrayList<CityEntity> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CityEntity city = cities.get(position);
        ((TextView) holder.itemView).setText(provinceMode ? city.getProvince() : city.getDistrict());
        // Only province rows can be selected; city rows are always unselected, so a recycled view
        // never keeps an old mark.
        holder.itemView.setSelected(provinceMode && position == activity.selectedIndex);
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Holder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            CityEntity city = cities.get(getAdapterPosition());
            if (provinceMode) {
                activity.selectedIndex = getAdapterPosition();
                // Rebinds every row so that the previous selection loses its mark and the new one
                // gains it through onBindViewHolder.
                notifyDataSetChanged();
                activity.cityAdapter.setCities(CityData.getCities(city.getProvince()));
            } else {
                activity.saveCity(city);
            }
        }
    }
}
