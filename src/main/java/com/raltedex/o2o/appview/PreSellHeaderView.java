/*
 * Builds the pre-sale header, made of two ad carousels followed by five optional HTML blocks. Each
 * HTML block is rendered by a web-view fragment placed in its own frame. The constructors only
 * inflate the layout and inject views, and nothing is filled until setData stores the lists and
 * strings and runs each init method in turn. Each carousel or fragment is created on the first
 * call that needs it, kept in a field, and reused afterwards, so calling setData again only
 * refreshes the content. Fragments are attached through the hosting activity, which is cast to
 * SDBaseActivity.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.raltedex.library.activity.SDBaseActivity;
import com.raltedex.library.fragment.WebViewFragment;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.fragment.AppWebViewFragment;
import com.raltedex.o2o.model.ParentModel;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 预售 头部view 包含广告轮播view,和specila
 */
public class PreSellHeaderView extends SDAppView {

    /**
     * Null until the first setData call, which creates it and swaps it in for ll_slide_play.
     */
    private CommonSlidingPlayView slidingPlayView;
    private CommonSlidingPlayView slidingPlayView2;//第二轮播

    @ViewInject(R.id.ll_pre_sell_slide_play)
    private LinearLayout ll_slide_play;
    @ViewInject(R.id.ll_pre_sell_slide_play2)
    private LinearLayout ll_slide_play2;

    /**
     * Ad lists from the last setData call; advs2 may be null or empty, and then the second
     * carousel is skipped.
     */
    private List<ParentModel.BaseAdvsBean> advs;
    private List<ParentModel.BaseAdvsBean> advs2;

    /**
     * HTML for the block in fl_special3, paired with the fragment that renders it; html4, html5,
     * html6 and htmlXzt are paired with their fragments the same way.
     */
    private String html3;
    private AppWebViewFragment fraHtml3;

    private String html4;
    private AppWebViewFragment fraHtml4;

    private String html5;
    private AppWebViewFragment fraHtml5;

    private String html6;
    private AppWebViewFragment fraHtml6;

    private String htmlXzt;
    private AppWebViewFragment fraHtmlXzt;
    /**
     * Each frame hosts one fragment and is shown or hidden together with the spacer view injected
     * right after it.
     */
    @ViewInject(R.id.fl_pre_sell_special3)
    private FrameLayout fl_special3;
    @ViewInject(R.id.view_up_on_fl_special3)
    private View view_interval_special3;
	@ViewInject(R.id.fl_pre_sell_special4)
	private FrameLayout fl_special4;
	@ViewInject(R.id.view_up_on_fl_special4)
	private View view_interval_special4;
	@ViewInject(R.id.fl_pre_sell_special5)
	private FrameLayout fl_special5;
	@ViewInject(R.id.view_up_on_fl_special5)
	private View view_interval_special5;
	@ViewInject(R.id.fl_pre_sell_special6)
	private FrameLayout fl_special6;
	@ViewInject(R.id.view_up_on_fl_special6)
	private View view_interval_special6;
	
	@ViewInject(R.id.fl_pre_sell_special_xzt)
	private FrameLayout fl_special_xzt;
	@ViewInject(R.id.view_up_on_fl_special6)
	private View view_interval_special_xzt;

    public PreSellHeaderView(Context context) {
        super(context);
        init();
    }

    public PreSellHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PreSellHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Stores all inputs, then rebuilds each section from top to bottom. The first carousel is
     * always set up, even for a null or empty list, while the second carousel and the HTML blocks
     * are touched only when they have content. A null or empty string hides its block and spacer:
     * for example, html4 = "" hides fl_special4 but keeps an existing fraHtml4 for a later call.
     */
    public void setData(List<ParentModel.BaseAdvsBean> advsBean, List<ParentModel.BaseAdvsBean> advsBeans2,
                        String html3, String html4, String html5,String html6, String htmlXzt) {
        this.advs = advsBean;
        this.advs2 = advsBeans2;
        this.html3 = html3;
        this.html4 = html4;
        this.html5 = html5;
        this.html6 = html6;
        this.htmlXzt = htmlXzt;
        initSlidingPlayView();
        initSlidingPlayView2();
        initSpecial3();
        initSpecial4();
        initSpecial5();
        initSpecial6();
        initXzt();
    }

    @Override
    protected void init() {
        super.init();
        // Inflation must come before injection, because the @ViewInject fields are looked up in
        // the inflated layout.
        setContentView(R.layout.view_pre_sell_header);
        x.view().inject(this);
    }

    /**
     * The placeholder is shown and replaced by the carousel only once; later calls just pass the
     * new list to the existing carousel.
     */
    private void initSlidingPlayView() {
        if (slidingPlayView == null) {
            slidingPlayView = new CommonSlidingPlayView(getActivity());
            SDViewUtil.show(ll_slide_play);
            SDViewUtil.replaceView(ll_slide_play, slidingPlayView);
        }
        slidingPlayView.setData(advs);
    }

    /**
     * For a null or empty list nothing happens, so a carousel created by an earlier call keeps
     * showing its previous ads.
     */
    private void initSlidingPlayView2() {
        if (advs2 != null && advs2.size() > 0) {
            if (slidingPlayView2 == null) {
                slidingPlayView2 = new CommonSlidingPlayView(getActivity());
                SDViewUtil.show(ll_slide_play2);
                SDViewUtil.replaceView(ll_slide_play2, slidingPlayView2);
            }
            slidingPlayView2.setData(advs2);
        }
    }

