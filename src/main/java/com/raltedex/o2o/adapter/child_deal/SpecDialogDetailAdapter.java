/*
 * Binds one attribute's options as text cells in a list adapter and highlights the cell at the
 * select manager's selected index. A tap runs clickEvent, which toggles or moves the selection,
 * repaints the tapped cell directly, sets the tapped option's toSelected flag and clears it on the
 * others, and then forwards the tap to the item click listener. Default spec ids given to the
 * constructor are applied during binding as if the matching option had been tapped.
 */
package com.raltedex.o2o.adapter.child_deal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.app.App;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;

import java.util.List;

public class SpecDialogDetailAdapter extends SDSimpleAdapter<DealDetailActModel.DealAttrBean.AttrListBean> {
    /**
     * True unless a non-empty default spec array is given; when it is false, a second tap on the
     * selected option keeps it selected.
     */
    private boolean canCancel=true;
    private String[] defaultSpecs;
    public SpecDialogDetailAdapter(List<DealDetailActModel.DealAttrBean.AttrListBean> listModel, Activity activity) {
        super(listModel, activity);
        canCancel=true;
    }

    public SpecDialogDetailAdapter(List<DealDetailActModel.DealAttrBean.AttrListBean> listModel, Activity activity,String[] specs) {
        super(listModel, activity);
        this.defaultSpecs=specs;
        if(specs!=null&&specs.length>0){
            canCancel=false;
        }
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_show_spec_dialog_txt_padding5;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final DealDetailActModel.DealAttrBean.AttrListBean model) {
        final TextView tv_txt = get(R.id.tv_txt, convertView);
        SDViewBinder.setTextView(tv_txt, model.getName());
        //判断是不是选中
        if (getSelectManager().getSelectedIndex() == position) {
            SDViewUtil.setBackgroundColorResId(tv_txt, R.color.main_color);
            SDViewUtil.setTextViewColorResId(tv_txt, R.color.white);
        } else {
            SDViewUtil.setBackgroundColorResId(tv_txt, R.color.bg_act_fra);
            SDViewUtil.setTextViewColorResId(tv_txt, R.color.text_content);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing while no item click listener is set, since clickEvent ends by
                // calling it.
                if (itemClickListener != null) {
                    clickEvent(model,convertView,tv_txt,position);
                }
            }
        });
        String id=model.getId();
        // Each matching entry is blanked to "" before the simulated tap, so a later rebind of the
        // same row does not select it again; the field holds the caller's array, so the caller
        // sees the blanking too.
        if (defaultSpecs!=null&&defaultSpecs.length>0){
            for (int i=0; i< defaultSpecs.length;i++){
                if(id.equals(defaultSpecs[i])){
                    defaultSpecs[i]="";
                    clickEvent(model,convertView,tv_txt,position);
                }
            }
        }

    }
    private void clickEvent(DealDetailActModel.DealAttrBean.AttrListBean model,View convertView,TextView tv_txt,int position){
        //再次点击已选中的条目且允许取消时，取消选中
        if (getSelectManager().getSelectedIndex() == position&&canCancel) {
            tv_txt.setTextColor(App.getApplication().getResources().getColor(R.color.text_content));
            SDViewUtil.setBackgroundColorResId(convertView, R.color.bg_act_fra);
            getSelectManager().setSelected(position, false);
            model.setToSelected(false);
        } else {
            getSelectManager().setSelected(position, true);
            // With cancelling turned off, the previously selected row is redrawn so that its
            // highlight goes away.
            if (!canCancel) {//需要重新刷新之前选中的条目
                int c_lastIndex = getSelectManager().getLastIndex();
                updateItem(c_lastIndex);
            }
            //让当前控制器刷新
            tv_txt.setTextColor(App.getApplication().getResources().getColor(R.color.white));
            SDViewUtil.setBackgroundColorResId(convertView, R.color.main_color);

            model.setToSelected(true);
            //刷新当前其它条目
            for (DealDetailActModel.DealAttrBean.AttrListBean item : listModel) {
                if (item != model) {
                    item.setToSelected(false);
                }
            }
        }
        itemClickListener.onClick(position, model, convertView);
    }
}
