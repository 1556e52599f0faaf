/*
 * Builds the filter bar above a service list: a category dropdown, a business-area dropdown, two
 * sort toggles, and a current-address label with a relocate icon. Each user choice updates the
 * shared filter fields big_id, small_id, cate_id, qid and order_type. It then posts an
 * EGroupPurchaseList event through SDEventManager so the list can reload. init wires up the views,
 * the listeners and a location request, and setData must be called afterwards to fill the two
 * dropdowns. A location result posts an event only after the user has tapped the location icon,
 * which locSuc tracks.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.raltedex.library.customview.SD2LvCategoryView;
import com.raltedex.library.customview.SDViewBase;
import com.raltedex.library.customview.SDViewNavigatorManager;
import com.raltedex.library.utils.SDCollectionUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.CategoryCateLeftAdapter;
import com.raltedex.o2o.adapter.CategoryCateRightAdapter;
import com.raltedex.o2o.adapter.CategoryQuanLeftAdapter;
import com.raltedex.o2o.adapter.CategoryQuanRightAdapter;
import com.raltedex.o2o.baidumap.BaiduMapManager;
import com.raltedex.o2o.event.EGroupPurchaseList;
import com.raltedex.o2o.event.ERefreshRequest;
import com.raltedex.o2o.model.Bcate_listModel;
import com.raltedex.o2o.model.Quan_listModel;
import com.sunday.eventbus.SDEventManager;

import java.util.ArrayList;
import java.util.List;

public class D2DServiceListTitleView extends SDAppView {

    private SD2LvCategoryView lcv_left;
    private SD2LvCategoryView lcv_middle;
    private LinearLayout ll_highest_eval;
    private TextView tv_highest_eval;

    private LinearLayout ll_nearest;
    private TextView tv_nearest;
    private TextView tv_cur_address;
    private ImageView iv_location;
    /**
     * Set by clickLocation and cleared once a finished location posts its event, so the automatic
     * lookup started from init never posts a reload on its own.
     */
    private boolean locSuc;

    /**
     * Top-level category id, -1 until setData supplies one; it is passed with small_id to
     * Bcate_listModel.findIndex to pick the default selection.
     */
    private int big_id = -1;
    private int small_id;

    /**
     * Category id carried by most events; setData seeds it with big_id, and picking a sub-category
     * replaces it with that item's cate_id.
     */
    private int cate_id;

    /**
     * Business-area id, 0 until the middle dropdown picks one; setData does not change it, so the
     * first middle bind looks up whatever qid currently holds.
     */
    private int qid;

    /**
     * Sort key carried by every event; initData sets it to "avg_point", and onClick switches it
     * between that and "distance".
     */
    private String order_type = null;

    /**
     * Groups the two dropdowns under one manager so their selection is handled together; it is
     * filled in initCategoryViewNavigatorManager.
     */
    private SDViewNavigatorManager viewManager = new SDViewNavigatorManager();

    public D2DServiceListTitleView(Context context) {
        super(context);
        init();
    }

    public D2DServiceListTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public D2DServiceListTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * @param bcate 左侧商家列表分类数据
     * @param quan 商圈数据
     * @param big_id 大分类id,一级分类id
     * @param small_id 小分类id，二级分类id
     */
    public void setData(List<Bcate_listModel> bcate, List<Quan_listModel> quan, int big_id,
            int small_id) {
        // The fields must be set before binding, because bindLeftCategoryViewData finds its
        // default indexes from small_id and big_id; cate_id starts equal to big_id until a
        // sub-category is chosen.
        this.big_id = big_id;
        this.cate_id = big_id;
        this.small_id = small_id;
        bindLeftCategoryViewData(bcate);
        bindMiddleCategoryViewData(quan);
    }

    @Override
    protected void init() {
        super.init();
        // Order matters: the layout must be inflated before initView finds its children, and the
        // views must be found before initData, locationAddress and the listener setup use them.
        setContentView(R.layout.view_group_pur_list_title);
        initView();
        initData();
        locationAddress();
        initCategoryView();
        initCategoryViewNavigatorManager();
    }

    private void initView() {
        lcv_left = (SD2LvCategoryView) find(R.id.lcv_left);
        lcv_middle = (SD2LvCategoryView) find(R.id.lcv_middle);

        ll_highest_eval = (LinearLayout) find(R.id.ll_highest_eval);
        tv_highest_eval = (TextView) find(R.id.tv_highest_eval);
        ll_nearest = (LinearLayout) find(R.id.ll_nearest);
        tv_nearest = (TextView) find(R.id.tv_nearest);

        tv_cur_address = (TextView) find(R.id.tv_cur_address);
        iv_location = (ImageView) find(R.id.iv_location);
    }

    private void initData() {
        // Highest rating is the default sort, which matches tv_highest_eval being highlighted
        // below; the location animation keeps running until a successful result stops it.
        order_type = "avg_point";
        SDViewUtil.startAnimationDrawable(iv_location.getDrawable());
        SDViewUtil.setTextViewColorResId(tv_highest_eval, R.color.main_color);
        SDViewUtil.setTextViewColorResId(tv_nearest, R.color.text_content_deep);
        ll_highest_eval.setOnClickListener(this);
        ll_nearest.setOnClickListener(this);
        iv_location.setOnClickListener(this);
    }

    /**
     * 定位
     */
    private void locationAddress() {
        // Shows the in-progress text while the request runs; passing false leaves the animation
        // running and posts nothing.
        setCurrentLocation("定位中", false);
        BaiduMapManager.getInstance().startLocation(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                // Failed fixes are ignored, so the in-progress text and the animation stay until a
                // later callback succeeds.
                if (BaiduMapManager.getInstance().hasLocationSuccess(location)) {
                    setCurrentLocation(BaiduMapManager.getInstance().getCurAddressShort(), true);
                }
            }
        });
    }

    /**
     * 设置当前位置
     *
     * @param address
     */
    private void setCurrentLocation(String address, boolean locationFinished) {
        // An empty address changes nothing, so a blank short address keeps the old text and leaves
        // the animation running.
        if (!TextUtils.isEmpty(address)) {
            SDViewBinder.setTextView(tv_cur_address, address);
            if (locationFinished) {
                // 关闭定位动画
                SDViewUtil.stopAnimationDrawable(iv_location.getDrawable());
                // Clearing locSuc before posting means one tap on the icon yields at most one
                // event, even if further callbacks arrive.
                if (locSuc) {
                    locSuc = false;
                    SDEventManager.post(new EGroupPurchaseList(small_id, cate_id, qid,
                            order_type));
                }
            }
        }
    }

    /**
     * 初始化分类navigator
     */
    private void initCategoryViewNavigatorManager() {
        // Runs last in init, after initCategoryView has configured both views.
        SDViewBase[] items = new SDViewBase[] {
                lcv_left, lcv_middle
        };
        viewManager.setItems(items);
        viewManager.setmMode(SDViewNavigatorManager.Mode.CAN_NONE_SELECT);
    }

    /**
     * 初始化分类view
     */
    private void initCategoryView() {
        // 左侧分类设置监听
        lcv_left.getmAttr().setmTextColorNormalResId(R.color.text_content_deep);
        lcv_left.getmAttr().setmTextColorSelectedResId(R.color.main_color);

        lcv_left.setmListener(new SD2LvCategoryView.SD2LvCategoryViewListener() {

            /**
             * 选中菜单
             */
            @Override
            public void onSelect(boolean selected) {
                // Flips the arrow icon to show whether the dropdown is open.
                if (selected) {
                    lcv_left.mIvRight.setImageResource(R.drawable.ic_arrow_up_gray);
                } else {
                    lcv_left.mIvRight.setImageResource(R.drawable.ic_arrow_down);
                }
            }

            /**
             * 右侧子分类选中菜单
             */
            @Override
            public void onRightItemSelect(int leftIndex, int rightIndex, Object leftItem,
                    Object rightItem) {
                // Left items are Bcate_listModel top categories and right items are their
                // sub-categories; big_id comes from the parent, while small_id and cate_id come
                // from the child.
                Bcate_listModel model = (Bcate_listModel) leftItem;
                Bcate_listModel subModel = (Bcate_listModel) rightItem;
                big_id = model.getId();
                small_id = subModel.getId();
                cate_id = subModel.getCate_id();
                // 发送事件
                SDEventManager.post(new EGroupPurchaseList(small_id, big_id, qid, order_type));
            }

            /**
             * 左侧分类选中菜单
             */
            @Override
            public void onLeftItemSelect(int index, Object item, boolean isInitiativeSelect) {
                // Only user taps (isInitiativeSelect true) change the filter. The first
                // sub-category becomes the selection, or small_id and cate_id fall back to 0 when
                // the category has none. Example: tapping a category whose first sub-item has id
                // 12 and cate_id 5 sets small_id to 12 and cate_id to 5.
                if (isInitiativeSelect) {
                    Bcate_listModel model = (Bcate_listModel) item;
                    Bcate_listModel subModel = SDCollectionUtil.get(model.getBcate_type(), 0);
                    big_id = model.getId();
                    if (subModel != null) {
                        small_id = subModel.getId();
                        cate_id = subModel.getCate_id();
                    } else {
                        small_id = 0;
                        cate_id = 0;
                    }
                    // 发送事件
                    SDEventManager.post(new EGroupPurchaseList(small_id, big_id, qid, order_type));
                }
            }
        });

        // 中间分类设置监听
        lcv_middle.getmAttr().setmTextColorNormalResId(R.color.text_content_deep);
        lcv_middle.getmAttr().setmTextColorSelectedResId(R.color.main_color);

        lcv_middle.setmListener(new SD2LvCategoryView.SD2LvCategoryViewListener() {
            /**
             * 选中菜单
             */
            @Override
            public void onSelect(boolean selected) {
                if (selected) {
                    lcv_middle.mIvRight.setImageResource(R.drawable.ic_arrow_up_gray);
                } else {
                    lcv_middle.mIvRight.setImageResource(R.drawable.ic_arrow_down);
                }
            }

            @Override
            public void onRightItemSelect(int leftIndex, int rightIndex, Object leftItem,
                    Object rightItem) {
                // Right items of the middle view are Quan_listModel sub-areas, and their id
                // replaces qid directly.
                Quan_listModel model = (Quan_listModel) rightItem;
                qid = model.getId();
                // 发送事件
                SDEventManager.post(new EGroupPurchaseList(small_id, cate_id, qid, order_type));
            }

            @Override
            public void onLeftItemSelect(int index, Object item, boolean isInitiativeSelect) {
                // A first sub-area supplies qid. When there is none, qid keeps its previous value,
                // unless that value (or the sub-area id) is 0 or less, in which case the area's
                // own id is used. Example: with qid 0 and an area id of 7 that has no sub-areas,
                // qid becomes 7.
                if (isInitiativeSelect) {
                    Quan_listModel model = (Quan_listModel) item;
                    Quan_listModel subModel = SDCollectionUtil.get(model.getQuan_sub(), 0);
                    if (subModel != null) {
                        qid = subModel.getId();
                    }
                    if (qid <= 0) {
                        qid = model.getId();
                    }
                    // 发送事件
                    SDEventManager.post(new EGroupPurchaseList(small_id, cate_id, qid, order_type));
                }
            }
        });
    }

    /**
     * 绑定左侧分类菜单数据
     *
     * @param bcate
     */
    private void bindLeftCategoryViewData(List<Bcate_listModel> bcate) {
        // These placeholders are used only when bcate is empty, so the dropdown still shows a
        // single all-categories entry.
        Bcate_listModel modelAll = new Bcate_listModel();
        Bcate_listModel modelSubAll = new Bcate_listModel();
        List<Bcate_listModel> bcate_type = new ArrayList<Bcate_listModel>();

        // indexes[0] is the position of the top category and indexes[1] the position of the
        // sub-category; they become the default selections of the two adapters.
        int[] indexes = Bcate_listModel.findIndex(small_id, big_id, bcate);
        int big_index = indexes[0];
        int small_index = indexes[1];

        // With data present, the right list shows the sub-categories of the default top category.
        if (!SDCollectionUtil.isEmpty(bcate)) {
            bcate_type = bcate.get(big_index).getBcate_type();
        } else {
            modelSubAll.setCount(0);
            modelSubAll.setName("全部分类");
            modelAll.setCount(0);
            modelAll.setName("全部分类");
            bcate.add(modelAll);
            bcate_type.add(modelSubAll);
            modelAll.setBcate_type(bcate_type);
        }

        CategoryCateLeftAdapter leftAdapter = new CategoryCateLeftAdapter(bcate, getActivity());
        leftAdapter.setmDefaultIndex(big_index);

        CategoryCateRightAdapter rightAdapter = new CategoryCateRightAdapter(bcate_type,
                getActivity());
        rightAdapter.setmDefaultIndex(small_index);

        lcv_left.setLeftAdapter(leftAdapter);
        lcv_left.setRightAdapter(rightAdapter);
        lcv_left.setAdapterFinish();

        // Falls back to a fixed title only when binding left the title empty.
        if (TextUtils.isEmpty(lcv_left.getTitle().getText())) {
            lcv_left.getTitle().setText("全部分类");
        }
    }

    /**
     * 绑定中间分类数据
     *
     * @param quan
     */
    private void bindMiddleCategoryViewData(List<Quan_listModel> quan) {
        // With an empty area list the middle dropdown is left unbound.
        if (!SDCollectionUtil.isEmpty(quan)) {
            // 查找qid所在的左侧索引和右侧索引位置
            int[] indexes = Quan_listModel.findIndex(qid, quan);
            int left_index = indexes[0];
            int right_index = indexes[1];
            // 获得sub
            List<Quan_listModel> sub = quan.get(left_index).getQuan_sub();
            CategoryQuanLeftAdapter leftAdapter = new CategoryQuanLeftAdapter(quan, getActivity());
            leftAdapter.setmDefaultIndex(left_index);

            CategoryQuanRightAdapter rightAdapter = new CategoryQuanRightAdapter(sub, getActivity());
            rightAdapter.setmDefaultIndex(right_index);

            lcv_middle.setLeftAdapter(leftAdapter);
            lcv_middle.setRightAdapter(rightAdapter);
            lcv_middle.setAdapterFinish();

            if (TextUtils.isEmpty(lcv_middle.getTitle().getText())) {
                lcv_middle.getTitle().setText("全城·热门");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first, and then the tapped view decides the action.
        super.onClick(v);
        // Each sort toggle highlights its own label, dims the other, and posts with the current
        // filters. Example: tapping nearest sets order_type to "distance" and reloads with the
        // same category and area.
        if (v == ll_nearest) {
            // 距离最近
            order_type = "distance";
            SDViewUtil.setTextViewColorResId(tv_nearest, R.color.main_color);
            SDViewUtil.setTextViewColorResId(tv_highest_eval, R.color.text_content_deep);
            SDEventManager.post(new EGroupPurchaseList(small_id, cate_id, qid, order_type));
        } else if (v == ll_highest_eval) {
            // 评价最高
            order_type = "avg_point";
            SDViewUtil.setTextViewColorResId(tv_nearest, R.color.text_content_deep);
            SDViewUtil.setTextViewColorResId(tv_highest_eval, R.color.main_color);
            SDEventManager.post(new EGroupPurchaseList(small_id, cate_id, qid, order_type));
        } else if (v == iv_location) {
            clickLocation();
        }
    }

    private void clickLocation() {
        // Setting locSuc before relocating makes the next successful fix post an event; the
        // animation is restarted because the previous fix stopped it.
        locSuc = true;
        SDViewUtil.startAnimationDrawable(iv_location.getDrawable());
        locationAddress();

    }

    /**
     * Handles an ERefreshRequest posted through the event manager by closing any open popup on
     * both dropdowns.
     */
    public void onEventMainThread(ERefreshRequest event) {
        lcv_left.disMissPopWindow();
        lcv_middle.disMissPopWindow();
    }
}
