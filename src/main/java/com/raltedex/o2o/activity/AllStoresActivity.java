/*
 * Shows a pull-to-refresh list of stores for an id and an optional type, both taken from the
 * launching intent. init binds the views, reads the extras, builds the adapter over a backing list
 * and wires the refresh listener. Every resume and every refresh() call puts the list back into
 * its refreshing state. Each request goes through CommonInterface with an AllStoreCallback, which
 * hands the returned locations to updateAdapterByList or shows the empty panel, and ends the
 * refresh in onFinish. The callbacks check lv_content for null because unbind in onDestroy clears
 * it while a request may still be pending.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.LogUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.adapter.StoreDetail_OtherStoreAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.event.ERefreshRequest;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.AllStoreListModel;
import com.raltedex.o2o.model.StoreDetailActModel;
import com.raltedex.o2o.view.SDProgressPullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class AllStoresActivity extends BaseMoreTitleActivity {

    public static final String EXTRA_DATA_TYPE = "event";
    public static final String EXTRA_DATA_ID = "extra_data_id";
    @BindView(R.id.plv_all_store)
    SDProgressPullToRefreshListView lv_content;
    public String data_id;
    public String type = null;

    private SDSimpleAdapter adapter;
    private List<StoreDetailActModel.OtherSupplierLocationBean> mSupplierLocationListModelList;
    Unbinder mUnbinder;

    @BindView(R.id.ll_no_content)
    LinearLayout mLlNoContent;
    @BindView(R.id.tv_empty_content)
    TextView mTvEmptyContent;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding has to come first, because the title and list setup below dereference the bound
        // views.
        mUnbinder = ButterKnife.bind(this);
        title.setMiddleTextTop("门店列表");


        // The order matters: the adapter must exist before initPullToRefresh gives it to the list,
        // and data_id and type must be read before any request.
        getIntentData();
        initAdapter();
        initPullToRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen re-enters the refreshing state, so stores load again and not
        // only on first creation.
        lv_content.setRefreshing();

    }

    private void getIntentData() {
        data_id = getIntent().getStringExtra(EXTRA_DATA_ID);
        type = getIntent().getStringExtra(EXTRA_DATA_TYPE);
    }


    /**
     * This variant leaves type null, and requestData passes that null on to CommonInterface.
     */
    public static void start(Activity activity, String data_id) {
        Intent intent = new Intent(activity, AllStoresActivity.class);
        intent.putExtra(EXTRA_DATA_ID, data_id);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String data_id, String type) {
        Intent intent = new Intent(activity, AllStoresActivity.class);
        intent.putExtra(EXTRA_DATA_ID, data_id);
        intent.putExtra(EXTRA_DATA_TYPE, type);
        activity.startActivity(intent);
    }


    /**
     * 初始化拉刷新监听
     */
    protected void initPullToRefresh() {
        // Only the pull from the top of the list is enabled as a gesture.
        lv_content.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lv_content.setAdapter(adapter);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                requestData(false);
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
                requestData(true);
            }
        });
    }

    private void initAdapter() {
        // The null check keeps an existing list, so the adapter and the callback share one
        // instance that updateAdapterByList writes into.
        if (mSupplierLocationListModelList == null) {
            mSupplierLocationListModelList = new ArrayList<>();
        }
        adapter = new StoreDetail_OtherStoreAdapter(mSupplierLocationListModelList, this);
    }

    public void requestData(boolean isLoadMore) {
        LogUtil.i("查看当地指定类型（优惠、商品、活动）的所有商店");
        CommonInterface.requestAllStoreLocation(data_id, type, new AllStoreCallback(isLoadMore));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    /**
     * Event-bus handler for ERefreshRequest that reloads with isLoadMore set to false.
     */
    public void onEventMainThread(ERefreshRequest event) {
        requestData(false);
    }

    @Override
    public void refresh() {
        lv_content.setRefreshing();
    }

    @Override
    protected int onCreateContentView() {
        return R.layout.act_all_stores;
    }


    private class AllStoreCallback extends AppRequestCallback<AllStoreListModel> {
        /**
         * Tells updateAdapterByList whether this response belongs to a follow-on page; the value
         * is passed through unchanged.
         */
        private boolean isLoadMore;

        AllStoreCallback(boolean isLoadMore) {
            this.isLoadMore = isLoadMore;
        }

        @Override
        protected void onSuccess(SDResponse resp) {
            // unbind in onDestroy sets lv_content to null, so a response that arrives after the
            // screen is gone is dropped here.
            if (lv_content == null) {
                return;
            }
            if (actModel.isOk()) {
                List<StoreDetailActModel.OtherSupplierLocationBean> supplier_location_list = actModel.getSupplier_location_list();

                // A null or empty result shows the empty panel and its message instead of updating
                // the adapter.
                if (supplier_location_list != null && supplier_location_list.size() > 0) {
                    SDViewUtil.hide(mLlNoContent);
                    SDViewUtil.updateAdapterByList(mSupplierLocationListModelList, supplier_location_list,
                            adapter, isLoadMore);
                } else {
                    SDViewUtil.show(mLlNoContent);
                    SDViewBinder.setTextView(mTvEmptyContent, "暂无商店");
                }
            }
        }

        @Override
        protected void onFinish(SDResponse resp) {
            super.onFinish(resp);
            // This uses the same null guard as onSuccess, so the list's refresh indicator is
            // stopped only while the views are still bound.
            if (lv_content == null) {
                return;
            }
            lv_content.onRefreshComplete();
        }

    }
}
