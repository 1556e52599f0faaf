/*
 * Shows the member-center screen. The fragment requests the user-center data each time it resumes,
 * and again when a login succeeds while it is in the foreground. The success handler copies names,
 * counts, the avatar and four menu lists into the injected views and grid adapters. The
 * login_status from the last ok response is shared state: it is pushed into every adapter and
 * decides, in onClick and its helpers, whether a tap opens the target screen or LoginActivity. The
 * adapters are built over the four list fields in init, and each response passes those same lists
 * back to SDViewUtil.updateAdapterByList together with their adapter.
 */
package com.raltedex.o2o.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDCollectionUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.AccountManageAcitivty;
import com.raltedex.o2o.activity.AppWebViewActivity;
import com.raltedex.o2o.activity.BindMobileActivity;
import com.raltedex.o2o.activity.ConsumeCouponActivity;
import com.raltedex.o2o.activity.LoginActivity;
import com.raltedex.o2o.activity.MessageCenterActivity;
import com.raltedex.o2o.activity.SettingActivity;
import com.raltedex.o2o.adapter.UserCenterCommRowAdapter;
import com.raltedex.o2o.adapter.UserCenterFxAdapter;
import com.raltedex.o2o.adapter.UserCenterMyOrderAdapter;
import com.raltedex.o2o.appview.CommonRowView;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dao.InitActModelDao;
import com.raltedex.o2o.dialog.CouponListDialog;
import com.raltedex.o2o.event.ELoginSuccess;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.Init_indexActModel;
import com.raltedex.o2o.model.UserCenterActModel;
import com.raltedex.o2o.utils.GlideUtil;
import com.raltedex.o2o.work.AppRuntimeWorker;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/***
 * 会员中心
 * 
 */
public class UserCenterFragment extends BaseFragment
{
	@ViewInject(R.id.crv_open_distribution)
	private CommonRowView crv_open_distribution;
	@ViewInject(R.id.iv_setting)
	private ImageView  iv_setting;
	@ViewInject(R.id.iv_news)
	private ImageView  iv_news;
	@ViewInject(R.id.iv_header)
	private ImageView  iv_header;
	@ViewInject(R.id.iv_point)
	private ImageView  iv_point;
	@ViewInject(R.id.ll_bind)
	private LinearLayout ll_bind;
	@ViewInject(R.id.ll_login)
	private LinearLayout ll_login;
	@ViewInject(R.id.ll_coupon)
	private LinearLayout ll_coupon;
	@ViewInject(R.id.ll_consume)
	private LinearLayout ll_consume;
	@ViewInject(R.id.ll_group_friend)
	private LinearLayout ll_group_friend;
    @ViewInject(R.id.ll_balance)
    private LinearLayout ll_balance;
    @ViewInject(R.id.ll_integral)
    private LinearLayout ll_integral;

   @ViewInject(R.id.ll_user_group)
   private LinearLayout ll_user_group;

    @ViewInject(R.id.ll_circle_friend)
    private LinearLayout ll_circle_friend;

	@ViewInject(R.id.tv_order_name)
	private TextView   tv_order_name;
    @ViewInject(R.id.view_dis)
    private View view_dis;
    @ViewInject(R.id.grid_ll_fx)
     private SDGridLinearLayout grid_ll_fx;

    @ViewInject(R.id.rl_dis)
     private RelativeLayout rl_dis;
    @ViewInject(R.id.tv_dis_name)
    private TextView tv_dis_name;


    @ViewInject(R.id.grid_ll_service)
    private SDGridLinearLayout grid_ll_service;

    @ViewInject(R.id.grid_ll_admin)
    private SDGridLinearLayout grid_ll_admin;

    @ViewInject(R.id.grid_ll_my_order)
     private SDGridLinearLayout grid_ll_my_order;

	@ViewInject(R.id.tv_name)
	private TextView   tv_name;
    @ViewInject(R.id.tv_user_group)
    private TextView   tv_user_group;
	@ViewInject(R.id.tv_account_manage)
	private TextView   tv_account_manage;
	@ViewInject(R.id.tv_balance)
	private TextView   tv_balance;
	@ViewInject(R.id.tv_integral)
	private TextView   tv_integral;
	@ViewInject(R.id.tv_bind_mobile)
	private TextView   tv_bind_mobile;
    @ViewInject(R.id.iv_dismiss)
    private ImageView iv_dismiss;
	@ViewInject(R.id.tv_coupon_count)
	private TextView   tv_coupon_count;
	@ViewInject(R.id.tv_coupon)
	private TextView   tv_coupon;
    @ViewInject(R.id.tv_coupon_name)
    private TextView  tv_coupon_name;


