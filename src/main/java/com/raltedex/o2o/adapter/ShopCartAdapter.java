/*
 * Renders the shopping cart as one row per store, each holding a store checkbox, an edit/done
 * toggle, a coupon link and a one-column grid of that store's goods. The goods grid is driven by a
 * ShopCartGoodsAdapter that is created on the first bind of a store position and kept in
 * goodsAdapters, so later store-level actions reach the same goods adapter. Store check and edit
 * flags live in each CartListBean's StoreStateModel. Clicks and setStyle change that state,
 * forward the style to the goods adapter, and refresh the row. removeGoods hides deleted goods and
 * empty stores in place rather than removing list data.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.common.SDHandlerManager;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.ShopCartActivity;
import com.raltedex.o2o.adapter.ShopCartGoodsAdapter.ItemStyle;
import com.raltedex.o2o.model.ShopCartListActModel;
import com.raltedex.o2o.model.ShopCartListActModel.CartListBean;
import com.raltedex.o2o.model.ShopCartListActModel.CartListBean.ListBean;
import com.raltedex.o2o.model.ShopCartListActModel.CartListBean.StoreStateModel;

import java.util.List;

/**
 * 购物车总控制adapter
 */
public class ShopCartAdapter extends SDSimpleAdapter<ShopCartListActModel.CartListBean>
{
    /** 是否全部处于编辑状态 */
    private boolean isAllEdited = false;

    /**
     * 每个门店下对应的商品列表adapter,0-n
     */
    private SparseArray<ShopCartGoodsAdapter> goodsAdapters = new SparseArray<>();

    public ShopCartAdapter(List<ShopCartListActModel.CartListBean> listModel, Activity activity)
    {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent)
    {
        return R.layout.item_cart_store;
    }

