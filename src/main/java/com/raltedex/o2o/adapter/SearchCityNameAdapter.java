/*
 * Shows city search results, binding each city's name into the single text view of every row.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.CityModel;

import java.util.List;

public class SearchCityNameAdapter extends SDSimpleAdapter<CityModel> {

    public SearchCityNameAdapter(List<CityModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, CityModel model) {
        TextView item = get(R.id.item_name, convertView);

        SDViewBinder.setTextView(item, model.getName());
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_city_name_search;
    }
}
