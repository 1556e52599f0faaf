/*
 * Static gateway to the server API. Each public method names a ctl/act pair and its fields and
 * passes them to the private post helper. post sends them through the shared AppHttpUtil instance
 * with the caller's callback, and the callback's type argument picks the model the reply is parsed
 * into. Only requestInit supplies its own callback and stores the result; every other method
 * leaves reply handling to the caller. Some methods first read shared state: the cached CityModel
 * or a passed ELocation.
 */
package com.raltedex.o2o.common;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDCache;
import com.raltedex.o2o.dao.InitActModelDao;
import com.raltedex.o2o.event.ELocation;
import com.raltedex.o2o.event.ERetryInitSuccess;
import com.raltedex.o2o.http.AppHttpUtil;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.http.AppRequestParams;
import com.raltedex.o2o.model.AddCartResultModel;
import com.raltedex.o2o.model.AllGroupPurchase;
import com.raltedex.o2o.model.AllStoreListModel;
import com.raltedex.o2o.model.AppShopCateActModel;
import com.raltedex.o2o.model.BaseActModel;
import com.raltedex.o2o.model.BestCombinationModel;
import com.raltedex.o2o.model.BuyOrderActModel;
import com.raltedex.o2o.model.CartRecommendListActModel;
import com.raltedex.o2o.model.CartYouHuiActModel;
import com.raltedex.o2o.model.CashierDiscountModel;
import com.raltedex.o2o.model.CashierOrderModel;
import com.raltedex.o2o.model.CheckInstructionsModel;
import com.raltedex.o2o.model.CheckPwdModel;
import com.raltedex.o2o.model.CityModel;
import com.raltedex.o2o.model.child_deal.CollectModel;
import com.raltedex.o2o.model.CollectListModel;
import com.raltedex.o2o.model.CommentModel;
import com.raltedex.o2o.model.CommentServiceModel;
import com.raltedex.o2o.model.ConfirOrderFooterModel;
import com.raltedex.o2o.model.ConfirmOrderModel;
import com.raltedex.o2o.model.ConfirmOrderResultModel;
import com.raltedex.o2o.model.CouponDetailsModel;
import com.raltedex.o2o.model.CouponResultsModel;
import com.raltedex.o2o.model.D2DServiceDetailModel;
import com.raltedex.o2o.model.D2DServiceLoadMoreModel;
import com.raltedex.o2o.model.D2DServiceModel;
import com.raltedex.o2o.model.child_deal.DealCommentModel;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import com.raltedex.o2o.model.DealListStoreModel;
import com.raltedex.o2o.model.child_deal.DealSuggestModel;
import com.raltedex.o2o.model.DiscountOrderModel;
import com.raltedex.o2o.model.DiscountResultModel;
import com.raltedex.o2o.model.DiscountUseScoreModel;
import com.raltedex.o2o.model.EventDetailsModel;
import com.raltedex.o2o.model.EventListStoreModel;
import com.raltedex.o2o.model.EventSignupResultModel;
import com.raltedex.o2o.model.FightGroupModel;
import com.raltedex.o2o.model.GoodsListActModel;
import com.raltedex.o2o.model.GraphicDetailModel;
import com.raltedex.o2o.model.GroupPurIndexActModel;
import com.raltedex.o2o.model.Index_indexActModel;
import com.raltedex.o2o.model.Init_indexActModel;
import com.raltedex.o2o.model.OriginWebModel;
import com.raltedex.o2o.model.PayConfirmModel;
import com.raltedex.o2o.model.PayMethodModel;
import com.raltedex.o2o.model.PayResultActModel;
import com.raltedex.o2o.model.PayResultModel;
import com.raltedex.o2o.model.PreSellLoadMoreModel;
import com.raltedex.o2o.model.PreSellModel;
import com.raltedex.o2o.model.ServiceListActModel;
import com.raltedex.o2o.model.ServiceListStoreModel;
import com.raltedex.o2o.model.ShareCeremonyModel;
import com.raltedex.o2o.model.ShopCartCommitModel;
import com.raltedex.o2o.model.ShopCartListActModel;
import com.raltedex.o2o.model.ShopIndexActModel;
import com.raltedex.o2o.model.SpellDetailOtherModel;
import com.raltedex.o2o.model.StoreDetailActModel;
import com.raltedex.o2o.model.StoreDetailActTabModel;
import com.raltedex.o2o.model.StoreServiceListModel;
import com.raltedex.o2o.model.Store_GoodsListActModel;
import com.raltedex.o2o.model.TuanListStoreModel;
import com.raltedex.o2o.model.UcAddressActModel;
import com.raltedex.o2o.model.UcCouponActModel;
import com.raltedex.o2o.model.UcMsgActModel;
import com.raltedex.o2o.model.UcOrderActModel;
import com.raltedex.o2o.model.UcOrderWapViewActModel;
import com.raltedex.o2o.model.UserCenterActModel;
import com.sunday.eventbus.SDEventManager;

