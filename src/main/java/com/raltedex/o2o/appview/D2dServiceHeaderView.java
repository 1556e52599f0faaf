/*
 * Header for the door-to-door service page: a search bar, an advert carousel, an index grid, and
 * up to five HTML blocks, each shown in its own web-view fragment. init inflates the layout and
 * injects the annotated fields with xUtils, so setData must come after construction. setData
 * stores all its inputs and then rebuilds each part. An HTML block with empty content hides its
 * frame and the spacer above it; otherwise its fragment is created once, placed into the frame,
 * and given the new HTML. The host activity must be an SDBaseActivity, because its fragment
 * manager is obtained by a cast.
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
import com.raltedex.o2o.model.ShopIndexIndexsListModel;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * HeaderView包含 1.轮播图 2.特别页面 3.webviewFragment
 */
public class D2dServiceHeaderView extends SDAppView  {

	/**
	 * These fields are filled by x.view().inject in init from the matching layout ids, and they
	 * are null before that call.
	 */
	@ViewInject(R.id.view_search)
	private CommonTitleSearchView titleSearchView;
	
	@ViewInject(R.id.ll_pre_sell_slide_play)
	private LinearLayout ll_slide_play;
	
	@ViewInject(R.id.ll_page_view)
	private LinearLayout ll_page_view;
	
	/**
	 * Public, so code outside this class can reach the suggestion header directly.
	 */
	@ViewInject(R.id.ll_suggest_header)
	public LinearLayout ll_suggest_header;

	@ViewInject(R.id.fl_special3)
	private FrameLayout fl_special3;
	
	@ViewInject(R.id.fl_special4)
	private FrameLayout fl_special4;
	
	@ViewInject(R.id.fl_special5)
	private FrameLayout fl_special5;
	
	@ViewInject(R.id.fl_special6)
	private FrameLayout fl_special6;
	
	@ViewInject(R.id.fl_special_xzt)
	private FrameLayout fl_special_xzt;

	@ViewInject(R.id.view_up_on_fl_special3)
	private View view_interval_special3;

	@ViewInject(R.id.view_up_on_fl_special4)
	private View view_interval_special4;

	@ViewInject(R.id.view_up_on_fl_special5)
	private View view_interval_special5;

	@ViewInject(R.id.view_up_on_fl_special6)
	private View view_interval_special6;

	@ViewInject(R.id.view_up_on_fl_special6)
	private View view_interval_special_xzt;

	/**
	 * Each fragment is created on the first setData with non-empty HTML for its block and is
	 * reused afterwards, so later calls only swap the content.
	 */
	private AppWebViewFragment fraHtml3;
	private AppWebViewFragment fraHtml4;
	private AppWebViewFragment fraHtml5;
	private AppWebViewFragment fraHtml6;
	private AppWebViewFragment fraHtmlXzt;

	/**
	 * Latest HTML for each block; an empty or null value hides that block.
	 */
	private String html3;
	private String html4;
	private String html5;
	private String html6;
	private String htmlXzt;

	private CommonSlidingPlayView slidingPlayView;
	


	private ShopIndexPageView indexPageView;

	private List<ParentModel.BaseAdvsBean> advs;
	private List<ShopIndexIndexsListModel> list;

	public D2dServiceHeaderView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public D2dServiceHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public D2dServiceHeaderView(Context context) {
		super(context);
		init();
	}

	/**
	 * Can be called repeatedly, and each call refreshes every part from the new arguments.
	 */
	public void setData(List<ParentModel.BaseAdvsBean> advs, List<ShopIndexIndexsListModel> list, String html3, String html4,
			String html5, String html6, String htmlXzt) {
		this.advs = advs;
		this.list = list;
		this.html3 = html3;
		this.html4 = html4;
		this.html5 = html5;
		this.html6 = html6;
		this.htmlXzt = htmlXzt;

		initSlidingPlayView();
		initIndexPageView();
		initSpecial3();
		initSpecial4();
		initSpecial5();
		initSpecial6();
		initXzt();
	}

	@Override
	protected void init() {
		super.init();
		setContentView(R.layout.view_d2d_service_headerview);
		
		// Injection must run before titleSearchView is used, or the field is still null.
		x.view().inject(this);
		
		titleSearchView.setHintTip("服务");
		
		titleSearchView.setBgEllipse();
		
		
	}

	private void initSlidingPlayView() {
		// The first call replaces the placeholder layout with the carousel; later calls reuse it
		// and only reset the adverts.
		if (slidingPlayView == null) {
			slidingPlayView = new CommonSlidingPlayView(getActivity());
			SDViewUtil.show(slidingPlayView);
			SDViewUtil.replaceView(ll_slide_play, slidingPlayView);
		}
		slidingPlayView.setData(advs);
	}

