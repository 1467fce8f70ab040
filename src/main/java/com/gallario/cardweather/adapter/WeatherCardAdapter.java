/*
 * RecyclerView adapter over the static WeatherDatas list plus one extra trailing card for adding a
 * city. RecyclerView's create and bind callbacks delegate to createHolder and bindHolder. Each
 * WeatherCardHolder reads this adapter's context, editMode and itemClickListener fields directly,
 * which is why those fields are package-visible.
 */
package com.gallario.cardweather.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallario.cardweather.R;
import com.gallario.cardweather.data.WeatherDatas;

public class WeatherCardAdapter extends RecyclerView.Adapter {
    Context context;
    ItemClickListener itemClickListener;
    boolean editMode = false;

    public WeatherCardAdapter(Context context) {
        this.context = context;
    }

    public WeatherCardHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_weather_card, parent, false);
        return new WeatherCardHolder(this, view);
    }

    public void bindHolder(WeatherCardHolder holder, int position) {
        // The position equal to WeatherDatas.size() has no data entry, so it is bound with null.
        // bindData does not dereference the data for that position.
        if (position != WeatherDatas.size()) {
            holder.bindData(WeatherDatas.getWeatherDatas().get(position));
        } else {
            // Bind data for adding new city card.
            holder.bindData(null);
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setEditMode(boolean mode) {
        editMode = mode;
        // Rebinds all cards, because each holder reads editMode only while binding.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One additional view for add new city.
        return WeatherDatas.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((WeatherCardHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
