/*
 * Bottom-anchored, full-screen dialog that lays out contact entries in a grid and reacts to a tap
 * on one of them. An entry of type 1 dials the phone number in its param. An entry of type 0 opens
 * a customer-service chat through one of two chat integrations, picked by the service settings
 * model. The caller passes the entries to setContact after the dialog's views are bound, and sets
 * the settings model before any tap that should open a chat.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.utils.SDToast;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.ContactDialogAdapter;
import com.raltedex.o2o.model.CustomServiceSettingsModel;
import com.raltedex.o2o.model.UcOrderWapViewActModel;
import com.raltedex.o2o.model.XiaoNengGoodsModel;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.m7.imkfsdk.KfStartHelper;

import java.util.List;

import org.xutils.x;

/**
 * 联系方式
 */
public class ContactDialog extends SDDialogCustom {

    /**
     * Filled by ButterKnife.bind in init through ContactDialog_ViewBinding and null before that,
     * so setContact depends on init having run.
     */
    @BindView(R.id.grid_ll_contact)
    SDGridLinearLayout grid;

    private ContactDialogAdapter adapter;

    /**
     * Created on the first tap that takes the case-2 chat route, then reused for later taps.
     */
    private KfStartHelper mKfStartHelper;

    /**
     * While this is null, type 0 taps only dismiss the dialog.
     */
    private CustomServiceSettingsModel mServiceSettingsModel;

    public CustomServiceSettingsModel getServiceSettingsModel() {
        return mServiceSettingsModel;
    }

    public void setServiceSettingsModel(CustomServiceSettingsModel serviceSettingsModel) {
        mServiceSettingsModel = serviceSettingsModel;
    }

    public ContactDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void init() {
        super.init();
        setDismissAfterClick(false);
        setContentView(R.layout.dialog_contact);
        setFullScreen();
        setGrativity(Gravity.BOTTOM);
        x.view().inject(this, getContentView());
        setCanceledOnTouchOutside(true);
        // Must follow setContentView, because the binder looks the grid up in the dialog window's
        // decor view.
        ButterKnife.bind(this);
    }

    /**
     * The column count equals the list size, so every entry sits in one row: three contacts give
     * three columns. A null list leaves the grid untouched.
     */
    public void setContact(List<UcOrderWapViewActModel.Contact> list) {
        if (list != null) {
            grid.setColNumber(list.size());
            adapter = new ContactDialogAdapter(list, getOwnerActivity());
            grid.setAdapter(adapter);
            adapter.setItemClickListener(new SDAdapter.ItemClickListener<UcOrderWapViewActModel.Contact>() {
                @Override
                public void onClick(int position, UcOrderWapViewActModel.Contact item, View view) {
                    // Type 1 is a phone entry, and its param is the number placed after the tel:
                    // scheme.
                    if (item.getType() == 1) {
                        if (item.getParam() != null) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getParam()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        } else {
                            SDToast.showToast("号码有误！");
                        }
                        dismiss();
                    } else if (item.getType() == 0) {
                        if (mServiceSettingsModel != null) {
                            // Only values 1 and 2 open a chat; any other value falls through to
                            // dismiss.
                            switch (mServiceSettingsModel.getChoose_custom_service()) {
                                case 1:
                                    XiaoNengGoodsModel goodsModel = new XiaoNengGoodsModel();
                                    // This route takes the setting id from the tapped item's
                                    // param. The case-2 route reads it from the settings model.
                                    goodsModel.setSettingid(item.getParam());
                                    AppRuntimeWorker.startXnChat(goodsModel, getOwnerActivity());
                                    break;
                                case 2:
                                    if (mKfStartHelper == null) {
                                        mKfStartHelper = new KfStartHelper(getOwnerActivity());
                                    }
                                    String settingid = mServiceSettingsModel.getSettingid();
                                    String user_name = mServiceSettingsModel.getUser_name();
                                    String user_id = mServiceSettingsModel.getUser_id();
                                    // Passes the receiver action from a string resource, followed
                                    // by the id and user fields held in the settings model.
                                    mKfStartHelper.initSdkChat(getContext().getResources().getString(R.string.qimoor_receiver_action), settingid, user_name, user_id);
                                    break;
                            }
                        }
                    }
                    // Each tap ends here, including taps on unknown entry types.
                    dismiss();
                }
            });
        }
    }

}
