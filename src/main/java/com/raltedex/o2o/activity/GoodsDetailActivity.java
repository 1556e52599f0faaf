/*
 * Shows the detail screen for one goods item, given only its id through the launching intent.
 * Every onResume fetches the detail; on success it stores the model, starts the comment and
 * suggestion requests, builds or refreshes a locked two-page pager and then sets up the bottom
 * action bar from the model. The three title tabs drive the pager: tabs 0 and 1 show page 0 and
 * post a jump event, tab 2 shows page 1. Purchase buttons only post cart-dialog events with a
 * style. Collect state lives in isCollect and collect_count, shared by the bottom tab, the title
 * "more" dialog and event-bus handlers.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltedex.library.adapter.SDPagerAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.customview.SDViewPager;
import com.raltedex.library.utils.LogUtil;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.library.view.SDTabUnderline;
import com.raltedex.library.view.select.SDSelectViewManager;
import com.raltedex.o2o.R;
import com.raltedex.o2o.appview.ChildDealView;
import com.raltedex.o2o.appview.DealCommentView;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dialog.CheckCollectDialog;
import com.raltedex.o2o.dialog.MoreTitleDialog;
import com.raltedex.o2o.dialog.ShowSpecDialog;
import com.raltedex.o2o.event.ECollect;
import com.raltedex.o2o.event.EDealCartCount;
import com.raltedex.o2o.event.EDealCartDialogEvent;
import com.raltedex.o2o.event.EDealJump2GoodsDetail;
import com.raltedex.o2o.event.EDealSelectTab;
import com.raltedex.o2o.event.EInitComment;
import com.raltedex.o2o.event.EInitSuggest;
import com.raltedex.o2o.event.ERefreshGoodsDetail;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.EJump2StoreDetail;
import com.raltedex.o2o.model.XiaoNengGoodsModel;
import com.raltedex.o2o.model.child_deal.CollectModel;
import com.raltedex.o2o.model.child_deal.DealCommentModel;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import com.raltedex.o2o.model.child_deal.DealSuggestModel;
import com.raltedex.o2o.umeng.UmengSocialManager;
import com.raltedex.o2o.view.O2oTabMenuView;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.m7.imkfsdk.KfStartHelper;
import com.moor.imkf.model.entity.CardInfo;
import com.sunday.eventbus.SDEventManager;

import java.util.ArrayList;
import java.util.List;

/**商品详情
 *
 */
public class GoodsDetailActivity extends BaseTitleActivity
{
	/**
	 * Bound by ButterKnife inside the setContentView override, so these are usable only after init
	 * has set the layout.
	 */
	@BindView(R.id.vpg_content)
	SDViewPager vpg_content;
	@BindView(R.id.btn_add_cart)
	Button btnAddCart;
	@BindView(R.id.btn_bug_now)
	Button btnBuyNow;
	@BindView(R.id.btn_pt_buy_now)
	Button btnPtBuyNow;
	@BindView(R.id.tab_shop)
	O2oTabMenuView tabShop;

	/**
	 * Found in initTitle from the inflated right title view; the share click listener is attached
	 * only after a successful detail load.
	 */
	private ImageView iv_share;
	private ImageView iv_more;
	/**
	 * Created on the first tap of the more icon and reused afterwards; hideTitleDialog closes it
	 * after a collect request succeeds.
	 */
	private MoreTitleDialog titleDialog;

	/**
	 * Found in the inflated middle title view; initTabs puts them in order goods, detail, comment,
	 * which fixes their indexes 0, 1, 2.
	 */
	private SDTabUnderline tab_goods;
	private SDTabUnderline tab_detail;
	private SDTabUnderline tab_comment;