    private void initIndexPageView() {
        // Same reuse scheme for the index grid: it is created and swapped in once, then only given
        // the new list.
        if (indexPageView == null) {
            indexPageView = new ShopIndexPageView(getActivity());
            SDViewUtil.replaceView(ll_page_view, indexPageView);
        }
        indexPageView.setmIndexModel(list);

    }
    private void initSpecial3()
    {
    	// The spacer and the frame are shown or hidden together. The fragment gets no progress
    	// indicator and a wrap-content height so it sizes to its HTML, and it is attached only
    	// once because replace runs only while fraHtml3 is null.
    	if (!TextUtils.isEmpty(html3)) {
			SDViewUtil.show(view_interval_special3);
			SDViewUtil.show(fl_special3);
			if (null == fraHtml3) {
				fraHtml3 = new AppWebViewFragment();
				fraHtml3.setmProgressMode(WebViewFragment.EnumProgressMode.NONE);
				fraHtml3.setmWebviewHeightMode(WebViewFragment.EnumWebviewHeightMode.WRAP_CONTENT);
				((SDBaseActivity) (getActivity())).getSDFragmentManager()
						.replace(R.id.fl_special3, fraHtml3);
			}
			fraHtml3.setHtmlContent(html3);
		} else {
			SDViewUtil.hide(fl_special3);
			SDViewUtil.hide(view_interval_special3);
		}
    }
    
    private void initSpecial4()
    {
    	// Same flow as initSpecial3, applied to the fourth block.
    	if (!TextUtils.isEmpty(html4)) {
			SDViewUtil.show(view_interval_special4);
			SDViewUtil.show(fl_special4);
			if (null == fraHtml4) {
				fraHtml4 = new AppWebViewFragment();
				fraHtml4.setmProgressMode(WebViewFragment.EnumProgressMode.NONE);
				fraHtml4.setmWebviewHeightMode(WebViewFragment.EnumWebviewHeightMode.WRAP_CONTENT);
				((SDBaseActivity) (getActivity())).getSDFragmentManager()
						.replace(R.id.fl_special4, fraHtml4);
			}
			fraHtml4.setHtmlContent(html4);
		} else {
			SDViewUtil.hide(fl_special4);
			SDViewUtil.hide(view_interval_special4);
		}
    }
    
    private void initSpecial5()
    {
    	// Same flow as initSpecial3, applied to the fifth block.
    	if (!TextUtils.isEmpty(html5)) {
			SDViewUtil.show(view_interval_special5);
			SDViewUtil.show(fl_special5);
			if (null == fraHtml5) {
				fraHtml5 = new AppWebViewFragment();
				fraHtml5.setmProgressMode(WebViewFragment.EnumProgressMode.NONE);
				fraHtml5.setmWebviewHeightMode(WebViewFragment.EnumWebviewHeightMode.WRAP_CONTENT);
				((SDBaseActivity) (getActivity())).getSDFragmentManager()
						.replace(R.id.fl_special5, fraHtml5);
			}
			fraHtml5.setHtmlContent(html5);
		} else {
			SDViewUtil.hide(fl_special5);
			SDViewUtil.hide(view_interval_special5);
		}
    }
    
    private void initSpecial6()
    {
    	// Same flow as initSpecial3, applied to the sixth block.
    	if (!TextUtils.isEmpty(html6)) {
			SDViewUtil.show(view_interval_special6);
			SDViewUtil.show(fl_special6);
			if (null == fraHtml6) {
				fraHtml6 = new AppWebViewFragment();
				fraHtml6.setmProgressMode(WebViewFragment.EnumProgressMode.NONE);
				fraHtml6.setmWebviewHeightMode(WebViewFragment.EnumWebviewHeightMode.WRAP_CONTENT);
				((SDBaseActivity) (getActivity())).getSDFragmentManager()
						.replace(R.id.fl_special6, fraHtml6);
			}
			fraHtml6.setHtmlContent(html6);
		} else {
			SDViewUtil.hide(fl_special6);
			SDViewUtil.hide(view_interval_special6);
		}
    }
    
    private void initXzt()
    {
    	// Same flow as initSpecial3, applied to the xzt block and its own fragment.
    	if (!TextUtils.isEmpty(htmlXzt)) {
			SDViewUtil.show(view_interval_special_xzt);
			SDViewUtil.show(fl_special_xzt);
			if (null == fraHtmlXzt) {
				fraHtmlXzt = new AppWebViewFragment();
				fraHtmlXzt.setmProgressMode(WebViewFragment.EnumProgressMode.NONE);
				fraHtmlXzt.setmWebviewHeightMode(WebViewFragment.EnumWebviewHeightMode.WRAP_CONTENT);
				((SDBaseActivity) (getActivity())).getSDFragmentManager()
						.replace(R.id.fl_special_xzt, fraHtmlXzt);
			}
			fraHtmlXzt.setHtmlContent(htmlXzt);
		} else {
			SDViewUtil.hide(fl_special_xzt);
			SDViewUtil.hide(view_interval_special_xzt);
		}
    }

    

}
