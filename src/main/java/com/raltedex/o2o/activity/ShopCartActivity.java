/*
 * Shows the shopping cart: onCreate binds the views and requests the cart list, and setData splits
 * the stores it returns into valid goods and a separate invalid-goods section. Check, delete and
 * spec events from the item adapters keep the selection state in step. That state is keyed by a
 * "storeIndex_goodsIndex" string. selectItems and unSelectItems hold the commit models, and
 * selectKeys and unSelectKeys keep the insertion order used when the maps are read. The right
 * title item's text doubles as the mode flag: in edit mode the bottom button deletes, otherwise it
 * checks out. Deletes wait for a confirm dialog, then send either the pending single id or the
 * checked ids.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.dialog.SDDialogConfirm;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.title.SDTitleItem;
import com.raltedex.library.utils.SDCollectionUtil;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.CartGetYouHuiAdapter;
import com.raltedex.o2o.adapter.CartRecommendGoodsAdapter;
import com.raltedex.o2o.adapter.ShopCartAdapter;
import com.raltedex.o2o.adapter.ShopCartGoodsAdapter;
import com.raltedex.o2o.adapter.ShopCartInvalidGoodsAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dialog.ListDialog;
import com.raltedex.o2o.event.EIntentAppMain;
import com.raltedex.o2o.event.EShopCartDelete;
import com.raltedex.o2o.event.EShopCartSpecsChange;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.BaseActModel;
import com.raltedex.o2o.model.CartRecommendListActModel;
import com.raltedex.o2o.model.CartYouHuiActModel;
import com.raltedex.o2o.model.EShopCartItem;
import com.raltedex.o2o.model.ShopCartCommitModel;
import com.raltedex.o2o.model.ShopCartListActModel;
import com.raltedex.o2o.utils.JsonUtil;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.sunday.eventbus.SDEventManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends BaseTitleActivity, which supplies the title field whose first right item is read and
 * relabelled throughout to switch between normal and edit mode.
 */
