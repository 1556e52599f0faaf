/*
 * Shows a share-reward screen. init sets the layout and title, asks the server for the share
 * details, and fills the cash and points text when the reply is ok. Tapping the share image opens
 * a popup only after that reply has been stored in model. The popup's item listener then sends
 * model's title, content, image URL and share URL to the social channel that matches the tapped
 * view's id.
 */
package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dialog.RewritePopwindow;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.ShareCeremonyModel;
import com.raltedex.o2o.umeng.UmengSocialManager;

import org.xutils.view.annotation.ViewInject;

public class ShareActivity extends BaseMoreTitleActivity
{

	@ViewInject(R.id.imgv_share)
	ImageView imagvShare;
	@ViewInject(R.id.tv_cash)
	TextView tvCash;
	@ViewInject(R.id.tv_integral)
	TextView tvIntegral;

	private RewritePopwindow mPopwindow;

	/**
	 * Stays null until an ok reply arrives. The image click checks it, and the popup only exists
	 * after it is set, so itemsOnClick can read it without its own null check.
	 */
	private ShareCeremonyModel model;

	/**
	 * One listener serves every popup item; ids not handled in the switch do nothing.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener()
	{

		@Override
		public void onClick(View view)
		{
			switch (view.getId())
			{
				case R.id.tv_weixin:
					UmengSocialManager.shareWeixinCircle(model.getShare_title(), model.getShare_content(), model.getImg_url(), model.getShare_url(), ShareActivity.this, null);
					break;
				case R.id.tv_sina:
					UmengSocialManager.shareSina(model.getShare_title(), model.getShare_content(), model.getImg_url(), model.getShare_url(), ShareActivity.this, null);
					break;
				case R.id.tv_qq_qzone:
					UmengSocialManager.shareQzone(model.getShare_title(), model.getShare_content(), model.getImg_url(), model.getShare_url(), ShareActivity.this, null);
					break;
				case R.id.tv_qq:
					UmengSocialManager.shareQQ(model.getShare_title(), model.getShare_content(), model.getImg_url(), model.getShare_url(), ShareActivity.this, null);
					break;
				case R.id.tv_copy:
					UmengSocialManager.openShare(model.getShare_title(), model.getShare_content(), model.getImg_url(), model.getShare_url(), ShareActivity.this, null);
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void init(Bundle savedInstanceState)
	{
		super.init(savedInstanceState);
		setContentView(R.layout.act_share);
		requstData();
		initTitle();
		imagvShare.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Taps made before a successful reply are ignored with no feedback.
				if (model!=null) {
					// A new window each time, because it dims the screen when built.
					mPopwindow = new RewritePopwindow(ShareActivity.this, itemsOnClick);
					mPopwindow.showAtLocation(imagvShare, Gravity.BOTTOM, 0, 0);
				}

			}
		});
	}

	private void requstData()
	{
		CommonInterface.reuqestShareCeremony(new AppRequestCallback<ShareCeremonyModel>()
		{
			@Override
			protected void onSuccess(SDResponse resp)
			{
				// A reply that is not ok leaves model null, so the share popup stays unavailable
				// and both text views keep whatever the layout gave them.
				if (actModel.isOk())
				{
					model = actModel;
					// The value gets a unit suffix appended, while the score is shown exactly as
					// returned.
					SDViewBinder.setTextView(tvCash, actModel.getValue()+"积分");
					SDViewBinder.setTextView(tvIntegral, actModel.getScore());
				}
			}
			@Override
			protected void onError(SDResponse resp)
			{
				// These overrides add nothing and only defer to the base callback.
				super.onError(resp);
			}

			@Override
			protected void onFinish(SDResponse resp)
			{
				super.onFinish(resp);
			}
		});
	}

	private void initTitle()
	{
		this.title.setMiddleTextTop("分享有礼");
	}

}
