/*
 * Lists a deal's spec attribute groups, and each row shows the group name above a flexbox of
 * option chips served by SpecDialogDetailFlexboxAdapter. When a chip is tapped, the row position
 * and chip index are joined into a key and posted on the event bus with the chip's new selected
 * state. The event type depends on which constructor built the adapter and whether defaults were
 * given: plain spec selection, combination selection, or shopping-cart selection. The last two
 * also carry the outer item position.
 */
package com.raltedex.o2o.adapter.child_deal;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.listener.SDItemClickListener;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDRecyclerView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.event.ECombinationSelect;
import com.raltedex.o2o.event.ESelectedSpec;
import com.raltedex.o2o.event.EShopCartSelect;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.sunday.eventbus.SDEventManager;

import java.util.List;

public class SpecDialogAdapter extends SDSimpleAdapter<DealDetailActModel.DealAttrBean> {
    /**
     * Option ids to preselect, passed on to each child adapter, which blanks the entries it
     * matches in this same array.
     */
    private String[] defaultSpecs;
    /**
     * Stays -1 when the two-argument constructor is used, and that value selects the ESelectedSpec
     * event.
     */
    private int itemPositon = -1;

    public SpecDialogAdapter(List<DealDetailActModel.DealAttrBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    public SpecDialogAdapter(String[] defaultSpecs, int positon, List<DealDetailActModel.DealAttrBean> listModel, Activity activity) {
        super(listModel, activity);
        this.itemPositon = positon;
        this.defaultSpecs = defaultSpecs;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_show_spec_dialog_txt_gridll_vert;
    }

    @Override
    public void bindData(final int position, View convertView, ViewGroup parent, final DealDetailActModel.DealAttrBean model) {
        TextView tv_title = get(R.id.tv_title, convertView);
        SDRecyclerView mListView = (SDRecyclerView) get(R.id.grid_ll_spec_detail_list, convertView);
        SDViewBinder.setTextView(tv_title, model.getName());
        List<DealDetailActModel.DealAttrBean.AttrListBean> the_attr_list = model.getAttr_list();
        SpecDialogDetailFlexboxAdapter specDialogDetailAdapter = null;
        // A non-empty default array makes the child adapter preselect the matching options and
        // turns off deselecting by a second tap.
        if (defaultSpecs != null && defaultSpecs.length > 0) {
            specDialogDetailAdapter = new SpecDialogDetailFlexboxAdapter(the_attr_list, getActivity(), defaultSpecs);
        } else {
            specDialogDetailAdapter = new SpecDialogDetailFlexboxAdapter(the_attr_list, getActivity());
        }
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        mListView.setLayoutManager(flexboxLayoutManager);
        mListView.setAdapter(specDialogDetailAdapter);
        // Puts a 10dp gap on the left and bottom of each chip.
        mListView.addItemDecoration(new SpacesItemDecoration(SDViewUtil.dp2px(10)));
        specDialogDetailAdapter.setItemClickListener(new SDItemClickListener<DealDetailActModel.DealAttrBean.AttrListBean>() {
            @Override
            public boolean onClick(int index, DealDetailActModel.DealAttrBean.AttrListBean item, View v) {
                StringBuilder sb = new StringBuilder();
                // Example: tapping the third chip of the second group builds the key "1_2".
                sb.append(position).append("_").append(index);
                // item.isToSelected() already holds the new state here, because the child's click
                // handling sets the flag before it notifies this listener.
                if (itemPositon == -1) {
                    SDEventManager.post(new ESelectedSpec(String.valueOf(sb), item.isToSelected()));
                } else if (defaultSpecs == null) {
                    SDEventManager.post(new ECombinationSelect(String.valueOf(sb), item.isToSelected(), itemPositon));
                } else {
                    SDEventManager.post(new EShopCartSelect(String.valueOf(sb), item.isToSelected(), itemPositon));
                }
                return false;
            }
        });
    }

    /**
     * Offsets every child by the given pixel space on its left and bottom edges only, leaving top
     * and right at zero.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;
        }

    }
}
