/*
 * Full-screen payment dialog for an order. setData fetches the payment info for an order ID, then
 * fills in the amount, the title, the default payment method and its fee, and builds the list of
 * payment methods. switchType moves between three panels: 0 is confirm, 1 is password entry and 2
 * is the method list. The pay button either opens the password panel, sends the user to set a
 * payment password, or calls requestPay directly. A finished password is checked on the server
 * before requestPay runs. payMethodModel, currentPaymentId, status and payPwdStatus are filled by
 * setData or by a tap on the method list, and requestPay reads them.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.dialog.SDDialogProgress;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.BuyOrderTabActivity;
import com.raltedex.o2o.activity.LoginActivity;
import com.raltedex.o2o.activity.ModifyPayPwdActivity;
import com.raltedex.o2o.adapter.PayMethodAdapter;
import com.raltedex.o2o.appview.CommonRowView;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.common.CommonOpenSDK;
import com.raltedex.o2o.dao.LocalUserModelDao;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.listener.PayResultListner;
import com.raltedex.o2o.model.CheckPwdModel;
import com.raltedex.o2o.model.PayMethodModel;
import com.raltedex.o2o.model.PayResultModel;
import com.raltedex.o2o.model.PaySdkModel;
import com.raltedex.o2o.view.Keyboard;
import com.raltedex.o2o.view.PayEditText;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 二维码中的扫码下单付款框
 *
 */
public class PayDialog extends SDDialogCustom implements PayResultListner
{

	@ViewInject(R.id.fl_empty)
	FrameLayout fl_empty;

	@ViewInject(R.id.tv_money)
	TextView tv_money;

	@ViewInject(R.id.btn_pay)
	Button btn_pay;

	@ViewInject(R.id.iv_input_pwd_back_to_confirm_pay)
	ImageView iv_input_pwd_back_to_confirm_pay;

	@ViewInject(R.id.iv_choose_pay_method_back_to_confirm_pay)
	ImageView iv_choose_pay_method_back_to_confirm_pay;

	@ViewInject(R.id.pet_pay)
	PayEditText payEditText;
	@ViewInject(R.id.kbv_pay)
	Keyboard keyboard;
	@ViewInject(R.id.tv_title)
	TextView tv_title;

	@ViewInject(R.id.iv_close_dialog)
	ImageView iv_close_dialog;

	@ViewInject(R.id.crv_pay_method)
	CommonRowView crv_pay_method;

	@ViewInject(R.id.tv_service_charge)
	TextView tv_service_charge;

	@ViewInject(R.id.rl_confirm_pay)
	RelativeLayout rl_confirm_pay;
	@ViewInject(R.id.ll_input_pwd)
	LinearLayout ll_input_pwd;
	@ViewInject(R.id.ll_choose_pay_method)
	LinearLayout ll_choose_pay_method;

	@ViewInject(R.id.tv_forget_pwd)
	TextView tv_forget_pwd;

	@ViewInject(R.id.grid_ll_pay_method)
	ListView grid_ll_pay_method;

	/**
	 * Created the first time showProgressDialog runs and reused for every later password check.
	 */
	private SDDialogProgress progressDialog;

	/**
	 * Response from the last successful setData call; initPayMethod and requestPay return early
	 * while it is null.
	 */
	private PayMethodModel payMethodModel;
	// 当前选中的支付方式ID
	private String currentPaymentId;
	private PayMethodAdapter payMethodAdapter;

	/**
	 * Availability of the chosen payment method, copied from the default payment or from a tapped
	 * list item; requestPay refuses to send while it is 0.
	 */
	private int status;
	/**
	 * With the value "1" the pay button leads to the set-password screen; "2" combined with the
	 * "Account" method makes the pay button open the password panel.
	 */
	private String payPwdStatus;
	// 上一次显示的界面类型
	private int lastType = 0;
	// 是否需要跳转到密码输入界面

	private boolean isjummp2InputPwd;

	public PayDialog(Activity context)
	{
		super(context);
	}