	/**
	 * Null until the first successful detail load; later loads pass new bundles to the existing
	 * pages instead of building a new adapter.
	 */
	private PagerAdapter pagerAdapter;
	/**
	 * Holds the three title tabs; the listener set in requestData turns its selection index into a
	 * pager page.
	 */
	private SDSelectViewManager<SDTabUnderline> selectViewManager;
	/**
	 * Null until a detail response succeeds; the bottom bar listeners, requestSuggest and
	 * requestCommentData all read it, so they run only after it is assigned.
	 */
	private DealDetailActModel model;
	/** id */
	private String data_id;
	/**
	 * Intent extra read by getIntentData; also used as the bundle key for the id handed to the
	 * comment page.
	 */
	public static final String EXTRA_DATA_ID = "extra_data_id";
	/**model*/
	public static final String EXTRA_DATA_MODEL = "extra_data_model";
	/**info*/
	public static final String EXTRA_DATA_INFO = "extra_data_info";

    // 收藏相关
    @BindView(R.id.tab_collect)
    O2oTabMenuView tabCollect;
    /**
     * Confirmation dialog for removing the collect, built once by initCancelCollectDialog and
     * reused.
     */
    private CheckCollectDialog dialog;
    /**
     * Decides what a collect tap does: true opens the removal confirmation, false sends an add
     * request.
     */
    private boolean isCollect = false;
    /**
     * Empty until the detail or a collect response supplies it; passed to the more dialog for
     * display.
     */
    private String collect_count = "";

    // 购物车
    @BindView(R.id.fl_cart_container)
    FrameLayout flCartContainer;
    /** 购物车数量 */
    @BindView(R.id.tv_cart_num)
    TextView tvCartNum;
    @BindView(R.id.tab_cart)
    O2oTabMenuView tabCart;

    // 客服
    @BindView(R.id.tab_service)
    O2oTabMenuView tabService;
    /**
     * Created on the first service tap that selects option 2, then reused for later chats.
     */
    private KfStartHelper mKfStartHelper;


	/**
	 * Only the id is passed; everything else is fetched in requestData. The refresh paths also
	 * reopen the screen through this method.
	 */
	public static void start(String data_id, Activity activity)
	{
		Intent intent = new Intent(activity, GoodsDetailActivity.class);
		intent.putExtra(EXTRA_DATA_ID, data_id);
		activity.startActivity(intent);
	}

	/**
	 * Order matters: setContentView binds the views, and initTitle must run before initTabs
	 * because the tab views come from the title layout that initTitle inflates.
	 */
	@Override
	protected void init(Bundle savedInstanceState)
	{
		super.init(savedInstanceState);
		setContentView(R.layout.act_goods_detail);
		getIntentData();
		if (TextUtils.isEmpty(data_id))
		{
			SDToast.showToast("id为空");
			finish();
		}
		initTitle();
		initTabs();
	}

	/**
	 * Fetches on every resume, so coming back from the cart or another screen reloads the detail.
	 * From the second load on, initSDViewPager takes its update path.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		requestData();
	}

	/**
	 * A missing extra leaves data_id null, which init treats the same as an empty id.
	 */
	private void getIntentData()
	{
		data_id = getIntent().getStringExtra(EXTRA_DATA_ID);
	}