    @Override
    public void bindData(final int position, View convertView, ViewGroup parent, final CartListBean model)
    {
        CheckBox cb_store = get(R.id.cb_store, convertView);
        TextView tv_edit = get(R.id.tv_edit, convertView);
        TextView tv_supplier_name = get(R.id.tv_supplier_name, convertView);
        SDGridLinearLayout gv_goods = get(R.id.gv_goods, convertView);
        TextView tv_get_youhui = get(R.id.tv_get_youhui, convertView);

        String youhui_count = model.getYouhui_count();
        // The link is hidden for an empty value, for the literal strings "false" or "true", or for
        // a count of zero or less; for example "3" shows it and "0" hides it. The boolean strings
        // are tested before parseInt so they never reach the parse.
        if (TextUtils.isEmpty(youhui_count) || youhui_count.equals("false") || youhui_count.equals("true") || Integer.parseInt(youhui_count) <= 0)
        {
            SDViewUtil.hide(tv_get_youhui);
        } else
        {
            SDViewUtil.show(tv_get_youhui);
            tv_get_youhui.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (itemClickListener != null)
                    {
                        // The click listener gets the store position and model with a null view,
                        // which lets the receiver tell a coupon click apart.
                        itemClickListener.onClick(position, model, null);
                    }
                }
            });
        }

        SDViewBinder.setTextView(tv_supplier_name, model.getSupplier_name());
        StoreStateModel storeStateModel = model.getStoreStateModel();
        // Seeded with the store's goods count and attached only when the model has no state yet,
        // so the first bind creates the StoreStateModel that every later bind and click reads.
        StoreStateModel tempStoreStateModel = new StoreStateModel();
        tempStoreStateModel.setGoodsCount(model.getList().size());

        // The width may already be 0 from an earlier all-edited bind of this view, so 0 is
        // replaced by 42dp; this lets the toggle reappear after all-edit mode is switched off.
        int width = tv_edit.getLayoutParams().width;
        if (width == 0)
        {
            width = SDViewUtil.dp2px(42);
        }
        if (isAllEdited)
        {
            tv_edit.getLayoutParams().width = 0;
            tv_edit.setVisibility(View.INVISIBLE);
        } else
        {
            tv_edit.getLayoutParams().width = width;
            tv_edit.setVisibility(View.VISIBLE);
        }

        if (storeStateModel != null)
        {
            boolean isChecked = storeStateModel.isCheck();
            if (storeStateModel.isEdit())
            {
                SDViewBinder.setTextView(tv_edit, "完成");
            } else
            {
                SDViewBinder.setTextView(tv_edit, "编辑");
            }

            cb_store.setChecked(isChecked);
        } else
        {
            model.setStoreStateModel(tempStoreStateModel);
        }

        // The goods adapter is built and attached to the grid only once per store position; later
        // binds of the same position skip this and keep the existing adapter.
        if (goodsAdapters.get(position) == null)
        {
            List<CartListBean.ListBean> goodsDatas = model.getList();
            ShopCartGoodsAdapter adapter = new ShopCartGoodsAdapter(position, goodsDatas, getActivity());
            goodsAdapters.put(position, adapter);
            gv_goods.setColNumber(1);
            gv_goods.setAdapter(adapter);
        }
        View.OnClickListener clickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Adapter and state are looked up at click time by position, so the handler always
                // uses the current objects, and clicks on a store whose goods are all deleted are
                // ignored.
                ShopCartGoodsAdapter adapter = goodsAdapters.get(position);
                StoreStateModel state = listModel.get(position).getStoreStateModel();
                if (adapter == null || state.isAllChildGoodsDeleted())
                {
                    return;
                }

                switch (v.getId())
                {
                    case R.id.cb_store:
                        // The click has already toggled the checkbox, so isChecked is the new
                        // value; passing true makes the goods adapter force its all-checked flag
                        // to match this store checkbox.
                        if (cb_store.isChecked())
                        {
                            state.setCheck(true);
                            adapter.setStyle(ItemStyle.CHECKED, true);
                        } else
                        {
                            state.setCheck(false);
                            adapter.setStyle(ItemStyle.UN_CHECKED, true);
                        }
                        break;
                    case R.id.tv_edit:
                        // The check flag is synced first so that it does not fall behind when only
                        // the edit mode changes.
                        state.setCheck(cb_store.isChecked());
                        // The current label decides the direction, so it must stay "编辑" or "完成";
                        // null lets the goods adapter work out the all-checked flag from its own
                        // counts.
                        if (String.valueOf(tv_edit.getText()).equals("编辑"))
                        {
                            state.setEdit(true);
                            SDViewBinder.setTextView(tv_edit, "完成");
                            adapter.setStyle(ItemStyle.EDITED, null);
                        } else if (String.valueOf(tv_edit.getText()).equals("完成"))
                        {
                            state.setEdit(false);
                            SDViewBinder.setTextView(tv_edit, "编辑");
                            adapter.setStyle(ItemStyle.UN_EDITED, null);
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        cb_store.setOnClickListener(clickListener);
        tv_edit.setOnClickListener(clickListener);
    }


    /**
     * Only stores the flag; the caller has to refresh the list for the edit toggles to collapse or
     * reappear.
     */
    public void setAllEdited(boolean allEdited)
    {
        isAllEdited = allEdited;
    }

    /**
     * 设置指定门店及其商品条目的样式
     *
     * @param style             要设置的样式
     * @param isChangeGoodsItem 是否要设置商品条目样式
     * @param isCheckedAll      选中样式下是否将门店设为选中
     * @param isGoodsChecked    传给商品adapter的全选标记
     * @param storeList         门店index,0--n
     */
    public void setStyle(ItemStyle style, boolean isChangeGoodsItem, Boolean isCheckedAll, Boolean isGoodsChecked, List<Integer> storeList)
    {
        // Each entry in storeList is used both as the key into goodsAdapters and as the index into
        // listModel, so both must hold that store; stores whose goods are all deleted are skipped.
        for (int i = 0; i < storeList.size(); i++)
        {
            ShopCartGoodsAdapter goodsAdapter = goodsAdapters.get(storeList.get(i));
            StoreStateModel state = listModel.get(storeList.get(i)).getStoreStateModel();
            if (state.isAllChildGoodsDeleted())
            {
                continue;
            }

            switch (style)
            {
                case CHECKED:
                case REMOVE_GOODS:
                    // Only Boolean.TRUE checks the store; with null or false, CHECKED and
                    // REMOVE_GOODS leave the store check as it was.
                    if (isCheckedAll != null && isCheckedAll)
                    {
                        state.setCheck(true);
                    }
                    break;
                case UN_CHECKED:
                    state.setCheck(false);
                    break;
                case EDITED:
                    state.setEdit(true);
                    break;
                case UN_EDITED:
                    state.setEdit(false);
                    break;
                default:
                    break;
            }

            if (isChangeGoodsItem)
            {
                // isGoodsChecked is forwarded as the goods adapter's isAllChecked override.
                goodsAdapter.setStyle(style, isGoodsChecked);
            }

            // Rebinding the row makes the toggle label and checkbox match the state changed above.
            updateItem(storeList.get(i));
        }
    }


    /**
     * 在适配器中删除指定的商品
     *
     * @param store_goods_index 每项包含门店index(0--n)和商品列表index(0-n)
     */
    public void removeGoods(List<String> store_goods_index)
    {
        for (String str : store_goods_index)
        {
            // Each entry is decoded into {store index, goods index}.
            int[] ints = ShopCartActivity.getIntStoreIndex_GoodsIndex(str);
            // 获取指定门店的adapter
            final ShopCartGoodsAdapter goodsAdapter = goodsAdapters.get(ints[0]);
            final CartListBean listModel = this.listModel.get(ints[0]);
            if (listModel != null)
            {
                List<CartListBean.ListBean> listBean = listModel.getList();
                if (listBean != null && listBean.size() > ints[1])
                {
                    CartListBean.ListBean bean = goodsAdapter.getListModel().get(ints[1]);
                    ListBean.GoodsStateModel goodsStateModel = bean.getGoodsStateModel();
                    if (goodsStateModel != null)
                    {
                        goodsStateModel.setDeleted(true);
                    }
                    // The goods view is hidden instead of removing data, so the positions of the
                    // remaining goods, and the indexes held by their events, stay valid.
                    View goodsView = goodsAdapter.getMapPositionConvertView().get(ints[1]);
                    goodsView.setVisibility(View.GONE);
                    // Counts goods that have state and are not deleted; goods with no state are
                    // left out. Example: a store with 3 goods, 2 already deleted; deleting the
                    // third leaves a count of 0, so the store is flagged and its row is hidden.
                    int count = 0;
                    for (CartListBean.ListBean childBean : listBean)
                    {
                        ListBean.GoodsStateModel childState = childBean.getGoodsStateModel();
                        if (childState == null)
                        {
                            continue;
                        }

                        if (childState.isDeleted())
                        {
                            count += 0;
                        } else
                        {
                            count += 1;
                        }
                    }

                    if (count == 0)
                    {
                        listModel.getStoreStateModel().setAllChildGoodsDeleted(true);
                        View storeView = getMapPositionConvertView().get(ints[0]);
                        storeView.setVisibility(View.GONE);
                    }
                }
            }

            // Posted once per removed entry, one second later on the main handler; REMOVE_GOODS
            // sets every remaining goods of that store to checked and posts their events.
            SDHandlerManager.getMainHandler().postDelayed(new Runnable()
            {
                public void run()
                {
                    goodsAdapter.setStyle(ItemStyle.REMOVE_GOODS, null);
                }
            }, 1000);
        }
    }
}
