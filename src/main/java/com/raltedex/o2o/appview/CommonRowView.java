/*
 * Reusable row with a left text, a right text and a right image. The constructor inflates the
 * layout through init() and then copies android:text from XML into the left text. The setters
 * return the view so calls can be chained, for example
 * row.setTv_left("Name").setTv_right("Value").
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.utils.GlideUtil;

/**
 * 通用行：左侧文字（初值取布局中的android:text），右侧文字或圆形图片
 */
public class CommonRowView extends SDAppView
{
	private TextView tv_left;
	private TextView tv_right;
	private ImageView civ_right;

	public CommonRowView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
		// Only android.R.attr.text is requested, so index 0 is that attribute. getText returns
		// null when the layout leaves it out, which leaves the left text empty.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
		tv_left.setText(a.getText(0));
		// The TypedArray must be recycled once it has been read.
		a.recycle();
	}

	@Override
	protected void init()
	{
		super.init();
		setContentView(R.layout.view_common_row);
		tv_left = (TextView) find(R.id.tv_left);
		tv_right = (TextView) find(R.id.tv_right);
		civ_right = (ImageView) find(R.id.civ_right);
	}

	public CommonRowView setTv_left(String text)
	{
		tv_left.setText(text);
		return this;
	}

	public CommonRowView setTv_right(String text)
	{
		tv_right.setText(text);
		return this;
	}

	/**
	 * TextView.setTextSize with a single value treats it as sp.
	 */
	public CommonRowView setTv_leftTxtSize(int sp)
	{
		tv_left.setTextSize(sp);
		return this;
	}

	public CommonRowView setTv_rightTxtSize(int sp)
	{
		tv_right.setTextSize(sp);
		return this;
	}

	/**
	 * Takes a color resource id, not a color value; ContextCompat resolves it against the view's
	 * context. The right-side setter works the same way.
	 */
	public CommonRowView setTv_leftTxtColor(int colorResId)
	{
		tv_left.setTextColor(ContextCompat.getColor(getContext(), colorResId));
		return this;
	}

	public CommonRowView setTv_rightTxtColor(int colorResId)
	{
		tv_right.setTextColor(ContextCompat.getColor(getContext(), colorResId));
		return this;
	}

	/**
	 * 空地址时隐藏右侧图片
	 */
	public CommonRowView setCiv_right(String url)
	{
		// TextUtils.isEmpty is also true for null, so null and "" both hide the image. A real url
		// shows the image again before loading, which undoes an earlier hide.
		if (TextUtils.isEmpty(url))
		{
			SDViewUtil.hide(civ_right);
		} else
		{
			SDViewUtil.show(civ_right);
			GlideUtil.load(url).into(civ_right);
		}
		return this;
	}
}
