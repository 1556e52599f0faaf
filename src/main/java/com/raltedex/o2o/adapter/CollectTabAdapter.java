/*
 * Renders collection categories as underlined tabs in a RecyclerView and tracks the chosen one
 * through the adapter's select manager. Each bind sets the tab title and configures the underline
 * and title styling for both the normal and selected states. It then applies the state given by
 * model.isSelected(). A tab click asks the select manager to mark that model selected, and the
 * manager's single-selection mode governs what happens to the other tabs.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.raltedex.library.adapter.SDSimpleRecyclerAdapter;
import com.raltedex.library.adapter.viewholder.SDRecyclerViewHolder;
import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.view.SDTabUnderline;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.CollectListModel;

public class CollectTabAdapter extends SDSimpleRecyclerAdapter<CollectListModel.CollectArrBean> {


    public CollectTabAdapter(Activity activity) {
        super(activity);
        // The mode is set in the constructor so it is in force before any click reaches
        // setSelected. It keeps a single selection with one item required.
        getSelectManager().setMode(SDSelectManager.Mode.SINGLE_MUST_ONE_SELECTED);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_collect_tab;
    }

    @Override
    public void bindData(final SDRecyclerViewHolder holder, int position, final CollectListModel.CollectArrBean model) {
        super.bindData(holder, position, model);
        int bottom_lines_select = R.color.main_color;
        SDTabUnderline tab = (SDTabUnderline) holder.get(R.id.tab_collect);
        tab.setTextTitle(model.getName());
        // (参数必须配置)这里配置非选择状态下的背景色为透明色，选择状态下的背景色为设置的底部线条颜色。注意：(mIvUnderline是SDTabUnderline的一个成员变量）
        tab.getViewConfig(tab.mIvUnderline).setBackgroundColorNormal(Color.TRANSPARENT).setBackgroundColorSelectedResId(bottom_lines_select);

        // (可选配置)配置选择状态和非选择状态下标题的字体颜色和大小，（mTvTitle是SDTabUnderline的一个成员变量）
        tab.getViewConfig(tab.mTvTitle).setTextColorNormal(SDResourcesUtil.getColor(R.color.text_content))
                .setTextColorSelected(SDResourcesUtil.getColor(R.color.text_title))
                .setTextSizeNormal(SDResourcesUtil.getDimensionPixelSize(R.dimen.base_textsize_14)).setTextSizeSelected(SDResourcesUtil.getDimensionPixelSize(R.dimen.base_textsize_14));
        // The state is applied after the view configs, so it uses the colors and text sizes
        // configured above. Both branches set the state explicitly because a reused holder may
        // still show the previous tab's state.
        if (model.isSelected()) {
            tab.setStateSelected();
        } else {
            tab.setStateNormal();
        }
        tab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click only updates selection through the manager. The tab's look follows
                // model.isSelected() whenever this method binds it.
                getSelectManager().setSelected(model, true);
            }
        });
    }
}
