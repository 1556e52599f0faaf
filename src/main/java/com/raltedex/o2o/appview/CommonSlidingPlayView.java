/*
 * Shows a rotating banner of ad items and opens a page when one is tapped. init inflates the
 * layout and finds the sliding view. setData stores the list, then hides the whole view for a null
 * or empty list; otherwise it builds a new adapter, sets the indicator images, loads the items and
 * starts auto play. A tap builds an intent through AppRuntimeWorker, from the item's url when its
 * type is 0 and from a shop URL built from its ctl and cate id otherwise. onDestroy stops playback
 * before the parent's teardown.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.customview.SDSlidingPlayView;
import com.raltedex.library.utils.SDActivityUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.CommonPagerAdapter;
import com.raltedex.o2o.model.ParentModel;
import com.raltedex.o2o.work.AppRuntimeWorker;

import java.util.List;

/**
 * 通用轮播组件
 */
public class CommonSlidingPlayView extends SDAppView {

    private SDSlidingPlayView spv_content_pre;
    private CommonPagerAdapter adapter;
    /**
     * Held by reference and replaced on every setData call.
     */
    private List<ParentModel.BaseAdvsBean> listModel;

    public CommonSlidingPlayView(Context context) {
        super(context);
        init();
    }


    public CommonSlidingPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    /**
     * 设置数据
     *
     * @param listModel
     */
    public void setData(List<ParentModel.BaseAdvsBean> listModel) {
        this.listModel = listModel;
        bindData();
    }


    @Override
    protected void init() {
        super.init();
        // The sliding view is found right after inflation, so it is non-null for all later calls.
        setContentView(R.layout.view_o2o_sliding_play);
        initView();
    }

    private void initView() {
        spv_content_pre = (SDSlidingPlayView) find(R.id.spv_content);

    }

    private void bindData() {
        if (isShowView(listModel)) {
            show();
            initData();
        } else {
            hide();
        }

    }

    /**
     * 判断是否显示
     *
     * @param list
     * @return
     */
    private boolean isShowView(List<ParentModel.BaseAdvsBean> list) {
        // A null list and a list with zero items both return false, which hides the view.
        return list == null || list.size() == 0 ? false : true;
    }

    private void initData() {
        spv_content_pre.setNormalImageResId(R.drawable.ic_page_normal);
        spv_content_pre.setSelectedImageResId(R.drawable.ic_page_select);

        // A fresh adapter is made on every setData, so any click listener set earlier is dropped
        // and set again below.
        adapter = new CommonPagerAdapter(listModel, getActivity());
        spv_content_pre.setAdapter(adapter);
        setListLiveBannerModel(listModel);

        adapter.setItemClicklistener(new SDAdapter.ItemClickListener<ParentModel.BaseAdvsBean>() {
            @Override
            public void onClick(int position, ParentModel.BaseAdvsBean item, View v) {
                //通过类型来判断是跳转原生还是web
                clickToWebView(item);
            }


        });
    }


    /**
     * 点击跳转webView
     *
     * @param item
     */
    private void clickToWebView(ParentModel.BaseAdvsBean item) {
        String url = "";
        int id = 0;
        ParentModel.BaseAdvsBean.DataBean data = item.getData();
        if (data != null) {
            url = data.getUrl();
            String cate_id = data.getCate_id();
            if (!TextUtils.isEmpty(cate_id)) {
                // cate_id must be integer text; it becomes the id passed to the intent and the
                // data_id of the shop URL.
                id = Integer.parseInt(cate_id);
            }
        }

        // An empty or null type defaults to 1, so such items take the shop URL branch rather than
        // the url branch.
        int type1 = 1;
        String t = item.getType();
        if (!TextUtils.isEmpty(t)) {
            type1 = Integer.parseInt(item.getType());
        }
        if (type1 == 0) {

            if (TextUtils.isEmpty(url)) {
                SDToast.showToast("url为空");
                return;
            }

            //通过url跳转
            Intent intent = AppRuntimeWorker.createIntentByType(type1, url, "", id);
            SDActivityUtil.startActivity(getActivity(), intent);
        } else {
            // For example, ctl "goods" with cate_id "12" gives the query "ctl=goods&data_id=12".
            Intent intent = AppRuntimeWorker.createIntentByType(type1, "https://shop.example/wap/index.php?ctl=" + item.getCtl() + "&data_id=" + id, "", id);
            SDActivityUtil.startActivity(getActivity(), intent);
        }
    }

    private void setListLiveBannerModel(List<ParentModel.BaseAdvsBean> model) {
        adapter.updateData(model);
        // The check reads the adapter's data after updateData, so an empty list hides only the
        // sliding view.
        if (!adapter.getData().isEmpty()) {
            SDViewUtil.show(spv_content_pre);
            spv_content_pre.startPlay(5000);
        } else {
            SDViewUtil.hide(spv_content_pre);
        }
    }


    @Override
    public void onDestroy() {
        // Playback stops before the parent teardown so the auto play does not keep running on a
        // destroyed view.
        spv_content_pre.stopPlay();
        super.onDestroy();
    }
}
