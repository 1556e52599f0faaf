/*
 * Shows a list of vouchers in a single-column grid inside a bottom-aligned, full-screen dialog.
 * The constructor and setVoucherModelList both store the list and rebuild the adapter. Tapping an
 * item posts that voucher on the event bus under TAG_STRING and closes the dialog; the cancel text
 * just closes it.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.RedPacketAdapter;
import com.raltedex.o2o.model.ConfirmOrderModel;
import com.sunday.eventbus.SDEventManager;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RedPacketsDialog extends SDDialogCustom
{
    /**
     * Event tag that subscribers must use to receive the voucher chosen here.
     */
    public static final String TAG_STRING = "red_packet";
    @ViewInject(R.id.gv)
    SDGridLinearLayout gridLinearLayout;

    @ViewInject(R.id.tv_cancel)
    TextView tv_cancel;

    private List<ConfirmOrderModel.VoucherModel> voucherModelList;

    public RedPacketsDialog(Activity activity, List<ConfirmOrderModel.VoucherModel> voucherModelList)
    {
        super(activity);
        this.voucherModelList = voucherModelList;
        setRedPacketAdapter();
    }

    public List<ConfirmOrderModel.VoucherModel> getVoucherModelList()
    {
        return voucherModelList;
    }


    public void setVoucherModelList(List<ConfirmOrderModel.VoucherModel> voucherModelList)
    {
        this.voucherModelList = voucherModelList;
        setRedPacketAdapter();
    }

    @Override
    protected void init()
    {
        super.init();
        setContentView(R.layout.dialog_red_packet, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        x.view().inject(this, getContentView());
        setFullScreen();
        setGrativity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        tv_cancel.setOnClickListener(this);
    }

    private void setRedPacketAdapter()
    {
        // A null list builds no adapter, so the grid keeps whatever it showed before.
        if (voucherModelList == null)
        {
            return;
        }

        RedPacketAdapter adapter = new RedPacketAdapter(voucherModelList, getOwnerActivity());
        gridLinearLayout.setColNumber(1);
        gridLinearLayout.setAdapter(adapter);
        // Asks the grid to redraw 200 ms after the adapter is attached.
        gridLinearLayout.postInvalidateDelayed(200);

        adapter.setItemClickListener(new SDAdapter.ItemClickListener<ConfirmOrderModel.VoucherModel>()
        {
            @Override
            public void onClick(int position, ConfirmOrderModel.VoucherModel item, View v)
            {
                // The voucher object itself is the event payload.
                SDEventManager.post(item, TAG_STRING);// 发送事件
                RedPacketsDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // tv_cancel is the only view registered with this listener, so a click here ends in
        // dismiss.
        super.onClick(v);
        dismiss();
    }
}
