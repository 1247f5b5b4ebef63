/*
 * Feeds a spinner from a list of City objects, showing each city's name in one custom font, both
 * in the closed spinner and in its open drop-down list. Both views inflate the same row layout and
 * keep its TextView in a holder stored as the row's tag. They read the name by position from the
 * cities list, which setCities can replace before the spinner refreshes. The position-based
 * getters let callers turn the selected row back into its City, id or country code.
 */
package com.rennedex.partner.model;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rennedex.partner.R;

import java.util.ArrayList;
import java.util.List;

/*
 * Adapter for the city spinner
 */
public class CityAdapter extends ArrayAdapter<String> {
    private final LayoutInflater inflater;
    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * passed context here; the font is loaded once per adapter and shared by every row.
     */
    private final Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Karla-Regular.ttf");
    private List<City> cities = new ArrayList<City>();

    /**
     * The list is not handed to super, so ArrayAdapter's own item list stays empty. Rows and
     * lookups are read only from cities.
     */
    public CityAdapter(Context context, int textViewResourceId, List<City> cities) {
        super(context, textViewResourceId);
        inflater = LayoutInflater.from(context);
        this.cities = cities;
    }

    @Override
    public int getCount() {
        // Counts from cities rather than ArrayAdapter's own empty list, so the spinner shows one
        // row per City.
        return cities.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder mViewHolder = new MyViewHolder();
        View view = convertView;
        // A null convertView means there is no row to recycle: inflate a new one, set its font
        // once and stash the holder in its tag. A recycled row already carries both, so only its
        // text changes below.
        if (convertView == null) {
            view = inflater.inflate(R.layout.spinner_text_currency, null);
            mViewHolder.spinner_city_name = view.findViewById(R.id.spinner_city_name);
            mViewHolder.spinner_city_name.setTypeface(font);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) view.getTag();
        }

        // The %s format turns a null city name into the text "null" rather than passing null to
        // setText.
        mViewHolder.spinner_city_name.setText(String.format("%s", cities.get(position).getCity_name()));

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Mirrors getView so the open drop-down list uses the same layout, font and recycling as
        // the closed spinner.
        MyViewHolder mViewHolder = new MyViewHolder();
        View view = convertView;
        if (convertView == null) {
            view = inflater.inflate(R.layout.spinner_text_currency, null);
            mViewHolder.spinner_city_name = view.findViewById(R.id.spinner_city_name);
            mViewHolder.spinner_city_name.setTypeface(font);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) view.getTag();
        }

        mViewHolder.spinner_city_name.setText(String.format("%s", cities.get(position).getCity_name()));

        return view;
    }

    /**
     * Positions index cities directly, so pos must lie in 0..getCount()-1; for example, pos 2 on a
     * three-city list returns the third city's id.
     */
    public String getCityId(int pos) {
        return cities.get(pos).getCity_id();
    }

    public City getCity(int pos) {
        return cities.get(pos);
    }

    public String getCountryCode(int pos) {
        return cities.get(pos).getCountry_code();
    }

    /**
     * Replaces the backing list by reference, then calls notifyDataSetChanged so the spinner reads
     * getCount again and redraws its rows.
     */
    public void setCities(List<City> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    private class MyViewHolder {
        TextView spinner_city_name;
    }
}