	@Override
	protected void init()
	{
		super.init();
		setContentView(R.layout.dialog_pay);
		setFullScreen();
		// Injection must run after setContentView so the annotated fields resolve against the
		// inflated layout; every listener line below depends on it.
		x.view().inject(this, getContentView());
		fl_empty.setOnClickListener(this);
		iv_close_dialog.setOnClickListener(this);
		btn_pay.setOnClickListener(this);
		iv_input_pwd_back_to_confirm_pay.setOnClickListener(this);
		tv_forget_pwd.setOnClickListener(this);
		iv_choose_pay_method_back_to_confirm_pay.setOnClickListener(this);
		crv_pay_method.setOnClickListener(this);
		crv_pay_method.setTv_leftTxtColor(R.color.text_content);
		crv_pay_method.setTv_rightTxtColor(R.color.black);

		keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener()
		{

			@Override
			public void onKeyClick(int position, String value)
			{
				// Positions 0–8 and 10 append their value, position 9 is ignored and position 11
				// deletes one character. For example, position 10 appends its value, while any
				// position above 11 matches no branch and does nothing.
				if (position < 11 && position != 9)
				{ // 0-9
					payEditText.add(value);
				} else
				{
					if (position == 9)
					{// 空格
					} else
					{// 退格
						if (position == 11)
						{
							payEditText.remove();
						}

					}
				}

			}
		});
		// 输入密码结束调用
		payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener()
		{
			@Override
			public void onInputFinished(String password)
			{
				// 验证支付
				showProgressDialog("");
				// The password is verified on the server first; only an OK result goes on to
				// requestPay, otherwise the entered digits are cleared so the user can type again.
				CommonInterface.requestCheckPwdValid(password, new AppRequestCallback<CheckPwdModel>()
				{
					@Override
					protected void onSuccess(SDResponse resp)
					{
						if (actModel.isOk())
						{
							requestPay();
						} else
						{
							payEditText.clean();
						}

					}

					@Override
					protected void onFinish(SDResponse resp)
					{
						// onFinish runs after both success and failure, so the spinner always
						// closes.
						dismissProgressDialog();
						super.onFinish(resp);
					}
				});

			}
		});

	}

	public void setData(String orderId)
	{
		// A null or empty order ID sends no request and leaves the dialog unfilled.
		if (!TextUtils.isEmpty(orderId))
		{
			CommonInterface.requestPayInfo(orderId, new AppRequestCallback<PayMethodModel>()
			{
				@Override
				protected void onSuccess(SDResponse resp)
				{
					if (actModel.isOk())
					{
						payMethodModel = actModel;
						SDViewBinder.setTextView(tv_money, "¥" + payMethodModel.getPayPrice());//头部支付金额
						SDViewBinder.setTextView(tv_title, payMethodModel.getPage_title());
						// 设置正在使用的支付方式
						PayMethodModel.DefaultPaymentBean payment = payMethodModel.getDefaultPayment();
						// Without a default payment, status, currentPaymentId and the jump flag
						// keep their earlier values and the pay-method row stays unfilled.
						if (payment != null)
						{
							status = payment.getStatus();

							String format_payment_fee = payment.getFormat_payment_fee();
							// The fee line is shown only when the server sends formatted fee text;
							// otherwise it is hidden.
							if (!TextUtils.isEmpty(format_payment_fee))
							{
								SDViewUtil.show(tv_service_charge);
								SDViewBinder.setTextView(tv_service_charge, format_payment_fee);
							} else
							{
								SDViewUtil.hide(tv_service_charge);
							}

							String payInfo = payment.getPayment_info();
							// Example: the name "Balance" with info "12.00" gives
							// "Balance（12.00）", while empty info leaves just the name.
							if (!TextUtils.isEmpty(payInfo))
							{
								payInfo = "（" + payInfo + "）";
							} else
							{
								payInfo = "";
							}
							crv_pay_method.setTv_right(payment.getName() + payInfo);//右侧的支付方式
							currentPaymentId = payment.getId();

							String code = payment.getCode();
							payPwdStatus = payMethodModel.getPayPwdStatus();
							updateJump(code, payPwdStatus);
						}

						initPayMethod();
					} else
					{
						// Any non-OK response closes the dialog. When login status is 0, the login
						// screen is opened first, and a launch failure is only printed so that
						// dismiss still runs.
						if (actModel.getUser_login_status() == 0)
						{
							try
							{
								Intent intent = new Intent(getOwnerActivity(), LoginActivity.class);
								getOwnerActivity().startActivity(intent);
							} catch (Exception e)
							{
								e.printStackTrace();
							}
						}
						dismiss();
					}

				}

				@Override
				protected void onFinish(SDResponse resp)
				{
					super.onFinish(resp);
				}
			});
		}
	}

	/**
	 * 更新跳转
	 *
	 * @param code
	 */
	private void updateJump(String code, String payPwdStatus)
	{
		// The password panel is used only for the code "Account" together with payPwdStatus "2";
		// any other pair, including null values, clears the flag.
		if ("Account".equals(code) && "2".equals(payPwdStatus))
		{
			isjummp2InputPwd = true;
		} else
		{
			isjummp2InputPwd = false;
		}
	}

	/**
	 * Shows one panel with a slide-in and hides the other two. A type equal to lastType returns
	 * without touching any view, so lastType's starting value of 0 makes an early switchType(0) do
	 * nothing.
	 */
	private void switchType(int type)
	{
		if (type != lastType)
		{
			lastType = type;
			if (type == 1)
			{
				// 密码输入
				SDViewUtil.hide(rl_confirm_pay);
				SDViewUtil.hide(ll_choose_pay_method);

				// The animation is attached before the view becomes visible, so the change in
				// visibility plays it.
				ll_input_pwd.setAnimation(getShowAnimation());
				ll_input_pwd.setVisibility(View.VISIBLE);
			} else if (type == 2)
			{
				// 选择支付页面
				SDViewUtil.hide(rl_confirm_pay);
				SDViewUtil.hide(ll_input_pwd);

				ll_choose_pay_method.setAnimation(getShowAnimation());
				ll_choose_pay_method.setVisibility(View.VISIBLE);

			} else
			{
				// 确认支付页面
				SDViewUtil.hide(ll_choose_pay_method);
				SDViewUtil.hide(ll_input_pwd);
				rl_confirm_pay.setAnimation(getShowAnimation());
				rl_confirm_pay.setVisibility(View.VISIBLE);
			}
		}

	}

	private TranslateAnimation getShowAnimation()
	{
		// Slides the panel up from one of its own heights below its place (Y goes from 1.0 to 0.0,
		// relative to itself) over 500 ms.
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0F,
				Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(500);
		return animation;
	}

	private TranslateAnimation getHiddenAnimation()
	{
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0F);
		animation.setDuration(300);
		return animation;
	}

	private void initPayMethod()
	{
		if (payMethodModel == null)
		{
			return;
		}
		List<PayMethodModel.PaymentsBean> list = payMethodModel.getPayments();

		if (null == list)
		{
			list = new ArrayList<>();
		}

		// The adapter and its click listener are created once; while the adapter exists, later
		// calls keep the first list.
		if (payMethodAdapter == null)
		{
			payMethodAdapter = new PayMethodAdapter(list, getOwnerActivity());
			grid_ll_pay_method.setAdapter(payMethodAdapter);
			payMethodAdapter.setItemClickListener(new SDAdapter.ItemClickListener<PayMethodModel.PaymentsBean>()
			{
				@Override
				public void onClick(int position, PayMethodModel.PaymentsBean item, View v)
				{
					// A tapped method copies its ID, status and password rule into the shared
					// fields, refreshes the pay row and the fee text, and returns to the confirm
					// panel.
					if (item != null)
					{
						String code = item.getCode();

						status = item.getStatus();
						payPwdStatus = payMethodModel.getPayPwdStatus();
						currentPaymentId = item.getId();
						String payInfo = item.getPayment_info();

						if (!TextUtils.isEmpty(payInfo))
						{
							payInfo = "（" + payInfo + "）";
						} else
						{
							payInfo = "";
						}
						crv_pay_method.setTv_right(item.getName() + payInfo);

						String format_payment_fee = item.getFormat_payment_fee();
						if (!TextUtils.isEmpty(format_payment_fee))
						{
							SDViewUtil.show(tv_service_charge);
							SDViewBinder.setTextView(tv_service_charge, format_payment_fee);
						} else
						{
							SDViewUtil.hide(tv_service_charge);
						}

						updateJump(code, payPwdStatus);
						switchType(0);
					}
				}
			});
		}

	}

	// 发送支付请求
	private void requestPay()
	{
		// Nothing is sent until payment info is loaded and a method ID has been chosen.
		if (payMethodModel == null || TextUtils.isEmpty(currentPaymentId))
		{
			return;
		}
		// status为0时当前支付方式不可用
		if (status == 0)
		{
			SDToast.showToast("请选择其它支付方式");
			return;
		}
		CommonInterface.requestQrcodePay(payMethodModel.getOrder_id(), currentPaymentId, new AppRequestCallback<PayResultModel>()
		{
			@Override
			protected void onSuccess(SDResponse resp)
			{
				if (actModel.isOk())
				{
					// pay_status 1 opens the order list on tab 1 and finishes the host activity;
					// any other status is handed to a third-party SDK when sdk_code is present.
					if (actModel.getPay_status() == 1)
					{
						// 支付成功
						BuyOrderTabActivity.start(getOwnerActivity(), 1);
						getOwnerActivity().finish();

					} else
					{//第三方支付

						if (actModel.getSdk_code() != null)
						{
							PaySdkModel payModel = actModel.getSdk_code();
							if (payModel != null)
							{
								openSDKPAY(payModel);
							}
						}

					}
					// Any OK response closes the dialog, whether the order was paid or handed to
					// an SDK; a non-OK response leaves it open.
					dismiss();

				}
			}
		});
	}


	public void openSDKPAY(PaySdkModel payModel)
	{
		// The type is compared ignoring case. An unrecognised non-empty type starts nothing, and
		// an empty type shows a toast and calls onOther.
		String type = payModel.getPay_sdk_type();
		if (!TextUtils.isEmpty(type))
		{
			if ("uppay".equalsIgnoreCase(type))
			{
				CommonOpenSDK.payUpApp(payModel, getOwnerActivity(), this);
			} else if ("ALIPay".equalsIgnoreCase(type))
			{
				CommonOpenSDK.payAlipay(payModel, getOwnerActivity(), this);
			} else if ("WXPAY".equalsIgnoreCase(type))
			{
				CommonOpenSDK.payWxPay(payModel, getOwnerActivity(), this);
			}
		} else
		{
			SDToast.showToast("payCode为空");
			onOther();

		}
	}

	/**
	 * These result callbacks are passed to the SDK calls as this; each body is empty, so an SDK
	 * outcome triggers nothing in this dialog.
	 */
	@Override
	public void onSuccess()
	{
	}

	@Override
	public void onNetWork()
	{
	}


	@Override
	public void onFail()
	{
	}

	@Override
	public void onCancel()
	{
	}

	@Override
	public void onDealing()
	{
	}

	@Override
	public void onOther()
	{
	}


	/**
	 * 处理按钮的点击事件
	 */
	@Override
	public void onClick(View v)
	{
		int resId = v.getId();
		switch (resId)
		{
			case R.id.btn_pay:
			{
				// If the jump flag is set, the button opens the password panel. Otherwise
				// payPwdStatus "1" leads to setting a password, and any other value pays at once.
				if (isjummp2InputPwd)
				{
					switchType(1);
				} else
				{
					// 密码为空，去设置二级支付密码
					if ("1".equals(payPwdStatus))
					{
						modifyPayPwd("设置二级支付密码");
					} else
					{
						// 密码不为空，直接发送支付
						requestPay();
					}
				}
			}
			break;
			case R.id.crv_pay_method:
			{
				switchType(2);
			}
			break;
			case R.id.fl_empty:
			case R.id.iv_close_dialog:
			{
				dismiss();
			}
			break;
			// Both back arrows return to the confirm panel.
			case R.id.iv_choose_pay_method_back_to_confirm_pay:
			case R.id.iv_input_pwd_back_to_confirm_pay:
			{
				switchType(0);
			}
			break;

			case R.id.tv_forget_pwd:
			{
				modifyPayPwd("修改支付密码");
			}
			break;
			default:
			{
			}
		}
	}

	private void modifyPayPwd(String title)
	{
		// Passes the screen title and the stored user's mobile number as extras, then finishes the
		// host activity.
		Intent intent = new Intent(getContext(), ModifyPayPwdActivity.class);
		intent.putExtra("extra_title", title);
		intent.putExtra("extra_mobile", LocalUserModelDao.queryModel().getUser_mobile());
		getOwnerActivity().startActivity(intent);
		getOwnerActivity().finish();
	}

	public void showProgressDialog(String content)
	{
		if (null == progressDialog)
		{
			progressDialog = new SDDialogProgress(getOwnerActivity());
		}
		progressDialog.setTextMsg(content);
		progressDialog.show();
	}

	public void dismissProgressDialog()
	{
		// Skips the dismiss when the progress dialog was never created or has no owner activity.
		if (progressDialog != null && progressDialog.getOwnerActivity() != null)
		{
			progressDialog.dismiss();
		}
	}
}