import java.util.List;
import java.util.Map;

/**
 * 所有接口请求：每个请求以表单字段 ctl、act 加参数 post 到服务器，回复解析成回调的 model。
 */
public class CommonInterface {

    /**
     * Builds one form request: ctl and act first, then keyValues read in pairs, with the key at an
     * even index cast to String and the value at the next index. Example: post(l, "deal", "index",
     * "data_id", "7") sends ctl=deal, act=index and data_id=7. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key, and a non-String key throws
     * ClassCastException. Values, including null, Lists and Maps, go to params.put unconverted.
     */
    private static void post(AppRequestCallback<?> listener, String ctl, String act, Object... keyValues) {
        AppRequestParams params = new AppRequestParams();
        params.put("ctl", ctl);
        params.put("act", act);
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        // The callback is passed on untouched, and AppHttpUtil does the parsing and delivery of
        // the reply.
        AppHttpUtil.getInstance().post(params, listener);
    }

    // ---------- 初始化、首页 ----------

    /** 初始化：成功的回复存入 InitActModelDao，并发出 ERetryInitSuccess */
    public static void requestInit() {
        // The callback is built here, so callers learn of success only through InitActModelDao and
        // ERetryInitSuccess. A reply that is not ok stores nothing and posts nothing.
        post(new AppRequestCallback<Init_indexActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    InitActModelDao.insertOrUpdate(actModel);
                    SDEventManager.post(new ERetryInitSuccess());
                }
            }
        }, "init", "index");
    }

    /** 首页：广告、菜单、头条、同城好货、为你推荐 */
    public static void requestIndex(AppRequestCallback<Index_indexActModel> listener) {
        // Sends no fields besides ctl and act.
        post(listener, "index", "index");
    }

    /** 分类、城市列表；带上已选城市 */
    public static void requestShopCate(AppRequestCallback<AppShopCateActModel> listener) {
        // Reads the same SDCache entry that GoodsClassificationSearchView writes; with nothing
        // cached, null is handed to params.put as city_name.
        CityModel city = SDCache.getObject(CityModel.class);
        post(listener, "shop_cate", "index", "city_name", city == null ? null : city.getName());
    }

    /** 分类商品：cate_id/big_id 分类，pt_cate_id 拼团分类，brand_id 品牌（0 全部） */
    public static void requestGoodsList(int page, int cate_id, int big_id, String pt_cate_id, int brand_id, AppRequestCallback<GoodsListActModel> listener) {
        // Every filter goes through as given. The ints are boxed into the varargs, so a 0 is sent
        // as 0 and not left out.
        post(listener, "shop_cate", "goods", "page", page, "cate_id", cate_id, "big_id", big_id, "pt_cate_id", pt_cate_id, "brand_id", brand_id);
    }

    /** 搜索商品：名称含 keyword */
    public static void requestSearchGoods(String keyword, int page, AppRequestCallback<GoodsListActModel> listener) {
        // keyword is sent unchanged; trimming or empty checks are left to the caller.
        post(listener, "search", "goods", "keyword", keyword, "page", page);
    }

    // ---------- 用户 ----------

    /** 回复另带 user_name、user_mobile（LocalUserModel） */
    public static void requestLogin(String user_name, String user_pwd, AppRequestCallback<BaseActModel> listener) {
        post(listener, "user", "login", "user_name", user_name, "user_pwd", user_pwd);
    }

    public static void requestUserCenterWapIndex(AppRequestCallback<UserCenterActModel> listener) {
        post(listener, "user_center", "wap_index");
    }

    /** 到店买单订单：type 0 优惠买单，1 收银订单 */
    public static void requestBuyOrderList(int type, int page, AppRequestCallback<BuyOrderActModel> listener) {
        // The same act serves both order kinds, and type alone tells them apart; page is passed
        // unchanged.
        post(listener, "user_center", "buy_order", "type", type, "page", page);
    }

    public static void requestBindMobile(String mobile, AppRequestCallback<BaseActModel> listener) {
        post(listener, "user", "bind_mobile", "mobile", mobile);
    }

    /** 支付密码 */
    public static void requestCheckPwdValid(String password, AppRequestCallback<CheckPwdModel> listener) {
        // Uses ctl user, like login, logout and set_pay_pwd, with the password posted as given.
        post(listener, "user", "check_pwd", "password", password);
    }

    /** 设置支付密码 */
    public static void requestSetPayPwd(String password, AppRequestCallback<BaseActModel> listener) {
        post(listener, "user", "set_pay_pwd", "password", password);
    }

    /** 退出登录：结束服务器上的会话 */
    public static void requestLogout(AppRequestCallback<BaseActModel> listener) {
        // Sends no fields besides ctl and act.
        post(listener, "user", "logout");
    }

    /** 我的消息，取过即为已读 */
    public static void requestMessageList(AppRequestCallback<UcMsgActModel> listener) {
        // Sends no fields; the caller receives UcMsgActModel.
        post(listener, "uc_msg", "index");
    }

    /** 到店消费券 */
    public static void requestConsumeCouponList(AppRequestCallback<UcCouponActModel> listener) {
        post(listener, "uc_coupon", "index");
    }

    public static void reuqestShareCeremony(AppRequestCallback<ShareCeremonyModel> listener) {
        post(listener, "share", "ceremony");
    }

    // ---------- 购物车、下单 ----------

    public static void requestCartList(AppRequestCallback<ShopCartListActModel> listener) {
        // Sends no fields; cart contents are returned as ShopCartListActModel.
        post(listener, "cart", "index");
    }

    /**
     * id is sent as given; requestCartGetYouHui posts the same key with act get_youhui.
     */
    public static void requestCartYouHuiList(String id, AppRequestCallback<CartYouHuiActModel> listener) {
        post(listener, "cart", "youhui_list", "id", id);
    }

    public static void requestCartGetYouHui(String id, AppRequestCallback<BaseActModel> listener) {
        post(listener, "cart", "get_youhui", "id", id);
    }

    public static void requestCartGoodsRecommendList(AppRequestCallback<CartRecommendListActModel> listener) {
        post(listener, "cart", "recommend");
    }

    public static void requestCommitCartGoods(AppRequestCallback<BaseActModel> listener, List<ShopCartCommitModel> selects, List<ShopCartCommitModel> unSelects) {
        // Both lists are handed over as whole objects under select and unselect; AppRequestParams
        // decides how they are encoded.
        post(listener, "cart", "commit", "select", selects, "unselect", unSelects);
    }

    public static void requestDeleteShopCartItem(List<Integer> ids, AppRequestCallback<BaseActModel> listener) {
        // The whole id list is sent under the single key id.
        post(listener, "cart", "del", "id", ids);
    }

    /** pt_group_id: null 普通购买，"0" 开新团，其它为参加的团 */
    public static void requestAddSingleGoodsToCart(int id, Map<String, String> deal_attr, int num, String pt_group_id, AppRequestCallback<AddCartResultModel> listener) {
        // deal_attr maps attribute keys to chosen values. A null pt_group_id is still handed to
        // params.put as a null value.
        post(listener, "cart", "add", "id", id, "deal_attr", deal_attr, "num", num, "pt_group_id", pt_group_id);
    }

    public static void requestBestCombinationCommit(List<String> ids, Map<String, Map<String, String>> deal_attr, AppRequestCallback<BaseActModel> listener) {
        // Uses the same keys as the single add, id and deal_attr, but with collections: a list of
        // ids and a map of attribute maps.
        post(listener, "cart", "add_batch", "id", ids, "deal_attr", deal_attr);
    }

    /** 确认订单（wap 的 cart/check） */
    public static void requestConfirmOrder(String id, String lid, String address_id, AppRequestCallback<ConfirmOrderModel> listener) {
        // id, lid and address_id go as given. The footer and done requests below start with the
        // same three and add sn and all_score.
        post(listener, "cart", "check", "id", id, "lid", lid, "address_id", address_id);
    }

    public static void requestConfirmOrderFooterInfo(String id, String lid, String address_id, String sn, String all_score, AppRequestCallback<ConfirOrderFooterModel> listener) {
        // Same leading fields as requestConfirmOrder, plus sn and all_score.
        post(listener, "cart", "count_buy_total", "id", id, "lid", lid, "address_id", address_id, "sn", sn, "all_score", all_score);
    }

    public static void requestConfirmOrderPay(String id, String lid, String address_id, String sn, String content, String all_score, AppRequestCallback<ConfirmOrderResultModel> listener) {
        // The fields of requestConfirmOrderFooterInfo plus content, sent with act done instead of
        // count_buy_total.
        post(listener, "cart", "done", "id", id, "lid", lid, "address_id", address_id, "sn", sn, "content", content, "all_score", all_score);
    }

    /** 收货地址，is_pick 为 1 时另带 supplier_id 的自提门店 */
    public static void requestShippingAddress(int is_pick, String supplier_id, AppRequestCallback<UcAddressActModel> listener) {
        // supplier_id is sent whatever value is_pick has.
        post(listener, "uc_address", "index", "is_pick", is_pick, "supplier_id", supplier_id);
    }

    /** 订单列表：status 0 全部，1 待付款，2 已付款 */
    public static void requestOrderList(int type, int status, AppRequestCallback<UcOrderActModel> listener) {
        // type is posted next to status without being mapped here.
        post(listener, "uc_order", "index", "type", type, "status", status);
    }

    public static void requestOrderDetails(String id, AppRequestCallback<UcOrderWapViewActModel> listener) {
        post(listener, "uc_order", "wap_view", "id", id);
    }

    // ---------- 商品 ----------

    public static void requestGoodsDetail(String data_id, AppRequestCallback<DealDetailActModel> listener) {
        // Deal requests in this group key the item by data_id; only requestCollect uses id.
        post(listener, "deal", "index", "data_id", data_id);
    }

    public static void requestSuggest(String data_id, AppRequestCallback<DealSuggestModel> listener) {
        post(listener, "deal", "suggest", "data_id", data_id);
    }

    public static void requestDealComments(String data_id, AppRequestCallback<DealCommentModel> listener) {
        post(listener, "deal", "comments", "data_id", data_id);
    }

    /** act: add_collect / del_collect */
    public static void requestCollect(String id, String act, AppRequestCallback<CollectModel> listener) {
        // act becomes the act field itself, so the caller picks the server action. The key here is
        // id, not data_id as in the other deal requests.
        post(listener, "deal", act, "id", id);
    }

    public static void requestBestCombination(String data_id, AppRequestCallback<BestCombinationModel> listener) {
        post(listener, "deal", "best_combination", "data_id", data_id);
    }

    public static void requestOriginQuery(String data_id, AppRequestCallback<OriginWebModel> listener) {
        post(listener, "deal", "origin", "data_id", data_id);
    }

    // ---------- 优惠券 ----------

    public static void requestCouponDetails(String data_id, AppRequestCallback<CouponDetailsModel> listener) {
        post(listener, "youhui", "index", "data_id", data_id);
    }

    public static void requestReceiveCoupon(String data_id, AppRequestCallback<CouponResultsModel> listener) {
        // Replies are parsed into CouponResultsModel.
        post(listener, "youhui", "receive", "data_id", data_id);
    }

    /** 门店页领券，同 requestReceiveCoupon */
    public static void requestCouponDownload(String data_id, AppRequestCallback<BaseActModel> listener) {
        // Sends exactly the same fields as requestReceiveCoupon; only the reply model differs,
        // BaseActModel instead of CouponResultsModel.
        post(listener, "youhui", "receive", "data_id", data_id);
    }

    public static void requestCouponCollect(String data_id, String act, AppRequestCallback<BaseActModel> listener) {
        // As in requestCollect, the caller supplies act, and the value named data_id is sent under
        // the key id.
        post(listener, "youhui", act, "id", data_id);
    }

    public static void requestCouponDealComments(String data_id, int page, AppRequestCallback<CommentModel> listener) {
        // page is posted as given, so which page number comes first is up to the caller.
        post(listener, "youhui", "comments", "data_id", data_id, "page", page);
    }

    public static void requestYouhuiGraphicDetail(String data_id, AppRequestCallback<GraphicDetailModel> listener) {
        post(listener, "youhui", "graphic_detail", "data_id", data_id);
    }

    // ---------- 活动 ----------

    public static void requestEventDetails(String data_id, AppRequestCallback<EventDetailsModel> listener) {
        post(listener, "event", "index", "data_id", data_id);
    }

    /** field: 报名项 id -> 填写的值，可为 null */
    public static void requestEventSignupResult(String id, Map<String, String> field, String result_id, AppRequestCallback<EventSignupResultModel> listener) {
        // A null field map is handed to params.put as null, next to id and result_id.
        post(listener, "event", "signup", "id", id, "field", field, "result_id", result_id);
    }

    public static void requestEventCollect(String data_id, String act, AppRequestCallback<BaseActModel> listener) {
        // act comes from the caller, and data_id is sent under id, as in the other collect
        // requests.
        post(listener, "event", act, "id", data_id);
    }

    public static void requestEventDetailComments(String data_id, int page, AppRequestCallback<CommentModel> listener) {
        // Same data_id and page pair as the coupon and store comment requests.
        post(listener, "event", "comments", "data_id", data_id, "page", page);
    }

    public static void requestEventGraphicDetail(String data_id, AppRequestCallback<GraphicDetailModel> listener) {
        post(listener, "event", "graphic_detail", "data_id", data_id);
    }

    // ---------- 门店 ----------

    public static void requestStoreDetail(String data_id, AppRequestCallback<StoreDetailActModel> listener) {
        // Store requests key the store by data_id. The tab_* requests add page and differ only in
        // act and reply model.
        post(listener, "store", "index", "data_id", data_id);
    }

    public static void requestStoreDetailTab(String data_id, AppRequestCallback<StoreDetailActTabModel> listener) {
        post(listener, "store", "tab", "data_id", data_id);
    }

    public static void requestStoreTabGoods(String data_id, int page, AppRequestCallback<DealListStoreModel> listener) {
        post(listener, "store", "tab_goods", "data_id", data_id, "page", page);
    }

    public static void requestStoreTabGroup(String data_id, int page, AppRequestCallback<TuanListStoreModel> listener) {
        post(listener, "store", "tab_tuan", "data_id", data_id, "page", page);
    }

    public static void requestStoreTabEvent(String data_id, int page, AppRequestCallback<EventListStoreModel> listener) {
        post(listener, "store", "tab_event", "data_id", data_id, "page", page);
    }

    public static void requestStoreTabService(String data_id, int page, AppRequestCallback<ServiceListStoreModel> listener) {
        post(listener, "store", "tab_service", "data_id", data_id, "page", page);
    }

    public static void requestStoreGoodsList(int page, int data_id, int small_id, String order_type, AppRequestCallback<Store_GoodsListActModel> listener) {
        // Unlike the other store requests, data_id and small_id are ints here, and order_type is a
        // string.
        post(listener, "store", "goods_list", "page", page, "data_id", data_id, "small_id", small_id, "order_type", order_type);
    }

    /** order_type: buy_count / price_asc / price_desc，null 为默认 */
    public static void requestStoreServiceList(int page, String location_id, String order_type, AppRequestCallback<StoreServiceListModel> listener) {
        // Keyed by location_id rather than data_id.
        post(listener, "store", "service_list", "page", page, "location_id", location_id, "order_type", order_type);
    }

    public static void requestAllGroupPurchaseData(String data_id, AppRequestCallback<AllGroupPurchase> listener) {
        // Sends no page field.
        post(listener, "store", "tuan_list", "data_id", data_id);
    }

    public static void requestStoreDetailAllComms(String data_id, int page, AppRequestCallback<CommentModel> listener) {
        post(listener, "store", "comments", "data_id", data_id, "page", page);
    }

    /** 适用门店：type 为 data_id 的种类 */
    public static void requestAllStoreLocation(String data_id, String type, AppRequestCallback<AllStoreListModel> listener) {
        // type is passed as given next to data_id.
        post(listener, "store", "location_list", "data_id", data_id, "type", type);
    }

    // ---------- 上门服务 ----------

    public static void requestD2DServiceIndex(ELocation location, AppRequestCallback<D2DServiceModel> listener) {
        // xpoint carries the longitude and ypoint the latitude; with no location both are handed
        // over as null.
        post(listener, "d2d_service", "index", "xpoint", location == null ? null : location.getLongitude(),
                "ypoint", location == null ? null : location.getLatitude());
    }

    public static void requestD2DServiceLoadMore(int page, AppRequestCallback<D2DServiceLoadMoreModel> listener) {
        // The first screen comes from act index; later pages come from act list with a page
        // number.
        post(listener, "d2d_service", "list", "page", page);
    }

    public static void requestD2DServiceDetail(String data_id, String location_id, AppRequestCallback<D2DServiceDetailModel> listener) {
        // The data_id and location_id pair is also taken by the comments, collect and stock
        // requests below.
        post(listener, "d2d_service", "detail", "data_id", data_id, "location_id", location_id);
    }

    public static void requestD2DServiceComments(String data_id, String location_id, int page, AppRequestCallback<CommentServiceModel> listener) {
        post(listener, "d2d_service", "comments", "data_id", data_id, "location_id", location_id, "page", page);
    }

    public static void requestD2DServiceCollect(String data_id, String location_id, String act, AppRequestCallback<CollectModel> listener) {
        // act comes from the caller, as in requestCollect, and data_id is sent under id next to
        // location_id.
        post(listener, "d2d_service", act, "id", data_id, "location_id", location_id);
    }

    public static void requestD2DServiceStock(String date, String time_id, String location_id, String data_id, AppRequestCallback<BaseActModel> listener) {
        // Posts act check_stock with the chosen date and time_id for the data_id and location_id
        // pair; the reply is a plain BaseActModel.
        post(listener, "d2d_service", "check_stock", "date", date, "time_id", time_id, "location_id", location_id, "data_id", data_id);
    }

    /** 上门服务列表：cate_id 大分类、small_id 小分类、qid 商圈（0 为不限），order_type 为 avg_point / distance */
    public static void requestD2DServiceList(ELocation location, int small_id, int cate_id, int qid, String order_type, AppRequestCallback<ServiceListActModel> listener) {
        // Same coordinate rule as requestD2DServiceIndex: longitude goes to xpoint and latitude to
        // ypoint, both null without a location.
        post(listener, "d2d_service", "service_list", "small_id", small_id, "cate_id", cate_id, "qid", qid, "order_type", order_type,
                "xpoint", location == null ? null : location.getLongitude(), "ypoint", location == null ? null : location.getLatitude());
    }

    /** 收藏的服务，tab 为页签名，null 时为第一个页签 */
    public static void requestD2DServiceCollectList(String tab, AppRequestCallback<CollectListModel> listener) {
        post(listener, "d2d_service", "collect_list", "tab", tab);
    }

    // ---------- 拼团、预售 ----------

    public static void requestFightGroup(int page, AppRequestCallback<FightGroupModel> listener) {
        post(listener, "pt", "index", "page", page);
    }

    public static void requestFightGroupDetail(String pt_group_id, String data_id, AppRequestCallback<SpellDetailOtherModel> listener) {
        // The group id goes first and the item id second, the same pair OtherPtAdapter passes to
        // SpellGroupDetailActivity.
        post(listener, "pt", "detail", "pt_group_id", pt_group_id, "data_id", data_id);
    }

    public static void requestPreSellIndex(AppRequestCallback<PreSellModel> listener) {
        post(listener, "presell", "index");
    }

    public static void requestPreSellIndexLoadMore(int page, AppRequestCallback<PreSellLoadMoreModel> listener) {
        // As with the door-to-door service list, index gives the first screen and list gives later
        // pages by page number.
        post(listener, "presell", "list", "page", page);
    }

    /** 团购首页：广告、菜单、团购、分类 */
    public static void requestGroupPurIndex(AppRequestCallback<GroupPurIndexActModel> listener) {
        post(listener, "tuan", "index");
    }

    /** 某分类的团购 */
    public static void requestGroupPurList(int cate_id, AppRequestCallback<GoodsListActModel> listener) {
        // Reuses GoodsListActModel, the same reply model as the category goods and search
        // requests.
        post(listener, "tuan", "list", "cate_id", cate_id);
    }

    /** 商城首页：广告、菜单、中部广告 */
    public static void requestShopIndex(AppRequestCallback<ShopIndexActModel> listener) {
        post(listener, "shop", "index");
    }

    // ---------- 支付 ----------

    public static void requestPayInfo(String order_id, AppRequestCallback<PayMethodModel> listener) {
        // order_id is a string passed through as given.
        post(listener, "payment", "info", "order_id", order_id);
    }

    public static void requestQrcodePay(String order_id, String payment_id, AppRequestCallback<PayResultModel> listener) {
        // payment_id is posted as given next to order_id.
        post(listener, "payment", "qrcode_pay", "order_id", order_id, "payment_id", payment_id);
    }

    /** 付款码 */
    public static void requestPaymentQrcode(AppRequestCallback<PayResultModel> listener) {
        post(listener, "payment", "qrcode");
    }

    public static void requsetPayResultInfo(String order_id, AppRequestCallback<PayResultActModel> listener) {
        // The reply is parsed into PayResultActModel, unlike the qrcode requests, which use
        // PayResultModel.
        post(listener, "payment", "result", "order_id", order_id);
    }

    /** 收银台：payment 支付方式 id，account_money "1" 用余额 */
    public static void requestOrderPrice(String id, String payment, String account_money, int type, AppRequestCallback<CashierOrderModel> listener) {
        // type is an int posted with the string fields; account_money is a string flag passed as
        // given.
        post(listener, "cashier", "index", "id", id, "payment", payment, "account_money", account_money, "type", type);
    }

    public static void requestOrderPayment(String id, String payment, String account_money, String rel, AppRequestCallback<PayConfirmModel> listener) {
        // Same id, payment and account_money as requestOrderPrice, with rel instead of type and
        // act pay instead of index.
        post(listener, "cashier", "pay", "id", id, "payment", payment, "account_money", account_money, "rel", rel);
    }

    // ---------- 优惠买单（wap 的 store_pay） ----------

    public static void requestDiscountOrder(String location_id, AppRequestCallback<DiscountOrderModel> listener) {
        // Like instructions, this store_pay request takes location_id, while check and pay take an
        // id.
        post(listener, "store_pay", "index", "location_id", location_id);
    }

    public static void requestDiscountIntegral(String total_fee, String amount_money, String all_score, AppRequestCallback<DiscountUseScoreModel> listener) {
        // The amounts go as strings exactly as given, with no number parsing here.
        post(listener, "store_pay", "score", "total_fee", total_fee, "amount_money", amount_money, "all_score", all_score);
    }

    public static void requestDiscountResult(String location_id, String total_fee, String no_discount_fee, String all_score, AppRequestCallback<DiscountResultModel> listener) {
        // location_id and the same string amounts as the score request are sent with act done.
        post(listener, "store_pay", "done", "location_id", location_id, "total_fee", total_fee, "no_discount_fee", no_discount_fee, "all_score", all_score);
    }

    public static void requestDiscountOrderPrice(String id, AppRequestCallback<CashierDiscountModel> listener) {
        // Only the id is sent.
        post(listener, "store_pay", "check", "id", id);
    }

    public static void requestDiscountOrderPay(String id, String payment, String all_account_money, AppRequestCallback<PayConfirmModel> listener) {
        // The balance flag is named all_account_money here, not account_money as in cashier pay.
        post(listener, "store_pay", "pay", "id", id, "payment", payment, "all_account_money", all_account_money);
    }

    /** 买单说明 */
    public static void reuqestCheckInstructions(String location_id, AppRequestCallback<CheckInstructionsModel> listener) {
        // Keyed by location_id, like the first store_pay request.
        post(listener, "store_pay", "instructions", "location_id", location_id);
    }
}
