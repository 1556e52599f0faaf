/*
 * Renders one store's goods rows: checkbox, icon, name, price, spec, low-stock hint, quantity
 * stepper, spec selector and delete button. Each ListBean gets a GoodsStateModel on its first bind
 * that holds count, check, edit and deleted flags plus the EShopCartItem used as the event
 * payload. Quantity changes, check changes and setStyle update that payload and post it through
 * SDEventManager; delete posts an EShopCartDelete instead. Both events carry the pair
 * {store_position, goods position}. ShopCartAdapter drives store-wide changes through setStyle,
 * and specification choices go through one ShowSpecDialog cached per goods position.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.dialog.ShowSpecDialog;
import com.raltedex.o2o.event.EShopCartDelete;
import com.raltedex.o2o.model.EShopCartItem;
import com.raltedex.o2o.model.ShopCartListActModel;
import com.raltedex.o2o.model.ShopCartListActModel.CartListBean;
import com.raltedex.o2o.model.ShopCartListActModel.CartListBean.ListBean;
import com.raltedex.o2o.model.ShopCartListActModel.CartListBean.ListBean.GoodsStateModel;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import com.raltedex.o2o.utils.GlideUtil;
import com.raltedex.o2o.view.AddAndSubNumberView;
import com.sunday.eventbus.SDEventManager;

import java.util.List;

/**
 * 总控制器下的item
 */
public class ShopCartGoodsAdapter extends SDSimpleAdapter<CartListBean.ListBean>
{
    /**
     * Keyed by goods position and filled only for goods that have deal attributes, so a position
     * without an entry has no selector shown.
     */
    private SparseArray<ShowSpecDialog> specDialogs = new SparseArray<>();
    /**
     * Fixed at construction and copied into every posted item, so receivers can find the store in
     * ShopCartAdapter.
     */
    private int store_position;

    public ShopCartGoodsAdapter(int store_position, List<CartListBean.ListBean> listModel, Activity activity)
    {
        super(listModel, activity);
        this.store_position = store_position;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent)
    {
        return R.layout.item_cart_goods;
    }

