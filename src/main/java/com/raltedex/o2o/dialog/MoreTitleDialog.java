/*
 * A dropdown menu dialog whose five items are injected by xUtils in init(), with every click
 * routed to this dialog's onClick. Home, messages and refresh dismiss the dialog before acting.
 * Collect and share leave it open and forward to the screen's IMoreTitleCollectListener. The
 * collect and share items become visible only through showIvColoect and setCollectListener.
 * requestData fills the messages label from the user-center reply, and showTop positions and shows
 * the menu.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.MainActivity;
import com.raltedex.o2o.activity.MessageCenterActivity;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.event.EIntentAppMain;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.UserCenterActModel;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.sunday.eventbus.SDEventManager;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The title bar's "more" menu under the top right corner: home, messages (with the unread count),
 * refresh, and collect/share where the screen handles them.
 */
public class MoreTitleDialog extends SDDialogCustom {

	@ViewInject(R.id.tv_more_home)
	private TextView tv_more_home;
	@ViewInject(R.id.tv_more_msg)
	private TextView tv_more_msg;
	@ViewInject(R.id.tv_more_refresh)
	private TextView tv_more_refresh;
	@ViewInject(R.id.tv_more_collect)
	private TextView tv_more_collect;
	@ViewInject(R.id.tv_more_share)
	private TextView tv_more_share;

	/**
	 * Either listener may stay null; the matching items then only dismiss the dialog or do
	 * nothing.
	 */
	private IMoreTitleRefreshListener mRefreshListener;
	private IMoreTitleCollectListener mCollectListener;

	public MoreTitleDialog(Activity activity) {
		super(activity);
	}

	@Override
	protected void init() {
		super.init();
		setContentView(R.layout.dialog_more_title);
		// Injection must follow setContentView because it looks the fields up in the content view;
		// before this line every TextView field is null.
		x.view().inject(this, getContentView());
		setCanceledOnTouchOutside(true);
		tv_more_home.setOnClickListener(this);
		tv_more_msg.setOnClickListener(this);
		tv_more_refresh.setOnClickListener(this);
		tv_more_collect.setOnClickListener(this);
		tv_more_share.setOnClickListener(this);
	}

	/**
	 * Fetches the unread message count shown on the messages item.
	 */
	public void requestData() {
		// The label changes only when actModel reports ok; on any other reply it keeps its
		// previous text.
		CommonInterface.requestUserCenterWapIndex(new AppRequestCallback<UserCenterActModel>() {
			@Override
			protected void onSuccess(SDResponse resp) {
				if (actModel.isOk()) {
					String count = actModel.getNot_read_msg();
					// Empty or "0" counts show the bare label, so "3" gives 消息(3) and "0" gives
					// 消息.
					boolean has = !TextUtils.isEmpty(count) && !"0".equals(count);
					tv_more_msg.setText(has ? "消息(" + count + ")" : "消息");
				}
			}
		});
	}

	public void setIMoreTitleRefreshListener(IMoreTitleRefreshListener listener) {
		mRefreshListener = listener;
	}

	/**
	 * The listener handles collect and share, so the share item shows from here on.
	 */
	public void setCollectListener(IMoreTitleCollectListener listener) {
		mCollectListener = listener;
		// The collect item stays hidden here and appears only once showIvColoect is called.
		showIvShare();
	}

	public void showIvColoect(boolean isCollect, String collectCount) {
		boolean hasCount = !TextUtils.isEmpty(collectCount) && !"0".equals(collectCount);
		// For example, isCollect true with "12" gives 已收藏(12), while false with "0" gives 收藏 with
		// the uncollected icon.
		tv_more_collect.setText((isCollect ? "已收藏" : "收藏") + (hasCount ? "(" + collectCount + ")" : ""));
		tv_more_collect.setCompoundDrawablesWithIntrinsicBounds(isCollect ? R.drawable.ic_collect : R.drawable.ic_un_collect, 0, 0, 0);
		tv_more_collect.setVisibility(View.VISIBLE);
	}

	public void showIvShare() {
		tv_more_share.setVisibility(View.VISIBLE);
	}

	/**
	 * Drops down from the right end of the title bar.
	 */
	public void showTop() {
		setGrativity(Gravity.TOP | Gravity.RIGHT);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// The 48dp offset is converted with the screen density, so at density 2 the menu sits 96
		// px below the top edge.
		params.y = (int) (48 * getContext().getResources().getDisplayMetrics().density);
		getWindow().setAttributes(params);
		show();
	}

	@Override
	public void onClick(View v) {
		Activity activity = getOwnerActivity();
		if (v == tv_more_home) {
			dismiss();
			SDEventManager.post(new EIntentAppMain());
			activity.startActivity(new Intent(activity, MainActivity.class));
		} else if (v == tv_more_msg) {
			dismiss();
			if (AppRuntimeWorker.isLogin(activity)) { // signed out, it has started LoginActivity itself
				activity.startActivity(new Intent(activity, MessageCenterActivity.class));
			}
		} else if (v == tv_more_refresh) {
			// Refresh dismisses the dialog even when no refresh listener is set.
			dismiss();
			if (mRefreshListener != null) {
				mRefreshListener.refresh();
			}
		} else if (v == tv_more_collect) {
			if (mCollectListener != null) {
				mCollectListener.onClickCollect();
			}
		} else if (v == tv_more_share) {
			if (mCollectListener != null) {
				mCollectListener.onClickShare();
			}
		}
	}

	public interface IMoreTitleRefreshListener {
		void refresh();
	}

	public interface IMoreTitleCollectListener {
		void onClickCollect();

		void onClickShare();
	}
}
