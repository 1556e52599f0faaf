/*
 * Shows a pull-to-refresh grid of FightGroupModel list items, fetched page by page, plus a
 * category menu and a back-to-top button. init sets the layout, title, refresh listener, scroll
 * listener and adapter. Every data load goes through requestData. onResume and a pull down reset
 * pageModel to the first page and replace the list. A pull up moves pageModel forward and appends.
 * Each response updates the title, pageModel, the category menu and the shared listGroup. onFinish
 * then closes the progress dialog and the refresh indicator.
 */
package com.raltedex.o2o.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.title.SDTitleItem;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.FightGroupItemAdapter;
import com.raltedex.o2o.appview.FightGroupIndexPageView;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.FightGroupModel;
import com.raltedex.o2o.model.PageModel;
import com.raltedex.o2o.view.CompatGridView;
import com.raltedex.o2o.view.ObservableScrollView;
import com.raltedex.o2o.view.PullToRefreshObservableScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class FightGroupActivity extends BaseTitleActivity {

    @ViewInject(R.id.gv_fg_content)
    private CompatGridView gvContent;
    @ViewInject(R.id.iv_back_to_top)
    private ImageView iv_back_to_top;
    @ViewInject(R.id.ptr_fg)
    private PullToRefreshObservableScrollView lv_content;
    @ViewInject(R.id.view_pager_menu)
    private FightGroupIndexPageView vpMenu;


    private FightGroupItemAdapter adapterItem;
    /**
     * The list object the adapter shows. Responses change this same list through
     * updateAdapterByList, so it must not be replaced by another list.
     */
    private List<FightGroupModel.ListBean> listGroup = new ArrayList<>();
    /**
     * Holds the page number sent with each request. It is reset, moved forward locally, and
     * overwritten from the server's page data on success.
     */
    private PageModel pageModel = new PageModel();


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The layout is set first, because the helpers after it work on views from this layout.
        setContentView(R.layout.act_fight_group);
        initTitle();
        initPullToRefresh();
        setScrollChange();
        initAdapter();
    }

    private void initAdapter() {
        adapterItem = new FightGroupItemAdapter(listGroup, this);
        // setNestedScrollingEnabled exists only from API 21. Turning it off lets the enclosing
        // scroll view handle all scrolling of the grid.
        if (Build.VERSION.SDK_INT >= 21) {
            gvContent.setNestedScrollingEnabled(false);
        }
        gvContent.setAdapter(adapterItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first show, with isLoadMord false and pageModel
        // reset to the first page.
        pageModel.resetPage();
        // isLoadMord false means the fetched page replaces listGroup instead of being added to it.
        requestData(false);
    }

    /**
     * isLoadMord is true only when called from a pull up. It is passed on to updateAdapterByList
     * to choose between replacing and appending. A progress dialog is shown for every request,
     * including pull-to-refresh ones.
     */
    private void requestData(final boolean isLoadMord) {
        showProgressDialog("");
        CommonInterface.requestFightGroup(pageModel.getPage(), new AppRequestCallback<FightGroupModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    String hot_title = actModel.getPage_title();
                    // The server title replaces the title only when it is non-empty. Otherwise the
                    // str_fg text set in initTitle stays.
                    if (!TextUtils.isEmpty(hot_title)) {
                        title.setMiddleTextTop(hot_title);
                    }
                    // Takes the server's page info, so the next increment check uses up-to-date
                    // paging data.
                    pageModel.update(actModel.getPage());

                    List<FightGroupModel.CateInfoBean> cate_info = actModel.getCate_info();
                    List<FightGroupModel.ListBean> listBeen = actModel.getList();
                    vpMenu.setmIndexModel(cate_info);
                    SDViewUtil.updateAdapterByList(listGroup, listBeen, adapterItem, isLoadMord);
                    lv_content.getRefreshableView().smoothScrollBy(0, 0);
                } else {
                    // On a non-ok response the list and menu stay unchanged, and only the server's
                    // info text is shown.
                    SDToast.showToast(actModel.getInfo());
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                // Both the progress dialog and the pull indicator are ended here instead of in
                // onSuccess, so they also close on a non-ok response.
                super.onFinish(resp);
                FightGroupActivity.this.dismissProgressDialog();
                lv_content.onRefreshComplete();
            }
        });
    }

    /**
     * 初始化SDtitle
     */
    private void initTitle() {
        title.setMiddleTextTop(getString(R.string.str_fg));
        // Creates exactly one right-hand item, which is why index 0 is used on the next line.
        title.initRightItem(1);
        title.getItemRight(0).setImageLeft(R.drawable.ic_gray_serach);
    }

    @Override
    public void onCLickRight_SDTitleSimple(SDTitleItem v, int index) {
        super.onCLickRight_SDTitleSimple(v, index);
        // The index is not checked, so any right-hand item opens SearchActivity.
        startActivity(new Intent(this, SearchActivity.class));
    }

    protected void initPullToRefresh() {
        //设置刷新模式
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        //刷新监听
        lv_content
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ObservableScrollView>() {

                    /**
                     * 下拉刷新
                     */
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ObservableScrollView> refreshView) {
                        pageModel.resetPage();
                        requestData(false);
                    }

                    /**
                     * 上拉加载更多
                     */
                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                        // When increment reports no further page, no request is sent. onFinish
                        // will therefore not run, so the refresh indicator has to be closed here
                        // by hand.
                        if (pageModel.increment()) {
                            requestData(true);
                        } else {
                            SDToast.showToast("没有更多数据了");
                            lv_content.onRefreshComplete();
                        }
                    }
                });

    }

    /**
     * 滚动监听
     */
    private void setScrollChange() {

        //滑动监听事件
        lv_content.getRefreshableView().setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // y is the vertical scroll offset: at y = 399 the button is hidden, and at y = 400
                // or more it is shown.
                if (y >= 400) {
                    SDViewUtil.show(iv_back_to_top);
                } else {
                    SDViewUtil.hide(iv_back_to_top);
                }
            }
        });

        //回到头部
        iv_back_to_top.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Scrolls the inner scroll view back to the top. Its listener then sees a small y
                // and hides the button again.
                lv_content.getRefreshableView().smoothScrollTo(0, 0);
            }
        });
    }

}