    private void initSpecial3() {
        if (!TextUtils.isEmpty(html3)) {
        	SDViewUtil.show(view_interval_special3);
            SDViewUtil.show(fl_special3);
            // The fragment is created and added to the frame only once; its progress display is
            // turned off and its web view wraps its content, so the block takes the height of the
            // HTML.
            if (fraHtml3 == null) {
                fraHtml3 = new AppWebViewFragment();
                fraHtml3.setmProgressMode(WebViewFragment.EnumProgressMode.NONE);
                fraHtml3.setmWebviewHeightMode(WebViewFragment.EnumWebviewHeightMode.WRAP_CONTENT);
                ((SDBaseActivity) getActivity()).getSDFragmentManager().replace(R.id.fl_pre_sell_special3, fraHtml3);
            }
            // Runs on every call with text, so new HTML replaces the old HTML in the same
            // fragment.
            fraHtml3.setHtmlContent(html3);
        } else {
            // Hiding keeps fraHtml3, so a later non-empty html3 reuses it instead of adding a
            // second fragment.
            SDViewUtil.hide(fl_special3);
            SDViewUtil.hide(view_interval_special3);
        }
    }

    /**
     * Same flow as initSpecial3, for html4, fl_special4 and its spacer.
     */
    private void initSpecial4() {
        if (!TextUtils.isEmpty(html4)) {
        	SDViewUtil.show(view_interval_special4);
            SDViewUtil.show(fl_special4);
            if (fraHtml4 == null) {
                fraHtml4 = new AppWebViewFragment();
                fraHtml4.setmProgressMode(WebViewFragment.EnumProgressMode.NONE);
                fraHtml4.setmWebviewHeightMode(WebViewFragment.EnumWebviewHeightMode.WRAP_CONTENT);
                ((SDBaseActivity) getActivity()).getSDFragmentManager().replace(R.id.fl_pre_sell_special4, fraHtml4);
            }
            fraHtml4.setHtmlContent(html4);
        } else {
            SDViewUtil.hide(fl_special4);
            SDViewUtil.hide(view_interval_special4);
        }
    }

    /**
     * Same flow as initSpecial3, for html5, fl_special5 and its spacer.
     */
    private void initSpecial5() {
        if (!TextUtils.isEmpty(html5)) {
        	SDViewUtil.show(view_interval_special5);
            SDViewUtil.show(fl_special5);
            if (fraHtml5 == null) {
                fraHtml5 = new AppWebViewFragment();
                fraHtml5.setmProgressMode(WebViewFragment.EnumProgressMode.NONE);
                fraHtml5.setmWebviewHeightMode(WebViewFragment.EnumWebviewHeightMode.WRAP_CONTENT);
                ((SDBaseActivity) getActivity()).getSDFragmentManager().replace(R.id.fl_pre_sell_special5, fraHtml5);
            }
            fraHtml5.setHtmlContent(html5);
        } else {
            SDViewUtil.hide(fl_special5);
            SDViewUtil.hide(view_interval_special5);
        }
    }
    
    /**
     * Same flow as initSpecial3, for html6, fl_special6 and its spacer.
     */
    private void initSpecial6() {
        if (!TextUtils.isEmpty(html6)) {
        	SDViewUtil.show(view_interval_special6);
            SDViewUtil.show(fl_special6);
            if (fraHtml6 == null) {
                fraHtml6 = new AppWebViewFragment();
                fraHtml6.setmProgressMode(WebViewFragment.EnumProgressMode.NONE);
                fraHtml6.setmWebviewHeightMode(WebViewFragment.EnumWebviewHeightMode.WRAP_CONTENT);
                ((SDBaseActivity) getActivity()).getSDFragmentManager().replace(R.id.fl_pre_sell_special6, fraHtml6);
            }
            fraHtml6.setHtmlContent(html6);
        } else {
            SDViewUtil.hide(fl_special6);
            SDViewUtil.hide(view_interval_special6);
        }
    }
    
    /**
     * Same flow as initSpecial3, for htmlXzt in fl_special_xzt.
     */
    private void initXzt() {
        if (!TextUtils.isEmpty(htmlXzt)) {
        	SDViewUtil.show(view_interval_special_xzt);
            SDViewUtil.show(fl_special_xzt);
            if (fraHtmlXzt == null) {
            	fraHtmlXzt = new AppWebViewFragment();
            	fraHtmlXzt.setmProgressMode(WebViewFragment.EnumProgressMode.NONE);
            	fraHtmlXzt.setmWebviewHeightMode(WebViewFragment.EnumWebviewHeightMode.WRAP_CONTENT);
                ((SDBaseActivity) getActivity()).getSDFragmentManager().replace(R.id.fl_pre_sell_special_xzt, fraHtmlXzt);
            }
            fraHtmlXzt.setHtmlContent(htmlXzt);
        } else {
            SDViewUtil.hide(fl_special_xzt);
            SDViewUtil.hide(view_interval_special_xzt);
        }
    }
    
}
