/*
 * Shows avatars of group members, each in a circular image with an optional group-leader tag. The
 * image url comes from img, falls back to user_avatar, and when both are empty a default group
 * icon is used. Taps are reported to the item click listener with the row view.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.CircleImageView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.PtGroupListImgModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class SpellGroupHeadAdapter extends SDSimpleAdapter<PtGroupListImgModel> {

    public SpellGroupHeadAdapter(List<PtGroupListImgModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_spell_head;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final PtGroupListImgModel model) {
        TextView tvTag = get(R.id.tv_tag, convertView);
        CircleImageView ivHeader = get(R.id.iv_header, convertView);


        // The theme's main colour, used as the avatar border.
        int colorID = ContextCompat.getColor(getActivity(), R.color.main_color);

        String imageUrl = model.getImg();
        // img takes priority, and user_avatar is used only when img is null or empty.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = model.getUser_avatar();
        }

        // The border colour and width of 2 are applied only on the loaded-image path, not for the
        // default icon.
        if (TextUtils.isEmpty(imageUrl)) {
            ivHeader.setImageResource(R.drawable.ic_group_default);
        } else {
            ivHeader.setBorderColor(colorID);
            ivHeader.setBorderWidth(2);
            GlideUtil.load(imageUrl).into(ivHeader);

        }

        //团长标签
        if ("1".equals(model.getIs_pt_head())) {
            // The leader tag is shown only for is_pt_head "1"; null or any other value hides it.
            SDViewUtil.show(tvTag);
        } else {
            SDViewUtil.hide(tvTag);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are reported with convertView as the view argument rather than the tapped
                // child.
                if (itemClickListener != null) {
                    itemClickListener.onClick(position, model, convertView);
                }

            }
        });

    }
}
