/*
 * Serves the option chips inside each spec group's flexbox as a RecyclerView adapter. Each chip's
 * colors follow its option's toSelected flag, and a tap runs clickEvent, which sets that flag on
 * the tapped option, clears it on the others and notifies the item click listener.
 * notifyDataSetChanged then rebinds every chip so the colors match the flags. Default spec ids
 * passed in are applied during binding as simulated taps.
 */
package com.raltedex.o2o.adapter.child_deal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleRecyclerAdapter;
import com.raltedex.library.adapter.viewholder.SDRecyclerViewHolder;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.app.App;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;

import java.util.List;

public class SpecDialogDetailFlexboxAdapter extends SDSimpleRecyclerAdapter<DealDetailActModel.DealAttrBean.AttrListBean> {
    /**
     * Set to false by a non-empty default array, so a second tap on the selected chip keeps it
     * selected instead of clearing it.
     */
    private boolean canCancel = true;
    private String[] defaultSpecs;
    public SpecDialogDetailFlexboxAdapter(List<DealDetailActModel.DealAttrBean.AttrListBean> listModel, Activity activity) {
        super(activity);
        canCancel = true;
        setData(listModel);
    }

    public SpecDialogDetailFlexboxAdapter(List<DealDetailActModel.DealAttrBean.AttrListBean> listModel, Activity activity, String[] specs) {
        super(activity);
        this.defaultSpecs=specs;
        if(specs!=null&&specs.length>0){
            canCancel=false;
        }
        setData(listModel);
    }
    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_show_spec_dialog_txt_padding5;
    }

    @Override
    public void bindData(final SDRecyclerViewHolder holder, final int position, final DealDetailActModel.DealAttrBean.AttrListBean model) {
        super.bindData(holder, position, model);
        final TextView tv_txt = holder.get(R.id.tv_txt);
        SDViewBinder.setTextView(tv_txt, model.getName());
        //判断是不是选中
        if (model.isToSelected()) {
            SDViewUtil.setBackgroundColorResId(tv_txt, R.color.main_color);
            SDViewUtil.setTextViewColorResId(tv_txt, R.color.white);
        } else {
            SDViewUtil.setBackgroundColorResId(tv_txt, R.color.bg_act_fra);
            SDViewUtil.setTextViewColorResId(tv_txt, R.color.text_content);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickEvent(model,holder.itemView,tv_txt,position);
                // This full refresh is what clears the highlight on the previously selected chip,
                // since clickEvent repaints only the tapped one directly.
                notifyDataSetChanged();
            }
        });
        String id=model.getId();
        // A matched entry is blanked to "" so a rebind does not tap it again; the simulated tap
        // skips notifyDataSetChanged but still notifies the item click listener.
        if (defaultSpecs!=null&&defaultSpecs.length>0){
            for (int i=0; i< defaultSpecs.length;i++){
                if(id.equals(defaultSpecs[i])){
                    defaultSpecs[i]="";
                    clickEvent(model,holder.itemView,tv_txt,position);
                }
            }
        }

    }
    private void clickEvent(DealDetailActModel.DealAttrBean.AttrListBean model, View convertView, TextView tv_txt, int position){
        //再次点击已选中的条目且允许取消时，取消选中
        if (getSelectManager().getSelectedIndex() == position&&canCancel) {
            tv_txt.setTextColor(App.getApplication().getResources().getColor(R.color.text_content));
            SDViewUtil.setBackgroundColorResId(convertView, R.color.bg_act_fra);
            model.setToSelected(false);
        } else {
            // With cancelling turned off, the last selected position is refreshed through
            // updateData so that its chip can redraw.
            if (!canCancel) {//需要重新刷新之前选中的条目
                int c_lastIndex = getSelectManager().getLastIndex();
                updateData(c_lastIndex);
            }
            //让当前控制器刷新
            tv_txt.setTextColor(App.getApplication().getResources().getColor(R.color.white));
            SDViewUtil.setBackgroundColorResId(convertView, R.color.main_color);

            model.setToSelected(true);

            //刷新当前其它条目
            for (DealDetailActModel.DealAttrBean.AttrListBean item : getData()) {
                if (item != model) {
                    item.setToSelected(false);
                }
            }
        }
        notifyItemClickListener(position, model, convertView);
    }
}
