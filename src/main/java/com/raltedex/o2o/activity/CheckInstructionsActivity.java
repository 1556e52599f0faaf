/*
 * Shows the payment instructions text for one store location, whose id comes from the intent. The
 * text is requested again on each onResume, on refresh, and on each ERefreshRequest event. A
 * non-empty result is loaded as HTML into one web view fragment, which is created on first use and
 * reused after that. An empty result shows the no-content panel with a placeholder message
 * instead.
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
import com.raltedex.library.webview.CustomWebView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.event.ERefreshRequest;
import com.raltedex.o2o.fragment.AppWebViewFragment;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.CheckInstructionsModel;

public class CheckInstructionsActivity extends BaseMoreTitleActivity {

    /**
     * 门店id
     */
    public static final String EXTRA_LOCATION_ID = "extra_location_id";
    /**
     * 买单说明
     */
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.tv_empty_content)
    TextView tvEmptyContent;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;

    private Unbinder unbinder;

    /**
     * Store location id sent with every instructions request.
     */
    private String location_id;

    /**
     * Created lazily by initFragment and reused, so a reload only replaces its HTML.
     */
    private AppWebViewFragment mFragment;

    @Override
    protected int onCreateContentView() {
        return R.layout.act_check_instructions;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this);
        getIntentData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here means the text reloads every time the screen comes back to the
        // foreground, including its first showing after init.
        requestData();
    }

    /**
     * 启动当前界面
     *
     * @param activity
     */
    public static void start(String locationId, Activity activity) {
        Intent intent = new Intent(activity, CheckInstructionsActivity.class);
        intent.putExtra(EXTRA_LOCATION_ID, locationId);
        activity.startActivity(intent);
    }

    private void initView() {
        title.setMiddleTextTop("买单说明");
    }

    private void getIntentData() {
        location_id = getIntent().getStringExtra(EXTRA_LOCATION_ID);
    }

    private void requestData() {

        showProgressDialog("");
        CommonInterface.reuqestCheckInstructions(location_id, new AppRequestCallback<CheckInstructionsModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // The null check on llNoContent skips rendering if the views were unbound before
                // the reply arrived.
                if (actModel.isOk() && llNoContent != null) {
                    initFragment(actModel.getExplain().getStore_pay_explain());
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
            }
        });
    }

    private void initFragment(String content) {
        // An empty string shows the placeholder; any other text hides the placeholder and goes to
        // the web view.
        if (!content.isEmpty()) {
            SDViewUtil.hide(llNoContent);
            // The fragment is put into fl_content only once, with no progress display and a height
            // that wraps its content.
            if (mFragment == null) {
                mFragment = new AppWebViewFragment();
                mFragment.setmProgressMode(WebViewFragment.EnumProgressMode.NONE);
                mFragment.setmWebviewHeightMode(WebViewFragment.EnumWebviewHeightMode.WRAP_CONTENT);
                getSDFragmentManager().replace(R.id.fl_content, mFragment);
            }
            content = CustomWebView.getFullScreenHtml(content);
            mFragment.setHtmlContent(content);
        } else {
            SDViewUtil.show(llNoContent);
            SDViewBinder.setTextView(tvEmptyContent, "暂无说明");
        }
    }

    @Override
    protected void onDestroy() {
        // Views are released before the base teardown runs.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void refresh() {
        requestData();
    }

    /**
     * Reloads the instructions whenever an ERefreshRequest is delivered to this method.
     */
    public void onEventMainThread(ERefreshRequest event) {
        requestData();
    }
}
