package com.raltedex.o2o.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.raltedex.library.common.SDActivityManager;
import com.raltedex.library.title.SDTitleItem;
import com.raltedex.library.title.SDTitleSimple;
import com.raltedex.library.utils.LogUtil;
import com.raltedex.library.utils.SDActivityUtil;
import com.raltedex.library.utils.SDBase64;
import com.raltedex.library.utils.SDJsonUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.o2o.R;
import com.raltedex.o2o.constant.ApkConstant;
import com.raltedex.o2o.dialog.PayDialog;
import com.raltedex.o2o.model.QrCodeModel;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.raltedex.zxing.CaptureActivity;
import com.raltedex.zxing.CaptureActivityHandler;
import com.google.zxing.Result;

import java.net.URLDecoder;

public class QrCodeCaptureActivity extends CaptureActivity implements SDTitleSimple.SDTitleSimpleListener
{
	public static final String EXTRA_RESULT_SUCCESS_STRING = "extra_result_success_string";
	/** 二维码成功识别后的返回码 */
	public static final int RESULT_CODE_SCAN_SUCCESS = 10;
	public static final String EXTRA_IS_FINISH_ACTIVITY = "extra_is_finish_activity";
	protected SDTitleSimple title;

	// 二维码数据
	private String json;
	/**
	 * Cached from getHandler the first time a restart is needed; it may still be null if the
	 * scanner has none yet.
	 */
	private CaptureActivityHandler handler;

	private PayDialog payDialog;
	private boolean mIsStartByAdvs = false;

	private int mFinishActivityWhenScanFinish = 1;

	@Override
	protected void init()
	{
		SDActivityManager.getInstance().onCreate(this);
		initIntentData();
		setLayoutId(R.layout.include_title_simple);
		title = (SDTitleSimple) findViewById(R.id.title);
		title.setLeftImageLeft(R.drawable.ic_arrow_left_grey);
		title.setmListener(this);
	}

	private void initIntentData()
	{
		// Defaults to 1, meaning finish after a handled scan; any other value keeps the scanner
		// open.
		mFinishActivityWhenScanFinish = getIntent().getIntExtra(EXTRA_IS_FINISH_ACTIVITY, 1);
	}

