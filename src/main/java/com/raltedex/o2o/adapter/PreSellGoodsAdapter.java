/*
 * Binds pre-sale deals into ItemPreSellGoodsView rows and opens GoodsDetailActivity for the deal
 * that is tapped. The row view keeps its own model, so one listener instance is shared by every
 * row and reads the deal back from the clicked view instead of from a position.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDToast;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.appview.ItemPreSellGoodsView;
import com.raltedex.o2o.model.PreSellModel;

import java.util.List;

public class PreSellGoodsAdapter extends SDSimpleAdapter<PreSellModel.DealListBean> {

    public PreSellGoodsAdapter(List<PreSellModel.DealListBean> listModel,
                               Activity activity) {
        super(listModel, activity);
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, PreSellModel.DealListBean model) {
        ItemPreSellGoodsView itemView = get(R.id.item_view0, convertView);
        itemView.setModel(model);
        // Works for recycled views because setModel has already put the current deal on the view
        // that the shared listener reads.
        itemView.setOnClickListener(clickHeadImageListener);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_pre_sell_good;
    }

    private View.OnClickListener clickHeadImageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A missing model shows the toast "数据为空" and stops before any navigation.
            PreSellModel.DealListBean model = ((ItemPreSellGoodsView) v).getModel();
            if (model == null) {
                SDToast.showToast("数据为空");
                return;
            }
            // The deal id goes to the detail screen under the key "extra_data_id"; a null or empty
            // id shows a toast instead.
            String url = model.getId();
            if (!TextUtils.isEmpty(url)) {
                // 跳转到商品详情
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("extra_data_id", url);
                getActivity().startActivity(intent);
            } else {
                SDToast.showToast("url为空");
            }
        }
    };

}
