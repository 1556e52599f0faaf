/*
 * Lists cart items that can no longer be bought, showing each item's icon, its name and its check
 * message. While binding, it also records each item's numeric id into a list that getDeleteIds
 * exposes. That list is rebuilt whenever the row at position 0 is bound.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.ShopCartListActModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopCartInvalidGoodsAdapter extends SDSimpleAdapter<ShopCartListActModel.CartListBean.ListBean> {

    /**
     * Holds the ids of the rows bound since position 0 was last bound. getDeleteIds returns this
     * same list, not a copy.
     */
    private List<Integer> deleteIds = new ArrayList<>();

    public ShopCartInvalidGoodsAdapter(List<ShopCartListActModel.CartListBean.ListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    public List<Integer> getDeleteIds() {
        return deleteIds;
    }

    @Override
    public void bindData(final int position, View convertView, ViewGroup parent, final ShopCartListActModel.CartListBean.ListBean model) {
        // Binding position 0 starts a fresh pass, so the list is emptied before ids are collected
        // again.
        if (position == 0) {
            {
                deleteIds.clear();
            }
        }
        ImageView iv_deal_icon = get(R.id.iv_deal_icon, convertView);
        TextView mTvName = get(R.id.tv_name, convertView);
        TextView mTvSpec = get(R.id.tv_spec, convertView);
        // Ids arrive as strings, so a non-numeric id makes parseInt throw NumberFormatException
        // and stops this bind.
        deleteIds.add(Integer.parseInt(model.getId()));
        
        GlideUtil.load(model.getF_icon()).into(iv_deal_icon);
        // The spec view carries the item name, while the name view below carries the check
        // message.
        SDViewBinder.setTextView(mTvSpec, model.getName());
        ShopCartListActModel.CartListBean.ListBean.CheckInfoBean checkInfo = model.getCheck_info();
        // Without check info or its text, the name view is left untouched.
        if (checkInfo != null && checkInfo.getInfo() != null) {
            SDViewBinder.setTextView(mTvName, "哎哟，"+checkInfo.getInfo());
        }
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_cart_invalid_goods;
    }

}
