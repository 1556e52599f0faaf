/*
 * Shows a paged, pull-to-refresh list of user reviews with an average score and star rating,
 * choosing its request and adapter from an integer type passed in the fragment arguments.
 * newInstance stores the id and type; init or initData reads them, builds the adapter that matches
 * the type, wires the list's pull-down and pull-up gestures, and starts a refresh. Each gesture
 * goes through requestData, which dispatches to one request method per type. The four paged
 * requests share the page and page_total fields, and three of them feed setCommentData. A response
 * with reviews fills the adapter's backing list and the score header; an empty one swaps in the
 * no-content panel.
 */
package com.raltedex.o2o.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.AllCommentActivity;
import com.raltedex.o2o.adapter.CouponAllCommentAdapter;
import com.raltedex.o2o.adapter.child_deal.DealCommentAdapter;
import com.raltedex.o2o.adapter.child_deal.DealCommentServiceAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.AllCommentModel;
import com.raltedex.o2o.model.CommentModel;
import com.raltedex.o2o.model.CommentServiceModel;
import com.raltedex.o2o.model.PageModel;
import com.raltedex.o2o.model.child_deal.DealCommentModel;
import com.raltedex.o2o.view.SDProgressPullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 商家详情中的团购评论 还有优惠券详情中的用户评价
 */
public class DealCommentFragment extends BaseLazyFragment {
    /**
     * Read from the argument key extra_data_id; when it is empty, init and initData return before
     * any adapter or listener is set up, so the list stays idle.
     */
    private String data_id;
    /**
     * Set by initAdapter to one of three adapter classes, each wrapping one of the three backing
     * lists below; the request callbacks pass the matching list to SDViewUtil.updateAdapterByList.
     */
    private SDSimpleAdapter adapter;
    /**
     * Backing list for DealCommentAdapter, filled only by requestCommentData for the default type.
     */
    private List<DealCommentModel.DPBean> listModel;
    /*服务分列表*/
    private List<CommentServiceModel.ListBean> listService;
    /*优惠券评论*/
    private List<AllCommentModel> dpList;
    /**
     * One of the TYPE_ constants; any other value, including 0 when the argument is absent, falls
     * through to the default unpaged deal-comment request.
     */
    private int type;
    /*送到家服务评论中需要的location_id*/
    private String location_id;
    /**
     * Set in onCreateView and released in onDestroyView, after which the view fields are null; the
     * lv_content != null checks in the callbacks cover responses that arrive after that.
     */
    Unbinder unbinder;

