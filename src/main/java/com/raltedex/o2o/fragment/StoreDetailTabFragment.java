/*
 * Shows one tab of a store detail screen as a list. The tab's banner type, 0 to 3, picks one
 * adapter and one paging request; any other type shows nothing. A host must call setData first,
 * since init returns at once while banner is null. init then builds the list layout, sets the
 * matching adapter and fetches the first page. Later pages come through loadMore, which advances
 * the shared PageModel and reruns the same request in append mode, while each callback updates
 * paging, fills its adapter and ends the host's pull-to-refresh.
 */
package com.raltedex.o2o.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDRecyclerView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.StoreDetailTabEventAdapter;
import com.raltedex.o2o.adapter.StoreDetailTabGoodsAdapter;
import com.raltedex.o2o.adapter.StoreDetailTabGroupAdapter;
import com.raltedex.o2o.adapter.StoreDetailTabServiceAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.DealListModel;
import com.raltedex.o2o.model.DealListStoreModel;
import com.raltedex.o2o.model.EventListStoreModel;
import com.raltedex.o2o.model.PageModel;
import com.raltedex.o2o.model.ServiceListStoreModel;
import com.raltedex.o2o.model.StoreDetailActModel;
import com.raltedex.o2o.model.StoreDetailActTabModel;
import com.raltedex.o2o.model.TuanListStoreModel;
import com.raltedex.o2o.view.PullToRefreshObservableScrollView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class StoreDetailTabFragment extends BaseFragment
{
    /**
     * Set only through setData. init reads its type once, and loadMore reads it again on every
     * call.
     */
    StoreDetailActTabModel.BannerListBean banner;
    /**
     * Copy of banner.getType() taken in init, which getRecyclerViewSpanCount reads to choose
     * columns and spacing.
     */
    private int type;
    @ViewInject(R.id.lv_content)
    private SDRecyclerView lv_content;
    private StoreDetailTabGoodsAdapter adapterGoods;
    private StoreDetailTabGroupAdapter adapterGroup;
    private StoreDetailTabEventAdapter adapterEvent;
    private StoreDetailTabServiceAdapter adapterService;
    /**
     * Paging state shared by the four request methods. Each sends page.getPage() and replaces the
     * state with the server's page on success, and loadMore advances it with increment.
     */
    private PageModel page = new PageModel();
    private String data_id;
    /**
     * Belongs to the host; this fragment only tells it when a load has ended. Request callbacks
     * check it for null before use.
     */
    private PullToRefreshObservableScrollView ptr_scroll;
    /**
     * One shared instance, built from 5dp converted to pixels, so the same object can be added and
     * removed by reference.
     */
    private SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(SDViewUtil.dp2px(5));

    @ViewInject(R.id.ll_fl)
    private LinearLayout ll_fl;

    @Override
    protected int onCreateContentView()
    {
        return R.layout.frag_store_detail_tab;
    }

    @Override
    protected void init()
    {
        super.init();
        // Without a prior setData, no layout, adapter or request is set up.
        if (banner == null)
        {
            return;
        }

        type = banner.getType();
        // Each case builds the layout before setting its adapter, since initRecyclerView reads
        // type to choose columns. Only the adapter for this type is created, so the other three
        // stay null.
        switch (type)
        {
            case 0:// 商品
                initRecyclerView();
                adapterGoods = new StoreDetailTabGoodsAdapter(getActivity());
                lv_content.setAdapter(adapterGoods);
                requestGoods(false);
                break;
            case 1:// 团购
                initRecyclerView();
                adapterGroup = new StoreDetailTabGroupAdapter(getActivity());
                lv_content.setAdapter(adapterGroup);
                requestGroup(false);
                break;
            case 2:// 商品服务
                initRecyclerView();
                adapterService = new StoreDetailTabServiceAdapter(getActivity());
                lv_content.setAdapter(adapterService);
                requestService(false);
                break;
            case 3:// 门店活动
                initRecyclerView();
                adapterEvent = new StoreDetailTabEventAdapter(getActivity());
                lv_content.setAdapter(adapterEvent);
                requestEvent(false);
                break;
            default:
                // 客户端只处理这些类型
                break;
        }

    }

    /**
     * Loads one page of goods for data_id. isLoadMore chooses between appending to the shown items
     * and replacing them. The three other request methods follow the same steps with their own
     * model and adapter.
     */
    private void requestGoods(final boolean isLoadMore)
    {
        CommonInterface.requestStoreTabGoods(data_id, page.getPage(), new AppRequestCallback<DealListStoreModel>()
        {
            @Override
            protected void onSuccess(SDResponse resp)
            {
                if (actModel.isOk())
                {
                    List<DealListModel> listModel = actModel.getDeal_list();
                    // Paging is updated even when the returned list is empty, so the next loadMore
                    // starts from the server's latest page data.
                    page.update(actModel.getPage());
                    // A null or empty list leaves the adapter untouched, so a refresh that returns
                    // nothing keeps the old rows on screen.
                    if (listModel != null && listModel.size() > 0)
                    {
                        if (isLoadMore)
                        {
                            adapterGoods.appendData(listModel);
                        } else
                        {
                            adapterGoods.updateData(listModel);
                        }
                        adapterGoods.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                super.onFinish(resp);
                // Closes the host's refresh indicator once the request finishes. The null check
                // covers a setData call made without a scroll view.
                if (ptr_scroll != null)
                {
                    ptr_scroll.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Same flow as requestGoods for group-buy items, filling adapterGroup, which init creates only
     * for type 1.
     */
    public void requestGroup(final boolean isLoadMore)
    {
        CommonInterface.requestStoreTabGroup(data_id, page.getPage(), new AppRequestCallback<TuanListStoreModel>()
        {
            @Override
            protected void onSuccess(SDResponse resp)
            {
                if (actModel.isOk())
                {
                    List<StoreDetailActModel.TuanListBean> listModel = actModel.getTuan_list();
                    page.update(actModel.getPage());
                    if (listModel != null && listModel.size() > 0)
                    {
                        if (isLoadMore)
                        {
                            adapterGroup.appendData(listModel);
                        } else
                        {
                            adapterGroup.updateData(listModel);
                        }
                        adapterGroup.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                super.onFinish(resp);
                if (ptr_scroll != null)
                {
                    ptr_scroll.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Same flow as requestGoods for store events, filling adapterEvent, which init creates only
     * for type 3.
     */
    public void requestEvent(final boolean isLoadMore)
    {
        CommonInterface.requestStoreTabEvent(data_id, page.getPage(), new AppRequestCallback<EventListStoreModel>()
        {
            @Override
            protected void onSuccess(SDResponse resp)
            {
                if (actModel.isOk())
                {
                    List<StoreDetailActModel.EventListBean> listModel = actModel.getEvent_list();
                    page.update(actModel.getPage());
                    if (listModel != null && listModel.size() > 0)
                    {
                        if (isLoadMore)
                        {
                            adapterEvent.appendData(listModel);
                        } else
                        {
                            adapterEvent.updateData(listModel);
                        }
                        adapterEvent.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                super.onFinish(resp);
                if (ptr_scroll != null)
                {
                    ptr_scroll.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Same flow as requestGoods for services, filling adapterService, which init creates only for
     * type 2.
     */
    public void requestService(final boolean isLoadMore)
    {
        CommonInterface.requestStoreTabService(data_id, page.getPage(), new AppRequestCallback<ServiceListStoreModel>()
        {
            @Override
            protected void onSuccess(SDResponse resp)
            {
                if (actModel.isOk())
                {
                    List<ServiceListStoreModel.ServiceInfoBean> listModel = actModel.getService_info();
                    page.update(actModel.getPage());
                    if (listModel != null && listModel.size() > 0)
                    {
                        if (isLoadMore)
                        {
                            adapterService.appendData(listModel);
                        } else
                        {
                            adapterService.updateData(listModel);
                        }
                        adapterService.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                super.onFinish(resp);
                if (ptr_scroll != null)
                {
                    ptr_scroll.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Must run before init, which returns early while banner is null. data_id is sent with every
     * tab request.
     */
    public void setData(StoreDetailActTabModel.BannerListBean banner, String data_id, PullToRefreshObservableScrollView ptr_scroll)
    {
        this.banner = banner;
        this.data_id = data_id;
        this.ptr_scroll = ptr_scroll;
    }

    private void initRecyclerView()
    {
        // Getting the column count also adds or removes the spacing decoration, so this call must
        // come before the layout is used.
        int spanCount = getRecyclerViewSpanCount();
        initRecyclerViewLayoutManager(spanCount);
        // Stops the list from passing its scroll events to parent views as nested scrolls.
        lv_content.setNestedScrollingEnabled(false);
        lv_content.setGridVertical(spanCount);
    }

    /**
     * Two columns with item spacing for types 0 and 1, one column without spacing otherwise.
     */
    private int getRecyclerViewSpanCount()
    {
        // Example: type 0 adds the spacing and returns 2, while type 3 removes it and returns 1.
        switch (type)
        {
            case 0:// 商品
            case 1:// 团购
                addRecyclerViewItemDecoration();
                return 2;
            default:
                // RecyclerView finds nothing to remove when the decoration was never added, so
                // this branch needs no check.
                removeRecyclerViewItemDecoration();
                return 1;
        }
    }

    private void addRecyclerViewItemDecoration()
    {
        lv_content.addItemDecoration(spacesItemDecoration);
    }

    private void removeRecyclerViewItemDecoration()
    {
        lv_content.removeItemDecoration(spacesItemDecoration);
    }

    /**
     * Builds a vertical CustomLinearLayoutManager with its own vertical scrolling switched off.
     */
    private void initRecyclerViewLayoutManager(int spanCount)
    {
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext());
        layoutManager.setScrollEnabled(false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_content.setLayoutManager(layoutManager);
    }

    /**
     * RecyclerView asks canScrollVertically before it scrolls vertically, so returning false keeps
     * the list from scrolling by itself.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager
    {
        /**
         * Starts as true, so the manager acts like a plain LinearLayoutManager until
         * setScrollEnabled(false) is called.
         */
        private boolean isScrollEnabled = true;

        public CustomLinearLayoutManager(Context context)
        {
            super(context);
        }

        public void setScrollEnabled(boolean flag)
        {
            this.isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically()
        {
            //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
            return isScrollEnabled && super.canScrollVertically();
        }
    }

    /**
     * Called by the host to fetch the next page. When page.increment reports no further page, a
     * toast says there is no more data. The refresh indicator is then closed at once, since no
     * request will close it.
     */
    public void loadMore()
    {
        boolean canLoadMore = page.increment();
        if (!canLoadMore)
        {
            SDToast.showToast("没有更多数据了");
            ptr_scroll.onRefreshComplete();
        } else
        {
            // Reads banner.getType() again, which matches the type init used, so the appended page
            // goes to the adapter init created.
            switch (banner.getType())
            {
                case 0:// 商品
                    requestGoods(true);
                    break;
                case 1:// 团购
                    requestGroup(true);
                    break;
                case 2:// 商品服务
                    requestService(true);
                    break;
                case 3:// 门店活动
                    requestEvent(true);
                    break;
                default:
                    // 客户端只处理这些类型
                    break;
            }
        }
    }

    /**
     * Gives every item a gap on its left and bottom, then drops the left gap for even layout
     * positions, the left column in the two-column layouts of types 0 and 1.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration
    {

        private int space;

        public SpacesItemDecoration(int space)
        {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            outRect.left = space;
            outRect.bottom = space;

            // Example with space of 10px: position 2 gets left 0 and bottom 10, while position 3
            // gets left 10 and bottom 10. The right column is thus set apart from the left one,
            // and the left column stays flush with the edge.
            if (parent.getChildLayoutPosition(view) % 2 == 0)
            {
                outRect.left = 0;
            }
        }
    }
}
