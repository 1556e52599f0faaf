/*
 * Shows a store's detail page built from one server response. init reads the store id from the
 * launching intent, and requestData fetches the store detail; on an ok result it stores it in
 * model and runs a fixed sequence of init steps, each filling or hiding one section of the layout.
 * ButterKnife binds the view fields as soon as the content view is set, so every step can use
 * them. The steps share model, data_id, the truncated comment list, the QR code URL and the popup
 * flag, and initTitle must run before initQrCode because it creates the QR icon. refresh reruns
 * requestData, which rebuilds every section from the new response.
 */
package com.raltedex.o2o.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.LogUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.StoreDetailEventsAdapter;
import com.raltedex.o2o.adapter.StoreDetailGoodsAdapter;
import com.raltedex.o2o.adapter.StoreDetailServiceAdapter;
import com.raltedex.o2o.adapter.StoreDetailTuanAdapter;
import com.raltedex.o2o.adapter.StoreDetail_OtherStoreAdapter;
import com.raltedex.o2o.adapter.StoreTagsAdapter;
import com.raltedex.o2o.adapter.child_deal.DealCommentAdapter;
import com.raltedex.o2o.appview.StoreCouponView;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dialog.MoreTitleDialog;
import com.raltedex.o2o.dialog.ShowShareQrcodeDialog;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.StoreDetailActModel;
import com.raltedex.o2o.model.child_deal.DealCommentModel;
import com.raltedex.o2o.utils.GlideUtil;
import com.raltedex.o2o.utils.SDNumberUtil;
import com.raltedex.o2o.view.DrawableCenterButton;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.sunfusheng.marqueeview.MarqueeView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 商户主页
 */
