/*
 * Shows the detail page of a door-to-door service from a D2DServiceDetailModel passed in the
 * fragment arguments under "extra_data_model". Each onStart reruns initData, which reads the model
 * again and fills each section in turn: image carousel, title, prices, shop, description, notice,
 * similar services, service time, package, branches, rebates, tags, suggestions, tips and QR code.
 * Sections whose data is empty are hidden together with the divider view above them. The comment
 * block, the chosen time text and scrolling to the goods detail are driven later by event-bus
 * handlers. setLocation_id must be called before onStart so that the value reaches the dialog and
 * the suggestion adapter.
 */
package com.raltedex.o2o.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.customview.SDSlidingPlayView;
import com.raltedex.library.utils.LogUtil;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.webview.CustomWebView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.AllStoresActivity;
import com.raltedex.o2o.activity.StoreDetailActivity;
import com.raltedex.o2o.adapter.D2DServiceRecommendAdapter;
import com.raltedex.o2o.adapter.D2DServiceTagsAdapter;
import com.raltedex.o2o.adapter.child_deal.DealCommentServiceAdapter;
import com.raltedex.o2o.adapter.child_deal.DealSlidingImgAdapter;
import com.raltedex.o2o.adapter.child_deal.RebateListAdapter;
import com.raltedex.o2o.appview.ExpandableListView;
import com.raltedex.o2o.dialog.ChooseD2DServiceDialog;
import com.raltedex.o2o.dialog.OrderServiceTimeDialog;
import com.raltedex.o2o.dialog.ServiceNoticeDialog;
import com.raltedex.o2o.dialog.ShowShareQrcodeDialog;
import com.raltedex.o2o.event.EDealJump2GoodsDetail;
import com.raltedex.o2o.event.EDealSelectTab;
import com.raltedex.o2o.event.EInitComment;
import com.raltedex.o2o.event.common_event.ECommonEvent;
import com.raltedex.o2o.model.CateServiceBean;
import com.raltedex.o2o.model.CommentServiceModel;
import com.raltedex.o2o.model.D2DServiceDetailModel;
import com.raltedex.o2o.model.EJump2StoreDetail;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import com.raltedex.o2o.view.DrawableCenterButton;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.sunday.eventbus.SDEventManager;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class D2DServiceDetailFragment extends BaseFragment
{
    /**
     * Read again from the arguments on each initData. When it is null, every section keeps its
     * layout defaults.
     */
    private D2DServiceDetailModel model;
    Unbinder unbinder;
    @BindView(R.id.view_pre_sell_notice)
    LinearLayout viewPreSellNotice;
    @BindView(R.id.tv_note_name)
    TextView tv_note_name;
    @BindView(R.id.mrb_rate)
    MaterialRatingBar mrbRate;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.grid_ll_comment_list)
    SDGridLinearLayout gridLlCommentList;
    @BindView(R.id.rl_all_comments)
    RelativeLayout rlAllComments;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.comments_container)
    LinearLayout llCommentsContainer;
    @BindView(R.id.view_divider_8dp)
    View viewDivider8dp;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.view_up_on_comments_container)
    View viewUpOnCommentsContainer;
    @BindView(R.id.grid_suggest_list)
    SDGridLinearLayout gridSuggestList;
    @BindView(R.id.ll_suggest_header)
    LinearLayout llSuggestHeader;
    @BindView(R.id.tv_selected_sevice)
    TextView tvSelectedSevice;
    @BindView(R.id.rl_select_other_service)
    RelativeLayout rlSelectOtherService;
    @BindView(R.id.view_up_on_select_other_service)
    View viewUpOnSelectOtherService;

    private DealSlidingImgAdapter adapter;
    /**
     * Set once the pager listener is attached, so that repeated onStart calls on the same view do
     * not stack listeners. It is cleared in onDestroyView because a new view needs its own
     * listener.
     */
    private boolean pageListenerAdded;
    @BindView(R.id.spv_content)
    SDSlidingPlayView spv_content;
    @BindView(R.id.ll_page_view)
    LinearLayout ll_page_view;
    @BindView(R.id.tv_page_current)
    TextView tv_page_current;
    @BindView(R.id.tv_page_total)
    TextView tv_page_total;
    @BindView(R.id.iv_other_service_arrow)
    ImageView ivOtherServiceArrow;
    @BindView(R.id.iv_service_time_arrow)
    ImageView ivServiceTimeArrow;
    @BindView(R.id.tv_current_price)
    TextView tvCurrentPrice;
    @BindView(R.id.tv_pre_price)
    TextView tvPrePrice;
    @BindView(R.id.tv_sold_count)
    TextView tvSoldCount;
    @BindView(R.id.rl_price_count)
    RelativeLayout rlPriceCount;
    @BindView(R.id.tv_goods_instruct)
    TextView tvGoodsInstruct;
    @BindView(R.id.ll_goods_header)
    LinearLayout llGoodsHeader;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.rl_shop_info_1)
    RelativeLayout rlShopInfo1;
    @BindView(R.id.iv_tel)
    ImageView ivTel;
    @BindView(R.id.tv_branch_count)
    TextView tvBranchCount;
    @BindView(R.id.rl_branches)
    RelativeLayout rlBranches;
    @BindView(R.id.rl_shop_info_2)
    RelativeLayout rlShopInfo2;
    @BindView(R.id.fl_goods_detail)
    FrameLayout flGoodsDetail;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    @BindView(R.id.tv_empty_content)
    TextView tvEmptyContent;
    @BindView(R.id.cwv_goods_detail)
    CustomWebView cwvGoodsDetail;
    @BindView(R.id.ll_goods_info)
    LinearLayout llGoodsInfo;
    @BindView(R.id.tv_selected_time)
    TextView tvSelectedTime;
    @BindView(R.id.rl_select_service_time)
    RelativeLayout rlSelectServiceTime;
    @BindView(R.id.view_up_on_service_time)
    View viewUpOnServiceTime;
    @BindView(R.id.cwv_package_content)
    CustomWebView cwvPackageContent;
    @BindView(R.id.ll_package_content)
    LinearLayout llPackageContent;
    @BindView(R.id.view_up_on_ll_package_content)
    View viewUpOnLlPackageContent;
    @BindView(R.id.view_up_on_rl_goods_detail)
    View viewUpOnRlGoodsDetail;
    @BindView(R.id.elv_rebate)
    ExpandableListView elvRebate;
    @BindView(R.id.elv_tags)
    ExpandableListView elvTags;

    /**
     * Both dialogs are created lazily and kept for the life of the fragment instance, so later
     * onStart calls reuse them.
     */
    private ChooseD2DServiceDialog chooseD2DServiceDialog;
    private OrderServiceTimeDialog orderServiceTimeDialog;
    @BindView(R.id.cwv_info)
    CustomWebView cwvInfo;
    @BindView(R.id.ll_consume_tip)
    LinearLayout llConsumeTip;
    @BindView(R.id.view_up_on_ll_consume_tip)
    View viewUpOnLlConsumeTip;
    @BindView(R.id.dcb_suggest)
    DrawableCenterButton dcbSuggest;
    @BindView(R.id.view_up_on_rl_shop_info)
    View viewUpOnRlShopInfo;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.scroll_container)
    ScrollView scrollContainer;
    /**
     * Cached height of the sections above the goods detail. It stays 0 until a computation finds a
     * non-zero layout height.
     */
    float fixedY;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    private ShowShareQrcodeDialog shareQrcodeDialog;
    /**
     * Holds the decoded share URL for the QR dialog. It is replaced only when decoding returns a
     * non-null value.
     */
    private String json_url = "";
    /**
     * Set only by initShopInfo. The store-detail event is ignored while it is empty.
     */
    private String store_detail_id;

    /**
     * Forwarded to the similar-service dialog and the suggestion adapter when they are built, so
     * it must be set before initData runs.
     */
    private String location_id;

    @Override
    protected int onCreateContentView()
    {
        return R.layout.frag_d2dservice_detail;
    }

    public void initData()
    {
        // Loads the model before the null check, so a missing model skips all the section setup
        // below.
        getIntentData();
        if (model != null)
        {
            // The order is mostly independent, but initSlidingPlayView must run before anything
            // reads the adapter field.
            initSlidingPlayView();
            initTitleInfo();
            initPrice_Count_Countdown();
            initShopInfo();
            initDealInfo();
            initServiceNotice();
            initChooseD2DService();
            initChooseServiceTime();
            initPackageContent();
            initSupplierCount();
            initRebate();
            initTags();
            initSuggest();
            initConsumeTip();
            initQrCode();
        }
    }

    private void getIntentData()
    {
        model = (D2DServiceDetailModel) getArguments().getSerializable(
                "extra_data_model");
    }

    public void setLocation_id(String location_id) {
        // Only stores the value. Objects that were already built keep the old id.
        this.location_id = location_id;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initChooseD2DService()
    {
        // An empty or null list hides the row and its divider. Otherwise the dialog is built once
        // and the row opens it.
        List<CateServiceBean> mList = model.getCate_service();
        if (mList == null || mList.isEmpty()) {
            SDViewUtil.hide(viewUpOnSelectOtherService);
            SDViewUtil.hide(rlSelectOtherService);
        } else {
            // The dialog and the "N个同类项目" text are set up only on the first call. Later onStart
            // calls keep the first list and location id. For example, 3 services give "3个同类项目".
            if (null == chooseD2DServiceDialog) {
                chooseD2DServiceDialog = new ChooseD2DServiceDialog(getActivity());
                chooseD2DServiceDialog.initData(mList);
                chooseD2DServiceDialog.setLocation_id(location_id);
                int mSize=0;
                if(mList==null||mList.isEmpty()){
                    mSize=0;
                }else{
                    mSize=mList.size();
                }
                SDViewBinder.setTextView(tvSelectedSevice,
                        mSize+"个同类项目");
            }
            // The listener is re-set on each call, but it always shows the one cached dialog.
            rlSelectOtherService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chooseD2DServiceDialog != null) {
                        chooseD2DServiceDialog.showBottom(true);
                    }
                }
            });
        }
    }

    private void initChooseServiceTime()
    {
        // Declared final so that the click listener can hand it to the dialog on the first tap.
        final List<D2DServiceDetailModel.TimeChooseBean> timeChoose = model.getTime_choose();
        if (timeChoose != null && !timeChoose.isEmpty())
        {
            rlSelectServiceTime.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The dialog is built on the first tap with the list captured at that time,
                    // and then reused.
                    if (orderServiceTimeDialog == null)
                    {
                        orderServiceTimeDialog = new OrderServiceTimeDialog(
                                getActivity(),timeChoose);
                    }
                    if (orderServiceTimeDialog != null)
                    {
                        orderServiceTimeDialog.showBottom(true);
                    }
                }

            });
        } else
        {
            SDViewUtil.hide(viewUpOnServiceTime);
            SDViewUtil.hide(rlSelectServiceTime);
        }
    }

    private void initSlidingPlayView()
    {
        spv_content.setMode(SDSlidingPlayView.EnumMode.IMAGE);
        List<String> imgs = model.getService_info().getImgs();
        // An empty or missing list is replaced with one blank entry, so the pager always has at
        // least one page and the counter below is hidden.
        if (imgs == null || imgs.isEmpty())
        {
            imgs = new ArrayList<String>();
            imgs.add("");
        }
        adapter = new DealSlidingImgAdapter(imgs, getActivity());
        // The page counter is shown only for two or more images. For example, with 3 images the
        // total reads "/3" and selecting page index 0 shows "1".
        if (imgs.size() > 1)
        {
            if (!pageListenerAdded)
            spv_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {

                @Override
                public void onPageScrollStateChanged(int state)
                {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                {

                }

                @Override
                public void onPageSelected(int position)
                {
                    SDViewBinder.setTextView(tv_page_current,
                            String.valueOf(position + 1));
                }
            });
            pageListenerAdded = true;
        } else
        {
            SDViewUtil.hide(ll_page_view);
        }

        // The total is written even when the counter row is hidden.
        SDViewBinder.setTextView(tv_page_total,
                "/" + imgs.size());
        spv_content.vpg_content.setmHeightFactor(2);
        spv_content.setAdapter(adapter);
        // Hands the list to the adapter and starts autoplay. The adapter is created above with the
        // same list.
        setListLiveBannerModel(imgs);
    }

    private void initQrCode() {
        // This local shadows the field. Only the decoded result is stored in the field, and the
        // click listener reads it from there.
        String json_url = model.getService_info().getJson_url();// 获取分享的json

        LogUtil.i("商品详情二维码：" + toURLDecoded(json_url));
        String decodedUrl = toURLDecoded(json_url);
        // toURLDecoded never returns null, so this always overwrites the field, with "" when the
        // URL is empty or cannot be decoded.
        if (decodedUrl != null) {
            this.json_url = decodedUrl;
        }
        iv_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first tap with the URL current at that time. Later
                // taps reuse it even if initQrCode has stored a new URL since.
                if (shareQrcodeDialog == null) {
                    shareQrcodeDialog = new ShowShareQrcodeDialog(getActivity(),
                            D2DServiceDetailFragment.this.json_url);
                }
                shareQrcodeDialog.showCenter();

            }
        });
    }

    /**
     * URL 解码，空串或失败时返回 ""
     */
    public static String toURLDecoded(String str) {
        if (str == null || str.equals("")) {
            LogUtil.i("toURLDecoded error:" + str);
            return "";
        }

        try {
            // The bytes in the platform charset are read back as UTF-8, then percent-decoded as
            // UTF-8. For example, "a%20b+c" becomes "a b c", since '+' also decodes to a space.
            String decoded = URLDecoder.decode(new String(str.getBytes(), "UTF-8"),
                    "UTF-8");
            return decoded;
        } catch (Exception en) {
            en.printStackTrace();
        }
        return "";
    }

    /**
     * Autoplay starts only when the adapter reports data. Otherwise the carousel is hidden.
     */
    private void setListLiveBannerModel(List<String> listLiveBannerModel)
    {
        adapter.updateData(listLiveBannerModel);
        if (!adapter.getData().isEmpty())
        {
            SDViewUtil.show(spv_content);
            // 5000 is the value passed as the autoplay interval.
            spv_content.startPlay(5000);
        } else
        {
            SDViewUtil.hide(spv_content);
        }
    }

    private void initTitleInfo()
    {
        SDViewUtil.show(llGoodsInfo);
        SDViewBinder.setTextView(tvGoodsName, model.getService_info().getName());

        // The instruction line is always hidden on this page.
        SDViewUtil.hide(tvGoodsInstruct);
    }

    private void initPrice_Count_Countdown()
    {
        // Unparsable price text leaves this at Integer.MAX_VALUE, and the price view is then
        // hidden.
        double currentPrice = 2147483647;
        // The current price is formatted only when text is present. Otherwise the view keeps its
        // layout text.
        if (!TextUtils.isEmpty(model.getService_info().getCurrent_price()))
        {
            try
            {
                currentPrice = Double.parseDouble(model.getService_info()
                        .getCurrent_price());
            } catch (NumberFormatException e)
            {
                SDViewUtil.hide(tvCurrentPrice);

            }
            // The rounded double is printed with Double.toString, so "12.5" shows as "12.5" and
            // "12" shows as "12.0".
            currentPrice = SDNumberUtil.roundHalfUp(currentPrice, 2);
            SpannableString spannable = new SpannableString(currentPrice + "");
            // A result of -1 leaves the whole number at the default size. Otherwise characters 0
            // through pointIndex inclusive get the absolute size span.
            int pointIndex = SDNumberUtil.getIntegerIndex(currentPrice);
            if (pointIndex != -1)
            {
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(
                        SDNumberUtil.compatAbsoluteSizeSpan(110, 21));
                spannable.setSpan(span, 0, pointIndex + 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tvCurrentPrice.setText(spannable);
        }

        // The original price gets a yen sign and a strike through its full length. For example,
        // "99.9" becomes "¥99.9" struck through.
        if (!TextUtils.isEmpty(model.getService_info().getOrigin_price()))
        {
            // As with the current price, a parse failure hides the view but still formats the
            // fallback value.
            double oldPrice = 2147483647;
            try
            {
                oldPrice = Double.parseDouble(model.getService_info()
                        .getOrigin_price());
            } catch (NumberFormatException e)
            {
                SDViewUtil.hide(tvPrePrice);

            }
            oldPrice = SDNumberUtil.roundHalfUp(oldPrice, 2);
            SpannableString string = new SpannableString("\u00A5" + oldPrice);
            string.setSpan(new StrikethroughSpan(), 0, string.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrePrice.setText(string);

        }

        String buyCount = model.getService_info().getBuy_count();
        // Both an empty count and the string "0" hide the sold label. For example, "25" shows
        // "已售25".
        if (TextUtils.isEmpty(buyCount) || buyCount.equals("0"))
        {
            SDViewUtil.hide(tvSoldCount);
        } else
        {
            SDViewUtil.show(tvSoldCount);
            SDViewBinder.setTextView(tvSoldCount,
                    "已售" + buyCount);
        }

    }

    private void initDealInfo()
    {
        String detail = model.getService_info().getPhone_description();
        // Without a description, a 320dp placeholder with "暂无详情" stands in for the web view.
        if (TextUtils.isEmpty(detail))
        {
            llNoContent.getLayoutParams().height = SDViewUtil.dp2px(320);
            SDViewUtil.show(llNoContent);
            SDViewBinder.setTextView(tvEmptyContent, "暂无详情");
        } else
        {
            SDViewUtil.hide(llNoContent);
            // The raw description is wrapped by CustomWebView.getFullScreenHtml before loading.
            String html = CustomWebView.getFullScreenHtml(detail);
            cwvGoodsDetail.loadData(html);
        }
    }

    private void initShopInfo()
    {
        final D2DServiceDetailModel.LocationInfoBean storInfo = model.getLocation_info();
        // A null location leaves the shop rows unbound and store_detail_id unset, so the shop-name
        // click and the store-detail event do nothing for this model.
        if (storInfo == null){

            return;
        }

        store_detail_id = storInfo.getId();
        // trim is called on the name and address with no null check, so both are expected to be
        // present.
        SDViewBinder.setTextView(tvShopName, storInfo.getName().trim());
        SDViewBinder.setTextView(tvPosition,
                storInfo.getAddress().trim());

        // Captured as final for the dial case of the shared listener below.
        final String tel = storInfo.getTel();

        // One listener serves three views and picks the action by view id: shop name opens the
        // store page, address opens the "position" wap page, and the phone icon opens the dialer.
        View.OnClickListener clickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                switch (v.getId())
                {
                    case R.id.tv_shop_name:
                        Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
                        intent.putExtra("extra_data_id", store_detail_id);
                        getActivity().startActivity(intent);

                        break;
                    case R.id.tv_position:
                        Map<String, String> extra=new HashMap<String, String>();
                        // The store id is sent under the key "location_id" for the wap jump.
                        extra.put("location_id",store_detail_id);
                        AppRuntimeWorker.jump2Wap(getActivity(),"position","",extra);
                        break;
                    case R.id.iv_tel:
                        // ACTION_DIAL only fills the dialer with "tel:" plus the number. It does
                        // not place the call.
                        Intent intent2 = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + tel));
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent2);

                        break;
                    default:
                        break;
                }
            }
        };
        tvPosition.setOnClickListener(clickListener);
        ivTel.setOnClickListener(clickListener);
        tvShopName.setOnClickListener(clickListener);
    }

    private void initPackageContent()
    {
        // The set-meal HTML goes to its own web view. An empty value hides both the block and its
        // divider.
        String packageContents = model.getSet_meal();
        if (TextUtils.isEmpty(packageContents))
        {
            SDViewUtil.hide(viewUpOnLlPackageContent);
            SDViewUtil.hide(llPackageContent);
        } else
        {
            String html = CustomWebView.getFullScreenHtml(packageContents);
            cwvPackageContent.loadData(html);
        }
    }

    private void initSupplierCount()
    {
        String count = model.getSupplier_location_count();
        // Counts of 0 or 1 hide the branches row, since there is nothing more to list. For
        // example, "4" shows "查看全部4家分店".
        if (TextUtils.isEmpty(count) || count.equals("0") || count.equals("1"))
        {
            SDViewUtil.hide(rlBranches);

        } else
        {
            SDViewBinder.setTextView(tvBranchCount, "查看全部"
                    + count + "家分店");
        }
    }

    private void initRebate()
    {
        List<DealDetailActModel.PromotesListBean> promotesList = model
                .getPromotes_list();
        if (promotesList != null && promotesList.size() > 0)
        {
            // The double cast turns the adapter's class into the Class<SDSimpleAdapter> that
            // setData takes. 1 is passed through as given.
            elvRebate.setData(getActivity(), promotesList, 1,
                    (Class<SDSimpleAdapter>) (Class) RebateListAdapter.class);
        } else
        {
            SDViewUtil.hide(elvRebate);
        }
    }

    private void initServiceNotice(){
        // Only a non-empty notice shows the row. The dialog is rebuilt on each call, and the new
        // click listener replaces the old one.
        if (!TextUtils.isEmpty(model.getService_info().getPc_notice())) {
            SDViewUtil.show(viewPreSellNotice);
            tv_note_name.setText("服务需知");
            //用弹出的形式
            final ServiceNoticeDialog noticeDialog = new ServiceNoticeDialog(getActivity());
            noticeDialog.setTitle("服务需知");
            noticeDialog.setHtml(CustomWebView.getFullScreenHtml(model.getService_info().getPc_notice()));
            viewPreSellNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noticeDialog.showBottom(true);
                }
            });
        } else {
            SDViewUtil.hide(viewPreSellNotice);
        }


    }

    private void initConsumeTip()
    {
        // The notes HTML fills the consume-tip web view. An empty value hides it and its divider.
        String equipments = model.getNotes();
        if (TextUtils.isEmpty(equipments))
        {
            SDViewUtil.hide(viewUpOnLlConsumeTip);
            SDViewUtil.hide(llConsumeTip);
        } else
        {
            String html = CustomWebView.getFullScreenHtml(equipments);
            cwvInfo.loadData(html);
        }
    }


    private void initTags()
    {
        List<String> mTags = model.getService_info().getTags();
        if (null != mTags && mTags.size() > 0)
        {
            // The same raw class cast as in initRebate is used here, with 3 as the third argument.
            elvTags.setData(getActivity(), mTags, 3,
                    (Class<SDSimpleAdapter>) (Class) D2DServiceTagsAdapter.class);
        } else
        {
            SDViewUtil.hide(elvTags);
        }
    }

    private void initSuggest()
    {
        List<D2DServiceDetailModel.RecommendServiceBean> mList = model.getRecommend_service();
        if (null != mList && mList.size() > 0)
        {
            SDViewUtil.show(llSuggestHeader);
            SDViewUtil.show(gridSuggestList);
            // The builder is filled here but never read.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("请选择 ");

            // The local adapter shadows the carousel adapter field. It is given location_id before
            // it is attached, in a single-column grid.
            D2DServiceRecommendAdapter adapter = new D2DServiceRecommendAdapter(mList, getActivity());
            adapter.setLocation_id(location_id);
            gridSuggestList.setColNumber(1);
            gridSuggestList.setAdapter(adapter);
        } else
        {
            SDViewUtil.hide(llSuggestHeader);
            SDViewUtil.hide(gridSuggestList);
        }
    }

    private void initCommentList(CommentServiceModel model)
    {
        // getList is called on the argument before the null test in the condition, so the caller
        // passes a non-null model, as onEventMainThread(EInitComment) checks.
        List<CommentServiceModel.ListBean> listBean = model.getList();
        if (model != null && listBean != null && listBean.size() > 0)
        {
            SDViewUtil.show(viewUpOnCommentsContainer);
            SDViewUtil.show(llCommentsContainer);

            // 切换到评论页
            View.OnClickListener cl = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    SDEventManager.post(new EDealSelectTab(2));
                }
            };
            SDViewBinder.setTextView(tvCommentCount, "("
                    + model.getDp_count() + ")");
            // 最多显示两条评论
            List<CommentServiceModel.ListBean> subList = listBean.subList(0, Math.min(2, listBean.size()));
            SDViewUtil.hide(viewDivider8dp);
            SDViewUtil.hide(rlAllComments);

            // An empty average gives a rating of 0. For example, "4.5" sets both the score text
            // and the stars to 4.5. Non-numeric text makes parseFloat throw.
            float score = !TextUtils.isEmpty(model.getAvg_point()) ? Float
                    .parseFloat(model.getAvg_point()) : 0;
            SDViewBinder.setTextView(tvScore, model.getAvg_point());
            mrbRate.setRating(score);

            DealCommentServiceAdapter adapter = new DealCommentServiceAdapter(
                    subList, getActivity(), false);
            gridLlCommentList.setColNumber(1);
            gridLlCommentList.setAdapter(adapter);
            // Tapping the comment header posts EDealSelectTab with 2 instead of opening a page
            // here.
            rlComment.setOnClickListener(cl);
        } else
        {
            SDViewUtil.hide(viewUpOnCommentsContainer);
            SDViewUtil.hide(llCommentsContainer);
        }

    }

    /**
     * Handler for a store-detail request. It opens the same page as the shop-name click, but only
     * when initShopInfo has stored an id.
     */
    public void onEventMainThread(EJump2StoreDetail event)
    {
        if (!TextUtils.isEmpty(store_detail_id))
        {
            Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
            intent.putExtra("extra_data_id", store_detail_id);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The whole page is rebuilt on each start, which is why the setup methods guard against
        // duplicate listeners and dialogs.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the layout. The unbinder is kept so that
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Autoplay is stopped while spv_content is still bound. After unbind the ButterKnife
        // fields are cleared.
        spv_content.stopPlay();
        pageListenerAdded = false;
        unbinder.unbind();
    }

    @OnClick({R.id.rl_branches})
    public void OnClick(View v)
    {
        switch (v.getId())
        {
            case R.id.rl_branches:
                // Opens the store list for the service id from the model, not for store_detail_id.
                AllStoresActivity.start(getActivity(), model.getService_info().getId());
                break;
        }

    }

    public void onEventMainThread(EDealJump2GoodsDetail event)
    {
        // The event either scrolls back to the top or to the Y offset computed from the section
        // heights.
        if (event.isShouldScrollToTop())
        {
            scrollContainer.smoothScrollTo(0, 0);
        } else
        {
            float y = computeGoodsDetailY();
            scrollContainer.smoothScrollTo(0, (int) y);
        }
    }

    public void onEventMainThread(ECommonEvent event )
    {
        // Events with empty text are dropped before the type is checked. Type 2 writes the text
        // into the selected-time row, and type 1 is accepted with no effect.
        if (TextUtils.isEmpty(event.getStr()))
        {
            return;
        }
        switch (event.getType())
        {
            case 1:
                break;
            case 2:
                SDViewBinder.setTextView(tvSelectedTime,
                        event.getStr());
                break;
        }

    }

    public void onEventMainThread(EInitComment event)
    {
        // Null comment models are filtered here, which initCommentList relies on.
        if (event.getCommentServiceModel() != null)
        {
            initCommentList(event.getCommentServiceModel());
        }
    }

    /**
     * 计算商品详情位置：固定部分的高度只计算一次，再加上可变部分的高度
     */
    private float computeGoodsDetailY()
    {
        // The fixed part is summed only while fixedY is 0, so a call made before layout, when all
        // heights are 0, is recomputed on the next call. The 3 is added as a constant offset.
        if (fixedY == 0)
        {
            fixedY = viewUpOnRlShopInfo.getHeight() + 3
                    + viewUpOnLlPackageContent.getHeight()
                    + viewUpOnRlGoodsDetail.getHeight()
                    + viewUpOnLlConsumeTip.getHeight()
                    + viewUpOnSelectOtherService.getHeight()
                    + viewUpOnServiceTime.getHeight()
                    + llGoodsHeader.getHeight()
                    + rlPriceCount.getHeight()
                    + rlShopInfo1.getHeight()
                    + rlBranches.getHeight()
                    + rlShopInfo2.getHeight()
                    + rlSelectServiceTime.getHeight()
                    + rlSelectOtherService.getHeight()
                    + viewPreSellNotice.getHeight();
        }

        // The variable blocks are measured on every call. For example, a fixed 600 plus rebate
        // 120, tags 80, package 0 and tips 200 gives 1000.
        float result = fixedY + elvRebate.getHeight() + elvTags.getHeight()
                + llPackageContent.getHeight() + llConsumeTip.getHeight();

        return result;
    }

}
