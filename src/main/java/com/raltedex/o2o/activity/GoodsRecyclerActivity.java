/*
 * Shows a paged two-column grid of goods for the category, big category or group-buy category
 * passed in the intent, optionally narrowed to one brand. Every load goes through requestData,
 * which sends the current page, the three category values and brand_id. A fresh load replaces the
 * grid, while a load-more appends to it. Choosing a brand and pulling down both reset to the first
 * page. Pulling up advances the page only when PageModel allows it. The page title, brand list and
 * paging info are refreshed from every successful response.
 */
package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.listener.SDItemClickListener;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDRecyclerView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.adapter.GoodsBrandListAdapter;
import com.raltedex.o2o.adapter.GoodsRecyclerAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.Brand_listModel;
import com.raltedex.o2o.model.GoodsListActModel;
import com.raltedex.o2o.model.GoodsModel;
import com.raltedex.o2o.model.PageModel;
import com.raltedex.o2o.view.SDProgressPullToRefreshRecyclerView;

import org.xutils.view.annotation.ViewInject;

/**
 * 分类商品列表：分类（extra_cate_id、extra_big_id）或拼团分类（pt_cate_id）下的商品，可按品牌筛选，分页加载
 */
public class GoodsRecyclerActivity extends BaseMoreTitleActivity {

    @ViewInject(R.id.tv_brand)
    private TextView tv_brand;
    @ViewInject(R.id.lv_brand)
    private ListView lv_brand;
    @ViewInject(R.id.lv_content)
    private SDProgressPullToRefreshRecyclerView lv_content;

    private GoodsRecyclerAdapter adapter;
    private GoodsBrandListAdapter brandAdapter;
    /**
     * Tracks the current page. update() takes the server's paging data, and increment() is then
     * used as the test for whether another page may be requested.
     */
    private PageModel page = new PageModel();
    private int cate_id;
    private int big_id;
    private String pt_cate_id;
    /** 0 不限品牌 */
    private int brand_id;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.act_goods_recycler);
        // getIntExtra gives 0 for a missing id, while pt_cate_id stays null if absent; all three
        // are sent unchanged in every request.
        cate_id = getIntent().getIntExtra("extra_cate_id", 0);
        big_id = getIntent().getIntExtra("extra_big_id", 0);
        pt_cate_id = getIntent().getStringExtra("pt_cate_id");
        tv_brand.setOnClickListener(this);
        brandAdapter = new GoodsBrandListAdapter(null, this);
        brandAdapter.setItemClickListener(new SDAdapter.ItemClickListener<Brand_listModel>() {
            @Override
            public void onClick(int position, Brand_listModel item, View view) {
                // 再点已选的品牌取消筛选
                brand_id = item.isSelected() ? 0 : item.getId();
                // Hides the brand list, then reloads from the first page without appending, so the
                // grid holds only the new brand's goods. For example, tapping the already-selected
                // brand with id 7 sets brand_id to 0 and shows all brands again.
                SDViewUtil.hide(lv_brand);
                page.resetPage();
                requestData(false);
            }
        });
        lv_brand.setAdapter(brandAdapter);

        adapter = new GoodsRecyclerAdapter("horizontal", this);
        adapter.setItemClickListener(new SDItemClickListener<GoodsModel>() {
            @Override
            public boolean onClick(int position, GoodsModel model, View v) {
                GoodsDetailActivity.start(String.valueOf(model.getId()), GoodsRecyclerActivity.this);
                return false;
            }
        });
        // Lays the recycler out as a vertical grid with two columns.
        lv_content.getRefreshableView().setGridVertical(2);
        lv_content.getRefreshableView().setAdapter(adapter);
        // BOTH enables pull-down refresh and pull-up load-more on the same view.
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SDRecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SDRecyclerView> refreshView) {
                page.resetPage();
                requestData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SDRecyclerView> refreshView) {
                // When increment() reports no further page, no request is sent, so the refresh
                // indicator has to be stopped here; otherwise nothing ends it.
                if (page.increment()) {
                    requestData(true);
                } else {
                    SDToast.showToast("没有更多数据了");
                    lv_content.onRefreshComplete();
                }
            }
        });
        requestData(false);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_brand) {
            // The brand button only shows or hides the list; the selection happens in the brand
            // adapter's click listener.
            SDViewUtil.toggleGone(lv_brand);
        }
    }

    private void requestData(final boolean isLoadMore) {
        showProgressDialog("");
        // page.getPage() has already been reset or advanced by the caller, so this request fetches
        // exactly the page that the caller chose.
        CommonInterface.requestGoodsList(page.getPage(), cate_id, big_id, pt_cate_id, brand_id, new AppRequestCallback<GoodsListActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    // The title comes from the server on each load, not from the intent.
                    title.setMiddleTextTop(actModel.getPage_title());
                    brandAdapter.updateData(actModel.getBrand_list());
                    // Paging info is updated before the data is bound, so the next pull-up tests
                    // against the newest totals.
                    page.update(actModel.getPage());
                    if (isLoadMore) {
                        adapter.appendData(actModel.getDeal_list());
                    } else {
                        adapter.updateData(actModel.getDeal_list());
                    }
                } else {
                    SDToast.showToast(actModel.getInfo());
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                dismissProgressDialog();
                // Ends the pull indicator for both directions and for the initial load, whatever
                // the outcome.
                lv_content.onRefreshComplete();
            }
        });
    }
}