public class StoreDetailOldActivity extends BaseTitleActivity{
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_img_count)
    TextView tv_img_count;
    @BindView(R.id.tv_average)
    TextView tvAverage;
    @BindView(R.id.tv_store_score)
    TextView tvStoreScore;
    /**
     * Toggle button that swaps the main container for the store-info popup; its label and checked
     * state follow isPopuped.
     */
    @BindView(R.id.dcb_info)
    DrawableCenterButton dcbInfo;
    @BindView(R.id.coupon_rv)
    StoreCouponView coupon_rv;
    @BindView(R.id.rl_buy_order)
    RelativeLayout rlBuyOrder;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.rl_activity_part1)
    RelativeLayout rlActivityPart1;
    @BindView(R.id.grid_ll_activity)
    SDGridLinearLayout gridLlActivity;
    @BindView(R.id.rl_tuan_part1)
    RelativeLayout rlTuanPart1;
    @BindView(R.id.grid_ll_tuan)
    SDGridLinearLayout gridLlTuan;
    @BindView(R.id.rl_tuan_more)
    RelativeLayout rlTuanMore;
    @BindView(R.id.tv_tuan_more)
    TextView tvTuanMore;
    @BindView(R.id.rl_goods_part1)
    RelativeLayout rlGoodsPart1;
    @BindView(R.id.grid_ll_goods)
    SDGridLinearLayout gridLlGoods;
    @BindView(R.id.rl_goods_more)
    RelativeLayout rlGoodsMore;
    @BindView(R.id.tv_goods_more)
    TextView tvGoodsMore;
    @BindView(R.id.rl_service_part1)
    RelativeLayout rlServicePart1;
    @BindView(R.id.grid_ll_service)
    SDGridLinearLayout gridLlService;
    @BindView(R.id.rl_service_more)
    RelativeLayout rlServiceMore;
    @BindView(R.id.tv_service_more)
    TextView tvServiceMore;
    @BindView(R.id.view_divider_8dp)
    View viewDivider8dp;
    @BindView(R.id.view_divider_1px)
    View viewDivider1px;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.rl_all_comments)
    RelativeLayout rlAllComments;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.mrb_rate)
    MaterialRatingBar mrbRate;
    @BindView(R.id.grid_ll_comment_list)
    SDGridLinearLayout gridLlCommentList;
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;
    @BindView(R.id.tv_event_instruct)
    TextView tvEventInstruct;
    @BindView(R.id.tv_other_stores)
    TextView tvOtherStores;
    @BindView(R.id.grid_ll_other_stores)
    SDGridLinearLayout gridLlOtherStores;
    @BindView(R.id.ll_other_stores)
    LinearLayout llOtherStores;
    @BindView(R.id.ll_main_container)
    LinearLayout llMainContainer;
    @BindView(R.id.mrb_store_rate)
    MaterialRatingBar mrbStoreRate;
    @BindView(R.id.tv_no_info)
    TextView tvNoInfo;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_store_instruct)
    TextView tvStoreInstruct;
    @BindView(R.id.tv_instruct)
    TextView tvInstruct;
    @BindView(R.id.ll_store_instruct)
    LinearLayout llStoreInstruct;
    /**
     * Store-info panel filled by initPopup; visible only while isPopuped is true.
     */
    @BindView(R.id.view_popup)
    FrameLayout viewPopup;
    @BindView(R.id.grid_ll_stores)
    SDGridLinearLayout gridLlStores;
    @BindView(R.id.ll_store_info)
    LinearLayout llStoreInfo;
    /**
     * True while viewPopup is shown in place of llMainContainer. Only the dcbInfo click handler
     * flips it, and it starts false so the first tap opens the panel.
     */
    private boolean isPopuped = false;

    /**
     * Store id from the intent extra; it is sent with the request and passed to every page opened
     * from here.
     */
    private String data_id;
    /**
     * Holds the raw json_url from store_info until initQrCode replaces it with its URL-decoded
     * form.
     */
    private String json_url = "";
    /**
     * Comments from the last response, cut to the first two when more exist; the click handlers
     * open the full list only while it is non-empty.
     */
    private List<DealCommentModel.DPBean> mDp_list;
    /**
     * Last ok response; each init step reads it, so it is assigned before any of them run.
     */
    private StoreDetailActModel model;
    /**
     * Created on the first QR icon tap and reused afterwards, so it keeps the json_url it was
     * built with.
     */
    private ShowShareQrcodeDialog shareQrcodeDialog;
    /**
     * Found in the title view that initTitle inflates; it is null until then, which is why
     * initQrCode runs after initTitle.
     */
    private ImageView iv_qrcode;
    private ImageView iv_more;
    /**
     * Created on the first tap of the more icon and reused for later taps.
     */
    private MoreTitleDialog titleDialog;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.act_store_detail);
        data_id = getIntent().getStringExtra("extra_data_id");
        // An empty or missing extra_data_id skips the request, so every section stays as the
        // layout declares it.
        if (!TextUtils.isEmpty(data_id)) {
            requestData();
        }
    }

    @Override
    public void setContentView(int resView) {
        super.setContentView(resView);
        // Binding here, right after the layout is set, makes the @BindView fields usable by the
        // time the response callback fills them.
        ButterKnife.bind(this);
    }

    /**
     * 加载商户数据
     */
    protected void requestData() {
        // onFinish below dismisses this dialog.
        showProgressDialog("");
        CommonInterface.requestStoreDetail(data_id ,new AppRequestCallback<StoreDetailActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // A response that is not ok leaves model and every section unchanged.
                if (actModel.isOk()) {
                    model = actModel;
                    // initTitle goes first because it creates iv_qrcode, which initQrCode needs at
                    // the end; the other steps only read model and touch their own views.
                    initTitle();
                    initHeader();
                    initCoupon();
                    initBuyOrder();
                    initEvents();
                    initTuan();
                    initGoods();
                    initComments();
                    initPopup();
                    initService();

                    // Without store_info, json_url keeps its previous value and the QR icon is not
                    // set up.
                    StoreDetailActModel.StoreInfoBean info = model.getStore_info();
                    if (info != null) {
                        json_url = info.getJson_url();
                        initQrCode();
                    }
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                // Errors get only the default handling, and the current page content is left as it
                // is.
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds again after super.onCreate returns, against whatever content view is current at
        // that point.
        ButterKnife.bind(this);
    }

    private void initTitle() {
        // Every call, including those after refresh, inflates a new right-hand title view and
        // installs it, so iv_qrcode and iv_more point at the view now showing.
        View titleRight = getLayoutInflater().inflate(R.layout.include_title_right_store_detail, null);
        titleRight.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        iv_qrcode = (ImageView) titleRight.findViewById(R.id.iv_qrcode);
        iv_more = (ImageView) titleRight.findViewById(R.id.iv_more);
        title.setCustomViewRight(titleRight);
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(titleDialog == null){
                    titleDialog = new MoreTitleDialog(StoreDetailOldActivity.this);
                }
                // Each tap asks the dialog for fresh data and registers this activity as its
                // refresh listener before showing it at the top.
                titleDialog.requestData();
                titleDialog.setIMoreTitleRefreshListener(StoreDetailOldActivity.this);
                titleDialog.showTop();
            }
        });
        StoreDetailActModel.StoreInfoBean info = model.getStore_info();
        // The custom icons are installed even when store_info is missing; only the title text
        // depends on it.
        if (info  == null) {
            return;
        }
        String name = info.getName();
        title.setMiddleTextTop(name);
    }

    private void initHeader() {
        StoreDetailActModel.StoreInfoBean info = model.getStore_info();
        if (info  == null) {
            return;
        }
        // Tapping the preview opens the store image gallery as a web page keyed by data_id.
        GlideUtil.load(info.getPreview()).into(ivIcon);
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> param = new HashMap<>();
                param.put("data_id", data_id);
                AppRuntimeWorker.jump2Wap(StoreDetailOldActivity.this, "store", "store_imgs", param);
            }
        });
        String imgCount = info.getImg_count();
        // A count of "0" leaves tv_img_count untouched, so it keeps whatever visibility and text
        // it already has; any other value goes to setTextOrHide.
        if (!"0".equals(imgCount)) {
            SDViewBinder.setTextOrHide(tv_img_count, imgCount);
        }
        String ref_avg_price = info.getRef_avg_price();
        // Only a positive price is shown. For example, "35.6" passes the check and reaches
        // SDNumberUtil.round with 0 as the second argument; the result is then cast to int, so the
        // label never shows a decimal part.
        if(!TextUtils.isEmpty(ref_avg_price) && Double.parseDouble(ref_avg_price)>0){
            SDViewUtil.show(tvAverage);
            double ref_avg_price_round = SDNumberUtil.round(Double.parseDouble(ref_avg_price),0);
            SDViewBinder.setTextView(tvAverage, "人均:¥" +(int)ref_avg_price_round);
        }else{
            SDViewUtil.hide(tvAverage);
        }

        // The same avg_point text and parsing is used again by initComments for the comment
        // header.
        String point = String.valueOf(info.getAvg_point());
        SDViewBinder.setTextView(tvStoreScore, point);
        // A null, empty or non-numeric avg_point shows a rating of zero, as in StoreDetailActivity.
        try {
            mrbStoreRate.setRating(Float.parseFloat(point));
        } catch (Exception e) {
            mrbStoreRate.setRating(0);
        }
        dcbInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening hides the main content, shows the popup and asks the tag grid to rebuild
                // its items. Closing reverses the swap without touching the grid.
                if (!isPopuped) {
                    SDViewUtil.show(viewPopup);
                    SDViewUtil.hide(llMainContainer);
                    isPopuped = true;
                    SDViewBinder.setTextView(dcbInfo, "关闭");
                    dcbInfo.setChecked(true);
                    gridLlStores.notifyDataSetChanged();
                } else {
                    SDViewUtil.show(llMainContainer);
                    SDViewUtil.hide(viewPopup);
                    isPopuped = false;
                    SDViewBinder.setTextView(dcbInfo, "店铺信息");
                    dcbInfo.setChecked(false);
                }
            }
        });
        List<StoreDetailActModel.StoreInfoBean.StoreAreaBean> store_area = info.getStore_area();
        // Only a list whose first entry is non-null is joined; otherwise the fallback text is
        // shown even if later entries exist.
        if (store_area != null && store_area.size() > 0 && store_area.get(0) != null) {
            StringBuilder sb = new StringBuilder();
            // Each non-empty name is followed by a slash, and null or empty names are skipped. For
            // "A", "", "B" this gives "A/B/", the last slash is cut and the suffix added. If every
            // name is empty, the result is the same fallback text as for no list.
            for (StoreDetailActModel.StoreInfoBean.StoreAreaBean bean : store_area) {
                if (bean != null && !TextUtils.isEmpty(bean.getName())) {
                    sb.append(bean.getName());
                    sb.append("/");
                }
            }
            SDViewBinder.setTextView(tvInstruct, sb.length() > 0 ? sb.subSequence(0, sb.length() - 1) + "商圈" : "无商圈");
        } else {
            SDViewBinder.setTextView(tvInstruct, "无商圈");
        }
    }

    private void initCoupon() {
        List<StoreDetailActModel.YouhuiListBean> youhui_list = model.getYouhui_list();
        // The coupon view is shown only when there is at least one coupon; a null list hides it
        // like an empty one.
        if (youhui_list != null && youhui_list.size() > 0) {
            coupon_rv.setData(youhui_list);
            coupon_rv.show();
        } else {
            coupon_rv.hide();
        }
    }

    private void initPopup() {
        StoreDetailActModel.StoreInfoBean info = model.getStore_info();
        if (info  == null) {
            return;
        }
        String location = info.getAddress();
        String car = info.getRoute();
        String tel = info.getTel();
        // If address, route and tel are all empty, the info block is replaced by the no-info text;
        // otherwise each empty field hides its own row.
        if (TextUtils.isEmpty(location) && TextUtils.isEmpty(car) && TextUtils.isEmpty(tel)) {
            SDViewUtil.hide(llStoreInfo);
            SDViewUtil.show(tvNoInfo);
        } else {
            SDViewUtil.show(llStoreInfo);
            SDViewUtil.hide(tvNoInfo);
            if (TextUtils.isEmpty(location)) {
                SDViewUtil.hide(tvLocation);
            } else {
                SDViewBinder.setTextView(tvLocation, location);
            }
            if (TextUtils.isEmpty(car)) {
                SDViewUtil.hide(tvCar);
            } else {
                SDViewBinder.setTextView(tvCar, car);
            }
            if (TextUtils.isEmpty(tel)) {
                SDViewUtil.hide(tvTel);
            } else {
                SDViewBinder.setTextView(tvTel, tel);
            }
        }
        String brief = info.getBrief();
        // The description block appears only for a non-empty brief.
        if (TextUtils.isEmpty(brief)) {
            SDViewUtil.hide(llStoreInstruct);
        } else {
            SDViewUtil.show(llStoreInstruct);
            SDViewBinder.setTextView(tvStoreInstruct, brief);
        }
        List<StoreDetailActModel.OtherSupplierLocationBean> other_supplier_location = model.getOther_supplier_location();
        // Other branches of the store are listed in a single column, and the whole block is hidden
        // when there are none.
        if (other_supplier_location != null && other_supplier_location.size() > 0) {
            SDViewUtil.show(llOtherStores);
            StoreDetail_OtherStoreAdapter mAdapter = new StoreDetail_OtherStoreAdapter(other_supplier_location, this);
            gridLlOtherStores.setColNumber(1);
            gridLlOtherStores.setAdapter(mAdapter);
        } else {
            SDViewUtil.hide(llOtherStores);
        }

        List<String> tags = info.getTags();
        // Tags fill a five-column grid; with no tags, the grid's adapter is left as it was.
        if (tags != null && tags.size() > 0) {
            StoreTagsAdapter mTagsAdapter = new StoreTagsAdapter(tags, this);
            gridLlStores.setColNumber(5);
            gridLlStores.setAdapter(mTagsAdapter);
            gridLlStores.notifyDataSetChanged();
        }
    }

    private void initBuyOrder() {
        StoreDetailActModel.StoreInfoBean info = model.getStore_info();
        String open_store_payment = info != null ? info.getOpen_store_payment() : null;
        // Only open_store_payment equal to "1" shows the buy-order row; a missing store_info or
        // any other value hides it.
        if (open_store_payment != null && open_store_payment.equals("1")) {
            // Promotion descriptions scroll in the marquee, and an item tap opens DiscountActivity
            // for this store, like a tap on the row itself. With no promotions the row is still
            // shown but the marquee is not started.
            if (info != null && info.getPromotes() != null && info.getPromotes().size() > 0) {
                List<String> promotesStr = new ArrayList<>();
                for (StoreDetailActModel.StoreInfoBean.PromotesBean bean : info.getPromotes()) {
                    promotesStr.add(bean.getDescription());
                }
                marqueeView.startWithList(promotesStr);
                //轮播条 事件点击
                marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, TextView textView) {
                        DiscountActivity.start(StoreDetailOldActivity.this, data_id);
                    }
                });
            }
            SDViewUtil.show(rlBuyOrder);
            rlBuyOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiscountActivity.start(StoreDetailOldActivity.this, data_id);
                }
            });
        } else {
            SDViewUtil.hide(rlBuyOrder);
        }
    }

    private void initEvents() {
        List<StoreDetailActModel.EventListBean> event_list = model.getEvent_list();
        // The events header and its one-column grid are shown together or hidden together.
        if (event_list != null && event_list.size() > 0) {
            SDViewUtil.show(rlActivityPart1);
            SDViewUtil.show(gridLlActivity);
            StoreDetailEventsAdapter eventAdapter = new StoreDetailEventsAdapter(event_list, this);
            gridLlActivity.setColNumber(1);
            gridLlActivity.setAdapter(eventAdapter);
        } else {
            SDViewUtil.hide(rlActivityPart1);
            SDViewUtil.hide(gridLlActivity);
        }
    }

    private void initTuan() {
        List<StoreDetailActModel.TuanListBean> tuan_list = model.getTuan_list();
        int tuanSize = tuan_list != null ? tuan_list.size() : 0;
        if (tuan_list != null && tuanSize > 0) {
            String tuan_count;
            if (!TextUtils.isEmpty(model.getTuan_count())) {
                tuan_count = model.getTuan_count();
            } else {
                tuan_count = "" + tuan_list.size();
            }
            // Up to three group deals are listed. With more than three in the list, the first
            // three are shown and the more row uses tuan_count. With three or fewer, the more row
            // still appears when tuan_count exceeds three. E.g. 2 items and tuan_count "8" show
            // both items and a link to all 8; 5 items and an empty tuan_count show three items and
            // a count of 5.
            if (tuanSize > 3) {
                // subList returns a view backed by the model's list, not a copy.
                tuan_list = tuan_list.subList(0, 3);
                setGroupMore(tuan_count);
            } else {
                if (Integer.parseInt(tuan_count) > 3) {
                    setGroupMore(tuan_count);
                } else {
                    SDViewUtil.hide(rlTuanMore);
                }
            }
            SDViewUtil.show(rlTuanPart1);
            SDViewUtil.show(gridLlTuan);
            StoreDetailTuanAdapter stdTuanAdapter = new StoreDetailTuanAdapter(tuan_list, this);
            gridLlTuan.setColNumber(1);
            gridLlTuan.setAdapter(stdTuanAdapter);
        } else {
            SDViewUtil.hide(rlTuanPart1);
            SDViewUtil.hide(gridLlTuan);
            SDViewUtil.hide(rlTuanMore);
        }
    }

    private void setGroupMore(String tuan_count) {
        SDViewUtil.show(rlTuanMore);
        SDViewBinder.setTextView(tvTuanMore, "查看全部" + tuan_count + "个团购");
    }

    private void initGoods() {
        List<StoreDetailActModel.DealListBean> deal_list = model.getDeal_list();
        int goodsSize = deal_list != null ? deal_list.size() : 0;
        if (deal_list != null && goodsSize > 0) {
            String deal_count;
            if (!TextUtils.isEmpty(model.getDeal_count())) {
                deal_count = model.getDeal_count();
            } else {
                deal_count = "" + deal_list.size();
            }
            // Same three-item rule as initTuan, with the count taken from deal_count; setGoodsMore
            // also installs the click that opens StoreGoodsListActivity.
            if (goodsSize > 3) {
                deal_list = deal_list.subList(0, 3);
                setGoodsMore(deal_count);
            } else {
                if (Integer.parseInt(deal_count) > 3) {
                    setGoodsMore(deal_count);
                } else {
                    SDViewUtil.hide(rlGoodsMore);
                }
            }
            SDViewUtil.show(rlGoodsPart1);
            SDViewUtil.show(gridLlGoods);
            StoreDetailGoodsAdapter stdGoodsAdapter = new StoreDetailGoodsAdapter(deal_list, this);
            gridLlGoods.setColNumber(1);
            gridLlGoods.setAdapter(stdGoodsAdapter);
        } else {
            SDViewUtil.hide(rlGoodsPart1);
            SDViewUtil.hide(gridLlGoods);
            SDViewUtil.hide(rlGoodsMore);
        }
    }

    private void setGoodsMore(String deal_count) {
        SDViewUtil.show(rlGoodsMore);
        SDViewBinder.setTextView(tvGoodsMore, "查看全部" + deal_count + "个商品");
        rlGoodsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StoreDetailOldActivity.this, StoreGoodsListActivity.class);
                if (!TextUtils.isEmpty(data_id)) {
                    // The goods list receives the store id as an int extra parsed from data_id,
                    // while the service list receives it as a String under the same key.
                    intent.putExtra("extra_data_id", Integer.parseInt(data_id));
                }
                startActivity(intent);
            }
        });
    }

    private void initService() {
        List<StoreDetailActModel.ServiceInfoBean> service_info = model.getService_info();
        int serviceSize = service_info != null ? service_info.size() : 0;
        if (service_info != null && serviceSize > 0) {
            String service_info_count = model.getService_info_count();
            String locationIds;
            if (!TextUtils.isEmpty(service_info_count)) {
                service_info_count = model.getService_info_count();
            } else {
                service_info_count = "" + service_info.size();
            }
            locationIds = service_info.get(0).getLocation_ids();
            // Same three-item rule as initTuan, with the count from service_info_count falling
            // back to the list size.
            if (serviceSize > 3) {
                service_info = service_info.subList(0, 3);
                setServiceMore(service_info_count);
            } else {
                if (Integer.parseInt(service_info_count) > 3) {
                    setServiceMore(service_info_count);
                } else {
                    SDViewUtil.hide(rlServiceMore);
                }
            }
            StoreDetailServiceAdapter serviceAdapter = new StoreDetailServiceAdapter(service_info, this);
            // The adapter receives data_id as its location id.
            serviceAdapter.setLocation_id(data_id);
            SDViewUtil.show(gridLlService);
            SDViewUtil.show(rlServicePart1);

            gridLlService.setColNumber(1);
            gridLlService.setAdapter(serviceAdapter);
        } else {
            SDViewUtil.hide(gridLlService);
            SDViewUtil.hide(rlServiceMore);
            SDViewUtil.hide(rlServicePart1);
        }
    }

    private void setServiceMore(String service_info_count) {
        SDViewUtil.show(rlServiceMore);
        SDViewBinder.setTextView(tvServiceMore, "查看全部" + service_info_count + "个服务");
        rlServiceMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StoreDetailOldActivity.this, StoreServiceListActivity.class);
                if (!TextUtils.isEmpty(data_id)) {
                    intent.putExtra("extra_data_id", data_id);
                }
                startActivity(intent);
            }
        });
    }

    private void initComments() {
        // The thin divider replaces the thick one above the comment block whether or not comments
        // exist.
        SDViewUtil.hide(viewDivider8dp);
        SDViewUtil.show(viewDivider1px);

        mDp_list = model.getDp_list();
        int serviceSize = mDp_list != null ? mDp_list.size() : 0;
        if (mDp_list != null && serviceSize > 0) {
            // The count shows the full list size before truncation, so five comments show "(5)"
            // while only the first two are listed.
            SDViewBinder.setTextView(tvCommentCount, "(" + mDp_list.size() + ")");
            if (mDp_list.size() > 2) {
                SDViewUtil.show(rlAllComments);
                // mDp_list now refers to a two-item view of the model's list, and both click
                // handlers see this truncated list.
                mDp_list = mDp_list.subList(0, 2);
                rlAllComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isEmpty(mDp_list)) {
                            AllCommentActivity.start(data_id, StoreDetailOldActivity.this, 3);
                        }
                    }
                });
            } else {
                SDViewUtil.hide(rlAllComments);
            }

            // The score and rating bar are filled only when store_info is present.
            StoreDetailActModel.StoreInfoBean info = model.getStore_info();
            if (info != null) {
                String point = String.valueOf(info.getAvg_point());
                SDViewBinder.setTextView(tvScore, String.valueOf(point));
                try {
                    mrbRate.setRating(Float.parseFloat(point));
                } catch (Exception e) {
                    mrbRate.setRating(0);
                }
            }
            SDViewUtil.hide(tvNoComment);
            DealCommentAdapter mAdapter = new DealCommentAdapter(mDp_list, this, false);
            gridLlCommentList.setColNumber(1);
            gridLlCommentList.setAdapter(mAdapter);
        } else {
            // With no comments, only the placeholder is shown and the all-comments row hidden; the
            // score fields are not touched.
            SDViewUtil.show(tvNoComment);
            SDViewUtil.hide(rlAllComments);
        }
    }

    private void initQrCode() {
        // Decoding happens once per response, and the dialog built on the first tap captures the
        // decoded value.
        json_url = toURLDecoded(json_url);
        // The icon is made visible only here, so a response without store_info does not make it
        // visible.
        iv_qrcode.setVisibility(View.VISIBLE);
        iv_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareQrcodeDialog == null) {
                    shareQrcodeDialog = new ShowShareQrcodeDialog(StoreDetailOldActivity.this, json_url);
                }
                shareQrcodeDialog.showCenter();
            }
        });
    }

    /**
     * Null or empty input is logged and gives "". Otherwise the string's default-charset bytes are
     * read back as UTF-8 and then URL-decoded, so "a%20b+c" becomes "a b c". Any exception, such
     * as one from a malformed escape, is printed and also gives "".
     */
    public static String toURLDecoded(String url) {
        if (url == null || url.equals(""))
        {
            LogUtil.e("toURLDecoded error:" + url);
            return "";
        }
        try
        {
            String str = new String(url.getBytes(), "UTF-8");
            return URLDecoder.decode(str, "UTF-8");
        } catch (Exception localException)
        {
            localException.printStackTrace();
        }
        return "";
    }

    //按钮事件统一处理
    @Override
    @OnClick({R.id.rl_comment, R.id.rl_tuan_more})
    public void onClick(View view) {
        // Handles the two ids bound by @OnClick. The comment row opens all comments only when
        // comments were loaded, and the tuan row opens the full group-purchase list for data_id.
        switch (view.getId()) {
            case R.id.rl_comment:   //查看更多评论
                if (!isEmpty(mDp_list)) {
                    AllCommentActivity.start(data_id, StoreDetailOldActivity.this, 3);
                }
                break;
            case R.id.rl_tuan_more:   //查看所有团购
                AllGroupPurchaseActivity.start(StoreDetailOldActivity.this, data_id);
                break;
        }
    }

    @Override
    public void refresh() {
        // Reruns the whole load, so every section, listener and adapter is set again from the new
        // response.
        requestData();
    }
}