	/**
	 * True from onResume until onStop; onEventMainThread refreshes only while it is set.
	 */
	private boolean            isForeground;
	/**
	 * Stays 0 until the first ok response, so taps before then lead to login. 0 means logged out
	 * and 1 logged in; with any other value, the news icon, account management and web-page rows
	 * do nothing.
	 */
	private int login_status = 0;
	//我的订单
    List<UserCenterActModel.MobileuccenterBean.OrderManagerBean.MenuBean> myOrderMenuBean = new ArrayList<>();
    //分销中心
    List<UserCenterActModel.MobileuccenterBean.FxNavBean.MenuBeanX> fxMenuBean = new ArrayList<>();
    //客服中心
    List<UserCenterActModel.MobileuccenterBean.ServiceBean.ListBeanX> serviceListBean = new ArrayList<>();
    //行政管理
    List<UserCenterActModel.MobileuccenterBean.ServiceBean.ListBeanX> adminListBean = new ArrayList<>();

	
	/**
	 * Created the first time the registration coupon list must be shown, then reused for later
	 * responses.
	 */
	private CouponListDialog couponDialog;
    private UserCenterMyOrderAdapter userCenterMyOrderAdapter;
    private UserCenterFxAdapter userCenterFxAdapter;
    private UserCenterCommRowAdapter userCenterServiceAdapter;
    private UserCenterCommRowAdapter userCenterAdminAdapter;

	@Override
	protected int onCreateContentView()
	{
		return R.layout.fra_o2o_tab_user_center;
	}
	
	@Override
	protected void init()
	{
		super.init();
		
        // The order and distribution grids lay items out four per row and the service grid one per
        // row; the admin grid keeps its own default.
        grid_ll_my_order.setColNumber(4);
        grid_ll_fx.setColNumber(4);
        grid_ll_service.setColNumber(1);
        // The row's setters return the row itself, which lets size and color be chained.
        crv_open_distribution.setTv_leftTxtSize(13).setTv_leftTxtColor(R.color.text_content_deep);
        crv_open_distribution.setTv_rightTxtSize(13).setTv_rightTxtColor(R.color.text_content_deep);
		initListener();
        initAdapter();
	}

    /**
     * Each adapter wraps one of the list fields, so the response handler must keep updating these
     * same list instances. The handler also calls setLogin_status on all four adapters, which
     * therefore must exist before the first request completes.
     */
    private void initAdapter() {
        userCenterMyOrderAdapter = new UserCenterMyOrderAdapter(myOrderMenuBean, getBaseActivity());
        userCenterFxAdapter = new UserCenterFxAdapter(fxMenuBean, getBaseActivity());
        userCenterServiceAdapter = new UserCenterCommRowAdapter(serviceListBean, getBaseActivity());
        userCenterAdminAdapter = new UserCenterCommRowAdapter(adminListBean, getBaseActivity());
        grid_ll_my_order.setAdapter(userCenterMyOrderAdapter);
        grid_ll_fx.setAdapter(userCenterFxAdapter);
        grid_ll_service.setAdapter(userCenterServiceAdapter);
        grid_ll_admin.setAdapter(userCenterAdminAdapter);
    }

    private void initListener()
	{
		// Every listener is this fragment, and onClick tells the views apart by identity.
		crv_open_distribution.setOnClickListener(this);
		iv_setting.setOnClickListener(this);
		iv_news.setOnClickListener(this);
		
		ll_login.setOnClickListener(this);
		tv_account_manage.setOnClickListener(this);
		
		ll_consume.setOnClickListener(this);
		ll_coupon.setOnClickListener(this);
		
		ll_user_group.setOnClickListener(this);
        ll_circle_friend.setOnClickListener(this);

        ll_balance.setOnClickListener(this);
        ll_integral.setOnClickListener(this);
        tv_bind_mobile.setOnClickListener(this);

        iv_dismiss.setOnClickListener(this);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		isForeground = true;
		// Refreshing on every resume makes changes made on other screens, such as login or mobile
		// binding, show up on return.
		requestUserCenter();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		isForeground = false;
	}

