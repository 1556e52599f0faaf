/*
 * Shows a bottom-sheet dialog where the user picks one attribute from each spec group of a
 * product, then shows the matching price and stock and either reports the choice back or adds the
 * item to the cart. Four constructors load it from a deal detail, a group-buy detail, a shop-cart
 * row or a best-combination item. Each loads the spec groups, price, buy limits and stock, then
 * initView builds the UI and setDialogStyle sets up the buttons. Selections arrive through the
 * onEventMainThread handlers: beforeUpdate records a "group_attr" index per group, and updateState
 * looks up the sorted attribute-id key in the stock JSON to refresh price, stock and text. The
 * outcome is posted as an event or written onto the caller's TextViews, depending on where the
 * dialog came from, and requestAddCart sends deal_attr and the quantity to the server.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.utils.SDJsonUtil;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.BaseActivity;
import com.raltedex.o2o.activity.ShopCartActivity;
import com.raltedex.o2o.adapter.child_deal.SpecDialogAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.event.ECombinationSelect;
import com.raltedex.o2o.event.ECombinationSpec;
import com.raltedex.o2o.event.ECommonSpecsSelect;
import com.raltedex.o2o.event.EDealCartCount;
import com.raltedex.o2o.event.EFormatedSelectSpec;
import com.raltedex.o2o.event.ESelectedSpec;
import com.raltedex.o2o.event.EShopCartSelect;
import com.raltedex.o2o.event.EShopCartSpecsChange;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.AddCartResultModel;
import com.raltedex.o2o.model.BestCombinationModel;
import com.raltedex.o2o.model.PTImitateToggleModel;
import com.raltedex.o2o.model.ShopCartListActModel;
import com.raltedex.o2o.model.SpellDetailOtherModel;
import com.raltedex.o2o.model.child_deal.DealAttrModel;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import com.raltedex.o2o.utils.GlideUtil;
import com.raltedex.o2o.view.AddAndSubNumberView;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.sunday.eventbus.SDEventManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ShowSpecDialog extends SDDialogCustom
{
    /**
     * Group names in mSpecs order; updateState appends the names of groups still unselected to the
     * "请选择" prompt.
     */
    private ArrayList<String> specName;
    private boolean isDefaultBottomBar = true;

    @BindView(R.id.ll_count)
    LinearLayout      llCount;
    @BindView(R.id.btn_bug_now)
    public Button     btnBugNow;
    @BindView(R.id.btn_add_cart)
    Button            btnAddCart;
    @BindView(R.id.iv_cancel)
    ImageView         ivCancel;
    @BindView(R.id.view_divider)
    View              viewDivider;
    @BindView(R.id.ll_header)
    LinearLayout      llHeader;
    @BindView(R.id.tv_buy_limit)
    TextView          tvBuyLimit;
    @BindView(R.id.grid_ll_spec_list)
    SDGridLinearLayout  gridLlSpecList;
    @BindView(R.id.scroll_view)
    ScrollView        scrollView;
    /**
     * Quantity stepper; setCount and the listener installed by setNumberCount cap its value at the
     * current numeric stock.
     */
    @BindView(R.id.number_count)
    AddAndSubNumberView numberCount;
    @BindView(R.id.iv_icon)
    ImageView         ivIcon;
    @BindView(R.id.tv_price)
    TextView          tvPrice;
    @BindView(R.id.tv_spec)
    TextView          tvSpec;
    @BindView(R.id.tv_count)
    TextView          tvCount;
    /**
     * Transparent area outside the sheet; initView makes a tap on it hide the dialog.
     */
    @BindView(R.id.empty_view)
    View              empty_view;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout      llBottomBar;

    /**
     * Remembers the JSON and selection array last passed to updateState, so updatePtPrice can
     * replay them after the price source changes.
     */
    private PTImitateToggleModel toggleModel;

    /**
     * Only the deal-detail constructor sets this; updatePtPrice reads its group-buy prices, so the
     * group-buy styles need that constructor.
     */
    private DealDetailActModel dealDetailActModel;

    /**
     * Decides the bottom button labels and which action each button runs in the shared click
     * listener.
     */
    private DialogStyle dialogStyle;

    private SpecDialogAdapter adapter;//规格的adapter

    /**
     * One slot per spec group, holding the chosen attribute; updateState fills a slot and
     * beforeUpdate nulls it on deselect.
     */
    private DealDetailActModel.DealAttrBean.AttrListBean[] selectedSpec; // 第n组被选中的规格
    /**
     * Per group, the "group_attr" string of the current choice, or null/empty when nothing is
     * picked; updateState reads it as its specs array.
     */
    private String[] selected_index;//每组的商品选择
    /**
     * Comma-split attr string of a cart row, handed to the adapter for preselection; when it is
     * null and isFromDealDetail is false, updateState treats the dialog as best-combination.
     */
    private String[] defaultSpecs;   //默认选择的商品
    /**
     * Stock JSON with backslashes removed, keyed by attribute ids joined with "_" in ascending
     * numeric order.
     */
    private String combination;  // 组合的Json

    //提交给服务端的规格参数
    private Map<String, String> deal_attr = new TreeMap<String, String>();

    private List<DealDetailActModel.DealAttrBean> mSpecs = new ArrayList<>();//所有的规格信息
    private int specCount = 0; //规格的总数
    private String price;
    private String imgUrl;
    /**
     * Buy limits and stock are kept as strings; the constructors replace "-1" with "不限" so the
     * text can be shown as is.
     */
    private String min_bought;
    private String max_bought;
    private String max_stock; //最大库存
    /**
     * Last stock value accepted by setCount; the quantity listener uses it as the upper bound, and
     * skips the cap when it is null or "不限".
     */
    private String tmpStock;

    /**
     * False in the cart and best-combination constructors; updateState then writes to the caller's
     * TextViews instead of posting EFormatedSelectSpec.
     */
    private boolean isFromDealDetail = true; // 规格对话框是否是从商品详情过来的

    /**
     * Starts at -1. A value of 1 shows the add-cart button and makes a successful buy-now open
     * ShopCartActivity; the group-buy constructor forces 0.
     */
    private int in_cart = -1;

    private String buy_type;

    private View.OnClickListener defalutBottomListener;

    public enum DialogStyle
    {

        /**
         * 选择商品规格
         */
        DEAL_SELECT_SPECS,
        /**
         * 立即购买
         */
        DEAL_BUY_NOW,
        /**
         * 加入购物车
         */
        DEAL_ADD_CART,

        /**
         * 拼购立即购买
         */
        DEAL_PT_BUY_NOW,

        /**
         * 拼购-商品详情
         */
        DEAL_PT,

        /**
         * 拼购-商品详情-选择规格
         */
        DEAL_PT_OTHER,

        /**
         * 最佳组合
         */
        BEST_COMBINATION,

        /**
         * 购物车
         */
        SHOP_CART

    }

    /**
     * Strips every backslash so escaped JSON text can be parsed; the best-combination constructor
     * relies on this setter to supply its stock JSON.
     */
    public void setDeal_attr_stock_json(String deal_attr_stock_json)
    {
        this.combination = deal_attr_stock_json.replace("\\", "");
    }

    private int num;
    /**
     * True once every group has a choice; initView starts it true only when there are no spec
     * groups, so a spec-less item can be submitted at once.
     */
    boolean allSelected = true;

    /**
     * Deal id parsed from the model's string id; a non-numeric id throws NumberFormatException in
     * the constructor.
     */
    private int    id;
    /**
     * Group id sent with the cart request; requestAddCart resets it to "0" for DEAL_PT and to null
     * for every non-group-buy style, and keeps it for DEAL_PT_OTHER.
     */
    private String pt_group_id = "0";

    @Override
    protected void init()
    {
        super.init();
        setDismissAfterClick(false);
        setContentView(R.layout.dialog_show_spec);
        setFullScreen();
        setGrativity(Gravity.BOTTOM);
        setFullScreen();
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
    }

    /**
     * Must run after the constructor has filled mSpecs, price and stock fields. With groups
     * "Color" and "Size" the header prompt becomes "请选择 Color Size ".
     */
    private void initView(Activity activity)
    {
        empty_view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ShowSpecDialog.this.hide();
            }
        });
        // Loads the product icon, center-cropped to 100x100.
        GlideUtil.load(imgUrl).centerCrop().override(100, 100).into(ivIcon);

        allSelected = specCount == 0;
        initAdapter(activity);

        StringBuilder s = new StringBuilder("请选择 ");
        for (int i = 0; i < specCount; i++)
        {
            s.append(mSpecs.get(i).getName());
            s.append(" ");
        }

        setPrice(price);

        // Applies the stock text and caps the quantity before any spec is chosen.
        setCount(max_stock);

        setSpec(String.valueOf(s));

        setBuyLimit();

        SDViewBinder.setTextView(tvSpec, s);
        setBigSpecList();
    }

    public DialogStyle getDialogStyle()
    {
        return dialogStyle;
    }

    /**
     * Group-buy entry point. A null spec list returns before initView, so no UI is filled and no
     * button listeners are set; presale items hide the quantity row.
     */
    public ShowSpecDialog(Activity activity, SpellDetailOtherModel model)
    {
        super(activity);
        in_cart = 0;
        this.buy_type = model.getBuy_type();
        this.pt_group_id = String.valueOf(model.getPt_group_id());
        this.id = Integer.parseInt(model.getId());
        this.dialogStyle = DialogStyle.DEAL_SELECT_SPECS;

        mSpecs = model.getDeal_attr();
        if (mSpecs == null) //规格数量为0
        {
            return;
        }
        this.specCount = mSpecs.size();
        if (specCount == 0)
        {
            SDViewUtil.hide(tvSpec);
        }//规格数量为0时 ，隐藏掉 tvSpec
        if ("1".equals(model.getIs_presell()))
        {
            SDViewUtil.hide(llCount);
            SDViewUtil.hide(numberCount);
        }

        this.selectedSpec = new DealDetailActModel.DealAttrBean.AttrListBean[specCount];
        this.selected_index = new String[specCount];
        this.specName = new ArrayList<String>();
        for (int i = 0; i < specCount; i++)
        {
            specName.add(mSpecs.get(i).getName());
        }
        this.combination = model.getDeal_attr_stock_json().replace("\\", "");
        this.imgUrl = model.getIcon();
        price = model.getF_current_price();
        this.min_bought = model.getUser_min_bought();
        this.max_bought = model.getUser_max_bought();
        this.max_stock = String.valueOf(model.getMax_bought());

        // 注意：-1 表示不限
        max_bought = max_bought.equals("-1") ? "不限" : max_bought;
        max_stock = max_stock.equals("-1") ? "不限" : max_stock;

        // initView runs before setDialogStyle because setBottomBar reads in_cart and reinstalls
        // the quantity listener on views initView has already filled.
        initView(activity);
        setDialogStyle(DialogStyle.DEAL_SELECT_SPECS);
        btnBugNow.setOnClickListener(getDefalutBottomListener());
        btnAddCart.setOnClickListener(getDefalutBottomListener());
    }

    /**
     * Deal-detail entry point; end_price, when non-empty, replaces the current price, and presale
     * or group-buy deals hide the quantity row.
     */
    public ShowSpecDialog(Activity activity, DealDetailActModel dealDetailActModel)
    {
        super(activity);
        this.dealDetailActModel = dealDetailActModel;
        in_cart = dealDetailActModel.getIn_cart();
        this.buy_type = dealDetailActModel.getBuy_type();
        this.id = Integer.parseInt(dealDetailActModel.getId());
        this.dialogStyle = DialogStyle.DEAL_SELECT_SPECS;

        mSpecs = dealDetailActModel.getDeal_attr();
        if (mSpecs == null) //规格数量为0
        {
            return;
        }
        in_cart = dealDetailActModel.getIn_cart();
        this.specCount = mSpecs.size();
        if (specCount == 0)
        {
            SDViewUtil.hide(tvSpec);
        }//规格数量为0时 ，隐藏掉 tvSpec
        if ("1".equals(dealDetailActModel.getIs_presell()) || "1".equals(dealDetailActModel.getIs_pt())) {
            SDViewUtil.hide(llCount);
            SDViewUtil.hide(numberCount);
        }

        this.selectedSpec = new DealDetailActModel.DealAttrBean.AttrListBean[specCount];
        this.selected_index = new String[specCount];
        this.specName = new ArrayList<String>();
        for (int i = 0; i < specCount; i++)
        {
            specName.add(mSpecs.get(i).getName());
        }
        this.combination = dealDetailActModel.getDeal_attr_stock_json().replace("\\", "");
        this.imgUrl = dealDetailActModel.getIcon();
        String end_price = dealDetailActModel.getEnd_price();
        price = dealDetailActModel.getF_current_price();
        if (!TextUtils.isEmpty(end_price))
        {
            price = end_price;
        }
        this.min_bought = dealDetailActModel.getUser_min_bought();
        this.max_bought = dealDetailActModel.getUser_max_bought();
        this.max_stock = String.valueOf(dealDetailActModel.getMax_bought());

        // 注意：-1 表示不限
        max_bought = max_bought.equals("-1") ? "不限" : max_bought;
        max_stock = max_stock.equals("-1") ? "不限" : max_stock;

        initView(activity);
        setDialogStyle(DialogStyle.DEAL_SELECT_SPECS);
        btnBugNow.setOnClickListener(getDefalutBottomListener());
        btnAddCart.setOnClickListener(getDefalutBottomListener());
    }

    private TextView tvSelectSpecs;//在商品详情或购物车记录规格id和规格
    private TextView tvShopCartStr;//在购物车记录规格Str

    /**
     * Shop-cart entry point; storeIndex and position identify the cart row so only matching
     * EShopCartSelect events reach this dialog, and the caller's two TextViews receive the result.
     */
    public ShowSpecDialog(int storeIndex, int position, TextView tvSelectSpecs, TextView tvShopCartStr, Activity activity, ShopCartListActModel.CartListBean.ListBean listBean)
    {
        super(activity);
        this.tvSelectSpecs = tvSelectSpecs;
        this.tvShopCartStr = tvShopCartStr;
        this.isFromDealDetail = false;
        this.storeIndex = storeIndex;
        this.position = position;
        mSpecs = listBean.getDeal_attr();
        if (mSpecs == null) //规格数量为0
        {
            return;
        }
        setDeal_attr_stock_json(listBean.getDeal_attr_stock_json());
        specCount = mSpecs.size();
        if (specCount == 0)
        {
            SDViewUtil.hide(tvSpec);
        }     //规格数量为0时 ，隐藏掉 tvSpec
        this.selectedSpec = new DealDetailActModel.DealAttrBean.AttrListBean[specCount];
        this.selected_index = new String[specCount];
        this.specName = new ArrayList<String>();
        for (int i = 0; i < specCount; i++)
        {
            specName.add(mSpecs.get(i).getName());
        }

        String attr = listBean.getAttr();
        if (!TextUtils.isEmpty(attr))
        {
            defaultSpecs = attr.split(",");
        }
        this.imgUrl = listBean.getIcon();
        price = listBean.getUnit_price();
        // A non-empty current price overrides the unit price.
        if (!TextUtils.isEmpty(listBean.getCurrent_price()))
        {
            price = listBean.getCurrent_price();
        }

        this.min_bought = listBean.getUser_min_bought();
        this.max_bought = listBean.getUser_max_bought();
        this.max_stock = String.valueOf(listBean.getMax_bought());

        // 注意：-1 表示不限
        max_bought = max_bought == null ? null : max_bought.equals("-1") ? "不限" : max_bought;
        max_stock = max_stock == null ? null : max_stock.equals("-1") ? "不限" : max_stock;

        initView(activity);
        setDialogStyle(DialogStyle.SHOP_CART);
        btnAddCart.setOnClickListener(getDefalutBottomListener());
        btnBugNow.setOnClickListener(getDefalutBottomListener());
    }

    /**
     * Best-combination entry point; combination stays null until setDeal_attr_stock_json is
     * called, and until then updateState returns before touching price or stock.
     */
    public ShowSpecDialog(int position, TextView tvSelectSpecs, Activity activity, BestCombinationModel.RelateDataBean.GoodsListBean listBean)
    {
        super(activity);
        this.tvSelectSpecs = tvSelectSpecs;
        this.isFromDealDetail = false;
        this.position = position;
        this.mSpecs = listBean.getDeal_attr();
        if (mSpecs == null) //规格数量为0
        {
            return;
        }
        this.specCount = mSpecs.size();
        if (specCount == 0)
        {
            SDViewUtil.hide(tvSpec);
        }     //规格数量为0时 ，隐藏掉 tvSpec
        this.selectedSpec = new DealDetailActModel.DealAttrBean.AttrListBean[specCount];
        this.selected_index = new String[specCount];
        this.specName = new ArrayList<String>();
        for (int i = 0; i < specCount; i++)
        {
            specName.add(mSpecs.get(i).getName());
        }

        this.imgUrl = listBean.getIcon();
        price = listBean.getF_current_price();

        this.min_bought = listBean.getUser_min_bought();
        this.max_bought = listBean.getUser_max_bought();
        this.max_stock = String.valueOf(listBean.getMax_bought());

        // 注意：-1 表示不限
        max_bought = max_bought.equals("-1") ? "不限" : max_bought;
        max_stock = max_stock.equals("-1") ? "不限" : max_stock;
        initView(activity);
        setDialogStyle(DialogStyle.BEST_COMBINATION);
        btnAddCart.setOnClickListener(getDefalutBottomListener());
        btnBugNow.setOnClickListener(getDefalutBottomListener());
    }

    /**
     * Lazily creates one listener shared by both bottom buttons and dispatches on view id, then
     * dialogStyle. On the buy button, deal and group-buy styles submit with a jump, DEAL_ADD_CART
     * submits without one, and the combination and cart styles just hide, since they report
     * through updateState. On the add-cart button, only the three plain deal styles submit,
     * SHOP_CART hides, and other styles do nothing.
     */
    private View.OnClickListener getDefalutBottomListener()
    {
        if (defalutBottomListener == null)
        {
            defalutBottomListener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    //用户点击
                    if (v.getId() == R.id.btn_bug_now)
                    {
                        switch (dialogStyle)
                        {
                            case DEAL_BUY_NOW:
                            case DEAL_SELECT_SPECS:
                            case DEAL_PT_BUY_NOW://拼购立即购买
                            case DEAL_PT_OTHER://拼购-商品详情-选择规格
                            case DEAL_PT://拼购-商品详情

                                requestAddCart(getOwnerActivity(), true);

                                break;

                            case DEAL_ADD_CART:

                                requestAddCart(getOwnerActivity(), false);
                                break;

                            case BEST_COMBINATION:
                                hide();
                                break;

                            case SHOP_CART:
                                hide();
                                break;
                        }
                    }else if (v.getId() == R.id.btn_add_cart)
                    {
                        switch (dialogStyle)
                        {
                            case DEAL_BUY_NOW:
                            case DEAL_SELECT_SPECS:
                            case DEAL_ADD_CART:

                                requestAddCart(getOwnerActivity(), false);
                                break;

                            case SHOP_CART:
                                hide();
                                break;
                        }
                    }
                }
            };

        }
        return defalutBottomListener;
    }

    /**
     * Public so a caller can switch the mode after construction; the bottom bar is reconfigured
     * each time.
     */
    public void setDialogStyle(DialogStyle dialogStyle)
    {
        this.dialogStyle = dialogStyle;
        setBottomBar(dialogStyle);
    }

    /**
     * 设置bottom bar
     */
    private void setBottomBar(DialogStyle dialogStyle)
    {
        // In_cart == 1 decides whether the add-cart button is visible in the plain deal styles;
        // DEAL_PT_OTHER leaves the bar as it was; SHOP_CART turns the two buttons into confirm and
        // cancel.
        switch (dialogStyle)
        {
            case DEAL_BUY_NOW:
            case DEAL_SELECT_SPECS:
                if (in_cart == 1)
                {
                    SDViewUtil.show(btnAddCart);
                    btnAddCart.setOnClickListener(getDefalutBottomListener());
                } else
                {
                    SDViewUtil.hide(btnAddCart);
                }
                SDViewBinder.setTextView(btnBugNow, "立即购买");
                btnBugNow.setOnClickListener(getDefalutBottomListener());
                isDefaultBottomBar = true;
                break;

            case DEAL_PT_BUY_NOW://拼购立即购买
            case DEAL_PT://拼购-商品详情

                SDViewUtil.hide(btnAddCart);
                SDViewBinder.setTextView(btnBugNow, "立即下单");
                break;

            case DEAL_PT_OTHER://拼购-商品详情-选择规格
                break;

            case DEAL_ADD_CART:

                SDViewUtil.hide(btnAddCart);
                SDViewBinder.setTextView(btnBugNow, "确定");

                break;
            case BEST_COMBINATION:
                SDViewUtil.hide(llCount);
                SDViewUtil.hide(numberCount);
                SDViewUtil.hide(btnAddCart);
                SDViewBinder.setTextView(btnBugNow, "确定");
                break;

            case SHOP_CART:
                btnBugNow.setText("确定");
                btnAddCart.setText("取消");

                SDViewUtil.hide(llCount);
                SDViewUtil.hide(numberCount);

                break;
            default:
                break;
        }

        // Reinstalls the quantity listener and syncs num on every style change.
        setNumberCount();
    }

    /**
     * 设置并更新价格
     */
    public void updatePtPrice()
    {
        // For group-buy buy-now the base price is the current price; on the group-buy detail
        // screens it is pt_money.
        switch (dialogStyle)
        {
            case DEAL_PT_BUY_NOW://拼购立即购买
                price = dealDetailActModel.getF_current_price();
                break;

            case DEAL_PT_OTHER://拼购-商品详情-选择规格
            case DEAL_PT://拼购-商品详情

                price = dealDetailActModel.getPt_money();
                break;
        }

        // When a full selection is remembered, replaying updateState shows the spec price for the
        // new style instead of the base price.
        if (toggleModel != null && allSelected)
        {
            updateState(toggleModel.getJson(), toggleModel.getList());
        } else
        {
            setPrice(price);
        }
    }

    private int storeIndex; //店铺index
    private int position = -1;

    private void initAdapter(Activity activity)
    {

        // Position -1 means the deal-detail or group-buy constructor; otherwise the adapter also
        // receives defaultSpecs and the row position.
        if (position == -1)
        {
            adapter = new SpecDialogAdapter(mSpecs, activity);
        } else
        {
            adapter = new SpecDialogAdapter(defaultSpecs, position, mSpecs, activity);
        }
        adapter.setItemClickListener(new SDAdapter.ItemClickListener<DealDetailActModel.DealAttrBean>()
        {
            @Override
            public void onClick(int index, DealDetailActModel.DealAttrBean item, View v)
            {

            }
        });
        // Waits 300 ms so the list has been laid out before scrolling the sheet back to the top.
        scrollView.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                scrollView.smoothScrollTo(0, 0);//滚动到顶部
            }
        }, 300);
    }

    //设置大列表
    private void setBigSpecList()
    {
        // One spec group per row.
        gridLlSpecList.setColNumber(1);
        gridLlSpecList.setAdapter(adapter);
    }

    private void setBuyLimit()
    {
        // Cart rows may carry null limits, in which case no limit text is set.
        if (min_bought == null || max_bought == null)
        {
            return;
        }

        StringBuilder buyLimit = new StringBuilder();
        // "0" means no limit and is omitted; min "0", max "3" gives "，可分别购买，每人限购3件", and min "1",
        // max "5" gives "每人最少购买1件，可分别购买，每人限购5件".
        if (!min_bought.equals("0")) //最小购买数量
        {
            buyLimit.append("每人最少购买" + min_bought + "件");
        }
        if (!max_bought.equals("0")) //最大购买数量
        {
            buyLimit.append("，可分别购买，每人限购" + max_bought + "件");
        }
        SDViewBinder.setTextView(tvBuyLimit, buyLimit);
    }

    private void setPrice(String priceStr)
    {
        SDViewBinder.setTextView(tvPrice, "¥" + priceStr);
    }

    private void setSpec(String spec)
    {
        SDViewBinder.setTextView(tvSpec, spec);
    }

    private void setCount(String max_stock)
    {
        // String.valueOf of a null stock yields the text "null", so that string is treated like an
        // empty one.
        if (TextUtils.isEmpty(max_stock) || max_stock.equals("null"))//没有规格的情况下
        {
            return;
        }
        tmpStock = max_stock;
        if (max_stock.equals("不限"))
        {//用来限制最大库存
            SDViewBinder.setTextView(tvCount, "库存: " + max_stock);
        } else
        {
            // Stock "3" with quantity 5 sets the stepper to 3; quantity 0 with positive stock is
            // raised to 1. Non-numeric text other than "不限" throws here.
            int value = numberCount.getNumber();
            int stock = Integer.parseInt(max_stock);
            if (value > stock)
            {
                numberCount.setNumber(stock);
            } else
            {
                if (numberCount.getNumber() == 0 && stock > 0) {
                    numberCount.setNumber(1);
                }
            }
            SDViewBinder.setTextView(tvCount, "库存: " + max_stock + "件");
        }
    }

    /**
     * 立即购买按钮点击控制
     */
    private boolean clickConditionOk()
    {
        if (allSelected)
        {
            return true;
        }

        return false;
    }

    /**
     * 添加到购物车
     */
    public void requestAddCart(final Activity activity, final boolean shouldJump)
    {

        // Nothing is sent until every group has a choice; the plain deal and group-buy buy styles
        // show a generic prompt, others show s1, which names the missing groups.
        if (!allSelected)
        {
            if (dialogStyle == DialogStyle.DEAL_BUY_NOW
                    || dialogStyle == DialogStyle.DEAL_ADD_CART
                    || dialogStyle == DialogStyle.DEAL_PT
                    || dialogStyle == DialogStyle.DEAL_PT_BUY_NOW)
            {
                SDToast.showToast("请选择商品规格");
            } else
            {
                SDToast.showToast(String.valueOf(s1));
            }
            return;
        }

        num = numberCount.getNumber();

        // Returns quietly when the user is not logged in, before any progress dialog is shown.
        if (!AppRuntimeWorker.isLogin(getOwnerActivity()))
        {
            return;
        }
        ((BaseActivity) getOwnerActivity()).showProgressDialog("");
        // DEAL_PT starts a new group with id "0", DEAL_PT_OTHER joins the stored group, and every
        // other style sends no group id.
        if (dialogStyle == DialogStyle.DEAL_PT_OTHER || dialogStyle == DialogStyle.DEAL_PT)
        {
            if (dialogStyle == DialogStyle.DEAL_PT)
            {
                pt_group_id = "0";
            }
        } else
        {
            pt_group_id = null;
        }
        // Sends the deal id, the group-to-attribute pairs, the quantity and the group id.
        CommonInterface.requestAddSingleGoodsToCart(id, deal_attr, num, pt_group_id, new AppRequestCallback<AddCartResultModel>()
        {

            @Override
            protected void onSuccess(SDResponse resp)
            {
                // Only status 1 closes the dialog; the progress dialog is dismissed whatever the
                // status.
                if (baseActModel.getStatus() == 1)
                {
                    hide();
                    if (shouldJump)
                    {
                        // 立即购买
                        if (in_cart == 1 && dialogStyle != DialogStyle.DEAL_PT)
                        {

                            Intent intent = new Intent(activity, ShopCartActivity.class);
                            activity.startActivity(intent);
                        } else
                        {

                            Map param = new TreeMap<String, String>();
                            param.put("id", String.valueOf(id));
                            AppRuntimeWorker.jump2Wap(getOwnerActivity(), "cart", "check", param);
                        }
                    } else
                    {
                        // 加入购物车
                        EDealCartCount event = new EDealCartCount();
                        event.setCartNum(actModel.getCart_num());
                        SDEventManager.post(event);
                        SDToast.showToast("加入购物车成功");
                    }

                }

                ((BaseActivity) getOwnerActivity()).dismissProgressDialog();


            }
        });
    }

    /**
     * 更新购买的参数
     */
    private void updateCommitParams(List<String> deal_ids, String ids)
    {
        // Pairs group ids with attribute ids by position: deal_ids [10, 20] and ids "5_7" give
        // {10=5, 20=7}. A count mismatch or empty ids leaves the map empty.
        deal_attr.clear();
        if (!TextUtils.isEmpty(ids))//选中的规格
        {
            String[] tmp = ids.split("_");
            if (deal_ids == null || deal_ids.size() != tmp.length)
            {
                return;
            }
            for (int i = 0; i < deal_ids.size(); i++)
            {
                deal_attr.put(deal_ids.get(i), tmp[i]);
            }
        }
    }

    /**
     * Prompt naming the groups still unselected; rebuilt on each updateState and shown by
     * requestAddCart.
     */
    private StringBuilder s1 = new StringBuilder("请选择 ");

    /**
     * Flattens a two-level JSON object: every inner map is merged into one result map, so a key
     * repeated under a later outer key overwrites the earlier one. Empty input gives an empty map.
     */
    private Map getMapFromBestComposite(String json)
    {
        Map paredData = new HashMap();
        if (TextUtils.isEmpty(json))
        {
            return paredData;
        }

        Map data = SDJsonUtil.json2Object(json, Map.class);
        if (data != null && data.size() > 0)
        {
            Set set = data.keySet();
            for (Object key : set)
            {
                Map value = (Map) data.get(key);
                paredData.putAll(value);
            }
        }
        return paredData;
    }

    //也就是有规格的底部有UI跟随事件
    private void updateState(String dealAttrStockJson, String[] specs)
    {
        // The state is saved before the early return, so updatePtPrice can replay even an
        // incomplete call.
        if (toggleModel == null)
        {
            toggleModel = new PTImitateToggleModel();
        }
        toggleModel.setJson(dealAttrStockJson);
        toggleModel.setList(specs);

        //请选者 几个规格
        List<String> cards = new ArrayList<>();
        allSelected = true;//规格是否全部选择
        s1 = new StringBuilder("请选择 ");
        // With no stock JSON or no groups, allSelected stays true and none of the price, stock or
        // text changes.
        if (TextUtils.isEmpty(dealAttrStockJson) || specs == null || specs.length == 0)
        {
            Map map = new HashMap();
            return;
        }
        Map map = null;
        // Best-combination stock JSON is nested one level deeper and is flattened first; every
        // other mode parses it directly.
        if (defaultSpecs == null && !isFromDealDetail)
        {
            map = getMapFromBestComposite(dealAttrStockJson);
        } else
        {
            map = SDJsonUtil.json2Object(dealAttrStockJson, Map.class);
        }

        StringBuilder s = new StringBuilder("已选择 ");
        boolean isAllEmpty = false;//是否已选择任一规格
        // An empty entry marks the selection incomplete and adds its group name to s1. An entry
        // "1_2" stores group 1's third attribute in selectedSpec[1], records group 1's id and
        // appends the attribute name to the "已选择" text.
        for (int i = 0; i < specs.length; i++)
        {
            if (TextUtils.isEmpty(specs[i]))//如果选项为空的时候
            {
                allSelected = false;
                s1.append(specName.get(i)).append(" ");
            } else
            {//格式: 规格组下标_属性下标
                isAllEmpty = true;
                String[] res = specs[i].split("_");
                int ii = Integer.parseInt(res[0]);
                int j = Integer.parseInt(res[1]);
                selectedSpec[ii] = mSpecs.get(ii).getAttr_list().get(j);
                cards.add(mSpecs.get(ii).getId());
                s.append(selectedSpec[ii].getName());//将已经选择的规格按照编号添加到text
                s.append(" ");
            }
        }
        String ids = null;
        String stock = null;
        double tmpPrice = 0;
        // With any group unselected, the base price and stock are shown instead.
        if (!allSelected)
        {//几个大种类规格没有完全选择的时候
            setPrice(price);
            setCount(max_stock);
            setSpec(String.valueOf(s1));
        } else
        {//规格选择用户全部选完
            setSpec(String.valueOf(s));
            StringBuilder sb = new StringBuilder();
            // Collects the chosen attribute ids in group order; null slots are skipped.
            for (DealDetailActModel.DealAttrBean.AttrListBean anSelectedSpec : selectedSpec)
            {
                if (anSelectedSpec != null)
                {
                    sb.append(anSelectedSpec.getId());
                    sb.append("_");
                }
            }
            //选择的规格由 attrID 从小到大用_拼接起来
            ids = sb.substring(0, sb.length() - 1);
            // Sorts the ids numerically to match the JSON keys: "12_3_7" becomes "3_7_12". A
            // single id is used unchanged.
            if (!TextUtils.isEmpty(ids) && ids.contains("_"))
            {
                String[] tmp = ids.split("_");
                StringBuilder stringBuilder = new StringBuilder();
                List<Integer> ints = new ArrayList<>();
                for (String t : tmp)
                {
                    ints.add(Integer.parseInt(t));
                }
                Collections.sort(ints);
                for (int i = 0; i < ints.size(); i++)
                {
                    stringBuilder.append(ints.get(i));
                    if (i < ints.size() - 1)
                    {
                        stringBuilder.append("_");
                    }
                }
                ids = stringBuilder.toString();
            }

            DealAttrModel model = null;
            // The map value is cast to a fastjson JSONObject; a missing key or a failed cast
            // leaves model null, and the method returns before any event is posted.
            try {
                model = SDJsonUtil.jsonObject2Object((JSONObject)map.get(ids), DealAttrModel.class);
            } catch (Exception e) {
            }
            if (model == null) {
                return;
            }
            String sp_number = model.getStock_cfg();
            String spec_price = model.getAttr_price();
            // Spec price rounded half-up to two decimals; the group-buy detail styles use the
            // spec's pt_money instead.
            tmpPrice = SDNumberUtil.roundHalfUp(Double.parseDouble(spec_price), 2);

            if (dialogStyle == DialogStyle.DEAL_PT || dialogStyle == DialogStyle.DEAL_PT_OTHER) //拼购-商品详情，拼购-商品详情-选择规格
            {
                tmpPrice = SDNumberUtil.roundHalfUp(Double.parseDouble(model.getPt_money()), 2);
            }
            setPrice(tmpPrice + "");
            stock = sp_number.equals("-1") ? "不限" : sp_number;
            setCount(stock);
        }

        // 根据情况更新
        if (isFromDealDetail)
        {
            EFormatedSelectSpec event;
            event = new EFormatedSelectSpec(isAllEmpty, String.valueOf(s));
            updateCommitParams(cards, ids);
            SDEventManager.post(event);//post 给商品详情
        } else
        {
            if (defaultSpecs == null && !isFromDealDetail) //最佳组合
            {
                // substring(3) drops the three-character "已选择" label and keeps the following text.
                // The event carries the rounded price, position, completeness and the chosen
                // attributes.
                SDEventManager.post(new ECombinationSpec(SDNumberUtil.roundHalfUp(tmpPrice, 2), position, allSelected, String
                        .valueOf(s).substring(3, s.length()), selectedSpec));
                if (allSelected)
                {
                    SDViewUtil.setTextViewColorResId(tvSelectSpecs, R.color.text_content);
                    SDViewBinder.setTextView(tvSelectSpecs, String.valueOf(s).substring(3, s.length()));
                } else
                {
                    //"选择商品属性"换成红色
                    SDViewUtil.setTextViewColorResId(tvSelectSpecs, R.color.main_color);
                    SDViewBinder.setTextView(tvSelectSpecs, "选择商品属性");
                }
            } else
            {
                if (allSelected)
                {
                    // The cart row keeps the sorted attribute ids and rounded price as view tags,
                    // shows the names without spaces, and receives the new stock through
                    // EShopCartSpecsChange.
                    this.tvSelectSpecs.setTag(ids);
                    this.tvShopCartStr.setTag(SDNumberUtil.roundHalfUp(tmpPrice, 2));
                    SDViewUtil.setTextViewColorResId(tvSelectSpecs, R.color.text_title);
                    s = new StringBuilder(String.valueOf(s).substring(3, s.length()));
                    SDViewBinder.setTextView(tvSelectSpecs, "规格:" + String.valueOf(s).replace(" ", ""));
                    SDViewBinder.setTextView(tvShopCartStr, "规格:" + String
                            .valueOf(s).replace(" ", ""));
                    SDEventManager.post(new EShopCartSpecsChange(Integer.parseInt(stock), storeIndex, position));
                }

            }
        }
    }

    private void setNumberCount()
    {
        // The listener syncs num on every change and clamps it to tmpStock when that is numeric; a
        // null or "不限" stock leaves the value as is.
        num = numberCount.getNumber();
        numberCount.setOnValueChangeListener(new AddAndSubNumberView.OnValueChangeListener()
        {
            @Override
            public void onchange(View view, int value)
            {

                num = value;
                if (tmpStock == null)
                {
                    return;
                }
                if (tmpStock.equals("不限"))
                {
                    return;
                }

                int stock = Integer.parseInt(tmpStock);
                if (value > stock)
                {

                    numberCount.setNumber(stock);
                }
            }
        });
    }


    //接受最佳组合的选择规格信息
    public void onEventMainThread(ECombinationSelect event)
    {
        // Best-combination dialogs react only to events for their own item position.
        if (position == event.getPosition())
        {
            beforeUpdate(event);
            updateState(combination, selected_index);
        }
    }

    //更新选择规格
    public void onEventMainThread(ESelectedSpec event)
    {
        // Only dialogs without a list position, the deal-detail and group-buy ones, take these
        // events.
        if (position == -1)
        {
            beforeUpdate(event);
            updateState(combination, selected_index);
        }
    }

    public void onEventMainThread(EShopCartSelect eShopCartSelect)
    {
        // Cart dialogs react only to events for their own row position.
        if (this.position == eShopCartSelect.getPosition())
        {
            beforeUpdate(eShopCartSelect);
            updateState(combination, selected_index);
        }
    }

    private void beforeUpdate(ECommonSpecsSelect event)
    {
        // The event carries "group_attr", e.g. "2_0": selecting stores it at selected_index[2],
        // and deselecting blanks that slot and clears selectedSpec[2]. An empty string changes
        // nothing.
        String tmp = event.getSelected();
        boolean selected = event.isToSelected();

        if (!TextUtils.isEmpty(tmp))
        {
            String[] re = tmp.split("_");  //格式==> 规格组下标_属性下标
            if (selected)
            {
                selected_index[Integer.parseInt(re[0])] = tmp;
            } else
            {
                selected_index[Integer.parseInt(re[0])] = "";
                selectedSpec[Integer.parseInt(re[0])] = null;
            }
        }
    }

    /**
     * ButterKnife click binding whose cases take no action; the bottom buttons are driven by the
     * listener from getDefalutBottomListener.
     */
    @OnClick({R.id.iv_cancel, 2131165989, R.id.btn_add_cart, R.id.btn_bug_now})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_cancel:
                break;
            case R.id.btn_add_cart:
                break;
            case R.id.btn_bug_now:
                break;
        }
    }
}
