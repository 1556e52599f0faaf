/*
 * Paged order list: init builds the adapter with the type set beforehand, enables pulling in both
 * directions and loads the first page. Pull down resets the page and replaces the rows; pull up
 * advances the page and appends, or shows a toast when the page cannot advance. Every reply, good
 * or bad, ends the refresh spinner in onFinish.
 */
package com.raltedex.o2o.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.BuyOrderAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.BuyOrderActModel;
import com.raltedex.o2o.model.PageModel;
import com.raltedex.o2o.view.SDProgressPullToRefreshListView;

import org.xutils.view.annotation.ViewInject;

/**
 * 到店买单订单列表（BuyOrderTabActivity 的一页）：type 0 优惠买单，1 收银订单；下拉刷新，上拉加载下一页
 */
public class BuyOrderListFragment extends BaseFragment {

    @ViewInject(R.id.lv_content)
    private SDProgressPullToRefreshListView lv_content;

    private BuyOrderAdapter adapter;
    /**
     * Paging state shared by both pull directions and updated from each OK reply.
     */
    private PageModel page = new PageModel();
    private int type;

    /**
     * Call before the view is created, because init copies type into the adapter and every request
     * sends it; if unset it stays 0.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected int onCreateContentView() {
        return R.layout.frag_buy_order_list;
    }

    @Override
    protected void init() {
        super.init();
        adapter = new BuyOrderAdapter(null, getActivity());
        adapter.setType(type);
        lv_content.setAdapter(adapter);
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Back to the first page, so the reply replaces the list instead of extending it.
                page.resetPage();
                requestData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When increment refuses, no request runs, so the spinner has to be stopped here
                // by hand.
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

    private void requestData(final boolean isLoadMore) {
        CommonInterface.requestBuyOrderList(type, page.getPage(), new AppRequestCallback<BuyOrderActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    // Stored so the next pull-up can decide whether another page exists.
                    page.update(actModel.getPage());
                    if (isLoadMore) {
                        adapter.appendData(actModel.getList());
                    } else {
                        adapter.updateData(actModel.getList());
                    }
                } else {
                    // On a non-OK reply the rows stay as they were and only the server message is
                    // shown.
                    SDToast.showToast(actModel.getInfo());
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                lv_content.onRefreshComplete();
            }
        });
    }
}
