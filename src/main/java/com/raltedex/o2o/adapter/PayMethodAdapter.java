/*
 * Shows the selectable payment methods, one row each with logo, name, optional info text and a
 * chosen marker. The base class's select manager holds the single selection, and every row reads
 * it when bound. Tapping a row whose status is 1 notifies the item click listener, moves the
 * selection there and redraws the list; any other status only shows a toast.
 * getSelectPayMethodType reads the code of whichever row is currently selected.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.PayMethodModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class PayMethodAdapter extends SDSimpleAdapter<PayMethodModel.PaymentsBean>
{

	public PayMethodAdapter(List<PayMethodModel.PaymentsBean> listModel,
			Activity activity) {
		super(listModel, activity);
		getSelectManager().setMode(SDSelectManager.Mode.SINGLE_MUST_ONE_SELECTED);
		// Position 0 starts selected without checking its status.
		getSelectManager().setSelected(0, true);
	}


	/**
	 * Returns the selected item's code, or null when the select manager reports no selected item.
	 */
	public String getSelectPayMethodType() {
		PayMethodModel.PaymentsBean item = getSelectManager().getSelectedItem();
		if (null != item) return item.getCode();
		return null;
	}

	@Override
	public void bindData(final int position, final View convertView, ViewGroup parent, final PayMethodModel.PaymentsBean model)
	{
		TextView tvInfo = get(R.id.tv_info, convertView);
		TextView tvName = get(R.id.tv_name, convertView);
		ImageView iv_pay_icon = get(R.id.iv_pay_icon, convertView);
		ImageView iv_chosen = get(R.id.iv_chosen, convertView);

		GlideUtil.load(model.getLogo()).placeholder(R.drawable.ic_pay_icon).error(R.drawable.ic_pay_icon).into(iv_pay_icon);


		// Non-empty info is wrapped in parentheses; text containing the fee word "手续费" is coloured
		// text_content, and any other info text_black_xx.
		if (TextUtils.isEmpty(model.getPayment_info())) {
			SDViewUtil.hide(tvInfo);
		}else{
			SDViewUtil.show(tvInfo);
			SDViewBinder.setTextView(tvInfo ,"(" + model.getPayment_info() + ")");
			final String priceTip = "手续费";
			if (model.getPayment_info().contains(priceTip)) {
				SDViewUtil.setTextViewColorResId(tvInfo, R.color.text_content);
			}else {
				SDViewUtil.setTextViewColorResId(tvInfo, R.color.text_black_xx);
			}
		}

		SDViewBinder.setTextView(tvName, model.getName());

		if (getSelectManager().isSelected(position))
		{
			iv_chosen.setVisibility(View.VISIBLE);
		} else
		{
			iv_chosen.setVisibility(View.INVISIBLE);
		}

		// The first bind of a row view stores the name's original ColorStateList in its tag.
		// Recycled views can then restore it after showing a status-0 item; without the null check
		// a greyed colour could be stored as the original.
		if (tvName.getTag(R.id.tv_name) == null) tvName.setTag(R.id.tv_name, tvName.getTextColors());
		// Status 0 greys the name and info; any other status restores only the name's stored
		// colour.
		if (model.getStatus() == 0) {
			SDViewUtil.setTextViewColorResId(tvName, R.color.text_content);
			SDViewUtil.setTextViewColorResId(tvInfo, R.color.text_content);
		} else {
			tvName.setTextColor((ColorStateList) tvName.getTag(R.id.tv_name));
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener runs before the selection moves, so getSelectPayMethodType still
				// returns the previous code inside it; notifyDataSetChanged then rebinds rows to
				// move the chosen marker.
				if (model.getStatus() == 1) {
					if (itemClickListener != null) {
						itemClickListener.onClick(position, model, convertView);
					}
					getSelectManager().setSelected(position, true);
					notifyDataSetChanged();
				}else {
					SDToast.showToast(model.getName()+"不可用");
				}
			}
		});
	}

	@Override
	public int getLayoutId(int position, View convertView, ViewGroup parent)
	{

		return R.layout.item_pay_method;
	}
}