	@Override
	protected void onSuccessScanning(Result obj)
	{
		// Any exception in the parsing chain, such as no "json=", bad Base64 or JSON, or a
		// non-numeric type, lands in the catch and restarts the scan.
		try
		{
			// 获取二维码
			String result = obj.getText();
			LogUtil.i("QRCode：" + result);
			// 校验扫描的域名
			if (!equalsDomain(result))
			{
				resetScan("域名有误！");
				return;
			}
			// json
			QrCodeModel qrCodeModel = SDJsonUtil.json2Object(
					SDBase64.decodeToString(QrCodeCaptureActivity.toURLDecoded(result.split("json=")[1])),
					QrCodeModel.class);
			String type = qrCodeModel.getType();
			if (!TextUtils.isEmpty(type))
			{
				int qrcodeType = Integer.parseInt(type);
				// Type 802 goes to the service detail screen with data_id and location_id; every
				// other type stores the referral ids in ApkConstant first.
				if (qrcodeType != 802)
				{
					String dataIdStr = qrCodeModel.getData_id();
					int dataId = 0;
					if (dataIdStr != null)
					{
						// A non-numeric data_id is only logged: dataId stays 0, QR_REF_DEAL_ID
						// keeps its old value and handling goes on.
						try
						{
							dataId = Integer.parseInt(dataIdStr);
							ApkConstant.QR_REF_DEAL_ID = dataId;
						} catch (Exception e)
						{
							e.printStackTrace();
						}
					}
					String userId = qrCodeModel.getUser_id();
					ApkConstant.QR_REF_UID = userId;

					if (qrcodeType == 999)
					{
						if (!AppRuntimeWorker.isLogin())
						{
							// The r value is kept in a global so the login screen can read it
							// after it opens.
							ApkConstant.QR_LOGIN_TAG_R = qrCodeModel.getR();
							Intent intent = new Intent(this, LoginActivity.class);
							SDActivityUtil.startActivity(this, intent);
						} else
						{
							SDToast.showToast("已经登录，无需注册");
						}
					} else
					{
						Intent intent = AppRuntimeWorker.createIntentByType(qrcodeType, result, dataIdStr, dataId);
						SDActivityUtil.startActivity(this, intent);
					}
					// handle
					handleResult(obj);

				} else
				{
					D2DServiceDetailActivity.start(qrCodeModel.getData_id(), qrCodeModel.getLocation_id(), this);
					// handle
					handleResult(obj);
				}
			} else if (!TextUtils.isEmpty(qrCodeModel.getOrder_id()))
			{
				// 支付
				if (AppRuntimeWorker.isLogin(this))
				{
					// The dialog is reused while it exists; onDismiss clears it so the next
					// payment scan builds a fresh one.
					if (payDialog == null)
					{
						payDialog = new PayDialog(this);
					}
					payDialog.setData(qrCodeModel.getOrder_id());
					payDialog.showBottom(true);
					// The payment path does not call handleResult, so scanning resumes only when
					// this dialog is dismissed.
					payDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
					{
						@Override
						public void onDismiss(DialogInterface dialog)
						{
							payDialog = null;
							if (handler == null)
							{
								handler = (CaptureActivityHandler) getHandler();
							}
							if (handler != null)
							{
								handler.restartPreviewAndDecode();
							}
						}
					});
				}
			} else
			{
				resetScan("二维码参数不正确");
			}

		} catch (Exception e)
		{
			resetScan("二维码格式不正确！" + (json == null ? "" : json));
			e.printStackTrace();
		}
	}

	/**
	 * 重置扫描，并给出提示
	 * 
	 * @param message
	 */
	private void resetScan(String message)
	{
		SDToast.showToast(message);
		if (handler == null)
		{
			handler = (CaptureActivityHandler) getHandler();
		}
		if (handler != null)
		{
			handler.restartPreviewAndDecode();
		}
	}

	/**
	 * 处理结果
	 * 
	 * @param obj
	 */
	private void handleResult(Result obj)
	{
		Intent intent = new Intent();
		intent.putExtra(EXTRA_RESULT_SUCCESS_STRING, obj.getText());
		// Callers started for a result receive the undecoded scanned text under
		// EXTRA_RESULT_SUCCESS_STRING.
		setResult(RESULT_CODE_SCAN_SUCCESS, intent);

		if (mFinishActivityWhenScanFinish == 1)
		{
			finish();
		}
	}

	/**
	 * URL转码
	 * 
	 * @param str 需要转码的字符串
	 * @return
	 */
	public static String toURLDecoded(String str)
	{
		if (str == null || str.equals(""))
		{
			LogUtil.i("toURLDecoded error:" + str);
			return "";
		}

		try
		{
			// The bytes are re-read as UTF-8, then URLDecoder turns %XX and '+' into characters,
			// e.g. "a%2Bb+c" becomes "a+b c"; null, empty or a decode error gives "".
			String temp = new String(str.getBytes(), "UTF-8");
			String result = URLDecoder.decode(temp, "UTF-8");
			return result;
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * 截取r参数，结果未使用
	 * 
	 * @param result
	 */
	private void setRValue(String result)
	{
		result.substring(result.indexOf("r=") + 2, result.indexOf("&json"));
	}

	/**
	 * 判断二维码中的域名是否正确
	 * 
	 * @param result
	 * @return
	 */
	public static boolean equalsDomain(String result)
	{
		String temp = result.split("http://")[1];
		String domain = temp.substring(0, temp.indexOf("/"));
		boolean result2 = "shop.example".equals(domain);
		return result2;
	}

	/***** 标题栏 *****/

	@Override
	public void onCLickLeft_SDTitleSimple(SDTitleItem v)
	{
		finish();
	}

	@Override
	public void onCLickMiddle_SDTitleSimple(SDTitleItem v)
	{
	}

	@Override
	public void onCLickRight_SDTitleSimple(SDTitleItem v, int index)
	{
	}

	@Override
	public void finish()
	{
		if (mIsStartByAdvs)
		{
			startActivity(new Intent(this, MainActivity.class));
		}
		super.finish();
	}

}
