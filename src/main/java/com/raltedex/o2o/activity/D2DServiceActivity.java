/*
 * Shows a scrollable service screen with pull-to-refresh: a header view (adverts, category icons
 * and several HTML blocks) sits above a list of hot services. Every onResume and every pull-down
 * reloads the index data through CommonInterface.requestD2DServiceIndex, using the last location
 * received in onEventMainThread. Pull-up fetches the next page and feeds it into the same
 * listModel and adapter. The page and has_next fields are shared by both requests: the index load
 * resets page to 1, while load-more advances page and then takes back the server's values.
 */
package com.raltedex.o2o.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.title.SDTitleItem;
import com.raltedex.library.title.SDTitleSimple;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.D2DServiceAdapter;
import com.raltedex.o2o.appview.D2dServiceHeaderView;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.event.ELocation;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.D2DServiceLoadMoreModel;
import com.raltedex.o2o.model.D2DServiceModel;
import com.raltedex.o2o.model.ParentModel;
import com.raltedex.o2o.view.CompatListView;
import com.raltedex.o2o.view.ObservableScrollView;
import com.raltedex.o2o.view.PullToRefreshObservableScrollView;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class D2DServiceActivity extends BaseTitleActivity {
    @ViewInject(R.id.lv_content)
    private PullToRefreshObservableScrollView lv_content;
    @ViewInject(R.id.lv_hot_service)
    private CompatListView lv_hot_service;
    @ViewInject(R.id.iv_back_to_top)
    private ImageView iv_back_to_top;

    private D2DServiceAdapter adapter;
    /**
     * Created once in setAdapter and never reassigned; both requests pass this same list, together
     * with the adapter, to SDViewUtil.updateAdapterByList.
     */
    private List<D2DServiceModel.ServiceListBean> listModel;
    /**
     * Page index that starts at 1. The index load and pull-down set it to 1, pull-up raises it
     * before requesting, and a failed load-more lowers it again so the same page is asked for next
     * time.
     */
    private int page;
    private int page_total = -1;
    /**
     * Starts at 0, so a pull-up before any successful index load only shows the no-more-data
     * toast; only the value 1 allows paging.
     */
    private int has_next;
    @ViewInject(R.id.shv_header)
    private D2dServiceHeaderView shv_header;

    /**
     * Stays null until the first ELocation event arrives, and is passed unchanged to the index
     * request.
     */
    private ELocation mELocation = null;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initData uses lv_hot_service, lv_content and iv_back_to_top, so it runs only after the
        // layout is set.
        setContentView(R.layout.act_d2d_service);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first start and coming back from the page opened
        // by tapping the title.
        requestD2DServiceData();
    }

    private void initData() {
        setAdapter();
        initPullToRefresh();
        setScrollChange();
        iv_back_to_top.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((ObservableScrollView) lv_content.getRefreshableView()).smoothScrollTo(0, 0);
            }
        });
    }

    /**
     * 初始化title
     */
    private void initTitle(String firstTitle) {
        // Runs on each successful index load, so the icon, text and listener are set again every
        // time. Bounds must be set because setCompoundDrawables draws with the drawable's own
        // bounds.
        Drawable leftDrawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_location_black_service);
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        TextView mTvTop = title.getmTitleMiddle().getmTvTop();
        mTvTop.setCompoundDrawables(leftDrawable, null, null, null);
        mTvTop.setCompoundDrawablePadding(12);
        title.setMiddleTextTop(firstTitle);
        title.setmListener(new SDTitleSimple.SDTitleSimpleListener() {

            @Override
            public void onCLickRight_SDTitleSimple(SDTitleItem v, int index) {

            }

            @Override
            public void onCLickMiddle_SDTitleSimple(SDTitleItem v) {
                // Tapping the title text opens a wap page through jump2Wap, with the single
                // parameter is_vs=1.
                Map<String, String> params = new ArrayMap<>();
                params.put("is_vs", "1");
                AppRuntimeWorker.jump2Wap(D2DServiceActivity.this, "dcposition", "index", params);
            }

            @Override
            public void onCLickLeft_SDTitleSimple(SDTitleItem v) {
                finish();
            }
        });
    }


    private void setAdapter() {
        listModel = new ArrayList<>();
        adapter = new D2DServiceAdapter(listModel, this);
        lv_hot_service.setAdapter(adapter);
    }


    protected void initPullToRefresh() {
        // BOTH turns on pull-down (reload the index) and pull-up (load the next page).
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ObservableScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                page = 1;
                requestD2DServiceData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                // When no request is started, the spinner must be stopped here, because only a
                // request's onFinish would otherwise call onRefreshComplete.
                if (has_next != 1) {
                    SDToast.showToast("没有更多数据了");
                    lv_content.onRefreshComplete();
                } else {
                    // For example, page 1 becomes 2 before requestLoadMore; if that request fails,
                    // onError sets it back to 1.
                    page += 1;
                    requestLoadMore();
                }
            }
        });
    }

    /**
     * 分页加载
     */
    private void requestLoadMore() {
        showProgressDialog("");
        CommonInterface.requestD2DServiceLoadMore(page, new AppRequestCallback<D2DServiceLoadMoreModel>() {

            @Override
            protected void onSuccess(SDResponse resp) {
                // The server's values replace the local counters, so page follows the page the
                // server actually returned.
                page_total = actModel.getPage_total();
                page = actModel.getPage();
                has_next = actModel.getHas_next();
                List<D2DServiceModel.ServiceListBean> service_list = actModel.getService_list();
                // An empty or null page leaves the list as it is, while the counters above are
                // still updated.
                if (service_list == null || service_list.isEmpty()) {

                } else {
                    // The last argument is true here and false in the index load; that is the only
                    // difference between the two list updates.
                    SDViewUtil.updateAdapterByList(listModel, service_list, adapter, true);
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                // Undoes the increment made in onPullUpToRefresh, so the next pull-up asks for the
                // same page again.
                page--;
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
                // Ends both the progress dialog and the pull-up spinner started for this request.
                lv_content.onRefreshComplete();
            }
        });
    }

    private void requestD2DServiceData() {
        showProgressDialog("");
        CommonInterface.requestD2DServiceIndex(mELocation, new AppRequestCallback<D2DServiceModel>() {

            @Override
            protected void onSuccess(SDResponse resp) {
                // When isOk is false nothing on screen changes; onFinish still clears the dialog
                // and the spinner.
                if (actModel.isOk()) {
                    // Resets paging so that the next pull-up asks for page 2.
                    page = 1;
                    has_next = actModel.getHas_next();
                    String page_title = actModel.getPage_title();
                    initTitle(page_title);
                    //广告
                    List<ParentModel.BaseAdvsBean> advs = actModel.getAdvs();

                    //分类图标
                    List indexsList = null;
                    if (actModel.getIndexs() != null) {
                        indexsList = actModel.getIndexs().getList();
                    }
                    String zt_html3 = actModel.getZt_html3();
                    String zt_html4 = actModel.getZt_html4();
                    String zt_html5 = actModel.getZt_html5();
                    String zt_html6 = actModel.getZt_html6();

                    String xzt_html = actModel.getXzt_html();
                    //热门服务
                    List<D2DServiceModel.ServiceListBean> service_list = actModel.getService_list();
                    // A null or empty hot-service list hides the section header and the list
                    // without clearing listModel.
                    if (service_list == null || service_list.isEmpty()) {
                        SDViewUtil.hide(shv_header.ll_suggest_header);
                        SDViewUtil.hide(lv_hot_service);
                    } else {
                        SDViewUtil.show(shv_header.ll_suggest_header);
                        SDViewUtil.show(lv_hot_service);
                        SDViewUtil.updateAdapterByList(listModel, service_list, adapter, false);
                    }

                    // The header is filled whether or not hot services came back; indexsList stays
                    // null when getIndexs returns null.
                    shv_header.setData(advs, indexsList, zt_html3, zt_html4, zt_html5, zt_html6, xzt_html);
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
                lv_content.onRefreshComplete();
            }
        });
    }

    private void setScrollChange() {
        lv_content.getRefreshableView().setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // A vertical scroll offset of 400 or more shows the back-to-top button, and
                // anything less hides it.
                if (y >= 400) {
                    SDViewUtil.show(iv_back_to_top);
                } else {
                    SDViewUtil.hide(iv_back_to_top);
                }
            }
        });
    }

    /**
     * Only stores the latest location. It does not start a reload; the value is read at the next
     * index request, which happens on resume or pull-down.
     */
    public void onEventMainThread(ELocation location) {
        mELocation = location;
    }

}
