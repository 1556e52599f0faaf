/*
 * Shows a horizontally paging banner of ShopIndexAdvs2Model items. setData stores the list and
 * rebinds it; a null or empty list hides the whole view. Otherwise a new adapter is built,
 * page-indicator images are set, automatic paging is started, and a tapped banner's url is opened
 * in AppWebViewActivity. onDestroy stops the paging.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.customview.SDSlidingPlayView;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.AppWebViewActivity;
import com.raltedex.o2o.adapter.ShopHotBannerMidPagerAdapter;
import com.raltedex.o2o.model.ShopIndexAdvs2Model;

import java.util.List;

/**
 * 中间的banner
 */
public class ShopSlidingPlayMidView extends SDAppView {

    private SDSlidingPlayView spv_content;
    private ShopHotBannerMidPagerAdapter adapter;

    private List<ShopIndexAdvs2Model> listModel;

    public ShopSlidingPlayMidView(Context context) {
        super(context);
        init();
    }

    /**
     * Only the one-argument and three-argument constructors exist here; both inflate the layout
     * through init.
     */
    public ShopSlidingPlayMidView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setData(List<ShopIndexAdvs2Model> listModel) {
        this.listModel = listModel;
        bindData();
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.view_o2o_sliding_play);
        initView();
    }

    private void initView() {
        spv_content = (SDSlidingPlayView) find(R.id.spv_content);
    }

    private void bindData() {
        // Hides the entire view for null or empty data, so no empty banner area is shown.
        if (isShowView(listModel)) {
            show();
            initData();
        } else {
            hide();
        }
    }

    private boolean isShowView(List<ShopIndexAdvs2Model> listModel) {
        if (listModel == null || listModel.size() == 0) {
            return false;
        }
        return true;
    }

    private void initData() {
        spv_content.setNormalImageResId(R.drawable.ic_page_normal);
        spv_content.setSelectedImageResId(R.drawable.ic_page_select);
        // Each setData call creates and attaches a fresh adapter; the previous adapter and its
        // click listener are discarded.
        adapter = new ShopHotBannerMidPagerAdapter(listModel, getActivity());
        spv_content.setAdapter(adapter);

        setListLiveBannerModel(listModel);

        adapter.setItemClicklistener(new SDAdapter.ItemClickListener<ShopIndexAdvs2Model>() {
            @Override
            public void onClick(int position, ShopIndexAdvs2Model model, View v) {
                clickToWebView(model.getData().getUrl());
            }
        });
    }

    private void clickToWebView(String data) {
        // An empty url shows a toast instead of opening the page; a non-empty one is passed as
        // "extra_url", with "extra_is_show_title" set to false.
        if (!TextUtils.isEmpty(data)) {
            Intent intent = new Intent(getActivity(), AppWebViewActivity.class);
            intent.putExtra("extra_url", data);
            intent.putExtra("extra_is_show_title", false);
            getActivity().startActivity(intent);
        } else {
            SDToast.showToast("url为空");
        }
    }

    /**
     * 设置广告数据
     */
    private void setListLiveBannerModel(List<ShopIndexAdvs2Model> listModel) {
        adapter.updateData(listModel);
        // Auto-paging starts with 5000 as its interval argument only when the adapter actually
        // holds items; otherwise the slider itself is hidden.
        if (!adapter.getData().isEmpty()) {
            SDViewUtil.show(spv_content);
            spv_content.startPlay(5000);
        } else {
            SDViewUtil.hide(spv_content);
        }
    }

    @Override
    public void onDestroy() {
        // Playback is stopped before the base teardown; spv_content is found in init, so it is set
        // by the time this runs.
        spv_content.stopPlay();
        super.onDestroy();
    }


}
