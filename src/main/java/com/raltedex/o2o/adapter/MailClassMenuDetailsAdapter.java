/*
 * List adapter for the category detail grid: each row loads the category image and shows its name,
 * and a click is passed to the inherited itemClickListener with the row position, model and row
 * view.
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
import com.raltedex.o2o.model.ShopCateTypeModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

/**
 * 商品分类列表详情
 *
 */
public class MailClassMenuDetailsAdapter extends SDSimpleAdapter<ShopCateTypeModel> {

    public MailClassMenuDetailsAdapter(List<ShopCateTypeModel> listModel,
                                       Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_class_menu_details;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent,
                         final ShopCateTypeModel model) {
        ImageView iv_image = (ImageView) get(R.id.iv_image, convertView);
        TextView tv_name = (TextView) get(R.id.tv_name, convertView);

        // The image URL comes from getCate_img and the text from getName; no null check is made on
        // the model here.
        GlideUtil.load(model.getCate_img()).into(iv_image);
        SDViewBinder.setTextView(tv_name, model.getName());
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a registered listener the click is ignored; unlike the menu adapter, no
                // selection state changes.
                if (itemClickListener != null) {
                    itemClickListener.onClick(position, model, convertView);
                }
            }
        });
    }
}
