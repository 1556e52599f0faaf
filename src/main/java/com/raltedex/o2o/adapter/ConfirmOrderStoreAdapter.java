/*
 * Binds one store block of the order confirmation screen: the store name, a delivery fee row, a
 * collapsible remark field and a nested one-column list of that store's goods built with
 * ConfirmOrderGoodsAdapter. Each remark edit is cut to 100 characters and stored in remarksMap
 * under the store's id. Code outside the adapter can read the remarks from there after the user
 * types them.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.ConfirmOrderModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单所在门店adapter
 */
public class ConfirmOrderStoreAdapter extends SDSimpleAdapter<ConfirmOrderModel.CartInfoModel> {

    /**
     * Maps store id to remark text. It stays null until the first remark edit, and a later edit
     * for the same store replaces the earlier text.
     */
    public Map<String,String> remarksMap;

    public ConfirmOrderStoreAdapter(List<ConfirmOrderModel.CartInfoModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_confirm_order_store;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final ConfirmOrderModel.CartInfoModel model) {
        final TextView tv_supplier_name = get(R.id.tv_supplier_name, convertView);
        TextView tv_freight = get(R.id.tv_freight, convertView);
        LinearLayout ll_order_remarks = get(R.id.ll_order_remarks, convertView);
        final EditText et_order_remarks = get(R.id.et_order_remarks, convertView);
        SDGridLinearLayout gv_goods = get(R.id.gv_goods, convertView);
        LinearLayout ll_freight = get(R.id.ll_freight, convertView);

        SDViewBinder.setTextView(tv_supplier_name, model.getSupplier_name());  // 门店名称
        // A fee of zero or less hides the whole freight row instead of showing an amount.
        if (model.getDelivery_fee() > 0) {
            SDViewBinder.setTextView(tv_freight, "¥" + model.getDelivery_fee());
            SDViewUtil.show(ll_freight);
        } else {
            SDViewUtil.hide(ll_freight);
        }
        // 点击触发显示/隐藏订单备注编辑框
        ll_order_remarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SDViewUtil.toggleGone(et_order_remarks);
            }
        });
        setGoodsAdapter(gv_goods, model);

        et_order_remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String remarks = s.toString();
                // Text over 100 characters is cut to its first 100 and written back into the
                // field, and only the cut text is saved. For example, a 120-character paste keeps
                // characters 0 to 99.
                if (s.toString().length() > 100) {
                    remarks = remarks.substring(0, 100);
                    SDViewBinder.setTextView(et_order_remarks, remarks);
                }
                saveRemarks(remarks, model.getId());
            }
        });
    }

    /**
     * 保存订单备注
     *
     * @param remarks 备注
     * @param id      id
     */
    private void saveRemarks(String remarks, String id) {
        if (remarksMap == null) {
            remarksMap = new HashMap<>();
        }
        remarksMap.put(id, remarks);
    }

    /**
     * 设置订单商品adapter
     */
    private void setGoodsAdapter(SDGridLinearLayout gv_goods, ConfirmOrderModel.CartInfoModel model) {
        List<ConfirmOrderModel.CartInfoModel.OrderInfoModel> list = model.getList();
        ConfirmOrderGoodsAdapter confirmOrderGoodsAdapter = new ConfirmOrderGoodsAdapter(list, getActivity());
        // One column makes the nested goods list a single vertical stack.
        gv_goods.setColNumber(1);
        gv_goods.setAdapter(confirmOrderGoodsAdapter);
        // Requests a redraw of the goods layout 200 ms after the adapter is attached.
        gv_goods.postInvalidateDelayed(200);
    }
}
