/*
 * Generic full-screen dialog showing a titled list whose adapter and item listener come from the
 * caller. Tapping the empty frame dismisses it. setTitle and setAdapter use views injected in
 * init.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ListDialog<T> extends SDDialogCustom {

	@ViewInject(R.id.lv_content)
	protected ListView lv_content;

	@ViewInject(R.id.tv_titile)
	protected TextView tv_titile;

	private SDSimpleAdapter<T> adapter;
	private List<T> listModel;

	@ViewInject(R.id.fl_empty)
	private FrameLayout fl_empty;

	public ListDialog(Activity activity) {
		super(activity);
	}

	@Override
	protected void init() {
		super.init();
		setContentView(R.layout.dialog_list_view);
		setFullScreen();
		x.view().inject(this, getContentView());

		// The empty frame acts as a close area.
		fl_empty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	public void setTitle(String title) {
		SDViewBinder.setTextView(tv_titile, title);
	}

	@SuppressWarnings("unchecked")
	public void setAdapter(SDSimpleAdapter adapter, SDAdapter.ItemClickListener itemClickListener) {

		this.adapter = adapter;
		if (itemClickListener != null) {
			this.adapter.setItemClickListener(itemClickListener);
		}
		lv_content.setAdapter(this.adapter);
	}

	@Override
	public void showBottom() {
		super.showBottom();
	}

}
