/*
 * Lists door-to-door services grouped by store, starting from the category id in the intent and
 * reloading each time an EGroupPurchaseList filter event arrives. init sets up the adapter and
 * issues the first request. requestData sends the filter's ids and order type together with the
 * last received ELocation, then replaces the list with the stores in the response. The title
 * filter bar is bound only once, from the first successful response, using the filter that
 * produced it. mELocation stays null until an ELocation event arrives, and that null is passed on
 * to the request.
 */
package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.ServiceListAdapter;
import com.raltedex.o2o.appview.D2DServiceListTitleView;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.event.EGroupPurchaseList;
import com.raltedex.o2o.event.ELocation;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.ServiceListActModel;

import org.xutils.view.annotation.ViewInject;

/**
 * 上门服务列表：筛选栏（分类、商圈、排序）下按门店列出服务，点击服务进入详情
 */
public class D2DServiceListActivity extends BaseTitleActivity {
    /** 服务分类id，0 为全部 */
    public static final String EXTRA_CATE_ID = "extra_cate_id";

    @ViewInject(R.id.view_title)
    private D2DServiceListTitleView view_title;
    @ViewInject(R.id.lv_content)
    private ListView lv_content;

    private ServiceListAdapter adapter;
    private ELocation mELocation;
    /**
     * Set on the first OK response so later responses never rebind the filter bar and reset the
     * choices the user has made in it.
     */
    private boolean filterBound;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.act_d2d_service_list);
        title.setMiddleTextTop("上门服务");
        adapter = new ServiceListAdapter(null, this);
        adapter.setItemServiceClickListener(new ServiceListAdapter.ServiceItemClickListener() {
            @Override
            public void onClick(int position, ServiceListActModel.LocationListBean.ListBean model, View v) {
                // Opens the tapped service's detail, passing both the service id and the id of the
                // store it belongs to.
                D2DServiceDetailActivity.start(model.getId(), model.getLocation_id(), D2DServiceListActivity.this);
            }
        });
        lv_content.setAdapter(adapter);
        // An absent or empty extra means category 0; any other value must parse as an integer, or
        // parseInt throws NumberFormatException.
        String cateId = getIntent().getStringExtra(EXTRA_CATE_ID);
        // The parsed category is the second constructor argument, alongside two zero ids and the
        // "avg_point" order type.
        requestData(new EGroupPurchaseList(0, TextUtils.isEmpty(cateId) ? 0 : Integer.parseInt(cateId), 0, "avg_point"));
    }

    private void requestData(final EGroupPurchaseList filter) {
        showProgressDialog("");
        // mELocation is sent as it stands, so it is null for every request made before an
        // ELocation event.
        CommonInterface.requestD2DServiceList(mELocation, filter.small_id, filter.cate_id, filter.qid, filter.order_type,
                new AppRequestCallback<ServiceListActModel>() {
                    @Override
                    protected void onSuccess(SDResponse resp) {
                        // On a failed response only the server's message is shown; the list keeps
                        // what it showed before.
                        if (!actModel.isOk()) {
                            SDToast.showToast(actModel.getInfo());
                            return;
                        }
                        // 筛选栏只在首次返回时绑定，之后的选择由它自己保持
                        if (!filterBound) {
                            filterBound = true;
                            view_title.setData(actModel.getBcate_list(), actModel.getQuan_list(), filter.cate_id, filter.small_id);
                        }
                        // The whole list is replaced; there is no paging here.
                        adapter.updateData(actModel.getLocation_list());
                    }

                    @Override
                    protected void onFinish(SDResponse resp) {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Reloads with the new filter; the bar is not rebound, because filterBound is already true by
     * then.
     */
    public void onEventMainThread(EGroupPurchaseList event) {
        requestData(event);
    }

    public void onEventMainThread(ELocation location) {
        // Only stores the location; it is used from the next request on and triggers no reload
        // itself.
        mELocation = location;
    }
}