	/**
	 * Runs after each successful load, so it reads the latest model. It attaches one shared
	 * listener to seven views, then sets visibility and labels from the model.
	 */
	private void initBottomBar()
	{
		View.OnClickListener listener = new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				switch (v.getId())
				{
				case R.id.btn_add_cart://加入购物车
					SDEventManager.post(new EDealCartDialogEvent(ShowSpecDialog.DialogStyle.DEAL_ADD_CART));
					break;
				// is_pt "1" marks a group-buy item; here the plain buy button posts
				// DEAL_PT_BUY_NOW, while the separate group button posts DEAL_PT.
				case R.id.btn_bug_now://立即购买、立即预订
                    if ("1".equals(model.getIs_pt())){
                        SDEventManager.post(new EDealCartDialogEvent(ShowSpecDialog.DialogStyle.DEAL_PT_BUY_NOW));
                    }else {
                        SDEventManager.post(new EDealCartDialogEvent(ShowSpecDialog.DialogStyle.DEAL_BUY_NOW));
                    }
					break;
                case R.id.btn_pt_buy_now://拼团购买
                    SDEventManager.post(new EDealCartDialogEvent(ShowSpecDialog.DialogStyle.DEAL_PT));
                    break;
                case R.id.tab_shop://商家
                    SDEventManager.post(new EJump2StoreDetail());
                    break;
                case R.id.tab_cart:
                    Intent intent = new Intent(GoodsDetailActivity.this, ShopCartActivity.class);
                    startActivity(intent);
                    break;
                // When already collected, the removal request is only sent from the confirmation
                // dialog's listener.
                case R.id.tab_collect:
                    if (isCollect) {
                        initCancelCollectDialog().showCenter();
                    } else {
                        requestCollect();
                    }
                    break;
                case R.id.tab_service:

                    // Opening a chat needs the settings object and a non-empty settingid first,
                    // then a non-empty user id and user name; otherwise a toast is shown and
                    // nothing opens.
                    if (model.getCustom_service_settings() == null || TextUtils.isEmpty(model.getCustom_service_settings().getSettingid())) {
                        SDToast.showToast("settingid为空");
                        return;
                    }

                    if (TextUtils.isEmpty(model.getCustom_service_settings().getUser_id()) || TextUtils.isEmpty(model.getCustom_service_settings().getUser_name())) {
                        SDToast.showToast("请先登录帐号！");
                        return;
                    }

                    // Option 1 opens the XiaoNeng chat and option 2 the seven-moor helper; any
                    // other value does nothing.
                    switch (model.getCustom_service_settings().getChoose_custom_service()) {
                        // 小能客服
                        case 1:
                            // The XiaoNeng card is filled from the top-level model fields, not
                            // from custom_service_settings.
                            XiaoNengGoodsModel goodsModel = new XiaoNengGoodsModel();
                            goodsModel.setSettingid(model.getSettingid());
                            goodsModel.setGoodsTitle(model.getGoodsTitle());
                            goodsModel.setGoods_URL(model.getGoods_URL());
                            goodsModel.setGoods_showURL(model.getGoods_showURL());
                            goodsModel.setGoodsPrice(model.getGoodsPrice());
                            AppRuntimeWorker.startXnChat(goodsModel, GoodsDetailActivity.this);
                            break;
                        // 七陌客服
                        case 2:
                            // 创建七陌客服helper
                            if (mKfStartHelper == null) {
                                mKfStartHelper = new KfStartHelper(GoodsDetailActivity.this);
                            }
                            String imgUrl = model.getCustom_service_settings().getGoods_showURL();
                            String goodsName = model.getCustom_service_settings().getGoodsTitle();
                            String desc = model.getCustom_service_settings().getGoodsPrice();

                            // 替换¥符号
                            if (!TextUtils.isEmpty(desc)) {
                                desc = desc.replace("\u00a5","");
                                desc = desc.replace("\uffe5","");
                                desc = "  \u00a5" + desc;
                            }

                            String sourceUrl = model.getCustom_service_settings().getGoods_URL();
                            CardInfo info = new CardInfo(imgUrl, goodsName, "", desc, sourceUrl);
                            String settingId = model.getCustom_service_settings().getSettingid();
                            // The user name goes in as vipLevel and the user id as kfStartType, in
                            // that order in initSdkChat.
                            String vipLevel=model.getCustom_service_settings().getUser_name();
                            String kfStartType =model.getCustom_service_settings().getUser_id();
                            mKfStartHelper.setCard(info);
                            mKfStartHelper.initSdkChat(getResources().getString(R.string.qimoor_receiver_action), settingId,vipLevel,kfStartType);
                            break;
                    }
                    break;
				default:
					break;
				}
			}
		};
		tabShop.setOnClickListener(listener);
		btnAddCart.setOnClickListener(listener);
		btnBuyNow.setOnClickListener(listener);
        btnPtBuyNow.setOnClickListener(listener);
        tabCart.setOnClickListener(listener);
        tabService.setOnClickListener(listener);
        tabCollect.setOnClickListener(listener);

		// The cart area and add-to-cart button show only when in_cart is 1 and the item is not
		// group-buy. The badge shows the count when it is above zero (cart_num 3 shows "3"); at 0
		// it is hidden.
		if (model.getIn_cart() == 1 && !"1".equals(model.getIs_pt())) //拼团没有加入购物车
		{
			SDViewUtil.show(flCartContainer);
			SDViewUtil.show(btnAddCart);
			//购物车
            int cartNum = model.getCart_num();
            if (cartNum > 0) {
                SDViewUtil.show(tvCartNum);
                SDViewBinder.setTextView(tvCartNum, String.valueOf(cartNum));
            } else {
                SDViewUtil.hide(tvCartNum);
            }
		} else {
            SDViewUtil.hide(flCartContainer);
			SDViewUtil.hide(btnAddCart);
		}
		String is_presell = model.getIs_presell();
		// Presell items get the order label. Group-buy items show two price buttons. For example,
		// end_price "99" gives "¥99\n直接购买", and pt_money "79" with a user limit of "3" gives
		// "¥79\n3人成团".
		if ("1".equals(is_presell)) {
			SDViewBinder.setTextView(btnBuyNow, "立即下单");
        } else if ("1".equals(model.getIs_pt())) { // 拼团
            String price = model.getEnd_price();
            SDViewBinder.setTextView(btnBuyNow, "\u00a5" + price + "\n直接购买");
            SDViewUtil.setBackgroundResource(btnBuyNow, R.color.pink_l);

            SDViewUtil.show(btnPtBuyNow);
            String ptPrice = model.getPt_money();
            String ptNum = model.getPt_success_user_limit();
            SDViewBinder.setTextView(btnPtBuyNow, "\u00a5" + ptPrice + "\n" + ptNum + "人成团");
            SDViewUtil.show(btnPtBuyNow);
        }

		// 时间验证不通过时禁用购买按钮
		DealDetailActModel.CheckDealTimeBean check = model.getCheck_deal_time();
		if (check != null && !"1".equals(is_presell) && !"1".equals(model.getIs_pt())) {
            if (!check.getStatus().equals("1")) {
                SDViewUtil.hide(btnAddCart);
                SDViewUtil.setBackgroundColorResId(btnBuyNow, R.color.gray_light_x);
                btnBuyNow.setEnabled(false);

                String statusString = check.getData();
                if (statusString != null) {
                    if (statusString.equals("3")) {// 未开始
                        SDViewBinder.setTextView(btnBuyNow, "未开始");

                    } else if (statusString.equals("2")) {// 已结束
                        SDViewBinder.setTextView(btnBuyNow, "已结束");
                    } else if (statusString.equals("7")) {// 已过期
                        SDViewUtil.setTextViewColorResId(btnBuyNow, R.color.text_content);
                        SDViewBinder.setTextView(btnBuyNow, "消费券已过期");
                    }
                }
            }
		}
        // With a real location id (non-empty, not "0") and no presell, the collect tab is shown;
        // otherwise the shop tab is hidden. The next line shows the collect tab in either case.
        String locationId = model.getLocation_id();
        if (!TextUtils.isEmpty(locationId) && !locationId.equals("0") && !"1".equals(is_presell)) {
            SDViewUtil.show(tabCollect);
        } else {
			SDViewUtil.hide(tabShop);
		}

        SDViewUtil.show(tabCollect);
        setIsCollect();

        // The service tab shows only for option 1 or 2 with a non-empty settingid. When the
        // settings object is null, its visibility is left as the layout has it.
        if (model.getCustom_service_settings() != null) {
            switch (model.getCustom_service_settings().getChoose_custom_service()) {
                case 1:
                case 2:
                    if (!TextUtils.isEmpty(model.getCustom_service_settings().getSettingid())) {
                        SDViewUtil.show(tabService);
                    } else {
                        SDViewUtil.hide(tabService);
                    }
                    break;
                default:
                    SDViewUtil.hide(tabService);
                    break;
            }
        }
	}

    /**
     * Any non-empty value other than "0" counts as collected: "1" gives true and the filled icon,
     * while "" or "0" gives false and the empty icon.
     */
    private void setIsCollect() {
        String isCollect = model.getIs_collect();
        if (!TextUtils.isEmpty(isCollect) && !isCollect.equals("0")) {

            this.isCollect = true;
            // 已收藏
            SDViewBinder.setImageViewResource(tabCollect.getIv_tab_image(), R.drawable.ic_collect, false);
        } else {

            this.isCollect = false;
            // 未收藏
            SDViewBinder.setImageViewResource(tabCollect.getIv_tab_image(), R.drawable.ic_un_collect, false);
        }

    }

    /**
     * 取消收藏提示框
     *
     * @return
     */
    private CheckCollectDialog initCancelCollectDialog() {

        // Built once; the listener reads the model field when it fires, so after a reload it uses
        // the current item id.
        if (dialog == null) {
            dialog = new CheckCollectDialog(this);

            dialog.setDelCollectListener(new CheckCollectDialog.IDelCollectListener() {
                @Override
                public void onDelCollectListener(View v) {
                    //请求取消收藏接口
                    CommonInterface.requestCollect(model.getId(), "del_collect", new AppRequestCallback<CollectModel>() {
                        @Override
                        protected void onSuccess(SDResponse resp) {
                            // actModel is the parsed CollectModel from the callback. On an OK
                            // response, the flag follows is_collect (1 means true), the count is
                            // stored, the empty icon is set and ECollect(false) is posted. A
                            // non-OK response posts ECollect(true), which the handler below turns
                            // back into isCollect = true.
                            if (actModel.isOk()) {
                                // 隐藏对话框
                                hideTitleDialog();

                                if (actModel.getIs_collect() == 1) {
                                    isCollect = true;
                                } else {
                                    isCollect = false;
                                }

                                // 收藏数量
                                collect_count = actModel.getCollect_count();

                                // 未收藏
                                SDViewBinder.setImageViewResource(tabCollect.getIv_tab_image(), R.drawable.ic_un_collect, false);

                                SDEventManager.post(new ECollect(false));
                            } else {
                                SDEventManager.post(new ECollect(true));
                            }
                        }

                        @Override
                        protected void onError(SDResponse resp) {
                            super.onError(resp);
                            SDToast.showToast("取消收藏失败");
                        }
                    });
                }
            });
        }

        return dialog;
    }

    /**
     * 收藏
     */
    private void requestCollect() {

        // Sends an "add_collect" request for the current item. Inside this callback, the local
        // model is the collect response, which shadows the detail field.
        CommonInterface.requestCollect(model.getId(), "add_collect", new AppRequestCallback<CollectModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // On an OK response the count is stored, the more dialog closed, the flag set and
                // the filled icon shown; a non-OK response only clears the flag.
                if (actModel.isOk()) {

                    CollectModel model = actModel;

                    // 收藏数量
                    collect_count = model.getCollect_count();

                    // 隐藏对话框
                    hideTitleDialog();

                    isCollect = true;

                    SDToast.showToast("收藏成功");

                    // 已收藏
                    SDViewBinder.setImageViewResource(tabCollect.getIv_tab_image(), R.drawable.ic_collect, false);

                } else {
                    isCollect = false;
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
                // After a failed add the flag is false, so the next tap on the collect tab tries
                // the add again.
                isCollect = false;
                SDToast.showToast("收藏失败");
            }
        });
    }

    /**
     * Dismisses only if the more dialog was ever created and is showing, so it can be called from
     * collect callbacks in any state.
     */
    private void hideTitleDialog() {
        if (titleDialog != null && titleDialog.isShowing()) {
            titleDialog.dismiss();
        }
    }

	/**
	 * 请求商品详情
	 */
	public void requestData()
	{
		// onFinish dismisses this progress dialog after both success and error.
		showProgressDialog("");
		CommonInterface.requestGoodsDetail(data_id, new AppRequestCallback<DealDetailActModel>()//
		{
			@Override
			protected void onSuccess(SDResponse resp)
			{
				// An empty or "0" id closes the screen before isOk is checked, so a deleted item
				// ends the screen even if the response reports success.
				if (TextUtils.isEmpty(actModel.getId()) || "0".equals(actModel.getId())) {
					SDToast.showToast("商品不存在或已删除");
					finish();
				} else if (actModel.isOk()) {
                    // The model must be assigned first, because both follow-up requests read
                    // model.getId(). The pages are built next and the bottom bar last, since it
                    // reads the model too.
                    model = actModel;
                    //评论
                    requestCommentData();
                    //推荐
                    requestSuggest();
                    // The deal page gets the whole model serialized under EXTRA_DATA_MODEL; the
                    // comment page only gets the id under EXTRA_DATA_ID.
                    Bundle data = new Bundle();
                    data.putSerializable(GoodsDetailActivity.EXTRA_DATA_MODEL, actModel);
                    Bundle dataComment = new Bundle();
                    dataComment.putString(GoodsDetailActivity.EXTRA_DATA_ID, data_id);
                    initSDViewPager(data, dataComment);// 总布局初始化

                    initBottomBar();
                    model.setFromType("0");
                    selectViewManager.setReSelectListener(new SDSelectManager.ReSelectListener<SDTabUnderline>() {

                        @Override
                        public void onSelected(int index, SDTabUnderline item) {

                        }
                    });
                    // Tab index 2 shows page 1. Index 1 posts EDealJump2GoodsDetail(false) and
                    // index 0 posts EDealJump2GoodsDetail(true); both then show page 0, whose
                    // subscribers can scroll to the matching part.
                    selectViewManager.setListener(new SDSelectManager.SDSelectManagerListener<SDTabUnderline>() {

                        @Override
                        public void onSelected(int index, SDTabUnderline item) {
                            if (index == 2) {
                                vpg_content.setCurrentItem(1);
                            } else {
                                if(index==1){
                                    SDEventManager.post(new EDealJump2GoodsDetail(false));
                                }else if(index==0){
                                    SDEventManager.post(new EDealJump2GoodsDetail(true));
                                }
                                vpg_content.setCurrentItem(0);
                            }

                        }

                        @Override
                        public void onNormal(int index, SDTabUnderline item) {

                        }
                    });
                    // Selecting tab 0 after the listener is set fires it, so each load returns to
                    // the goods tab and page 0.
                    selectViewManager.setSelected(0, true);

                    // Until the first load succeeds, no listener is attached, so tapping share in
                    // the title does nothing.
                    iv_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UmengSocialManager.openShare(
                                    model.getShare_title(),
                                    model.getShare_content(),
                                    model.getShare_img(),
                                    model.getShare_url(),
                                    GoodsDetailActivity.this,
                                    null
                            );
                        }
                    });

                    // Only "1" sets the flag here. setIsCollect in initBottomBar, called just
                    // above, has already set or cleared it from the same field.
                    String isCollect = model.getIs_collect();
                    collect_count = model.getCollect_count();
                    if ("1".equals(isCollect)) {
                        GoodsDetailActivity.this.isCollect = true;
                    }
                }
			}

			@Override
			protected void onError(SDResponse resp)
			{
				super.onError(resp);
			}

			@Override
			protected void onFinish(SDResponse resp)
			{
				super.onFinish(resp);
				dismissProgressDialog();
			}

		});
	}
	
	/**
	 * 推荐商品
	 */
	private void requestSuggest()
	{
		// The suggestion list is posted as EInitSuggest only when the response is OK; nothing here
		// reads it directly.
		CommonInterface.requestSuggest(model.getId(), new AppRequestCallback<DealSuggestModel>()
		{
			@Override
			protected void onSuccess(SDResponse resp)
			{
                if (actModel.isOk()) {
					SDEventManager.post(new EInitSuggest(actModel));
				}
			}
			@Override
			protected void onFinish(SDResponse resp)
			{
				super.onFinish(resp);
			}
		});
	}

	/**
	 * 评论列表
	 */
	private void requestCommentData()
	{
		// Comments are posted as EInitComment on every success callback, with no isOk check.
		CommonInterface.requestDealComments(model.getId(), new AppRequestCallback<DealCommentModel>()
		{
			@Override
			protected void onSuccess(SDResponse resp)
			{
				SDEventManager.post(new EInitComment(actModel));
			}
			@Override
			protected void onFinish(SDResponse resp)
			{
				super.onFinish(resp);
			}
		});
	}
	
	
	/**
	 * Returns the tab manager, which is null before init runs initTabs.
	 */
	public SDSelectViewManager getSelectViewManager()
	{
		return selectViewManager;
	}

	/**
	 * Inflates the middle view (three tabs) and the right view (share and more icons), gives both
	 * full-width, wrap-height params and installs them in the base title bar.
	 */
	private void initTitle()
	{
		View mCustomViewMiddle = getLayoutInflater().inflate(R.layout.include_title_middle_goods_detail, null);
		View mCustomViewRight = getLayoutInflater().inflate(R.layout.include_title_right_goods_detail, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		mCustomViewMiddle.setLayoutParams(params);
		mCustomViewRight.setLayoutParams(params);

		tab_goods = (SDTabUnderline) mCustomViewMiddle.findViewById(R.id.tab_goods);
		tab_detail = (SDTabUnderline) mCustomViewMiddle.findViewById(R.id.tab_detail);
		tab_comment = (SDTabUnderline) mCustomViewMiddle.findViewById(R.id.tab_comment);

        iv_share = (ImageView) mCustomViewRight.findViewById(R.id.iv_share);
        iv_more = (ImageView) mCustomViewRight.findViewById(R.id.iv_more);
        title.setCustomViewMiddle(mCustomViewMiddle);
        title.setCustomViewRight(mCustomViewRight);

        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more dialog is reused. Each tap reloads its data, registers this activity as
                // its refresh listener (see refresh below), and passes in the current collect flag
                // and count.
                if (titleDialog == null) {
                    titleDialog = new MoreTitleDialog(GoodsDetailActivity.this);
                }
                titleDialog.requestData();
                titleDialog.setIMoreTitleRefreshListener(GoodsDetailActivity.this);
                titleDialog.showIvColoect(isCollect, collect_count);
                titleDialog.showIvShare();
                titleDialog.setCollectListener(new MoreTitleDialog.IMoreTitleCollectListener() {
                    @Override
                    public void onClickCollect() {
                        // Same rule as the bottom collect tab: a collected item asks for
                        // confirmation, otherwise an add request is sent.
                        if (isCollect) {
                            initCancelCollectDialog().showCenter();
                        } else {
                            requestCollect();
                        }
                    }

                    @Override
                    public void onClickShare() {
                        // Share from the dialog is ignored until the model has loaded; the dialog
                        // is closed before the share panel opens.
                        if (model != null) {
                            if (titleDialog != null) {
                                titleDialog.dismiss();
                            }
                            UmengSocialManager.openShare(
                                    model.getShare_title(),
                                    model.getShare_content(),
                                    model.getShare_img(),
                                    model.getShare_url(),
                                    GoodsDetailActivity.this,
                                    null
                            );
                        }
                    }
                });
                titleDialog.showTop();
            }
        });
	}

	private void initSDViewPager(Bundle data, Bundle dataComment)
	{
		// With only two pages, a limit of 2 keeps both views attached. The two blank list entries
		// size the adapter to match the two views PagerAdapter holds.
		vpg_content.setOffscreenPageLimit(2);// 设置预加载2边
		List<String> canSelectPageIndexList = new ArrayList<String>();
		canSelectPageIndexList.add("");
		canSelectPageIndexList.add("");
		// Swiping is off, so pages change only through the tab listener.
		vpg_content.setLocked(true);// 禁止左右滑动切换页面
		// This guard covers only the listener registration, which is added once, on the first pass
		// when no adapter exists; its callbacks are empty.
		if (pagerAdapter == null)
		vpg_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int arg0)
			{

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{

			}

			@Override
			public void onPageScrollStateChanged(int arg0)
			{

			}
		});
		// On later loads the existing pages get the new bundles. Any exception from update, such
		// as a failed cast, is logged and the old data stays.
		if (pagerAdapter != null)
		{
			// 重新设置SetArguments
			try
			{
				pagerAdapter.update(data, dataComment);
			} catch (Exception e)
			{
				LogUtil.e("重新设置setArguments");
				e.printStackTrace();
			}
		}else {
			pagerAdapter = new PagerAdapter(canSelectPageIndexList, this, data, dataComment);
			vpg_content.setAdapter(pagerAdapter);
		}
	}

	/**
	 * The order in which items are added defines the indexes used by the selection listener and by
	 * EDealSelectTab.
	 */
	private void initTabs()
	{
		 selectViewManager = new SDSelectViewManager<SDTabUnderline>();
		initTab(tab_goods, "商品");
		initTab(tab_detail, "详情");
		initTab(tab_comment, "评价");

		ArrayList<SDTabUnderline> items = new ArrayList<SDTabUnderline>();
		items.add(tab_goods);
		items.add(tab_detail);
		items.add(tab_comment);
		selectViewManager.setItems(items);
	}

	private void initTab(SDTabUnderline tabUnderline, String title)
	{
		// A tab missing from the inflated title layout is skipped, so initTabs can still add it to
		// the list as null.
		if (tabUnderline == null)
		{
			return;
		}
		tabUnderline.setTextTitle(title);

		// The underline is transparent when normal and main color when selected. The title
		// switches between content and main color, and keeps the same size in both states.
		tabUnderline.getViewConfig(tabUnderline.mIvUnderline)
				.setBackgroundColorNormal(Color.TRANSPARENT)
				.setBackgroundColorSelectedResId(R.color.main_color);
		tabUnderline.getViewConfig(tabUnderline.mTvTitle)
				.setTextColorNormal(SDResourcesUtil.getColor(R.color.text_content))
				.setTextColorSelected(SDResourcesUtil.getColor(R.color.main_color))
				.setTextSizeNormal(SDResourcesUtil.getDimensionPixelSize(R.dimen.text_size_title))
				.setTextSizeSelected(SDResourcesUtil.getDimensionPixelSize(R.dimen.text_size_title));
	}


	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
		ButterKnife.bind(this);
	}

    /**
     * Shows the badge with the posted count, including when the count is 0.
     */
    public void onEventMainThread(EDealCartCount event) {
        final int cartNum = event.getCartNum();
        SDViewUtil.show(tvCartNum);
        SDViewBinder.setTextView(tvCartNum, String.valueOf(cartNum));
    }

    /**
     * Keeps the flag in step with collect changes posted here or elsewhere, so the next tap picks
     * add or remove correctly.
     */
    public void onEventMainThread(ECollect event) {
        isCollect = event.isCollect();
    }

    /** 选中tab */
    public void onEventMainThread(EDealSelectTab event) {
        // Only indexes 0 through 2 are accepted; for example, 3 or -1 is ignored.
        int tabIndex = event.getTabIndex();
        if (tabIndex >= 0 && tabIndex < selectViewManager.getItems().size()) {
            selectViewManager.setSelected(tabIndex, true);
        }
    }

    /** 刷新商品详情 */
    public void onEventMainThread(ERefreshGoodsDetail event) {
        // Reloads by closing this screen and opening a new one with the same id.
        finish();
        start(data_id, this);
    }

    /**
     * Called by the more dialog, which this activity registers as its refresh listener; it reopens
     * the screen the same way.
     */
    @Override
    public void refresh() {
        finish();
        start(data_id, this);
    }

    /**
     * Holds two views built once at construction: the deal view at position 0 and the comment view
     * at position 1. getView returns the stored view rather than creating one.
     */
    static final class PagerAdapter extends SDPagerAdapter<String> {
        private List<SDAppView> fragments = new ArrayList<>();

        public PagerAdapter(List<String> list, Activity activity, Bundle data, Bundle dataComment) {
            super(list, activity);

            ChildDealView pager_deal = new ChildDealView(getActivity());
            DealCommentView pager_comment = new DealCommentView(getActivity());
            pager_deal.setData(data);
            pager_comment.setData(dataComment);

            fragments.add(pager_deal);
            fragments.add(pager_comment);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            return fragments.get(position);
        }

        /**
         * Passes new bundles to the existing views. The casts depend on the deal view being stored
         * at 0 and the comment view at 1.
         */
        public void update(Bundle data, Bundle dataComment) throws Exception {
            ChildDealView pager_deal = (ChildDealView) fragments.get(0);
            if (pager_deal != null) {
                pager_deal.setData(data);
            }

            DealCommentView pager_comment = (DealCommentView) fragments.get(1);
            if (pager_comment != null) {
                pager_comment.setData(dataComment);
            }
        }
    }
}
