/*
 * Builds the home screen once its view exists: init creates the ad carousel and the two grids,
 * then requests the index data. bindData fills each section from the reply and hides any section
 * whose list is empty. Only an OK reply reaches bindData; otherwise the sections stay as laid out,
 * and network failures get AppRequestCallback's default toast.
 */
package com.raltedex.o2o.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDSlidingPlayView;
import com.raltedex.library.customview.SDViewPager;
import com.raltedex.library.utils.SDCollectionUtil;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.HeadlinesAdapter;
import com.raltedex.o2o.adapter.HomeIndexPageAdapter;
import com.raltedex.o2o.adapter.HomeLikeAdapter;
import com.raltedex.o2o.adapter.HomeLocalAdapter;
import com.raltedex.o2o.appview.HomeSlidingPlayView;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.Index_indexActModel;
import com.raltedex.o2o.view.HeadlinesView;
import com.raltedex.o2o.work.AppRuntimeWorker;

import java.util.Collections;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 首页：广告、菜单、头条、同城好货、为你推荐，数据来自 index/index
 */
public class HomeFragment extends BaseFragment
{
	@ViewInject(R.id.ll_home_content)
	private LinearLayout ll_home_content;
	@ViewInject(R.id.spv_home_index)
	private SDSlidingPlayView spv_home_index;
	@ViewInject(R.id.ll_home_headlines)
	private LinearLayout ll_home_headlines;
	@ViewInject(R.id.hv_home_headlines)
	private HeadlinesView hv_home_headlines;
	@ViewInject(R.id.ll_home_local)
	private LinearLayout ll_home_local;
	@ViewInject(R.id.rv_home_local)
	private RecyclerView rv_home_local;
	@ViewInject(R.id.ll_home_like)
	private LinearLayout ll_home_like;
	@ViewInject(R.id.rv_home_like)
	private RecyclerView rv_home_like;

	/**
	 * Created in code rather than injected, and inserted at the top of ll_home_content.
	 */
	private HomeSlidingPlayView slidingPlayView;
	private HomeLocalAdapter localAdapter;
	private HomeLikeAdapter likeAdapter;

	@Override
	protected int onCreateContentView()
	{
		return R.layout.frag_home;
	}

	@Override
	protected void init()
	{
		super.init();
		slidingPlayView = new HomeSlidingPlayView(getActivity());
		// Index 0 puts it above the other children; -1 is MATCH_PARENT width, and the height is
		// 150dp.
		ll_home_content.addView(slidingPlayView, 0, new LinearLayout.LayoutParams(-1, SDViewUtil.dp2px(150)));
		spv_home_index.getViewPager().setMeasureMode(SDViewPager.MeasureMode.WRAP_CONTENT);
		spv_home_index.setNormalImageResId(R.drawable.ic_page_normal);
		spv_home_index.setSelectedImageResId(R.drawable.ic_page_select);
		localAdapter = new HomeLocalAdapter(getActivity());
		initGrid(rv_home_local, localAdapter);
		likeAdapter = new HomeLikeAdapter(getActivity());
		initGrid(rv_home_like, likeAdapter);
		requestIndex();
	}

	private void initGrid(RecyclerView rv, RecyclerView.Adapter<?> adapter)
	{
		// Two columns, with nested scrolling off so the grid does not take part in nested
		// scrolling with its parent.
		rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
		rv.setNestedScrollingEnabled(false);
		rv.setAdapter(adapter);
	}

	private void requestIndex()
	{
		CommonInterface.requestIndex(new AppRequestCallback<Index_indexActModel>()
		{
			@Override
			protected void onSuccess(SDResponse resp)
			{
				if (actModel.isOk())
				{
					bindData(actModel);
				}
			}
		});
	}

	private void bindData(Index_indexActModel model)
	{
		slidingPlayView.setData(model.getAdvs());
		// Menu entries are grouped by SDCollectionUtil.splitList with 10 as the group size and
		// handed to the page adapter.
		spv_home_index.setAdapter(new HomeIndexPageAdapter(SDCollectionUtil.splitList(model.getIndexs(), 10), getActivity()));
		// The returned flag is not needed here, since the adapter is already set.
		show(spv_home_index, model.getIndexs());
		// 头条为空时 HeadlinesAdapter.setData 会抛异常，只隐藏
		if (show(ll_home_headlines, model.getArticle()))
		{
			HeadlinesAdapter adapter = new HeadlinesAdapter();
			adapter.setListener(new HeadlinesAdapter.OnClickListener()
			{
				@Override
				public void onClickWebView(String id)
				{
					// Opens the "article" web page with the clicked headline's id as data_id.
					AppRuntimeWorker.jump2Wap(getActivity(), "article", null, Collections.singletonMap("data_id", id));
				}
			});
			adapter.setData(model.getArticle());
			hv_home_headlines.setAdapter(adapter);
		}
		// The grids get their data even when it is empty; show only hides the section around them.
		localAdapter.setData(model.getTuan_list());
		show(ll_home_local, model.getTuan_list());
		likeAdapter.setData(model.getDeal_list());
		show(ll_home_like, model.getDeal_list());
	}

	/**
	 * Shows the view when the list has items and sets it to GONE otherwise so it takes no space;
	 * callers use the result to skip binding.
	 */
	private boolean show(View view, List<?> list)
	{
		boolean show = !SDCollectionUtil.isEmpty(list);
		view.setVisibility(show ? View.VISIBLE : View.GONE);
		return show;
	}
}