	private void requestUserCenter()
	{
        // Paired with dismissProgressDialog in onFinish below.
        showProgressDialog("");
		CommonInterface.requestUserCenterWapIndex(new AppRequestCallback<UserCenterActModel>()
		{

			@Override
			protected void onSuccess(SDResponse resp)
			{
				// A response that is not ok leaves every view and login_status as they were.
				if (actModel.isOk())
				{
					// The status reaches all four adapters before their lists are updated, so the
					// rows they build use the new status.
					login_status = actModel.getUser_login_status();
                    userCenterMyOrderAdapter.setLogin_status(login_status);
                    userCenterFxAdapter.setLogin_status(login_status);
                    userCenterServiceAdapter.setLogin_status(login_status);
                    userCenterAdminAdapter.setLogin_status(login_status);
                    UserCenterActModel.MobileuccenterBean mobileuccenter = actModel.getMobileuccenter();

                    // Each section is checked on its own; a missing section keeps the list and
                    // title from the previous response.
                    if(mobileuccenter != null){
                        UserCenterActModel.MobileuccenterBean.OrderManagerBean orderManager = mobileuccenter.getOrderManager();
                        if(orderManager != null){
                            SDViewBinder.setTextView(tv_order_name,orderManager.getName());
                            SDViewUtil.updateAdapterByList(myOrderMenuBean, orderManager.getMenu(), userCenterMyOrderAdapter,false);
                        }

                        UserCenterActModel.MobileuccenterBean.FxNavBean fx_nav = mobileuccenter.getFx_nav();
                        if (fx_nav != null){
                            SDViewBinder.setTextView(tv_dis_name, fx_nav.getName());
                            SDViewUtil.updateAdapterByList(fxMenuBean, fx_nav.getMenu(), userCenterFxAdapter, false);
                            // With no entries, the row's left text falls back to the section name
                            // and its right image is cleared; otherwise only the first entry
                            // supplies the left text and the right tip.
                            if(SDCollectionUtil.isEmpty(fx_nav.getList())){
                                crv_open_distribution.setTv_left(fx_nav.getName()).setCiv_right("");
                            }else{
                                UserCenterActModel.MobileuccenterBean.FxNavBean.ListBean listBean = fx_nav.getList().get(0);
                                if(listBean != null){
                                    crv_open_distribution.setTv_left(listBean.getName()).setTv_right(listBean.getTip());
                                }
                            }
                        }

                        UserCenterActModel.MobileuccenterBean.ServiceBean service = mobileuccenter.getService();
                        if(service != null){
                            SDViewUtil.updateAdapterByList(serviceListBean, service.getList(), userCenterServiceAdapter, false);
                        }

                        UserCenterActModel.MobileuccenterBean.AdministrationBean administration = mobileuccenter.getAdministration();
                        if(administration != null){
                            SDViewUtil.updateAdapterByList(adminListBean, administration.getList(), userCenterAdminAdapter, false);
                        }


                    }
					String not_read_msg = actModel.getNot_read_msg();
					String user_name = actModel.getUser_name();
					String user_money = actModel.getUser_money();
					String user_score = String.valueOf(actModel.getUser_score());
					actModel.getNot_pay_order_count();
					actModel.getWait_confirm();
					actModel.getWait_dp_count();
					String new_ecv = actModel.getNew_ecv();
					String new_coupon = actModel.getNew_coupon();
					String new_youhui = actModel.getNew_youhui();
					actModel.getNew_event();
                    String  is_user_fx = actModel.getIs_user_fx();
                    String  coupon_name = actModel.getCoupon_name();

					// An empty name leaves the previous text in place; clickConsumeGroup later
					// passes whatever this view shows.
					if (!TextUtils.isEmpty(coupon_name))
					tv_coupon_name.setText(coupon_name);
					// Any non-empty string shows the dot, whatever its value.
					if (!TextUtils.isEmpty(not_read_msg))
					{
						SDViewUtil.show(iv_point);
					} else{
						SDViewUtil.hide(iv_point);
					}
           
					
					// The avatar is loaded for every ok response, logged in or not.
					GlideUtil.load(actModel.getUser_avatar()).into(iv_header);
					if (!TextUtils.isEmpty(user_name))
					{						
						SDViewBinder.setTextView(tv_name, user_name);
					}else{
						SDViewBinder.setTextView(tv_name, "点击登录或注册");
					}
					if (!TextUtils.isEmpty(user_money))
					{
						SDViewBinder.setTextView(tv_balance, user_money);
					}else{
						SDViewBinder.setTextView(tv_balance, "0");
					}
					if (!TextUtils.isEmpty(user_score))
					{
						SDViewBinder.setTextView(tv_integral, user_score);
					}else{
						SDViewBinder.setTextView(tv_integral, "0");
					}
					// Only the value 1 shows the bind-mobile bar; any other value hides it.
					if (actModel.getUser_mobile_empty() ==1)
					{
						SDViewUtil.show(ll_bind);
					}else{
						SDViewUtil.hide(ll_bind);
					}
					// When the value is empty, the text becomes "0" but the view's visibility is
					// not changed.
					if (!TextUtils.isEmpty(new_coupon))
					{
						SDViewUtil.show(tv_coupon_count);
						SDViewBinder.setTextView(tv_coupon_count, new_coupon);
					}else{
						SDViewBinder.setTextView(tv_coupon_count, "0");
					}
					// Both strings must be present; the two numbers are added, so "3" and "2"
					// display as "5". If either string is empty, the view shows "0".
					if (!TextUtils.isEmpty(new_youhui) && !TextUtils.isEmpty(new_ecv) )
					{
						SDViewUtil.show(tv_coupon);
						int i = Integer.parseInt(new_youhui) + Integer.parseInt(new_ecv);
						SDViewBinder.setTextView(tv_coupon, i+"");
					}else{
						SDViewBinder.setTextView(tv_coupon, "0");
					}
                    // The switch comes from the locally stored init model and stays "" when none
                    // is stored, which leaves every distribution view as it was.
                    Init_indexActModel initActModel = InitActModelDao.query();
                    String is_fx = "";
                    if (initActModel != null){
                        is_fx = String.valueOf(initActModel.getIs_fx());
                    }

					// "0" hides every distribution view. "1" shows the divider and then chooses
					// between the grid and the open-distribution row. Any other value changes
					// nothing.
					if (!TextUtils.isEmpty(is_fx) && is_fx.equals("0")){
					    SDViewUtil.hide(rl_dis);
					    SDViewUtil.hide(view_dis);
					    SDViewUtil.hide(grid_ll_fx);
					    SDViewUtil.hide(crv_open_distribution);
                    }else if (!TextUtils.isEmpty(is_fx) && is_fx.equals("1")){
                        SDViewUtil.show(view_dis);
					    // The && binds tighter than ||, so a logged-out user always gets the
					    // open-distribution row. For example, login_status 1 with is_user_fx "1"
					    // takes the next branch. Login_status 1 with is_user_fx empty matches
					    // neither branch, so the three views keep their previous visibility.
					    if (!TextUtils.isEmpty(is_user_fx) && is_user_fx.equals("0") || login_status == 0){
					        SDViewUtil.hide(rl_dis);
                            SDViewUtil.hide(grid_ll_fx);
                            SDViewUtil.show(crv_open_distribution);
                        }else if(login_status != 1 || "1".equals(is_user_fx)){
                            SDViewUtil.show(rl_dis);
                            SDViewUtil.show(grid_ll_fx);
                            SDViewUtil.hide(crv_open_distribution);
                        }
                    }
					//判断是否登录
					if (login_status == 1)
					{
						// The user-group line is only shown to a logged-in user.
						SDViewUtil.show(ll_group_friend);
						SDViewBinder.setTextView(tv_user_group, actModel.getUser_group());
					}else{
						SDViewUtil.hide(ll_group_friend);
					}
					
					// The cast reaches getYouhui_list on the response model.
					List<UserCenterActModel.Youhui_list> youhuiList = ((UserCenterActModel) actModel).getYouhui_list();
					// The coupon dialog pops up on each ok response where the flag is "0" and the
					// list is non-empty, and it is given the latest list before it is shown.
					if ("0".equals(actModel.getIs_show_register_pack()) && !SDCollectionUtil.isEmpty(youhuiList)) {
						if (couponDialog == null) {
							couponDialog = new CouponListDialog(getActivity());
						}
						couponDialog.setData(youhuiList);
						couponDialog.showCenter();
					}
				}
			}
            @Override
            protected void onError(SDResponse resp) {
                // Adds nothing to the superclass handling; the views keep their old content.
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                // Runs after success or error, closing the dialog opened in requestUserCenter.
                dismissProgressDialog();
            }
        });
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		// Branches are tested in order against the injected views; a click on any other view only
		// reaches super.onClick.
		if (v == iv_setting)
		{
			clickSetting();
		}else if (v == iv_news)
		{
			// When logged in, the news icon opens the message center; when logged out, it sends
			// the user to login instead.
			if (login_status == 0)
			{
				clickLogin();
			}else if (login_status == 1) 
			{
				clickNews();
			}
		}else if (v == ll_login)
		{
			// When already logged in, the login area ignores taps.
			if (login_status == 0)
			{
				clickLogin();
			}
		}else if (v==tv_account_manage)
		{
			clickAccountManage();
		}else if (v==ll_user_group){
            // The user-group line goes to the same account screen as the account-manage text.
            clickAccountManage();
        }else if (v == ll_circle_friend)
        {
            // The balance, points, friend-circle and open-distribution rows all open web pages
            // through isClickWebView, which demands login first.
            isClickWebView("https://shop.example/wap/index.php?ctl=uc_home");
        }else if (v == ll_balance)
		{
            isClickWebView("https://shop.example/wap/index.php?ctl=uc_money");
		}else if (v == ll_integral)
		{
		    isClickWebView("https://shop.example/wap/index.php?ctl=uc_score");
		}else if (v == tv_bind_mobile)
		{
			clickBindMobile();
		}else if (v == iv_dismiss)
		{
			// Hides the bar only until the next ok response, which shows it again while the mobile
			// is still unbound.
			SDViewUtil.hide(ll_bind);
		}else if (v == crv_open_distribution)
		{
            isClickWebView("https://shop.example/wap/index.php?ctl=uc_fx&act=vip_buy");
		}else if (v == ll_consume)
		{
			clickConsumeGroup();
		}else if (v == ll_coupon)
		{
			clickCoupon();
		}
	}
	/**跳转设置**/
	private void clickSetting()
	{
		Intent intent = new Intent(getActivity(),SettingActivity.class);
		startActivity(intent);
	}

