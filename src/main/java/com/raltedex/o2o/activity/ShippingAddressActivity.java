/*
 * Picker that returns either a delivery address or a pickup store to the caller through setResult.
 * init requests both lists with the pick flag and supplier id and turns each entry into an {id,
 * name, value} row. It then hands each list to setRows with its own result code. The address id
 * the caller passed in is marked "(当前)", and the store heading is hidden when there are no stores.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.BaseNameValueAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.AppGroupPurListIndexActModel;
import com.raltedex.o2o.model.ConfirmOrderModel;
import com.raltedex.o2o.model.UcAddressActModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择收货地址或自提门店：选地址回 -2(extra_id 为 int)，选门店回 -3(extra_id 为门店 id)
 */
public class ShippingAddressActivity extends BaseTitleActivity {
    private static final String EXTRA_IS_PICK = "extra_is_pick";
    private static final String EXTRA_SUPPLIER_ID = "extra_supplier_id";
    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_ADDRESS_ID = "extra_address_id";

    /**
     * requestCode comes back to the caller's onActivityResult together with the -2 or -3 result
     * code set by a row tap.
     */
    public static void startForResult(Activity activity, int isPick, String supplierId, int requestCode, String type, String addressId) {
        Intent intent = new Intent(activity, ShippingAddressActivity.class);
        intent.putExtra(EXTRA_IS_PICK, isPick);
        intent.putExtra(EXTRA_SUPPLIER_ID, supplierId);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ADDRESS_ID, addressId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int onCreateContentView() {
        return R.layout.act_shipping_address;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        title.setMiddleTextTop("收货地址");
        showProgressDialog("");
        CommonInterface.requestShippingAddress(getIntent().getIntExtra(EXTRA_IS_PICK, 0), getIntent().getStringExtra(EXTRA_SUPPLIER_ID), new AppRequestCallback<UcAddressActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // A not-ok response leaves both grids empty; the progress dialog still closes in
                // onFinish.
                if (!actModel.isOk()) {
                    return;
                }
                List<String[]> rows = new ArrayList<>();
                for (ConfirmOrderModel.ConsigneeInfoModel a : actModel.getAddress_list()) {
                    // The ids are compared as strings. When no current id was passed, equals(null)
                    // is false, so no row gets the marker.
                    String current = a.getId().equals(getIntent().getStringExtra(EXTRA_ADDRESS_ID)) ? "(当前)" : "";
                    // The name line is the consignee, a space and the mobile number, followed by
                    // the marker on the current address; the value line is the full address.
                    rows.add(new String[]{a.getId(), a.getConsignee() + " " + a.getMobile() + current, a.getFull_address()});
                }
                setRows(R.id.gv_address, rows, -2);
                // A fresh list for the stores. After the loop, rows holds only store rows, which
                // the heading check below relies on.
                rows = new ArrayList<>();
                for (AppGroupPurListIndexActModel.LocationModel l : actModel.getLocation_list()) {
                    rows.add(new String[]{l.getId(), l.getName(), l.getAddress()});
                }
                setRows(R.id.gv_location, rows, -3);
                // The heading's visibility depends only on the number of stores.
                findViewById(R.id.tv_location_title).setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            protected void onFinish(SDResponse resp) {
                dismissProgressDialog();
            }
        });
    }

    /** rows: {id, name, value}; a tap returns the id with resultCode */
    private void setRows(int gridId, List<String[]> rows, final int resultCode) {
        SDGridLinearLayout grid = find(gridId);
        grid.setAdapter(new BaseNameValueAdapter(rows, this) {
            @Override
            public void bindData(int position, View convertView, ViewGroup parent, Object item) {
                final String[] row = (String[]) item;
                SDViewBinder.setTextView((TextView) get(R.id.tv_name, convertView), row[1]);
                SDViewBinder.setTextView((TextView) get(R.id.tv_value, convertView), row[2]);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent data = new Intent();
                        // Address ids go back as an int parsed from the string id, so the caller
                        // must read them with getIntExtra; store ids stay strings and need
                        // getStringExtra.
                        if (resultCode == -2) {
                            data.putExtra("extra_id", Integer.parseInt(row[0]));
                        } else {
                            data.putExtra("extra_id", row[0]);
                        }
                        // The result must be set before finish so that it reaches the caller.
                        setResult(resultCode, data);
                        finish();
                    }
                });
            }
        });
    }
}
