/*
 * Shows a 350 dp wide confirmation dialog with two buttons: one removes a favourite by notifying a
 * caller-supplied listener, the other only closes. init sets the layout and binds the two
 * TextViews and the click handler, and onViewClicked routes each click by view id. The listener
 * must be set before the remove tap for the caller to hear about it.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;

import org.xutils.x;

public class CheckCollectDialog extends SDDialogCustom {

	@BindView(R.id.tv_un_collect)
	TextView tvUnCollect;
	@BindView(R.id.tv_keep_collect)
	TextView tvKeepCollect;
	private IDelCollectListener mDelCollectListener;

	public CheckCollectDialog(Activity activity) {
		super(activity);
	}

	@Override
	protected void init() {
		super.init();
		// Turns off the base dialog's dismiss-after-click setting, so each branch of onViewClicked
		// calls dismiss itself.
		setDismissAfterClick(false);

		setContentView(R.layout.dialog_check_collect, new ViewGroup.LayoutParams(SDViewUtil.dp2px(350), ViewGroup.LayoutParams.WRAP_CONTENT));
		x.view().inject(this, getContentView());
		setCanceledOnTouchOutside(true);
		// Binding must come after setContentView, because the generated binding looks both views
		// up and throws if either id is missing.
		ButterKnife.bind(this);
	}

	@OnClick({R.id.tv_un_collect, R.id.tv_keep_collect})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_un_collect:
				// With no listener set, the remove tap only closes the dialog.
				if (mDelCollectListener != null) {
					mDelCollectListener.onDelCollectListener(view);
				}
				dismiss();
				break;
			case R.id.tv_keep_collect:
				dismiss();
				break;
		}
	}

	public void setDelCollectListener(IDelCollectListener delCollectListener) {
		mDelCollectListener = delCollectListener;
	}

	public interface IDelCollectListener {
		void onDelCollectListener(View view);
	}
}