public class ShopCartActivity extends BaseTitleActivity {

    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.ll_price_freight)
    LinearLayout llPriceFreight;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_total_price)
    LinearLayout llTotalPrice;
    @BindView(R.id.cb_all_check)
    CheckBox cbAllCheck;
    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.tv_see_more)
    TextView tvSeeMore;
    @BindView(R.id.grid_ll_list)
    SDGridLinearLayout gridLlList;
    @BindView(R.id.grid_ll_invalid_list)
    SDGridLinearLayout gridLlInvalidList;
    @BindView(R.id.grid_suggest_list)
    SDGridLinearLayout gridSuggestList;
    @BindView(R.id.tv_clean_all)
    TextView tvCleanAll;
    @BindView(R.id.ll_invalid_container)
    LinearLayout llInvalidContainer;
    @BindView(R.id.ll_suggest_header)
    LinearLayout llSuggestHeader;
    @BindView(R.id.rl_bottombar)
    RelativeLayout rlBottombar;
    @BindView(R.id.fl_empty_cart)
    FrameLayout flEmptyCart;
    @BindView(R.id.fl_not_empty)
    FrameLayout flNotEmpty;

    /**
     * Last cart response with status 1; setData passes its cart list to the adapter and the select
     * manager, and the delete and spec handlers look stores up in it by index.
     */
    private ShopCartListActModel model;
    private ShopCartAdapter adapter;
    private ShopCartInvalidGoodsAdapter invalidGoodsAdapter;
    /** 列表项目选择管理器 */
    private SDSelectManager<ShopCartListActModel.CartListBean> selectManager;
    private int selectCount;
    /**
     * Taken from total_data.total_num in setData; Integer.parseInt throws NumberFormatException if
     * that value is null or not a plain integer.
     */
    private int goodsTotalNum;

    /**
     * Commit models of checked goods keyed by "storeIndex_goodsIndex"; selectKeys must list
     * exactly these keys, since updateBottomBar reaches the map through selectKeys by index up to
     * this map's size.
     */
    private Map<String, ShopCartCommitModel> selectItems = new HashMap<>();
    /**
     * Commit models of unchecked goods under the same kind of key; a key lives in this map or in
     * selectItems, never both, because the check handler removes it from the other side.
     */
    private Map<String, ShopCartCommitModel> unSelectItems = new HashMap<>();
    /**
     * Rebuilt by initCommitParams before each commit; its order follows selectKeys.
     */
    private List<ShopCartCommitModel> selects = new ArrayList<>();
    /**
     * Rebuilt with selects; it also receives one entry per invalid good while the invalid section
     * exists.
     */
    private List<ShopCartCommitModel> unSelects = new ArrayList<>();
    /**
     * Keeps the order of selectItems' keys; the check handler adds a key only if it is absent, so
     * there are no duplicates.
     */
    private List<String> selectKeys = new ArrayList<>();
    /**
     * Order list for unSelectItems, kept free of duplicates the same way.
     */
    private List<String> unSelectKeys = new ArrayList<>();
    /**
     * Indexes of all valid stores, filled once in setData; passed to adapter.setStyle when a
     * change applies to every store rather than one.
     */
    private List<Integer> storeIndexs = new ArrayList<>();
    /**
     * Holds at most the one goods id of a pending single delete; the delete event sets it and
     * every delete response clears it.
     */
    private ArrayList<Integer> mSingleDeleteGoodsId = new ArrayList<>();
    /**
     * Goods ids of checked items for a multi delete; checking adds an id only once, unchecking
     * removes it, and a successful multi delete empties the list.
     */
    private ArrayList<Integer> mMultDeleteGoodsIds = new ArrayList<>();
    private List<int[]> mDeleteStoreIndex_GoodsIndexs = new ArrayList<>();
    /**
     * Store and goods index pair of the pending single delete; it is turned into a selection key
     * only after the server confirms the delete.
     */
    private int[] mDeleteStoreIndex_GoodsIndex;

    private SDDialogConfirm deleteDialog;
    private SDDialogConfirm invalidDeleteDialog;
    /**
     * Chooses which id list requestDeleteItem sends: true after the bottom delete button, false
     * after a per-item delete event.
     */
    private boolean isMultGoodsDelete = false;
    private ListDialog listDialog;
    /**
     * Latest coupon list for the clicked store, handed to the reused coupon adapter.
     */
    private List<CartYouHuiActModel.ListBean> youhuiList;
    private CartGetYouHuiAdapter getYouHuiAdapter;
    private SDDialogConfirm infoDialog;
    /**
     * Status of the last failed commit that carried a message; the info dialog's confirm button
     * opens BindMobileActivity only when this is -2.
     */
    private int user_status=0;

    public static void start(Activity activity) {
        // A null activity is ignored rather than throwing.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ShopCartActivity.class);

        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An info dialog still open when the user left, for example to BindMobileActivity, is
        // closed on return.
        if(infoDialog!=null&&infoDialog.isShowing()){
            infoDialog.dismiss();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Only the layout, title and multi-select mode are set here; data loading waits until
        // onCreate has bound the views.
        super.init(savedInstanceState);
        setContentView(R.layout.act_cart);
        initTitle();
        selectManager = new SDSelectManager<>();
        selectManager.setMode(SDSelectManager.Mode.MULTI);
    }

    private void initData() {
        requestCartList();
    }

    /**
     * A status of 1 fills the cart through setData and shows the bottom bar; any other status
     * shows the empty state. The progress dialog is dismissed in onSuccess and again in onFinish,
     * so a failed request does not leave it up.
     */
    private void requestCartList() {
        showProgressDialog("");
        CommonInterface.requestCartList(new AppRequestCallback<ShopCartListActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (baseActModel.getStatus() == 1) {
                    model = (ShopCartListActModel) baseActModel;
                    SDViewUtil.show(rlBottombar);
                    // Puts the normal-mode label on the title item; onCLickRight_SDTitleSimple and
                    // updateBottomBar compare against this exact text to tell which mode is
                    // active.
                    title.getItemRight(0).setTextTop("编辑全部").setTextTopSize(14).setTextTopColor(R.color.text_item_content);
                    setData();
                } else {
                    showEmpty(true);
                }
                dismissProgressDialog();
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
            }

        });
    }

    private void initTitle() {
        title.setMiddleTextTop("购物车");
        title.initRightItem(1);
    }

    @Override
    public void onCLickRight_SDTitleSimple(SDTitleItem item, int index) {
        super.onCLickRight_SDTitleSimple(item, index);
        // The title text is the mode: 编辑全部 means normal mode and switches into edit mode, and 完成
        // means edit mode and switches back; any other text does nothing.
        String editText = (String) title.getItemRight(0).getmTvTop().getText();
        if (editText.equals("编辑全部")) {
            // In edit mode the total price is hidden, the button is enabled only if something is
            // checked, and its label becomes delete with the checked count, e.g. 删除(2); every
            // store is restyled through storeIndexs.
            SDViewUtil.hide(llTotalPrice);
            updateBtnState(selectItems.size() > 0);
            title.getItemRight(0).setTextTop("完成");
            adapter.setAllEdited(true);
            adapter.setStyle(ShopCartGoodsAdapter.ItemStyle.EDITED,true,null,null,storeIndexs);
            int selectedCount = selectItems.size();
            SDViewBinder.setTextView(btnDone, "删除(" + selectedCount + ")");
        } else if (editText.equals("完成")) {
            // Leaving edit mode restores the price row and the checkout label with the same count,
            // e.g. 结算(2).
            SDViewUtil.show(llTotalPrice);
            title.getItemRight(0).setTextTop("编辑全部");
            adapter.setAllEdited(false);
            adapter.setStyle(ShopCartGoodsAdapter.ItemStyle.UN_EDITED,true,null,null,storeIndexs);
            int selectedCount= selectItems.size();
            SDViewBinder.setTextView(btnDone, "结算(" + selectedCount + ")");
        }
    }


    private void setData() {
        // Parsed before the list is checked, so a bad total fails even for an empty cart.
        goodsTotalNum = Integer.parseInt(model.getTotal_data().getTotal_num());
        final List<ShopCartListActModel.CartListBean> cartListBeen = model.getCart_list();
        // A null or empty store list shows the empty state and leaves adapter, selectManager and
        // deleteDialog unset.
        if (cartListBeen != null && cartListBeen.size() > 0) {
            for (int i = 0; i < cartListBeen.size(); i++) {
                ShopCartListActModel.CartListBean cartListBean = cartListBeen.get(i);
                // The store whose id is "disable" holds the invalid goods: its goods feed the
                // invalid-goods grid and its clean-all dialog, and the store is taken out of the
                // list, so store indexes used later count only valid stores.
                if(cartListBean.getId()!=null && cartListBean.getId().equals("disable")){
                    SDViewUtil.show(gridLlInvalidList);
                    SDViewUtil.show(llInvalidContainer);
                    invalidGoodsAdapter = new ShopCartInvalidGoodsAdapter(cartListBean.getList(), this);
                    cartListBeen.remove(cartListBean);
                    gridLlInvalidList.setColNumber(1);
                    gridLlInvalidList.setAdapter(invalidGoodsAdapter);
                    initInvalidDeleteDialog();
                    tvCleanAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            invalidDeleteDialog.show();
                        }
                    });
                }
            }
            initClick();
            // A throwaway manager with every store selected supplies the index list of all valid
            // stores for storeIndexs, without touching the real selectManager.
            SDSelectManager<ShopCartListActModel.CartListBean> tempManager = new SDSelectManager<>();
            tempManager.setMode(SDSelectManager.Mode.MULTI);
            tempManager.appendItems(cartListBeen, true);
            tempManager.selectAll();
            storeIndexs.addAll(tempManager.getSelectedIndexs());
            adapter = new ShopCartAdapter(cartListBeen, this);
            // Clicking a store row loads that store's coupons into the bottom dialog.
            adapter.setItemClickListener(new SDAdapter.ItemClickListener<ShopCartListActModel.CartListBean>() {
                @Override
                public void onClick(int position, ShopCartListActModel.CartListBean item, View view) {
                    requestYouHuiList(item);
                }
            });
            gridLlList.setColNumber(1);
            gridLlList.setAdapter(adapter);
            //用来选择全选、反选
            selectManager.setItems(cartListBeen);
            // deleteDialog exists only once a non-empty list has been set; both the per-item
            // delete event and the bottom delete button show it.
            initDeleteDialog();
        } else {
            showEmpty(true);
        }
    }

    /**
     * The dialog and its adapter are built on the first ok response and reused later by swapping
     * in new data. The dialog is titled with the store's supplier name and shown from the bottom
     * only when the response is ok; an error leaves it closed.
     */
    private void requestYouHuiList(final ShopCartListActModel.CartListBean cartBean) {
        showProgressDialog("");
        CommonInterface.requestCartYouHuiList(cartBean.getId(), new AppRequestCallback<CartYouHuiActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if(actModel.isOk()){
                    youhuiList = ((CartYouHuiActModel) actModel).getList();
                    if(listDialog==null){
                        listDialog = new ListDialog(ShopCartActivity.this);
                        getYouHuiAdapter = new CartGetYouHuiAdapter(youhuiList, ShopCartActivity.this);
                        listDialog.setAdapter(getYouHuiAdapter, new SDAdapter.ItemClickListener<CartYouHuiActModel.ListBean>() {
                            @Override
                            public void onClick(int position, CartYouHuiActModel.ListBean item, View view) {
                                // Choosing a coupon claims it at once; the dialog closes only when
                                // the claim response is ok.
                                requestGetYouHui(item);
                            }
                        });
                    }else{
                        getYouHuiAdapter.setData(youhuiList);
                    }
                }
                if (actModel.isOk() && listDialog != null) {
                    listDialog.setTitle(cartBean.getSupplier_name());
                    listDialog.showBottom(true);
                }
                dismissProgressDialog();
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
            }
        });
    }

    private void requestGetYouHui(CartYouHuiActModel.ListBean item) {
        CommonInterface.requestCartGetYouHui(item.getId(), new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if(actModel.isOk()){
                    if(listDialog!=null){
                        listDialog.dismiss();
                    }
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
            }
        });
    }

    /**
     * Sets up a one-button message dialog: cancel and title hidden, content centred in a 50dp row.
     * The confirm listener reads user_status when clicked, so it acts on the status of the latest
     * failed commit.
     */
    private void initInfoDialog() {
        if(infoDialog==null){
            infoDialog = new SDDialogConfirm(this);
        }
        infoDialog.tv_cancel.setVisibility(View.GONE);
        infoDialog.setTextColorTitle(getResources().getColor(R.color.text_title));
        infoDialog.getTv_title().setVisibility(View.GONE);
        infoDialog.tv_content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SDViewUtil.dp2px(50)));
        infoDialog.tv_content.setGravity(Gravity.CENTER);
        infoDialog.setmListener(new SDDialogCustom.SDDialogCustomListener() {


            @Override
            public void onClickConfirm(View v, SDDialogCustom dialog) {
                if(user_status==-2){
                    Intent intent = new Intent(ShopCartActivity.this,BindMobileActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onClickCancel(View v, SDDialogCustom dialog) {

            }

            @Override
            public void onDismiss(SDDialogCustom dialog) {

            }
        });
    }

    /**
     * A single confirm dialog for clearing all invalid goods; confirming sends the delete for
     * every id the invalid-goods adapter reports.
     */
    private void initInvalidDeleteDialog() {
        if(invalidDeleteDialog==null){
            invalidDeleteDialog = new SDDialogConfirm(this);
        }
        invalidDeleteDialog.setTextContent("您确定要清空失效商品吗？");
        invalidDeleteDialog.setTextColorCancel(getResources().getColor(R.color.text_title));
        invalidDeleteDialog.setTextColorTitle(getResources().getColor(R.color.text_title));
        invalidDeleteDialog.getTv_title().setVisibility(View.GONE);
        invalidDeleteDialog.tv_content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SDViewUtil.dp2px(50)));
        invalidDeleteDialog.tv_content.setGravity(Gravity.CENTER);
        invalidDeleteDialog.setmListener(new SDDialogCustom.SDDialogCustomListener() {
            @Override
            public void onClickConfirm(View v, SDDialogCustom dialog) {
                    requestInvalidDeleteItem();
            }

            @Override
            public void onClickCancel(View v, SDDialogCustom dialog) {

            }

            @Override
            public void onDismiss(SDDialogCustom dialog) {

            }
        });
    }

    /**
     * Shared by single and multi deletes: callers set the content text before showing it, and on
     * confirm requestDeleteItem reads isMultGoodsDelete to pick the id list.
     */
    private void initDeleteDialog() {
        if(deleteDialog==null){
            deleteDialog = new SDDialogConfirm(this);
        }
        deleteDialog.setTextContent("确定要删除这个宝贝吗？");
        deleteDialog.setTextColorCancel(getResources().getColor(R.color.text_title));
        deleteDialog.setTextColorTitle(getResources().getColor(R.color.text_title));
        deleteDialog.getTv_title().setVisibility(View.GONE);
        deleteDialog.tv_content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SDViewUtil.dp2px(50)));
        deleteDialog.tv_content.setGravity(Gravity.CENTER);
        deleteDialog.setmListener(new SDDialogCustom.SDDialogCustomListener() {
            @Override
            public void onClickConfirm(View v, SDDialogCustom dialog) {
                    requestDeleteItem();
            }

            @Override
            public void onClickCancel(View v, SDDialogCustom dialog) {

            }

            @Override
            public void onDismiss(SDDialogCustom dialog) {

            }
        });
    }

    private void showEmpty(boolean empty) {
        // The empty state hides the bottom bar and the title's edit item, shows the empty view
        // with a link back to the main screen, and loads recommended goods into it.
        if (empty) {
            SDViewUtil.hide(rlBottombar);
            SDViewUtil.hide(title.getItemRight(0));
            SDViewUtil.show(flEmptyCart);
            tvSeeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts EIntentAppMain and also starts MainActivity directly.
                    SDEventManager.post(new EIntentAppMain());
                    Intent intent = new Intent(ShopCartActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            });
            requestEmptyGoods();
        } else {
            title.getItemRight(0).setTextTop("编辑全部").setTextTopSize(14).setTextTopColor(R.color.text_item_content);
            SDViewUtil.hide(flEmptyCart);
        }
    }

    private void requestEmptyGoods() {
        showProgressDialog("");
        // Recommended goods fill a two-column grid only when the status is 1; otherwise the grid
        // is left as it was.
        CommonInterface.requestCartGoodsRecommendList(new AppRequestCallback<CartRecommendListActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.getStatus() == 1) {
                    CartRecommendGoodsAdapter sugesstAdapter = new CartRecommendGoodsAdapter(((CartRecommendListActModel) actModel).getRef_list(), ShopCartActivity.this);
                    gridSuggestList.setColNumber(2);
                    gridSuggestList.setAdapter(sugesstAdapter);
                }
                dismissProgressDialog();
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
            }


        });
    }

    private void initCommitParams() {
        // Both lists are emptied first, so repeated commits do not pile up entries.
        selects.clear();
        unSelects.clear();
        // The key lists set the order, so the request lists goods in the order they were first
        // checked or unchecked.
        for (String key : selectKeys) {
            ShopCartCommitModel obj = selectItems.get(key);
            selects.add(obj);
        }
        for (String key : unSelectKeys) {
            ShopCartCommitModel obj = unSelectItems.get(key);
            unSelects.add(obj);
        }
        // Once the invalid goods have been cleared the adapter is null, and only the valid goods
        // are sent.
        if(invalidGoodsAdapter==null){
            return;
        }
        final List<ShopCartListActModel.CartListBean.ListBean> goodsItemModels = invalidGoodsAdapter.getData();
        if (SDCollectionUtil.isEmpty(goodsItemModels)) {
            return;
        }
        for (ShopCartListActModel.CartListBean.ListBean goodsItemModel : goodsItemModels) {
            // Each invalid good gets a new EShopCartItem holding only its id, and its commit model
            // is built from that item.
            ShopCartListActModel.CartListBean.ListBean.GoodsStateModel goodsStateModel = new ShopCartListActModel.CartListBean.ListBean.GoodsStateModel();
            EShopCartItem shopCartItem = new EShopCartItem();
            shopCartItem.setId(goodsItemModel.getId());
            goodsStateModel.seteShopCartItem(shopCartItem);
            // Integer.valueOf throws NumberFormatException if the good's number is not a plain
            // integer.
            goodsStateModel.setCount(Integer.valueOf(goodsItemModel.getNumber()));
            ShopCartCommitModel shopCartCommitModel = new ShopCartCommitModel();
            EShopCartItem eShopCartItem = goodsStateModel.geteShopCartItem();
            if (eShopCartItem == null) {
                continue;
            }
            shopCartCommitModel.setId(eShopCartItem.getId());
            shopCartCommitModel.setAttr(ShopCartCommitModel.getForamtAttrIds(eShopCartItem.getSelectAttrIds()));
            shopCartCommitModel.setAttr_str(ShopCartCommitModel.getForamtAttrStr(eShopCartItem.getAttr_str()));
            shopCartCommitModel.setNumber(eShopCartItem.getCount());
            shopCartCommitModel.setNewPrice(eShopCartItem.getNewPrice());
            // Invalid goods are always sent as unselected, never as selected.
            unSelects.add(shopCartCommitModel);
        }
    }

    private void requestCommit() {
        // The selection lists must be rebuilt before the request, because selects and unSelects
        // are passed as its arguments.
        initCommitParams();
        showProgressDialog("");
        CommonInterface.requestCommitCartGoods(new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // An ok response opens the cart/check page through AppRuntimeWorker.jump2Wap;
                // otherwise a non-empty info message is shown in the info dialog.
                if (actModel.isOk()) {
                    HashMap<String, String> dataMap = new HashMap<>();
                    dataMap.put("id", String.valueOf(android.R.attr.id));
                    AppRuntimeWorker.jump2Wap(ShopCartActivity.this, "cart", "check", null);
                } else if(!TextUtils.isEmpty(actModel.getInfo())){
                    // Kept so the info dialog's confirm button knows whether to open mobile
                    // binding.
                    user_status = actModel.getStatus();
                    // The dialog is configured once; later failures only swap its text.
                    if(infoDialog==null){
                        initInfoDialog();
                    }
                    infoDialog.setTextContent(actModel.getInfo());
                    infoDialog.show();
                }
                dismissProgressDialog();
            }


        }, selects, unSelects);
    }

    private void requestInvalidDeleteItem() {
        showProgressDialog("");
        // Sends the delete ids the invalid-goods adapter reports; on status 1 the section is
        // hidden and the adapter dropped, so later commits stop sending invalid goods.
        CommonInterface.requestDeleteShopCartItem(invalidGoodsAdapter.getDeleteIds(), new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (baseActModel.getStatus() == 1) {
                    SDViewUtil.hide(gridLlInvalidList);
                    SDViewUtil.hide(llInvalidContainer);
                    invalidGoodsAdapter = null;
                    // With no valid store left either, the cart is now empty and the empty state
                    // is shown.
                    if(adapter.getListModel().size()==0){
                        showEmpty(true);
                    }
                }
                dismissProgressDialog();
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
            }
        });
    }

    private void requestDeleteItem() {

        showProgressDialog("");
        // Holds the single selection key, because adapter.removeGoods takes a list of keys.
        final List<String> list = new ArrayList<>();
        // The flag set by whoever opened the dialog picks either the checked goods' ids or the
        // single pending id.
        CommonInterface.requestDeleteShopCartItem(isMultGoodsDelete?mMultDeleteGoodsIds:mSingleDeleteGoodsId, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (baseActModel.getStatus() == 1) {
                    List<ShopCartListActModel.CartListBean> cartListBeans = model.getCart_list();
                    if (!isMultGoodsDelete) {
                        // Without a stored position there is no key, so a single delete that
                        // succeeded on the server changes nothing locally.
                        if (mDeleteStoreIndex_GoodsIndex != null) {
                            // The pending pair becomes its key, e.g. {0, 2} gives "0_2", and that
                            // key is removed from both maps, both key lists and the adapter.
                            String sotreIndex_goodsIndex = getStrStoreIndex_GoodsIndex(mDeleteStoreIndex_GoodsIndex);
                            list.add(sotreIndex_goodsIndex);
                            selectItems.remove(sotreIndex_goodsIndex);
                            unSelectItems.remove(sotreIndex_goodsIndex);
                            selectKeys.remove(sotreIndex_goodsIndex);
                            unSelectKeys.remove(sotreIndex_goodsIndex);
                            adapter.removeGoods(list);
                        }
                    } else {
                        // Only the maps and unSelectKeys change inside the loop; selectKeys is
                        // cleared only after the adapter has used it to remove the goods.
                        for (String str : selectKeys) {
                            selectItems.remove(str);
                            unSelectKeys.remove(str);
                            unSelectItems.remove(str);
                        }
                        adapter.removeGoods(selectKeys);
                        selectKeys.clear();
                        mMultDeleteGoodsIds.clear();
                    }
                    // Recomputes the total and the button count from the selection maps after the
                    // removal.
                    updateBottomBar(false);
                    // The empty view is shown once no goods is left, checked or not, or the cart list is empty.
                    if (selectItems.size() + unSelectItems.size() == 0 || (cartListBeans == null || cartListBeans.size() == 0)) {
                        showEmpty(true);
                    }
                }
                // The pending single delete id and position are reset after every response, so the
                // next single delete starts from a clean state.
                dismissProgressDialog();
                mSingleDeleteGoodsId.clear();
                mDeleteStoreIndex_GoodsIndex = null;
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
            }

        });

    }


    private void initClick() {
        // One listener serves the select-all box and the bottom button.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cb_all_check://全选
                    {
                        // The box's state after the click decides the action: checked selects
                        // every store, unchecked clears them, and each pushes the matching style
                        // to all stores.
                        if (cbAllCheck.isChecked()) {
                            selectManager.selectAll();
                            adapter.setStyle(ShopCartGoodsAdapter.ItemStyle.CHECKED, true, true,true,storeIndexs);
                        } else {
                            selectManager.clearSelected();
                            adapter.setStyle(ShopCartGoodsAdapter.ItemStyle.UN_CHECKED, true, false,true,storeIndexs);
                        }
                        break;
                    }
                    case R.id.btn_done: {
                        // The label prefix decides the action: a 结算 label commits the selection,
                        // and anything else arms a multi delete behind the confirm dialog.
                        if (((String) btnDone.getText()).contains("结算")) {
                            requestCommit();
                        } else {
                            isMultGoodsDelete = true;
                            deleteDialog.setTextContent("确定要删除所选宝贝吗？");
                            deleteDialog.show();
                        }
                    }
                    default:
                        break;
                }
            }
        };
        cbAllCheck.setOnClickListener(onClickListener);
        btnDone.setOnClickListener(onClickListener);
    }

    /**
     * 根据现有的模型数据更新当前选中状态
     */
    private void updateCheckedState(int sotreIndex, EShopCartItem shopCartItem) {
        // A one-entry index list limits setStyle to the store of the changed good. CHECKED and
        // REMOVE_GOODS restyle and then tick the select-all box only when every store is selected,
        // e.g. 2 of 3 selected stores leave it unticked; UN_CHECKED always unticks it. The bottom
        // bar is refreshed for every style, including null.
        List<Integer> storeIndexs = new ArrayList<>();
        storeIndexs.add(sotreIndex);
        if(shopCartItem.getItemStyle()!=null){
            switch (shopCartItem.getItemStyle()) {
                case REMOVE_GOODS:
                case CHECKED:{
                    adapter.setStyle(shopCartItem.getItemStyle(),false,shopCartItem.isAllGoodsChecked(),false,storeIndexs);
                    if(selectManager.getItems().size()==selectManager.getSelectedItems().size()){
                        cbAllCheck.setChecked(true);
                    }else{
                        cbAllCheck.setChecked(false);
                    }
                    break;
                }
                case UN_CHECKED:{
                    adapter.setStyle(ShopCartGoodsAdapter.ItemStyle.UN_CHECKED, false,shopCartItem.isAllGoodsChecked(), false,storeIndexs);
                    cbAllCheck.setChecked(false);
                    break;
                }
                default:
                    break;
            }
        }
        updateBottomBar(shopCartItem.isEdit());
    }

    /**
     * 根据选中的列表项更新底部bar显示状态
     */
    private void updateBottomBar(boolean isEdit) {
        // Adds up getNewPrice of every checked item, reached through selectKeys; e.g. two checked
        // items at 12.5 and 7.5 give 20.0. The button label starts with 删除 while the title shows
        // 完成 and with 结算 otherwise, followed by the checked count, e.g. 结算(2).
        double tempNum = 0.0;
        for (int i = 0; i < selectItems.size(); i++) {
            ShopCartCommitModel item = selectItems.get(selectKeys.get(i));
            double num = item.getNewPrice();
            tempNum += num;
        }
        SDViewBinder.setTextView(tvPrice, SDNumberUtil.getFormatedPrice(55, String.valueOf(tempNum)));
        StringBuilder sb = new StringBuilder();
        if(((String) title.getItemRight(0).getmTvTop().getText()).contains("完成")){
            sb.append("删除");
        }else{
            sb.append("结算");
        }
        // With nothing checked the button is disabled and reads (0), so neither checkout nor
        // delete can run on an empty selection.
        if (selectItems.size() == 0) {
            updateBtnState(false);
            btnDone.setText(sb.append("(0)"));
        } else {
            updateBtnState(true);
            btnDone.setText(sb.append("(").append(selectItems.size()).append(")"));
        }
    }

    /**
     * 更新结算按钮状态
     */
    private void updateBtnState(boolean canUse) {
        // The background colour follows the enabled state: main_color when usable,
        // text_item_content when not.
        btnDone.setEnabled(canUse);
        if (canUse) {
            SDViewUtil.setBackgroundColorResId(btnDone, R.color.main_color);
        } else {
            SDViewUtil.setBackgroundColorResId(btnDone, R.color.text_item_content);
        }
    }

    /**
     * Builds a selection key such as "1_3" from {1, 3}; null or any array whose length is not 2
     * gives an empty string, so all such goods would share the key "".
     */
    private String getStrStoreIndex_GoodsIndex(int[] storeIndex_GoodsIndexs) {
        StringBuilder sBuilder = new StringBuilder();
        if (storeIndex_GoodsIndexs == null || storeIndex_GoodsIndexs.length != 2) {
            return String.valueOf(sBuilder);
        }
        sBuilder.append(storeIndex_GoodsIndexs[0]);
        sBuilder.append("_");
        sBuilder.append(storeIndex_GoodsIndexs[1]);
        return String.valueOf(sBuilder);
    }

    /**
     * Reverses the key format: "1_3" gives {1, 3}. Null, an empty string or one without "_" gives
     * {0, 0}; parts after the second are ignored, and non-numeric parts make Integer.parseInt
     * throw.
     */
    public static int[] getIntStoreIndex_GoodsIndex(String storeIndex_GoodsIndex) {
        int[] intArr = new int[2];
        if (TextUtils.isEmpty(storeIndex_GoodsIndex)) {
            return intArr;
        }
        if (storeIndex_GoodsIndex.contains("_")) {
            String[] arr = storeIndex_GoodsIndex.split("_");
            intArr[0] = Integer.parseInt(arr[0]);
            intArr[1] = Integer.parseInt(arr[1]);
        }
        return intArr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound view fields are null until this runs, so binding has to come before initData
        // starts the request whose callback uses them.
        ButterKnife.bind(this);
        initData();
    }

    public void onEventMainThread(EShopCartDelete event) {
        // Arms a single delete: the previous pending id and position are dropped, the new ones
        // stored, and the confirm dialog shown with the single-item text. Nothing changes locally
        // until the server confirms in requestDeleteItem.
        isMultGoodsDelete = false;
        mDeleteStoreIndex_GoodsIndex = null;
        mSingleDeleteGoodsId.clear();
        new StringBuilder();
        mDeleteStoreIndex_GoodsIndex = event.getStoreIndex_goodsIndex();
        // The goods id arrives as a string and must parse as an integer.
        mSingleDeleteGoodsId.add(Integer.valueOf(event.getGoodsId()));
        getStrStoreIndex_GoodsIndex(mDeleteStoreIndex_GoodsIndex);
        deleteDialog.setTextContent("确定要删除这个宝贝吗？");
        deleteDialog.show();
    }

    public void onEventMainThread(EShopCartItem event) {
        // Builds the commit model for the good whose check state changed, from the id, attributes,
        // count and price the event carries.
        ShopCartCommitModel obj = new ShopCartCommitModel();
        obj.setId(event.getId());
        obj.setAttr(ShopCartCommitModel.getForamtAttrIds(event.getSelectAttrIds()));
        obj.setAttr_str(ShopCartCommitModel.getForamtAttrStr(event.getAttr_str()));
        obj.setNumber(event.getCount());
        obj.setNewPrice(event.getNewPrice());
        Log.i("event", "obj:" + event + ",:" + JsonUtil.object2Json(event));
        int[] storeIndex_GoodsIndex = event.getStoreIndex_goodsIndex();
        String strstoreIndex_GoodsIndex = getStrStoreIndex_GoodsIndex(storeIndex_GoodsIndex);
        boolean isCheck = event.isCheck();
        if (isCheck) {
            // put replaces any earlier model under the same key, so a new count or price for a
            // good that is already checked replaces its old value in the total.
            selectItems.put(strstoreIndex_GoodsIndex, obj);
            // Integer.parseInt throws NumberFormatException on a non-numeric goods id.
            if (!mMultDeleteGoodsIds.contains(Integer.parseInt(event.getId()))) {
                mMultDeleteGoodsIds.add(Integer.parseInt(event.getId()));
            }
            if (!selectKeys.contains(strstoreIndex_GoodsIndex)) {
                selectKeys.add(strstoreIndex_GoodsIndex);
            }
            // Moving the key off the unchecked side keeps each key in only one of the two maps.
            unSelectItems.remove(strstoreIndex_GoodsIndex);
            unSelectKeys.remove(strstoreIndex_GoodsIndex);
        } else {
            // Integer.valueOf is needed here: it makes List.remove(Object) drop the id value,
            // where a bare int would call remove(int) and drop by position. A check adds the id
            // only once, so removing one entry drops it.
            mMultDeleteGoodsIds.remove(Integer.valueOf(Integer.parseInt(event.getId())));
            // Unchecking moves the key the other way, e.g. "0_2" leaves selectItems and selectKeys
            // and is put under unSelectItems.
            selectItems.remove(strstoreIndex_GoodsIndex);
            selectKeys.remove(strstoreIndex_GoodsIndex);
            unSelectItems.put(strstoreIndex_GoodsIndex, obj);
            if (!unSelectKeys.contains(strstoreIndex_GoodsIndex)) {
                unSelectKeys.add(strstoreIndex_GoodsIndex);
            }
        }
        // Only the store index is used: the select manager tracks stores, and a store is selected
        // only while all of its goods are checked.
        if (event.isAllGoodsChecked()) {
            selectManager.setSelected(storeIndex_GoodsIndex[0],true);
        } else {
            selectManager.setSelected(storeIndex_GoodsIndex[0],false);
        }
        // Refreshes the row style, the select-all box and the bottom bar from the state just
        // updated.
        updateCheckedState(storeIndex_GoodsIndex[0], event);
    }

    /**
     * 规格改变通知
     */
    public void onEventMainThread(EShopCartSpecsChange event) {
        // Finds the good by store and goods index in the model's cart list, so both indexes must
        // be in range, stores the new stock on its state model if it has one, and restyles only
        // that store with DEFALUT.
        List<Integer> storeIndexs = new ArrayList<>();
        storeIndexs.add(event.getStoreIndex());
        ShopCartListActModel.CartListBean cartListBean = model.getCart_list().get(event.getStoreIndex());
        ShopCartListActModel.CartListBean.ListBean listBean = cartListBean.getList().get(event.getGoodsIndex());
        ShopCartListActModel.CartListBean.ListBean.GoodsStateModel goodsStateModel = listBean.getGoodsStateModel();
        if(goodsStateModel!=null){
            goodsStateModel.setStock(event.getStock());
        }
        adapter.setStyle(ShopCartGoodsAdapter.ItemStyle.DEFALUT,true,null,null,storeIndexs);
    }

}