    /**
     * 优惠券详情的评价
     */
    public final static int TYPE_COUPON_DETAIL = 1;
    /**
     * 活动详情的全部点评
     */
    public final static int TYPE_EVENT_DETAIL = 2;
    /**
     * 门店详情的全部点评
     */
    public final static int TYPE_STORE_DETAIL = 3;
    /**
     * 送到家服务评论
     */
    public final static int TYPE_D2D_SERVICE_DETAIL = 4;

    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_dp_count)
    TextView tvDpCount;
    @BindView(R.id.mrb_rate)
    MaterialRatingBar mrbRate;
    @BindView(R.id.plv_comment)
    public SDProgressPullToRefreshListView lv_content;
    @BindView(R.id.tv_empty_content)
    TextView tvEmptyContent;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.iv_back_to_top)
    ImageView iv_back_to_top;
    //总体评价
    @BindView(R.id.rl_overall_evaluation)
    RelativeLayout rl_overall_evaluation;
    private boolean hasMoreData = true;
    /**
     * Total page count from the last paged response that carried a page object; it starts at 0, so
     * a pull-up before any such response meets page >= page_total (1 >= 0) and only shows the
     * no-more-data toast.
     */
    private int page_total;
    /**
     * 1-based number of the page last requested: pull-down resets it to 1, pull-up increments it
     * before requesting, and onError takes the increment back.
     */
    private int page = 1;
    /**
     * Read only when type is TYPE_D2D_SERVICE_DETAIL; newInstance does not store this key, so it
     * has to be added to the arguments separately.
     */
    public static final String EXTRA_LOCATION_ID = "extra_location_id";
    public static final String EXTRA_ENTER_TYPE = "extra_enter_type";

    @Override
    protected int onCreateContentView() {
        return R.layout.fra_deal_detail_comment;
    }

    /**
     * Reads the arguments, builds the adapter and list wiring, then calls setRefreshing, which in
     * the pull-to-refresh library fires the pull-down callback and so the first page-1 request.
     */
    @Override
    protected void init() {
        super.init();
        getIntentData();
        if (TextUtils.isEmpty(data_id)) {
            return;
        }
        initAdapter();
        initPullToRefresh();
        lv_content.setRefreshing();
    }

    /**
     * Runs the same sequence as init; each run builds a new adapter and listener, while the
     * backing lists survive because initAdapter only creates them when null.
     */
    @Override
    protected void initData() {
        getIntentData();
        if (TextUtils.isEmpty(data_id)) {
            return;
        }
        initAdapter();
        initPullToRefresh();
        lv_content.setRefreshing();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after the base class has inflated the content view fills the @BindView fields
        // that init and the request callbacks rely on.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected void initPullToRefresh() {
        // Mode BOTH enables both gestures: pull-down calls requestData(false), a reload from page
        // 1, and pull-up calls requestData(true), the next page.
        lv_content.setDefalutScrollListener(iv_back_to_top);
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        // Both init paths run initAdapter before this, so the adapter is never null here.
        lv_content.setAdapter(adapter);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData(true);
            }
        });

    }

    private void getIntentData() {
        // getArguments() is null for a fragment created without setArguments, so this expects a
        // Bundle like the one newInstance builds.
        data_id = getArguments().getString("extra_data_id");
        type = getArguments().getInt(EXTRA_ENTER_TYPE);
        if (type == TYPE_D2D_SERVICE_DETAIL) {
            location_id = getArguments().getString(EXTRA_LOCATION_ID);
        }
    }

    /**
     * A single entry point for both gestures; the type read from the arguments decides the
     * endpoint, and isLoadMore decides between reloading and fetching the next page.
     */
    public void requestData(final boolean isLoadMore) {
        if (type == TYPE_COUPON_DETAIL) {
            requestCouponCommentData(isLoadMore);
        } else if (type == TYPE_EVENT_DETAIL) {

            requestEventDetailComments(isLoadMore);
        } else if (type == TYPE_STORE_DETAIL) {
            requestStoreDetailAllComments(isLoadMore);
        } else if (type == TYPE_D2D_SERVICE_DETAIL) {
            requestD2DServiceComments(isLoadMore);
        } else {
            requestCommentData(isLoadMore);
        }
    }

    /**
     * 送到家服务评论
     */
    private void requestD2DServiceComments(final boolean isLoadMore) {
        // This paging guard is shared by the four paged requests: with page 2 and page_total 3 a
        // pull-up requests page 3; at page 3 it stops the refresh animation and shows a toast
        // instead of requesting.
        if (isLoadMore) {
            if (page >= page_total) {
                lv_content.onRefreshComplete();
                SDToast.showToast("没有更多数据了");
                return;
            }
            page++;
        } else {
            page = 1;
        }
        CommonInterface.requestD2DServiceComments(data_id, location_id, page, new AppRequestCallback<CommentServiceModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // Needs isOk and a still-bound view; page_total changes only when the response
                // carries a page object, otherwise the previous total is kept.
                if (actModel.isOk() && lv_content != null) {
                    PageModel pageModel = actModel.getPage();
                    if (pageModel != null) {
                        page_total = pageModel.getPage_total();
                    }
                    List<CommentServiceModel.ListBean> list = actModel.getList();
                    // A null or empty list shows the no-content panel and hides both the list
                    // container and the score header.
                    if (list != null && list.size() > 0) {
                        SDViewUtil.hide(llNoContent);
                        SDViewUtil.show(llContainer);
                        SDViewUtil.show(rl_overall_evaluation);
                        // The review count is wrapped in parentheses, e.g. a count of 12 shows as
                        // "(12)".
                        SDViewBinder.setTextOrHide(tvDpCount, "(" + actModel.getDp_count() + ")");
                        // isLoadMore is passed on so the helper can tell a first page from a later
                        // one when updating listService and the adapter.
                        SDViewUtil.updateAdapterByList(listService, list, adapter, isLoadMore);
                        SDViewBinder.setTextView(tvScore, String.valueOf(actModel.getAvg_point()));
                        // Here avg_point is a string, parsed to a float for the rating bar only
                        // when non-empty, e.g. "4.5" gives 4.5f; a non-numeric string would throw
                        // NumberFormatException.
                        String avgPoint = actModel.getAvg_point();
                        if (!TextUtils.isEmpty(avgPoint)) {
                            mrbRate.setRating(Float.parseFloat(avgPoint));
                        }
                    } else {
                        SDViewUtil.show(llNoContent);
                        SDViewUtil.hide(llContainer);
                        SDViewUtil.hide(rl_overall_evaluation);
                        SDViewBinder.setTextView(tvEmptyContent, "暂无评价");
                    }
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
                if (isLoadMore) {
                    // Taking back the increment keeps page at the last page actually loaded, so
                    // the next pull-up asks for the same page again.
                    page--;
                }
                if (lv_content != null) {
                    lv_content.onRefreshComplete();
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                // The refresh animation is stopped here as well as in onError, so every outcome
                // ends it.
                if (lv_content != null) {
                    lv_content.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 优惠券详情---用户评价的列表
     */
    private void requestCouponCommentData(final boolean isLoadMore) {
        if (isLoadMore) {
            if (page >= page_total) {
                lv_content.onRefreshComplete();
                SDToast.showToast("没有更多数据了");
                return;
            }
            page++;
        } else {
            page = 1;
        }
        CommonInterface.requestCouponDealComments(data_id, page, new AppRequestCallback<CommentModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk() && lv_content != null) {
                    // Coupon, event and store responses share the CommentModel shape, so all three
                    // route through setCommentData.
                    setCommentData(actModel, isLoadMore);
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
                if (isLoadMore) {
                    page--;
                }
                if (lv_content != null) {
                    lv_content.onRefreshComplete();
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                if (lv_content != null) {
                    lv_content.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 活动详情---全部点评的列表
     *
     * @param isLoadMore 是否加载更多
     */
    private void requestEventDetailComments(final boolean isLoadMore) {
        if (isLoadMore) {
            if (page >= page_total) {
                lv_content.onRefreshComplete();
                SDToast.showToast("没有更多数据了");
                return;
            }
            page++;
        } else {
            page = 1;
        }
        // Same paging guard and error rollback as the coupon request; only the endpoint differs.
        CommonInterface.requestEventDetailComments(data_id, page, new AppRequestCallback<CommentModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk() && lv_content != null) {
                    setCommentData(actModel, isLoadMore);
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
                if (isLoadMore) {
                    page--;
                }
                if (lv_content != null) {
                    lv_content.onRefreshComplete();
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                if (lv_content != null) {
                    lv_content.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 门店详情---全部点评的列表
     *
     * @param isLoadMore 是否加载更多
     */
    private void requestStoreDetailAllComments(final boolean isLoadMore) {
        if (isLoadMore) {
            if (page >= page_total) {
                lv_content.onRefreshComplete();
                SDToast.showToast("没有更多数据了");
                return;
            }
            page++;
        } else {
            page = 1;
        }
        // Same paging guard and error rollback as the coupon request, against the store endpoint.
        CommonInterface.requestStoreDetailAllComms(data_id, page, new AppRequestCallback<CommentModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk() && lv_content != null) {

                    setCommentData(actModel, isLoadMore);
                }

            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
                if (isLoadMore) {
                    page--;
                }
                if (lv_content != null) {
                    lv_content.onRefreshComplete();
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                if (lv_content != null) {
                    lv_content.onRefreshComplete();
                }
            }
        });
    }

    /**
     * The host activity must be AllCommentActivity, because the page title is set through a cast
     * that throws ClassCastException otherwise; the local PageModel named page shadows the page
     * field without changing it.
     */
    private void setCommentData(CommentModel actModel, boolean isLoadMore) {
        PageModel page = actModel.getPage();
        if (page != null) {
            page_total = page.getPage_total();
        }
        ((AllCommentActivity) getActivity()).initTitle(actModel.getPage_title());
        List<AllCommentModel> dp_list = actModel.getDp_list();
        if (dp_list != null && dp_list.size() > 0) {
            SDViewUtil.hide(llNoContent);
            SDViewUtil.show(llContainer);
            SDViewUtil.show(rl_overall_evaluation);
            // Coupon, event and store types all update the shared dpList that
            // CouponAllCommentAdapter wraps.
            SDViewUtil.updateAdapterByList(dpList, dp_list, adapter, isLoadMore);
            CommentModel.SupplierInfoBean supplier_info = actModel.getSupplier_info();
            // Score text and rating come from supplier_info's avg_point, passed here straight to
            // setRating, unlike the string the service response returns.
            SDViewBinder.setTextView(tvScore, String.valueOf(supplier_info.getAvg_point()));
            mrbRate.setRating(supplier_info.getAvg_point());
        } else {
            SDViewUtil.show(llNoContent);
            SDViewUtil.hide(llContainer);
            SDViewUtil.hide(rl_overall_evaluation);
            SDViewBinder.setTextView(tvEmptyContent, "暂无评价");
        }
    }

    /**
     * 请求数据
     */
    private void requestCommentData(final boolean isLoadMore) {
        // The default type has one unpaged request: pull-up only stops the animation and shows a
        // toast, while pull-down shows a progress dialog around a single fetch.
        if (isLoadMore) {
            lv_content.onRefreshComplete();
            SDToast.showToast("没有更多数据了");
        } else {
            showProgressDialog("");
            CommonInterface.requestDealComments(data_id, new AppRequestCallback<DealCommentModel>() {
                @Override
                protected void onSuccess(SDResponse resp) {
                    List<DealCommentModel.DPBean> list = actModel.getList();
                    if (list != null && list.size() > 0) {
                        SDViewUtil.hide(llNoContent);
                        SDViewUtil.show(llContainer);
                        SDViewUtil.show(rl_overall_evaluation);
                        SDViewUtil.updateAdapterByList(listModel, list, adapter, isLoadMore);
                        //设置平均的评论分数
                        CommentModel.SupplierInfoBean supplier_info = actModel.getSupplier_info();
                        // Without supplier_info the score comes from the loaded reviews through
                        // getTotalScore, e.g. points 5, 4 and 4 give 13 / 3 = 4.33, shown as 4.3.
                        if (supplier_info != null) {
                            SDViewBinder.setTextView(tvScore, supplier_info.getAvg_point() + "");
                            mrbRate.setRating(supplier_info.getAvg_point());
                        } else {
                            SDViewBinder.setTextView(tvScore, String.valueOf(getTotalScore(list)));

                            mrbRate.setRating(getTotalScore(list));
                        }

                    } else {
                        // This branch leaves rl_overall_evaluation as it was, unlike the empty
                        // branches of the paged requests.
                        SDViewUtil.show(llNoContent);
                        SDViewUtil.hide(llContainer);
                        SDViewBinder.setTextView(tvEmptyContent, "暂无评价");
                    }


                }

                @Override
                protected void onError(SDResponse resp) {
                    super.onError(resp);
                    dismissProgressDialog();
                    lv_content.onRefreshComplete();
                }

                @Override
                protected void onFinish(SDResponse resp) {
                    super.onFinish(resp);
                    // The dialog is dismissed in both onError and onFinish, so it closes whichever
                    // callback runs.
                    dismissProgressDialog();
                    lv_content.onRefreshComplete();
                }
            });
        }

    }

    /**
     * 计算商品的总评分（评论的总的平均分）
     */
    public static float getTotalScore(List<DealCommentModel.DPBean> dpBeanList) {
        // Returns 0 for null or empty input, which also keeps the division below from dividing by
        // zero.
        if (dpBeanList == null || dpBeanList.size() == 0) {
            return 0;
        }
        double score = 0;
        for (int i = 0; i < dpBeanList.size(); i++) {
            String point = dpBeanList.get(i).getPoint();
            // Each point must be a numeric string: null throws NullPointerException and other text
            // throws NumberFormatException, ending the whole average.
            score += Double.parseDouble(point);
        }
        score = score / (double) dpBeanList.size();
        // 保留一位小数
        score = SDNumberUtil.roundHalfUp(score, 1);
        return (float)score;
    }

    /**
     * Averages AllCommentModel points the same way getTotalScore averages DealCommentModel points,
     * with the same 0 result for null or empty input.
     */
    private float getCouponDealCommentTotalScore(List<AllCommentModel> dpBeanList) {
        if (dpBeanList == null || dpBeanList.size() == 0) {
            return 0;
        }
        double score = 0;
        for (int i = 0; i < dpBeanList.size(); i++) {
            String point = dpBeanList.get(i).getPoint();
            score += Double.parseDouble(point);
        }
        score = score / (double) dpBeanList.size();
        // 保留一位小数
        score = SDNumberUtil.roundHalfUp(score, 1);
        return (float) score;
    }

    /**
     * Each backing list is created once and kept across calls; the adapter is rebuilt for the
     * type, with coupon, event and store sharing CouponAllCommentAdapter over dpList, the service
     * type using listService, and every other type using listModel.
     */
    private void initAdapter() {
        if (listModel == null) {
            listModel = new ArrayList<>();
        }
        if (listService == null) {
            listService = new ArrayList<>();
        }
        if (dpList == null) {
            dpList = new ArrayList<>();
        }
        if (type == TYPE_COUPON_DETAIL || type == TYPE_EVENT_DETAIL || type == TYPE_STORE_DETAIL) {
            adapter = new CouponAllCommentAdapter(dpList, getActivity());
        } else if (type == TYPE_D2D_SERVICE_DETAIL) {
            adapter = new DealCommentServiceAdapter(listService, getActivity());
        } else {
            adapter = new DealCommentAdapter(listModel, getActivity());
        }
    }

    /**
     * Stores only the id and type; a service view that needs location_id must also have
     * EXTRA_LOCATION_ID added to the arguments.
     */
    public static DealCommentFragment newInstance(String data_id, int type) {
        Bundle args = new Bundle();
        args.putString("extra_data_id", data_id);
        args.putInt(EXTRA_ENTER_TYPE, type);
        DealCommentFragment fragment = new DealCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
