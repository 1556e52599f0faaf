/*
 * Mall home screen made of a top banner carousel, then a menu block and a middle ad block that are
 * added to ll_content in code. init creates the two blocks empty, and a single shop-index request
 * fills all three. advs go to the banner adapter, indexs to the menu view and advs2 to the middle
 * view. A not-ok response leaves everything empty.
 */
package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDSlidingPlayView;
import com.raltedex.library.utils.SDActivityUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.ShopHotBannerPagerAdapter;
import com.raltedex.o2o.appview.ShopIndexPageView;
import com.raltedex.o2o.appview.ShopSlidingPlayMidView;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.AdvsDataModel;
import com.raltedex.o2o.model.ShopIndexActModel;
import com.raltedex.o2o.model.ShopIndexAdvsModel;
import com.raltedex.o2o.work.AppRuntimeWorker;

import org.xutils.view.annotation.ViewInject;

/**
 * 商城首页：顶部广告、菜单、中部广告
 */
public class ShopIndexActivity extends BaseTitleActivity {
    @ViewInject(R.id.spv_banner)
    private SDSlidingPlayView spv_banner;
    @ViewInject(R.id.ll_content)
    private LinearLayout ll_content;

    private ShopIndexPageView indexView;
    private ShopSlidingPlayMidView midView;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.act_shop_index);
        title.setMiddleTextTop("商城");
        // Both blocks are added before the request, so the menu always sits above the middle ads
        // regardless of when the response arrives.
        indexView = new ShopIndexPageView(this);
        midView = new ShopSlidingPlayMidView(this);
        ll_content.addView(indexView);
        ll_content.addView(midView);
        CommonInterface.requestShopIndex(new AppRequestCallback<ShopIndexActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (!actModel.isOk()) {
                    return;
                }
                ShopHotBannerPagerAdapter banner = new ShopHotBannerPagerAdapter(actModel.getAdvs(), ShopIndexActivity.this);
                banner.setItemClicklistener(new SDAdapter.ItemClickListener<ShopIndexAdvsModel>() {
                    @Override
                    public void onClick(int position, ShopIndexAdvsModel item, View view) {
                        AdvsDataModel data = item.getData();
                        // Each banner's type and data become an intent through
                        // AppRuntimeWorker.createIntentByType. When a banner has no data, a null
                        // url and category 0 are passed.
                        SDActivityUtil.startActivity(ShopIndexActivity.this, AppRuntimeWorker.createIntentByType(item.getType(),
                                data == null ? null : data.getUrl(), "", data == null ? 0 : data.getCate_id()));
                    }
                });
                spv_banner.setAdapter(banner);
                indexView.setmIndexModel(actModel.getIndexs());
                midView.setData(actModel.getAdvs2());
            }
        });
    }
}
