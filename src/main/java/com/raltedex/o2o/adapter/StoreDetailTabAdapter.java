/*
 * Builds the store detail tab strip in a RecyclerView, one tab per banner entry. Each tab takes an
 * equal share of the screen width and gets an icon chosen by the entry type. Every bound tab is
 * recorded in items, which feeds an SDSelectViewManager. A tap forwards the tab's position to that
 * manager, and getSelectViewTab hands the manager to the owner.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.raltedex.library.adapter.SDSimpleRecyclerAdapter;
import com.raltedex.library.adapter.viewholder.SDRecyclerViewHolder;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDTabUnderline;
import com.raltedex.library.view.select.SDSelectViewManager;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.StoreDetailActTabModel;

import java.util.ArrayList;

public class StoreDetailTabAdapter extends SDSimpleRecyclerAdapter<StoreDetailActTabModel.BannerListBean> {


    /**
     * Receives the tab list on every bind and again through getSelectViewTab; row clicks are
     * forwarded to it by position.
     */
    private SDSelectViewManager<SDTabUnderline> selectView = new SDSelectViewManager<>();
    private ArrayList<SDTabUnderline> items = new ArrayList<>();

    public StoreDetailTabAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_store_detail_tab;
    }


    @Override
    public void bindData(SDRecyclerViewHolder holder, final int position, StoreDetailActTabModel.BannerListBean model) {
        super.bindData(holder, position, model);

        LinearLayout ll_item_tab = (LinearLayout) holder.get(R.id.ll_item_tab);
        ViewGroup.LayoutParams layoutParams = ll_item_tab.getLayoutParams();
        // Each tab gets the screen width divided by the item count, for example 1080 px over 3
        // tabs gives 360 px; integer division drops any remainder.
        layoutParams.width = SDViewUtil.getScreenWidth() / getItemCount();
        ll_item_tab.setLayoutParams(layoutParams);

        SDTabUnderline tab = (SDTabUnderline) holder.get(R.id.tab_banner);
        tab.setTextTitle(model.getName());
        tab.getViewConfig(tab.mIvUnderline)
                .setBackgroundColorNormal(Color.TRANSPARENT)
                .setBackgroundColorSelectedResId(R.color.main_color);
        //自定义未选中和选中状态下文字颜色
        tab.getViewConfig(tab.mTvTitle)
                .setTextColorNormal(SDResourcesUtil.getColor(R.color.text_content))
                .setTextColorSelected(SDResourcesUtil.getColor(R.color.text_title))
                .setTextSizeNormal(SDResourcesUtil.getDimensionPixelSize(R.dimen.base_textsize_14))
                .setTextSizeSelected(SDResourcesUtil.getDimensionPixelSize(R.dimen.base_textsize_14));

        //按类型选择图标
        int type = model.getType();
        // Type 0, type 2 and any unlisted type keep icon_good; only types 1 and 3 change it.
        int res = R.drawable.icon_good;
        switch (type) {
            //拳头产品
            case 0:
                res = R.drawable.icon_good;
                break;
            //团购
            case 1:
                res = R.drawable.icon_tuan;
                break;
            case 2:
                break;
            case 3:
                res = R.drawable.icon_active;
                break;
        }

        tab.setIcon(res);

        // The manager's items are this list, indexed by adapter position. performClick(position)
        // below relies on a tab's index here matching its adapter position.
        while (items.size() > getItemCount()) {
            // Drops tail entries left from a longer earlier list, so items never holds more tabs
            // than the adapter has rows.
            items.remove(items.size() - 1);
        }
        // Pads with the current tab so the set below stays in range when positions bind out of
        // order. Binding position 2 into an empty list adds three entries, and the padding at 0
        // and 1 is replaced when those rows bind.
        while (items.size() <= position) {
            items.add(tab);
        }
        items.set(position, tab);
        selectView.setItems(items);

        ll_item_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectView != null) {
                    selectView.performClick(position);
                }
            }
        });
    }

    public SDSelectViewManager<SDTabUnderline> getSelectViewTab() {

        // Re-applies the list only once at least one tab has been bound, then returns the manager
        // either way.
        if (items != null && items.size() > 0) {

            selectView.setItems(items);
        }
        return selectView;
    }

}