    /**
     * There are two paths. On the first bind there is no GoodsStateModel, so state is built from
     * the server fields number, unit_price, stock and is_effect. Later binds render from that
     * stored state. The first bind attaches an EShopCartItem describing the row; later binds
     * update that same item.
     */
    @Override
    public void bindData(final int position, View convertView, ViewGroup parent, final CartListBean.ListBean model)
    {
        CheckBox cb_goods = get(R.id.cb_goods, convertView);
        LinearLayout ll_edit_state = get(R.id.ll_edit_state, convertView);
        ImageView iv_deal_icon = get(R.id.iv_deal_icon, convertView);
        TextView tv_name = get(R.id.tv_name, convertView);
        TextView tv_unit_price = get(R.id.tv_unit_price, convertView);
        TextView tv_spec = get(R.id.tv_spec, convertView);
        TextView tv_only_left = get(R.id.tv_only_left, convertView);
        TextView tv_number = get(R.id.tv_number, convertView);
        AddAndSubNumberView number_count = get(R.id.number_count, convertView);
        TextView tv_select_attr = get(R.id.tv_select_attr, convertView);
        final Button btn_delete = get(R.id.btn_delete, convertView);

        ShopCartListActModel.CartListBean.ListBean.GoodsStateModel goodsStateModel = new ListBean.GoodsStateModel();
        final ShopCartListActModel.CartListBean.ListBean.GoodsStateModel model_GoodsState = model.getGoodsStateModel();

        final EShopCartItem eShopCartItem = model_GoodsState == null ? new EShopCartItem() : model_GoodsState.geteShopCartItem();
        eShopCartItem.setId(model.getId());
        // Rewritten on every bind so the indexes in the item always match the current row.
        eShopCartItem.setStoreIndex_goodsIndex(new int[]{store_position, position});
        // A non-empty tag on tv_select_attr is read as a chosen spec; tv_spec's tag must then hold
        // its Double price. Both views are handed to ShowSpecDialog.
        String selectAttrIds = (String) tv_select_attr.getTag();
        Double aDouble = (Double) tv_spec.getTag();
        if (TextUtils.isEmpty(selectAttrIds))
        {
            eShopCartItem.setAttr_str(model.getAttr_str());
            eShopCartItem.setSelectAttrIds(model.getAttr());
        } else
        {
            // The chosen spec's price replaces the model's unit price before any total below is
            // computed from it.
            model.setUnit_price(String.valueOf(aDouble));
            tv_unit_price.setText(SDNumberUtil.getFormatedPrice(SDNumberUtil.compatAbsoluteSizeSpan(50, 21), model.getUnit_price()));
            eShopCartItem.setAttr_str((String) tv_select_attr.getText());
            eShopCartItem.setSelectAttrIds(selectAttrIds);
        }

        final List<DealDetailActModel.DealAttrBean> deal_attr = model.getDeal_attr();
        if (model_GoodsState != null)
        {
            model_GoodsState.seteShopCartItem(eShopCartItem);

            int count = model_GoodsState.getCount();
            boolean isCheck = model_GoodsState.isCheck();
            boolean isEdit = model_GoodsState.isEdit();
            SDViewBinder.setTextView(tv_number, "x" + count);
            eShopCartItem.setCount(String.valueOf(model_GoodsState.getCount()));
            double unit_price = Double.parseDouble(model.getUnit_price());
            // The total is unit price times the stored count, for example 12.5 × 3 = 37.5.
            eShopCartItem.setNewPrice(unit_price * model_GoodsState.getCount());
            int stock = model_GoodsState.getStock();
            // A state stock of 0 is treated as unset and falls back to the server stock.
            if (stock == 0)
            {
                stock = model.getStock();
            }
            // The hint appears only for 1 to 9 items left; for example stock 4 shows "还剩4件", while
            // 0 or 10 and above hide it.
            if (stock > 0 && stock < 10)
            {
                SDViewUtil.show(tv_only_left);
                tv_only_left.setText("还剩" + stock + "件");
            } else
            {
                SDViewUtil.hide(tv_only_left);
            }
            cb_goods.setChecked(isCheck);
            if (isEdit)
            {
                SDViewUtil.show(ll_edit_state);
                SDViewUtil.show(btn_delete);
                // The stepper is updated only for a positive count, so it keeps its current value
                // for 0.
                if (count > 0)
                {
                    number_count.setNumber(count);
                }
                // In edit mode the spec selector is offered only when the goods has attributes to
                // choose from.
                if (deal_attr != null && deal_attr.size() > 0)
                {
                    SDViewUtil.show(tv_select_attr);
                } else
                {
                    SDViewUtil.hide(tv_select_attr);
                }
            } else
            {
                SDViewUtil.hide(ll_edit_state);
                SDViewUtil.hide(btn_delete);
            }
        } else
        {
            int count = Integer.parseInt(model.getNumber());
            String unit_price_str = model.getUnit_price();
            goodsStateModel.seteShopCartItem(eShopCartItem);
            goodsStateModel.setCount(count);
            eShopCartItem.setCount(String.valueOf(count));
            double unit_price = Double.parseDouble(unit_price_str);
            eShopCartItem.setNewPrice(count * unit_price);
            model.setGoodsStateModel(goodsStateModel);
            if (!TextUtils.isEmpty(model.getAttr_str()))
            {
                // Spaces are stripped and written back into the model, so "a b" is shown and
                // stored as "ab".
                model.setAttr_str(model.getAttr_str().replace(" ", ""));
                SDViewBinder.setTextView(tv_spec, "规格:" + model.getAttr_str());
            }
            // The item takes tv_spec's full text, prefix included; when attr_str is empty, it
            // takes whatever text tv_spec already has.
            eShopCartItem.setAttr_str((String) tv_spec.getText());
            if (count > 0)
            {
                number_count.setNumber(count);
            }
            int stock = model.getStock();
            if (stock > 0 && stock < 10)
            {
                SDViewUtil.show(tv_only_left);
                tv_only_left.setText("还剩" + stock + "件");
            } else
            {
                SDViewUtil.hide(tv_only_left);
            }
            SDViewBinder.setTextView(tv_number, "x" + count);
            double unit_price2 = Double.parseDouble(unit_price_str);
            eShopCartItem.setNewPrice(unit_price2 * count);

            tv_unit_price.setText(SDNumberUtil.getFormatedPrice(SDNumberUtil.compatAbsoluteSizeSpan(50, 21), unit_price_str));
            // is_effect "1" starts the goods checked; any other value starts it unchecked.
            if (model.getIs_effect().equals("1"))
            {
                cb_goods.setChecked(true);
            } else
            {
                cb_goods.setChecked(false);
            }
            // Posts the initial check state right away, so listeners learn each goods' check and
            // the all-checked flag when it is first shown.
            setChecked(position, eShopCartItem, cb_goods);
        }

        GlideUtil.load(model.getF_icon()).into(iv_deal_icon);
        SDViewBinder.setTextView(tv_name, model.getName());

        // Runs only once per position because of the cache check, which also means the selector
        // label is set only on that first pass.
        if (deal_attr != null && deal_attr.size() > 0 && specDialogs.get(position) == null)
        {
            model.setAttr_str(model.getAttr_str().replace(" ", ""));
            SDViewBinder.setTextView(tv_select_attr, "规格:" + model.getAttr_str());
            ShowSpecDialog specDialog = new ShowSpecDialog(store_position, position, tv_select_attr, tv_spec, getActivity(), model);
            specDialogs.put(position, specDialog);
        }


        final TextView tv_number_for_one = tv_number;
        number_count.setOnValueChangeListener(new AddAndSubNumberView.OnValueChangeListener()
        {
            @Override
            public void onchange(View v, int unit_num)
            {
                // State is read when the value changes, and the change is ignored if the goods has
                // not been bound yet.
                GoodsStateModel model_GoodsState = listModel.get(position).getGoodsStateModel();
                if (model_GoodsState == null)
                {
                    return;
                }
                int stock = model_GoodsState.getStock();
                if (stock == 0)
                {
                    stock = model.getStock();
                }
                // The value is clamped to a positive stock and written back to the stepper, so
                // stock 5 and a request of 7 give 5; a value of 0 or less becomes 1 without
                // updating the stepper.
                if (stock > 0 && stock < unit_num)
                {
                    unit_num = stock;
                    number_count.setNumber(unit_num);
                } else if (unit_num <= 0)
                {
                    unit_num = 1;
                }
                model_GoodsState.setCount(unit_num);
                String count = "x" + unit_num;
                SDViewBinder.setTextView(tv_number_for_one, count);
                EShopCartItem cartItem = model_GoodsState.geteShopCartItem();
                if (cartItem != null && unit_num > 0)
                {
                    cartItem.setCount(String.valueOf(unit_num));
                    double unit_price = Double.parseDouble(model.getUnit_price());
                    // The total is recomputed from the current unit price, which may have been
                    // replaced by a chosen spec.
                    cartItem.setNewPrice(unit_num * unit_price);
                    cartItem.setEdit(model_GoodsState.isEdit());
                    cartItem.setCheck(model_GoodsState.isCheck());

                    SDEventManager.post(cartItem);
                }

            }
        });

        View.OnClickListener clickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // One listener serves the row, the checkbox, the delete button and the selector,
                // and tells them apart by view id.
                GoodsStateModel model_GoodsState = listModel.get(position).getGoodsStateModel();
                switch (v.getId())
                {
                    case R.id.cb_goods:
                        setChecked(position, eShopCartItem, cb_goods);
                        break;
                    case R.id.tv_select_attr:
                        ShowSpecDialog specDialog = specDialogs.get(position);
                        // A dialog exists here because the selector is shown only for goods with
                        // attributes, and those always get one cached.
                        specDialog.showBottom(true);
                        break;
                    case R.id.view_container:
                        // Opening details is blocked in edit mode, so taps while editing do not
                        // leave the cart.
                        if (model_GoodsState == null || model_GoodsState.isEdit())
                        {
                            return;
                        }
                        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                        intent.putExtra("extra_data_id", model.getDeal_id());
                        getActivity().startActivity(intent);

                        break;
                    case R.id.btn_delete:
                        EShopCartDelete event = new EShopCartDelete();
                        // Only the event is posted here; ShopCartAdapter.removeGoods accepts
                        // store/goods index strings, which the receiver supplies.
                        event.setGoodsId(Integer.parseInt(model.getId()));
                        event.setStoreIndex_goodsIndex(new int[]{store_position, position});
                        SDEventManager.post(event);
                        break;
                    default:
                        break;
                }
            }
        };

        convertView.setOnClickListener(clickListener);
        cb_goods.setOnClickListener(clickListener);
        btn_delete.setOnClickListener(clickListener);
        tv_select_attr.setOnClickListener(clickListener);
    }

    /**
     * 设置商品单件的选中状态
     */
    private void setChecked(int position, EShopCartItem eShopCartItem, CheckBox cb_goods)
    {
        // Reads the checkbox after the click has toggled it, stores the result, then counts
        // unchecked goods that are not deleted across this store. Example: 3 goods, one deleted
        // and unchecked, two checked → count 0 → all checked.
        ShopCartListActModel.CartListBean.ListBean.GoodsStateModel goodsStateModel = listModel.get(position).getGoodsStateModel();
        if (goodsStateModel.isDeleted())
        {
            return;
        }

        if (goodsStateModel == null)
        {
            return;
        }

        if (cb_goods.isChecked())
        {
            eShopCartItem.setItemStyle(ItemStyle.CHECKED);
        } else
        {
            eShopCartItem.setItemStyle(ItemStyle.UN_CHECKED);
        }
        eShopCartItem.setCheck(cb_goods.isChecked());
        goodsStateModel.setCheck(cb_goods.isChecked());
        goodsStateModel.seteShopCartItem(eShopCartItem);

        int checkCount = 0;
        for (int i = 0; i < listModel.size(); i++)
        {
            ShopCartListActModel.CartListBean.ListBean.GoodsStateModel goodsState_i = listModel.get(i).getGoodsStateModel();
            if (goodsState_i != null)
            {
                if (!goodsState_i.isCheck() && !goodsState_i.isDeleted())
                {
                    checkCount += 1;
                } else
                {
                    checkCount += 0;
                }
            }
        }
        // This flag lets the store checkbox follow its goods, without ShopCartAdapter having to
        // recount.
        eShopCartItem.setAllGoodsChecked(checkCount == 0);
        SDEventManager.post(eShopCartItem);
    }

    /**
     * Applies the style to every goods that is not deleted and mirrors its edit and check flags
     * into that goods' EShopCartItem; this expects every goods to have been bound already so its
     * state and item exist. REMOVE_GOODS marks the remaining goods checked.
     */
    public void setStyle(ItemStyle style, Boolean isAllChecked)
    {
        int checkCount = 0;
        for (int i = 0; i < listModel.size(); i++)
        {
            ShopCartListActModel.CartListBean.ListBean.GoodsStateModel goodsStateModel = listModel.get(i).getGoodsStateModel();
            if (goodsStateModel.isDeleted())
            {
                continue;
            }
            EShopCartItem eShopCartItem = goodsStateModel.geteShopCartItem();
            switch (style)
            {
                case CHECKED:
                    goodsStateModel.setCheck(true);
                    break;
                case UN_CHECKED:
                    goodsStateModel.setCheck(false);
                    break;
                case EDITED:
                    goodsStateModel.setEdit(true);
                    break;
                case UN_EDITED:
                    goodsStateModel.setEdit(false);
                    break;
                case REMOVE_GOODS:
                    goodsStateModel.setCheck(true);
                    break;
            }
            eShopCartItem.setEdit(goodsStateModel.isEdit());
            eShopCartItem.setCheck(goodsStateModel.isCheck());

            eShopCartItem.setItemStyle(style);
            goodsStateModel.seteShopCartItem(eShopCartItem);

            if (!goodsStateModel.isCheck() && !goodsStateModel.isDeleted())
            {
                checkCount += 1;
            } else
            {
                checkCount += 0;
            }
        }
        boolean isAllGoodsChecked = checkCount == 0;
        // A TRUE override only fixes the flag for CHECKED (true) and UN_CHECKED (false); for other
        // styles, or with null or false, the flag comes from the count.
        if (isAllChecked != null && isAllChecked && style == ItemStyle.CHECKED)
        {
            isAllGoodsChecked = true;
        } else if (isAllChecked != null && isAllChecked && style == ItemStyle.UN_CHECKED)
        {
            isAllGoodsChecked = false;
        }
        // Every goods that is not deleted gets the flag and the style, is refreshed and is posted
        // as its own event.
        for (int j = 0; j < listModel.size(); j++)
        {
            if (listModel.get(j).getGoodsStateModel().isDeleted())
            {
                continue;
            }
            EShopCartItem item = listModel.get(j).getGoodsStateModel().geteShopCartItem();
            item.setAllGoodsChecked(isAllGoodsChecked);
            item.setItemStyle(style);
            updateItem(j);
            SDEventManager.post(item);
        }
    }

    /**
     * Shared by both adapters and stored on each EShopCartItem, so receivers can see which action
     * produced an event; neither adapter's switch has a branch for DEFALUT, so it changes no
     * state.
     */
    public enum ItemStyle
    {
        /** 选中 */
        CHECKED,
        /** 未选中 */
        UN_CHECKED,
        /** 编辑 */
        EDITED,
        /** 未编辑 */
        UN_EDITED,
        /** 删除商品 */
        REMOVE_GOODS,
        DEFALUT
    }
}
