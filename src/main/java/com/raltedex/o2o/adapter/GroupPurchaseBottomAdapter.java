/*
 * Recycler adapter for the category buttons at the bottom of the group-purchase screen: each item
 * shows a category name in a text view sized from a third of the screen width, and clicks go to
 * the base class's item click listener.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleRecyclerAdapter;
import com.raltedex.library.adapter.viewholder.SDRecyclerViewHolder;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.GroupPurRecommendDealCateModel;

/**
 * 团购底部分类按钮的适配器
 */
public class GroupPurchaseBottomAdapter extends SDSimpleRecyclerAdapter<GroupPurRecommendDealCateModel> {

    public GroupPurchaseBottomAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void bindData(SDRecyclerViewHolder holder, final int position, final GroupPurRecommendDealCateModel model) {

        super.bindData(holder, position, model);
        TextView tv_clas = (TextView) holder.get(R.id.tv_clas);

        int screenWidth = SDViewUtil.getScreenWidth();
        // 设置条目的宽度
        int width = screenWidth / 3;
        // The width is first set to a third of the screen and then set again 10 dp narrower; on a
        // 1080 px screen at 3x density that is 360 px, then 330 px.
        SDViewUtil.setViewWidth(tv_clas, width);
        SDViewUtil.setViewWidth(tv_clas, width - SDViewUtil.dp2px(10));
        SDViewBinder.setTextView(tv_clas, model.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Position and model are captured at bind time.
                notifyItemClickListener(position, model, v);
            }
        });
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_group_purchase_bottom;
    }
}
