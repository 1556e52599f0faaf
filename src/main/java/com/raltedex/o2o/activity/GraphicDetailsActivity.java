/*
 * Shows an HTML description in a web view fragment, or an empty-state panel when there is no text.
 * start passes an id and an enter type as intent extras, and init reads them back after binding
 * the views. The enter type decides whether the coupon request or the event request is sent. On
 * every resume and on refresh, the matching request runs again. A successful response hands its
 * text to initFragment. That method creates the fragment on first use, then only swaps its HTML,
 * and falls back to the empty panel for null or empty text.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.fragment.WebViewFragment;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.fragment.AppWebViewFragment;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.GraphicDetailModel;

public class GraphicDetailsActivity extends BaseMoreTitleActivity {
    private AppWebViewFragment mFragment;
    private String data_id;
    /**
     * Read from the intent with a default of 0. A value matching neither TYPE_ constant makes
     * requestData send nothing.
     */
    private int enter_type;

    public final static String EXTRA_DATA_ID = "extra_data_id";
    public final static String EXTRA_ENTER_TYPE = "extra_enter_type";

    public static final int TYPE_COUPONDETAILS = 863;//优惠券详情页 data_id=优惠券id
    public static final int TYPE_EVENTDETAILS = 26;//活动详情 data_id=活动id

    /**
     * These three views are filled by ButterKnife.bind in init and set back to null by
     * unbinder.unbind in onDestroy.
     */
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.tv_empty_content)
    TextView tvEmptyContent;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    private Unbinder unbinder;

    @Override
    protected void init(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this);
        getIntentData();
        initView();
    }

    /**
     * Builds the intent with the two extras that getIntentData reads. The enter_type passed should
     * be one of the TYPE_ constants.
     */
    public static void start(String data_id, Activity activity, int enter_type) {
        Intent intent = new Intent(activity, GraphicDetailsActivity.class);
        intent.putExtra(EXTRA_DATA_ID, data_id);
        intent.putExtra(EXTRA_ENTER_TYPE, enter_type);
        activity.startActivity(intent);
    }

    private void initView() {
        title.setMiddleTextTop("图文详情");
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    private void requestData() {
        // Only the two TYPE_ constants have a case, and there is no default branch.
        switch (enter_type) {
            case TYPE_EVENTDETAILS:
                requestEventGraphicDetail();
                break;
            case TYPE_COUPONDETAILS:
                requestYouhuiGraphicDetail();
                break;
        }
    }

    private void requestYouhuiGraphicDetail() {
        CommonInterface.requestYouhuiGraphicDetail(data_id, new AppRequestCallback<GraphicDetailModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // llNoContent is null once onDestroy has unbound the views. A response that
                // arrives after that is ignored instead of touching cleared views.
                if (actModel.isOk() && actModel.getYouhui_info() != null && llNoContent != null) {
                    initFragment(actModel.getYouhui_info().getDescription());
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
            }
        });
    }

    private void requestEventGraphicDetail() {
        CommonInterface.requestEventGraphicDetail(data_id, new AppRequestCallback<GraphicDetailModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // The event response takes its HTML from getContent, while the coupon response
                // uses getDescription.
                if (actModel.isOk() && actModel.getEvent_info() != null && llNoContent != null) {
                    initFragment(actModel.getEvent_info().getContent());
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);

            }
        });
    }

    /**
     * null and "" both lead to the empty panel with the text 暂无详情. Any other text hides the panel
     * and is shown as HTML.
     */
    private void initFragment(String content) {
        if (content != null && !content.isEmpty()) {
            SDViewUtil.hide(llNoContent);
            // The fragment is created and placed into fl_content only once. Later calls, for
            // example after each onResume, just pass it new HTML.
            if (mFragment == null) {
                mFragment = new AppWebViewFragment();
                mFragment.setmProgressMode(WebViewFragment.EnumProgressMode.NONE);
                mFragment.setmWebviewHeightMode(WebViewFragment.EnumWebviewHeightMode.WRAP_CONTENT);
                getSDFragmentManager().replace(R.id.fl_content, mFragment);
            }
            mFragment.setHtmlContent(content);
        } else {
            SDViewUtil.show(llNoContent);
            SDViewBinder.setTextView(tvEmptyContent, "暂无详情");

        }
    }

    private void getIntentData() {
        data_id = getIntent().getStringExtra(EXTRA_DATA_ID);
        // Missing extras give a null data_id and an enter_type of 0.
        enter_type = getIntent().getIntExtra(EXTRA_ENTER_TYPE, 0);
    }

    @Override
    protected void onDestroy() {
        // Unbinding here clears the bound views, which the llNoContent null checks in the
        // callbacks depend on.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void refresh() {
        // Runs the same request as onResume, chosen by enter_type.
        requestData();
    }

    @Override
    protected int onCreateContentView() {
        return R.layout.act_graphic_details;
    }
}
