/*
 * Builds the group-buy home page from a single index request: a clickable ad banner, a paged icon
 * menu, a list of recommended deals and a three-column grid of recommended categories. Tapping a
 * category calls requestCateGoods, which replaces the goods list below the grid with that
 * category's deals. Tapping a deal or goods item opens GoodsDetailActivity with the item id. The
 * banner, menu and deal adapters are created inside the index response, while the category and
 * goods adapters are created once in init and only receive new data. No progress dialog is shown,
 * and a failed index response is dropped without a message.
 */
package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.view.View;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDSlidingPlayView;
import com.raltedex.library.customview.SDViewPager;
import com.raltedex.library.listener.SDItemClickListener;
import com.raltedex.library.utils.SDActivityUtil;
import com.raltedex.library.utils.SDCollectionUtil;
import com.raltedex.library.view.SDRecyclerView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.GroupPurHotBannerPagerAdapter;
import com.raltedex.o2o.adapter.GroupPurIndexPageAdapter;
import com.raltedex.o2o.adapter.GroupPurchaseAdapter;
import com.raltedex.o2o.adapter.GroupPurchaseBottomAdapter;
import com.raltedex.o2o.adapter.GroupPurchaseItemListAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.AdvsDataModel;
import com.raltedex.o2o.model.GoodsListActModel;
import com.raltedex.o2o.model.GoodsModel;
import com.raltedex.o2o.model.GroupPurIndexActModel;
import com.raltedex.o2o.model.GroupPurIndexAdvsModel;
import com.raltedex.o2o.model.GroupPurIndexDealListModel;
import com.raltedex.o2o.model.GroupPurRecommendDealCateModel;
import com.raltedex.o2o.view.CompatListView;
import com.raltedex.o2o.work.AppRuntimeWorker;

import org.xutils.view.annotation.ViewInject;

/**
 * 团购首页：广告、菜单、团购推荐；点底部分类列出该分类的团购
 */
public class GroupPurIndexActivity extends BaseTitleActivity {
    @ViewInject(R.id.spv_banner)
    private SDSlidingPlayView spv_banner;
    @ViewInject(R.id.spv_index)
    private SDSlidingPlayView spv_index;
    @ViewInject(R.id.lv_deal)
    private CompatListView lv_deal;
    @ViewInject(R.id.rv_cate)
    private SDRecyclerView rv_cate;
    @ViewInject(R.id.lv_cate_goods)
    private CompatListView lv_cate_goods;

    private GroupPurchaseBottomAdapter cateAdapter;
    private GroupPurchaseItemListAdapter goodsAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.act_group_pur_index);
        title.setMiddleTextTop("团购");
        // Lets the menu pager size itself to its content rather than to a fixed height.
        spv_index.getViewPager().setMeasureMode(SDViewPager.MeasureMode.WRAP_CONTENT);
        cateAdapter = new GroupPurchaseBottomAdapter(this);
        cateAdapter.setItemClickListener(new SDItemClickListener<GroupPurRecommendDealCateModel>() {
            @Override
            public boolean onClick(int position, GroupPurRecommendDealCateModel item, View view) {
                // Each tap fires a new request; the goods list changes only when that response
                // arrives.
                requestCateGoods(item.getId());
                return false;
            }
        });
        // Recommended categories are shown three per row.
        rv_cate.setGridVertical(3);
        rv_cate.setAdapter(cateAdapter);
        // Starts with no data; it stays empty until a category is tapped and its request succeeds.
        goodsAdapter = new GroupPurchaseItemListAdapter(null, this);
        goodsAdapter.setItemClickListener(new SDAdapter.ItemClickListener<GoodsModel>() {
            @Override
            public void onClick(int position, GoodsModel item, View view) {
                GoodsDetailActivity.start(String.valueOf(item.getId()), GroupPurIndexActivity.this);
            }
        });
        lv_cate_goods.setAdapter(goodsAdapter);
        requestData();
    }

    private void requestData() {
        CommonInterface.requestGroupPurIndex(new AppRequestCallback<GroupPurIndexActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // When the index request is not OK, nothing is bound and the page stays empty
                // without a message.
                if (!actModel.isOk()) {
                    return;
                }
                GroupPurHotBannerPagerAdapter banner = new GroupPurHotBannerPagerAdapter(actModel.getAdvs(), GroupPurIndexActivity.this);
                banner.setItemClicklistener(new SDAdapter.ItemClickListener<GroupPurIndexAdvsModel>() {
                    @Override
                    public void onClick(int position, GroupPurIndexAdvsModel item, View view) {
                        // The ad's data may be null; the intent is then built with a null url and
                        // category 0, with an empty string as the third argument.
                        AdvsDataModel data = item.getData();
                        SDActivityUtil.startActivity(GroupPurIndexActivity.this, AppRuntimeWorker.createIntentByType(item.getType(),
                                data == null ? null : data.getUrl(), "", data == null ? 0 : data.getCate_id()));
                    }
                });
                spv_banner.setAdapter(banner);
                // The index entries are split by splitList with a size of 10, and the result
                // becomes the menu pager's pages.
                spv_index.setAdapter(new GroupPurIndexPageAdapter(SDCollectionUtil.splitList(actModel.getIndexs(), 10), GroupPurIndexActivity.this));
                GroupPurchaseAdapter deals = new GroupPurchaseAdapter(actModel.getDeal_list(), GroupPurIndexActivity.this);
                deals.setItemClickListener(new SDAdapter.ItemClickListener<GroupPurIndexDealListModel>() {
                    @Override
                    public void onClick(int position, GroupPurIndexDealListModel item, View view) {
                        GoodsDetailActivity.start(String.valueOf(item.getId()), GroupPurIndexActivity.this);
                    }
                });
                lv_deal.setAdapter(deals);
                // Categories go into the adapter created in init, so its click listener stays
                // attached.
                cateAdapter.updateData(actModel.getRecommend_deal_cate());
            }
        });
    }

    private void requestCateGoods(int cate_id) {
        // Only the category id is sent; there is no paging. A failed response leaves the previous
        // goods in place.
        CommonInterface.requestGroupPurList(cate_id, new AppRequestCallback<GoodsListActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    goodsAdapter.updateData(actModel.getDeal_list());
                }
            }
        });
    }
}
