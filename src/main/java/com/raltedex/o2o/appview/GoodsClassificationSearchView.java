/*
 * Header for the category page that shows the cached city and opens search. Tapping the city
 * fetches the category data, and its city list fills a bottom dialog. Picking a city stores it in
 * SDCache and posts ECityName and EChangeCity for subscribers. showCityText reads this same cached
 * CityModel, and requestShopCate sends it as city_name, so the cache is the state shared between
 * them.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDCache;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.SearchActivity;
import com.raltedex.o2o.adapter.SearchCityNameAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dialog.ListDialog;
import com.raltedex.o2o.event.EChangeCity;
import com.raltedex.o2o.event.ECityName;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.AppShopCateActModel;
import com.raltedex.o2o.model.CityModel;
import com.sunday.eventbus.SDEventManager;

import java.util.List;

/**
 * 分类页顶部：当前城市（点击从服务器的城市列表中选择）和搜索入口
 */
public class GoodsClassificationSearchView extends SDAppView {

    private TextView tv_city;
    private TextView tv_search;

    public GoodsClassificationSearchView(Context context) {
        super(context);
        init();
    }

    @Override
    protected void init() {
        setContentView(R.layout.view_goods_classification_search);
        tv_city = find(R.id.tv_city);
        tv_search = find(R.id.tv_search);
        // The view itself handles both clicks; onClick tells the two targets apart by identity.
        tv_city.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        showCityText();
    }

    public void setCityName(String cityName) {
        SDViewBinder.setTextView(tv_city, cityName);
    }

    /** 显示已选的城市 */
    public void showCityText() {
        // When nothing is cached, the text from the layout stays. init calls this only once, so a
        // later change needs setCityName or another call here.
        CityModel city = SDCache.getObject(CityModel.class);
        if (city != null) {
            setCityName(city.getName());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_search) {
            getActivity().startActivity(new Intent(getActivity(), SearchActivity.class));
        } else if (v == tv_city) {
            // A new request is made on every tap, and the dialog opens only when the reply reports
            // ok.
            CommonInterface.requestShopCate(new AppRequestCallback<AppShopCateActModel>() {
                @Override
                protected void onSuccess(SDResponse resp) {
                    if (actModel.isOk()) {
                        showCityDialog(actModel.getCity_list());
                    }
                }
            });
        }
    }

    private void showCityDialog(final List<CityModel> cities) {
        final ListDialog<CityModel> dialog = new ListDialog<>(getActivity());
        dialog.setTitle("选择城市");
        // The adapter is built from cities, so a clicked position indexes the same list.
        dialog.setAdapter(new SearchCityNameAdapter(cities, getActivity()), null);
        ((ListView) dialog.findViewById(R.id.lv_content)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pick is cached before the events are posted, so handlers that read SDCache
                // already see the new city.
                dialog.dismiss();
                CityModel city = cities.get(position);
                SDCache.setObject(city);
                // ECityName carries the name. EChangeCity is built with no arguments, so receivers
                // read the new city from the cache.
                SDEventManager.post(new ECityName(city.getName()));
                SDEventManager.post(new EChangeCity());
            }
        });
        dialog.showBottom();
    }
}
