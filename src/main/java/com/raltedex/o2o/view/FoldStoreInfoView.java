/*
 * Store info block whose detail part folds and unfolds each time the view is clicked. setData
 * fills every child: the brief, the address with the distance from the user's location, the phone
 * and a five-column tag grid, and it hides the address and the tags when they are absent. onClick
 * serves both the whole view, where it toggles the detail area, and the phone text, where it opens
 * the dialer.
 */
package com.raltedex.o2o.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.StoreTagsAdapter;
import com.raltedex.o2o.baidumap.BaiduMapManager;
import com.raltedex.o2o.utils.SDDistanceUtil;

import java.util.List;

/**
 * 门店信息：折叠时只显示一行简介，点击展开简介全文、地址和距离、电话、标签，再点击收起
 */
public class FoldStoreInfoView extends LinearLayout implements View.OnClickListener
{
	private TextView tv_brief;
	private View ll_detail;
	private TextView tv_address;
	private TextView tv_tel;
	private SDGridLinearLayout gll_tags;

	/**
	 * Number from the latest setData call, used by onClick to build the dial intent.
	 */
	private String tel;

	public FoldStoreInfoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.view_fold_store_info, this, true);
		tv_brief = (TextView) findViewById(R.id.tv_brief);
		ll_detail = findViewById(R.id.ll_detail);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_tel = (TextView) findViewById(R.id.tv_tel);
		gll_tags = (SDGridLinearLayout) findViewById(R.id.gll_tags);
		setOnClickListener(this);
		tv_tel.setOnClickListener(this);
	}

	public void setData(Activity activity, String brief, String address, String xpoint, String ypoint, String tel, List<String> tags)
	{
		this.tel = tel;
		SDViewBinder.setTextView(tv_brief, brief);
		if (TextUtils.isEmpty(address))
		{
			SDViewUtil.hide(tv_address);
		} else
		{
			double distance = BaiduMapManager.getInstance().getDistanceFromMyLocation(ypoint, xpoint);
			SDViewBinder.setTextView(tv_address, address + "  " + SDDistanceUtil.getKmDistanceString(distance));
		}
		SDViewBinder.setTextOrHide(tv_tel, tel);
		if (tags == null || tags.isEmpty())
		{
			SDViewUtil.hide(gll_tags);
		} else
		{
			gll_tags.setColNumber(5);
			gll_tags.setAdapter(new StoreTagsAdapter(tags, activity));
		}
	}

	@Override
	public void onClick(View v)
	{
		// The phone view shares this listener, so it returns early and does not also toggle the
		// fold.
		if (v == tv_tel)
		{
			getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
			return;
		}
		// fold is true while the details are showing: they are then hidden, and the brief is cut
		// to one line with the down arrow; otherwise the details show, and the brief has no line
		// limit and gets the up arrow.
		boolean fold = ll_detail.getVisibility() == VISIBLE;
		ll_detail.setVisibility(fold ? GONE : VISIBLE);
		tv_brief.setMaxLines(fold ? 1 : Integer.MAX_VALUE);
		tv_brief.setCompoundDrawablesWithIntrinsicBounds(0, 0, fold ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up_gray, 0);
	}
}
