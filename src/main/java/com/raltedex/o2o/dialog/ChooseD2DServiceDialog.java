/*
 * Shows a list of service items in a dialog and opens the detail screen for the item the user
 * taps. initData sets the title, wraps the list in an adapter and installs a click handler.
 * setLocation_id should be called before any tap so the location can be passed on. Tapping the
 * item that is already selected only closes the dialog. Tapping any other item makes it the only
 * selected one, closes the dialog and starts the detail activity.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.view.View;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.o2o.activity.D2DServiceDetailActivity;
import com.raltedex.o2o.adapter.SimilarD2DServiceAdapter;
import com.raltedex.o2o.model.CateServiceBean;

import java.util.List;

public class ChooseD2DServiceDialog extends ListDialog
{
    /**
     * Null until setLocation_id is called, and passed unchanged to the detail activity.
     */
    private String location_id;
    public ChooseD2DServiceDialog(Activity context) {
        super(context);
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void initData(List<CateServiceBean> listModel) {
        setTitle("选择服务项目");
        tv_titile.setTextSize(16);
        final SimilarD2DServiceAdapter adapter = new SimilarD2DServiceAdapter(listModel, getOwnerActivity());
        setAdapter(adapter, new SDAdapter.ItemClickListener<CateServiceBean>()
        {
            @Override
            public void onClick(int position, CateServiceBean model, View v)
            {
                if(model.isSelected()) {
                    dismiss();
                    return;
                } else {
                    // Clears every item first so that exactly one stays selected. For example,
                    // with item 0 selected and item 2 tapped, item 0 becomes false and then item 2
                    // becomes true.
                    for(int i = 0; i < adapter.getListModel().size(); i++) {
                        adapter.getListModel().get(i).setSelected(false);;
                    }
                    model.setSelected(true);
                    // Redraws the rows so they show the changed selection flags.
                    adapter.notifyDataSetChanged();
                }
                dismiss();
                // Passes the tapped item's id and the stored location, with the owner activity as
                // the starting context.
                D2DServiceDetailActivity.start(model.getId(), location_id, getOwnerActivity());
            }
        });
    }
}