	/***跳转消息***/
	private void clickNews()
	{
		Intent intent = new Intent(getActivity(),MessageCenterActivity.class);
		startActivity(intent);
	}
	/**跳转会员优惠**/
	private void clickCoupon()
	{
		// Coupons and consume coupons send a logged-out user to login. Any other status opens the
		// target, so they differ from the web-page rows, which need status 1.
		if (login_status == 0)
		{
			clickLogin();
			return;
		}else{
			AppRuntimeWorker.jump2Wap(getActivity(),"uc_youhui",null,null);
		}
	}
	/**跳转消费券**/
	private void clickConsumeGroup()
	{
		if (login_status == 0)
		{
			clickLogin();
			return;
		}else{
			Intent intent = new Intent(getActivity(),ConsumeCouponActivity.class);
			// Passes the text currently shown in the coupon-name view, so the name set by the last
			// response carries over.
			intent.putExtra("extra_coupon_name",tv_coupon_name.getText());
			startActivity(intent);
		}
	}
	/**跳转账户管理**/
	private void clickAccountManage()
	{
		// Only statuses 0 and 1 lead anywhere; other values make the tap do nothing.
		if (login_status == 0)
		{
			clickLogin();
		}else if (login_status == 1)
		{
			Intent intent = new Intent(getActivity(),AccountManageAcitivty.class);
			getActivity().startActivity(intent);
		}
	}
	/**绑定手机号码**/
	private void clickBindMobile()
	{
		// Opens without a login check; the bar that triggers it is shown only when the response
		// says the mobile is empty.
		Intent intent = new Intent(getActivity(),BindMobileActivity.class);
		startActivity(intent);
	}
    /**是否权限只能网页**/
    private void isClickWebView(String url)
	{
		// Status 0 goes to login and 1 opens the page; any other value ignores the tap.
		if (login_status == 0)
		{
			clickLogin();
		}else if (login_status == 1)
		{
            clickWebView(url);
		}
	}

    private void clickWebView(String url)
    {
		// An empty URL shows a toast instead of opening the web view.
		if (!TextUtils.isEmpty(url))
		{
			Intent intent = new Intent(getActivity(),AppWebViewActivity.class);
			// The web view is opened with its title bar turned off and the page address as its
			// only other extra.
			intent.putExtra("extra_is_show_title", false);
			intent.putExtra("extra_url", url);
			getActivity().startActivity(intent);
		}else{
			SDToast.showToast("url为空");
		}
    }

	/**跳转登录**/
	private void clickLogin()
	{
		// Every login-gated path ends here. No result is awaited, because onResume refreshes the
		// data when the user comes back.
		Intent intent =new Intent(getActivity(),LoginActivity.class);
		startActivity(intent);
	}

	/**
	 * Reacts to a successful login. When the fragment is not in the foreground, the request is
	 * skipped because onResume will fetch fresh data anyway.
	 */
	public void onEventMainThread(ELoginSuccess event)
	{
		if (isForeground)
		{
			requestUserCenter();
		}
	}


}
