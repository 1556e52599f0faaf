/*
 * Lists the goods of a deal's combination as image-and-price cells, with an add icon on every cell
 * except the last. Tapping a cell's image opens that item in GoodsDetailActivity.
 */
package com.raltedex.o2o.adapter.child_deal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class CombinationAdapter extends SDSimpleAdapter<DealDetailActModel.RelateDataBean.GoodsListBean>
{

    public CombinationAdapter(List<DealDetailActModel.RelateDataBean.GoodsListBean> listModel, Activity activity)
    {
        super(listModel, activity);
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final DealDetailActModel.RelateDataBean.GoodsListBean model)
    {
        ImageView iv_img = get(R.id.iv_img, convertView);
        TextView tv_price = get(R.id.tv_price, convertView);
        ImageView iv_add = get(R.id.iv_add, convertView);
        GlideUtil.load(model.getF_icon_middle()).into(iv_img);

        String end_price = model.getEnd_price();
        // Shows end_price when it is set and falls back to current_price when end_price is null or
        // empty, always with a "¥" prefix; an end_price of "88" gives "¥88".
        SDViewBinder.setTextView(tv_price, "¥" + (TextUtils.isEmpty(end_price) ? model.getCurrent_price() : end_price));

        // Only the last cell hides the add icon. With 3 goods, positions 0 and 1 show it and
        // position 2 hides it; the else branch restores the icon on a reused view.
        if (position == (getCount() - 1)) {
            SDViewUtil.hide(iv_add);
        } else {
            SDViewUtil.show(iv_add);
        }

        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the image is clickable, not the whole cell; it passes the goods id to
                // GoodsDetailActivity.
                GoodsDetailActivity.start(model.getId(), getActivity());
            }
        });
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent)
    {
        return R.layout.item_combination;
    }
}
