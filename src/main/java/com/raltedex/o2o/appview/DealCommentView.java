/*
 * Shows a pull-to-refresh list of reviews for one item, with an overall score and star rating
 * above it, or an empty panel when there are none. setData must run first: it reads the item id
 * and entry type from a Bundle, builds the adapter that fits the type, wires pull-down and pull-up
 * to requestData, and starts the first load. requestData sends each entry type to its own request
 * method. The paged request methods share the page and page_total counters. The three comment-list
 * types also share the display logic in setCommentData. Each response edits the list that backs
 * the adapter.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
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

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DealCommentView extends SDAppView
{

	/**
	 * Bundle key for the entry type. Its value picks both the adapter in initAdapter and the
	 * request in requestData. Any value other than the four below, including 0 when the key is
	 * absent (Bundle.getInt's default), falls back to the plain deal-comment list.
	 */
	public static final String EXTRA_ENTER_TYPE = "extra_enter_type";
	/** type=COUPON_DETAIL ,1.优惠券详情 */
	public static final int TYPE_COUPON_DETAIL = 1;
	/** type=EVENT_DETAIL,2.活动详情跳转 */
	public static final int TYPE_EVENT_DETAIL = 2;
	/** type=STORE_DETAIL,3.门店详情-所有点评 */
	public static final int TYPE_STORE_DETAIL = 3;
	/** type=D2D_SERVICE_DETAIL,4.上门服务详情 */
	public static final int TYPE_D2D_SERVICE_DETAIL = 4;

	/**
	 * Bundle key read only when the entry type is TYPE_D2D_SERVICE_DETAIL; its value is sent with
	 * the item id in that request.
	 */
	public static final String EXTRA_LOCATION_ID = "extra_location_id";

	/**
	 * Empty-state panel. Responses toggle it against llContainer and show it when the returned
	 * list is null or empty.
	 */
	@ViewInject(R.id.ll_no_content)
	LinearLayout llNoContent;
	@ViewInject(R.id.tv_empty_content)
	TextView tvEmptyContent;

	@ViewInject(R.id.ll_container)
	LinearLayout llContainer;
	/**
	 * Header holding tvScore and mrbRate; it is hidden together with the list when a paged
	 * response has no comments.
	 */
	@ViewInject(R.id.rl_overall_evaluation)
	RelativeLayout rl_overall_evaluation;
	@ViewInject(R.id.tv_score)
	TextView tvScore;
	@ViewInject(R.id.mrb_rate)
	MaterialRatingBar mrbRate;
	@ViewInject(R.id.tv_dp_count)
	TextView tvDpCount;
	/**
	 * Its refresh listener drives every request made from inside this view.
	 */
	@ViewInject(R.id.plv_comment)
	public SDProgressPullToRefreshListView lv_content;
	@ViewInject(R.id.iv_back_to_top)
	ImageView iv_back_to_top;

	/**
	 * Item id from the Bundle. When it is null or empty, setData returns before building the
	 * adapter, so no request is made.
	 */
	private String data_id;

	/**
	 * Built by initAdapter on each setData call. Each response edits one of the three lists below,
	 * and only the list this adapter was built on is shown.
	 */
	private SDSimpleAdapter adapter;
	/**
	 * Backing lists for the three adapters. They are created lazily, so a second setData reuses
	 * the same objects.
	 */
	private List<DealCommentModel.DPBean> listModel;
	private List<CommentServiceModel.ListBean> listService;
	private List<AllCommentModel> dpList;
	/** 进入类型 */
	private int type;
	/** 是否还有下一页数据标记 */
	private boolean hasMoreData = true;
	/** 列表填充数据页索引 请求后台时page从1开始 */
	private int page = 1;
	/**
	 * Last page count reported by the server. It stays 0 until a response carries a PageModel, so
	 * a pull-up before that gets the no-more-data toast. Example: page 3 with page_total 3 stops,
	 * while page 2 advances to 3.
	 */
	private int page_total;
	private String location_id;

	public DealCommentView(Context context)
	{
		super(context);
		init();
	}

	public DealCommentView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public DealCommentView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	@Override
	protected void init()
	{
		super.init();
		// The layout must be inflated before x.view().inject, so the injector can find the views
		// marked with @ViewInject; every constructor calls init.
		setContentView(R.layout.fra_deal_detail_comment);
		x.view().inject(this);
	}

	public void setData(Bundle bundle)
	{
		// Type and location are stored before the id check, so they are kept even when the method
		// returns early.
		data_id = bundle.getString("extra_data_id");
		type = bundle.getInt(EXTRA_ENTER_TYPE);
		if (type == TYPE_D2D_SERVICE_DETAIL)
		{
			location_id = bundle.getString(EXTRA_LOCATION_ID);
		}
		if (TextUtils.isEmpty(data_id))
		{
			return;
		}
		// initAdapter must run before initPullToRefresh, because the latter hands adapter to the
		// list.
		initAdapter();
		//ListView点评
		initPullToRefresh();
		// With the listener attached and the mode starting from the top, entering the refreshing
		// state calls onPullDownToRefresh, so the first page loads as a refresh and not as a
		// load-more.
		lv_content.setRefreshing();

	}

	protected void initPullToRefresh()
	{
		//回到顶部图标显示设置
		lv_content.setDefalutScrollListener(iv_back_to_top);

		// BOTH enables pull-down, which reloads page 1, and pull-up, which asks for the next page.
		lv_content.setMode(PullToRefreshBase.Mode.BOTH);
		lv_content.setAdapter(adapter);
		lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
		{

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				requestData(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				requestData(true);
			}
		});
	}

	/**
	 * The dispatch must agree with initAdapter, because each branch fills the list that the
	 * adapter for the same type was built on.
	 */
	public void requestData(boolean isLoadMore)
	{
		if (type == TYPE_COUPON_DETAIL)
		{
			//优惠券所有的点评列表
			requestCouponCommentData(isLoadMore);
		} else if (type == TYPE_EVENT_DETAIL)
		{
			requestEventDetailComments(isLoadMore);
		} else if (type == TYPE_STORE_DETAIL)
		{
			requestStoreDetailAllComments(isLoadMore);
		} else if (type == TYPE_D2D_SERVICE_DETAIL)
		{
			//d2d
			requestD2DServiceComments(isLoadMore);
		} else
		{
			requestCommentData(isLoadMore);
		}
	}

	private void requestD2DServiceComments(final boolean isLoadMore)
	{
		// Paging step, repeated by the other paged methods. A load-more advances page only while
		// page < page_total; otherwise it ends the refresh animation and returns without a
		// request. A refresh resets page to 1.
		if (isLoadMore)
		{

			if (page >= page_total)
			{
				lv_content.onRefreshComplete();
				SDToast.showToast("没有更多数据了");
				return;
			}
			page += 1;
		} else
		{
			page = 1;
		}
		CommonInterface.requestD2DServiceComments(data_id, location_id, page, new AppRequestCallback<CommentServiceModel>()
		{

			@Override
			protected void onSuccess(SDResponse resp)
			{

				if (actModel.isOk())
				{
					// page_total is overwritten only when the response includes page data, so a
					// missing PageModel keeps the old count.
					PageModel pageModel = actModel.getPage();
					if (pageModel != null)
					{
						page_total = pageModel.getPage_total();
					}
					List<CommentServiceModel.ListBean> newlist = ((CommentServiceModel) actModel).getList();
					// A null or empty list switches to the empty panel and returns before the
					// count, list and score are touched.
					if (newlist == null || newlist.size() <= 0)
					{
						SDViewUtil.show(llNoContent);
						SDViewUtil.hide(llContainer);
						SDViewUtil.hide(rl_overall_evaluation);
						SDViewBinder.setTextView(tvEmptyContent, "暂无评价");
						return;
					}
					SDViewUtil.hide(llNoContent);
					SDViewUtil.show(llContainer);
					SDViewUtil.show(rl_overall_evaluation);
					//数量
					SDViewBinder.setTextOrHide(tvDpCount, "(" + actModel.getDp_count() + ")");
					//listview适配
					SDViewUtil.updateAdapterByList(listService, newlist, adapter, isLoadMore);
					// 显示评分
					SDViewBinder.setTextView(tvScore, String.valueOf(actModel.getAvg_point()));
					// The score text is set from avg_point as it stands, but the stars are set
					// only when it is non-empty, because parsing an empty string would throw.
					if (!TextUtils.isEmpty(actModel.getAvg_point()))
					{
						mrbRate.setRating(Float.parseFloat(actModel.getAvg_point()));
					}
				}
			}

			@Override
			protected void onError(SDResponse resp)
			{
				super.onError(resp);
				// On a failed load-more the counter steps back, so the next pull-up asks for the
				// same page again. Example: page 2 advances to 3, the request fails, and page
				// returns to 2.
				if (isLoadMore)
				{
					page -= 1;
				}
				lv_content.onRefreshComplete();
			}

			@Override
			protected void onFinish(SDResponse resp)
			{
				super.onFinish(resp);
				// onRefreshComplete is called here as well as in onError, so the pull indicator
				// closes whatever the outcome.
				lv_content.onRefreshComplete();
			}
		});

	}

	//优惠券详情->点评列表
	private void requestCouponCommentData(final boolean isLoadMore)
	{
		if (isLoadMore)
		{
			if (page >= page_total)
			{
				lv_content.onRefreshComplete();
				SDToast.showToast("没有更多数据了");
				return;
			}
			page += 1;

		} else
		{
			page = 1;
		}
		// Same paging step as the service request. Only a response whose isOk() is true is
		// rendered, by setCommentData.
		CommonInterface.requestCouponDealComments(data_id, page, new AppRequestCallback<CommentModel>()
		{

			@Override
			protected void onSuccess(SDResponse resp)
			{

				if (actModel.isOk())
				{

					setCommentData(actModel, isLoadMore);

				}
			}

			@Override
			protected void onError(SDResponse resp)
			{
				super.onError(resp);
				if (isLoadMore)
				{
					page -= 1;
				}
				lv_content.onRefreshComplete();
			}

			@Override
			protected void onFinish(SDResponse resp)
			{
				super.onFinish(resp);
				lv_content.onRefreshComplete();
			}
		});

	}

	/**
	 * 活动详情->全部评论
	 *
	 * @param isLoadMore
	 */
	private void requestEventDetailComments(final boolean isLoadMore)
	{

		if (isLoadMore)
		{
			if (page >= page_total)
			{
				lv_content.onRefreshComplete();
				SDToast.showToast("没有更多数据了");
				return;
			}
			page += 1;

		} else
		{
			page = 1;
		}
		// Only the request call differs from requestCouponCommentData; page handling and rendering
		// are the same.
		CommonInterface.requestEventDetailComments(data_id, page, new AppRequestCallback<CommentModel>()
		{

			@Override
			protected void onSuccess(SDResponse resp)
			{

				if (actModel.isOk())
				{

					setCommentData(actModel, isLoadMore);

				}
			}

			@Override
			protected void onError(SDResponse resp)
			{
				super.onError(resp);
				if (isLoadMore)
				{
					page -= 1;
				}
				lv_content.onRefreshComplete();
			}

			@Override
			protected void onFinish(SDResponse resp)
			{
				super.onFinish(resp);
				lv_content.onRefreshComplete();
			}
		});

	}

	/**
	 * 门店详情->全部评论
	 *
	 * @param isLoadMore
	 */
	private void requestStoreDetailAllComments(final boolean isLoadMore)
	{

		if (isLoadMore)
		{
			if (page >= page_total)
			{
				lv_content.onRefreshComplete();
				SDToast.showToast("没有更多数据了");
				return;
			}
			page += 1;

		} else
		{
			page = 1;
		}

		// Same flow again, using the store request.
		CommonInterface.requestStoreDetailAllComms(data_id, page, new AppRequestCallback<CommentModel>()
		{

			@Override
			protected void onSuccess(SDResponse resp)
			{

				if (actModel.isOk())
				{

					setCommentData(actModel, isLoadMore);

				}
			}

			@Override
			protected void onError(SDResponse resp)
			{
				super.onError(resp);
				if (isLoadMore)
				{
					page -= 1;
				}
				lv_content.onRefreshComplete();
			}

			@Override
			protected void onFinish(SDResponse resp)
			{
				super.onFinish(resp);
				lv_content.onRefreshComplete();
			}
		});

	}

	/**
	 * 提取评论显示相关数据设置方法
	 *
	 * @param actModel
	 * @param isLoadMore
	 */
	private void setCommentData(CommentModel actModel, boolean isLoadMore)
	{
		// Shared renderer for the coupon, event and store lists. It refreshes page_total, sets the
		// host activity title from page_title, then shows either the list with the supplier score
		// or the empty panel.
		PageModel page1 = actModel.getPage();
		if (page1 != null)
		{
			page_total = page1.getPage_total();
		}

		((AllCommentActivity) getActivity()).initTitle(actModel.getPage_title());

		// New comments go into dpList, the list that CouponAllCommentAdapter was built on for
		// these three types.
		final List<AllCommentModel> dpList_new = actModel.getDp_list();

		if (dpList_new != null && dpList_new.size() > 0)
		{
			SDViewUtil.hide(llNoContent);
			SDViewUtil.show(llContainer);
			SDViewUtil.show(rl_overall_evaluation);
			//listView
			SDViewUtil.updateAdapterByList(dpList, dpList_new, adapter, isLoadMore);
			// 显示总分
			CommentModel.SupplierInfoBean supplierInfo = actModel.getSupplier_info();
			//文字分数
			SDViewBinder.setTextView(tvScore, String.valueOf(supplierInfo.getAvg_point()));
			//星星分数
			mrbRate.setRating(supplierInfo.getAvg_point());
		} else
		{
			SDViewUtil.show(llNoContent);
			SDViewUtil.hide(llContainer);
			SDViewUtil.hide(rl_overall_evaluation);
			SDViewBinder.setTextView(tvEmptyContent, "暂无评价");
		}
	}

	private void requestCommentData(final boolean isLoadMore)
	{
		// This list is not paged: a pull-up always ends with the no-more-data toast, and only a
		// pull-down sends a request.
		if (isLoadMore)
		{
			// 不分页，没有更多数据
			lv_content.onRefreshComplete();
			SDToast.showToast("没有更多数据了");
			return;
		}

		// The dialog is dismissed in both onError and onFinish.
		showProgressDialog("");
		CommonInterface.requestDealComments(data_id, new AppRequestCallback<DealCommentModel>()
		{

			@Override
			protected void onSuccess(SDResponse resp)
			{
				final List<DealCommentModel.DPBean> listModel_tmp = ((DealCommentModel) actModel).getList();
				if (listModel_tmp != null && listModel_tmp.size() > 0)
				{
					SDViewUtil.hide(llNoContent);
					SDViewUtil.show(llContainer);
					SDViewUtil.show(rl_overall_evaluation);
					SDViewUtil.updateAdapterByList(listModel, listModel_tmp, adapter, isLoadMore);
					// 显示总分
					CommentModel.SupplierInfoBean supplierInfo = actModel.getSupplier_info();
					// Without supplier info, the score falls back to the average of this
					// response's points from getTotalScore.
					if (supplierInfo != null)
					{
						SDViewBinder.setTextView(tvScore, "" + supplierInfo.getAvg_point());
						mrbRate.setRating(supplierInfo.getAvg_point());
					} else
					{
						SDViewBinder.setTextView(tvScore, String.valueOf(getTotalScore(listModel_tmp)));//这里适配评分显示界面
						mrbRate.setRating(getTotalScore(listModel_tmp));
					}
				} else
				{
					SDViewUtil.show(llNoContent);
					SDViewUtil.hide(llContainer);
					SDViewBinder.setTextView(tvEmptyContent, "暂无评价");
				}
			}

			@Override
			protected void onError(SDResponse resp)
			{
				super.onError(resp);
				dismissProgressDialog();
				lv_content.onRefreshComplete();
			}

			@Override
			protected void onFinish(SDResponse resp)
			{
				super.onFinish(resp);
				dismissProgressDialog();
				lv_content.onRefreshComplete();
			}
		});
	}

	/**
	 * 求出分数的总均值 来源dpList字段
	 *
	 * @return
	 */
	public static float getTotalScore(List<DealCommentModel.DPBean> dpList)
	{
		// Returns 0 for a null or empty list. Otherwise it parses each point string as a double,
		// sums them, divides by the count and rounds half-up to one decimal. Example: points 4, 5
		// and 5 give 14 / 3 = 4.666…, which becomes 4.7.
		if (dpList == null || dpList.size() == 0)
		{
			return 0;
		}
		double sumPoint = 0;
		for (int i = 0; i < dpList.size(); i++)
		{
			sumPoint += Double.parseDouble(dpList.get(i).getPoint());
		}
		return (float) (SDNumberUtil.roundHalfUp(sumPoint / dpList.size(), 1));
	}

	/**
	 * 求出分数的总均值 来源dpList字段
	 *
	 * @return
	 */
	private float getCouponDealCommentTotalScore(List<AllCommentModel> dpList)
	{
		// Same averaging as getTotalScore, over AllCommentModel items; it returns 0 for null or
		// empty input.
		if (dpList == null || dpList.size() == 0)
		{
			return 0;
		}
		double sumPoint = 0;
		for (int i = 0; i < dpList.size(); i++)
		{
			sumPoint += Double.parseDouble(dpList.get(i).getPoint());
		}
		return (float) (SDNumberUtil.roundHalfUp(sumPoint / dpList.size(), 1));
	}

	private void initAdapter()
	{
		// Lists are created only while still null, so the adapter wraps the same list objects that
		// the requests later fill.
		if (listModel == null)
		{
			listModel = new ArrayList<>();
		}
		if (listService == null)
		{
			listService = new ArrayList<>();
		}
		if (dpList == null)
		{
			dpList = new ArrayList<>();
		}
		// The coupon, event and store types share one adapter over dpList, matching
		// setCommentData. The service type uses listService. Anything else uses listModel,
		// matching requestCommentData.
		if (type == TYPE_EVENT_DETAIL || type == TYPE_COUPON_DETAIL || type == TYPE_STORE_DETAIL)

		{
			adapter = new CouponAllCommentAdapter(dpList, getActivity());
		} else if (type == TYPE_D2D_SERVICE_DETAIL)
		{
			adapter = new DealCommentServiceAdapter(listService, getActivity());
		} else
		{
			adapter = new DealCommentAdapter(listModel, getActivity());
		}

	}

}
