/*
 * The constructor builds a title and an arrow, plus a popup holding two equally weighted list
 * views. A left click passes that entry's sub list to the right adapter through selectLeft. If the
 * right list is then empty, the left name becomes the title and the popup closes. A right click
 * sets the title, reports both indices and closes the popup. Dismissing the popup while selected
 * returns the view to normal. Both adapters must be set before any row is clicked, and
 * setAdapterFinish must run after them.
 */
package com.raltedex.library.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * Two-level category picker: a title with an arrow; when selected it drops down a popup with the
 * first level on the left and the entries of the chosen one on the right.
 */
public class SD2LvCategoryView extends SDViewBase
{
	public ImageView mIvRight;
	private TextView mTvTitle;
	private ListView mLvLeft;
	private ListView mLvRight;
	private PopupWindow mPopupWindow;
	private CategoryAdapter mLeftAdapter;
	private CategoryAdapter mRightAdapter;
	private int mLeftIndex;
	private SD2LvCategoryViewListener mListener;

	public SD2LvCategoryView(Context context)
	{
		this(context, null);
	}

	public SD2LvCategoryView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setGravity(Gravity.CENTER);
		mTvTitle = new TextView(context);
		mTvTitle.setSingleLine(true);
		mIvRight = new ImageView(context);
		addView(mTvTitle);
		addView(mIvRight);

		LinearLayout llPopup = new LinearLayout(context);
		mLvLeft = new ListView(context);
		mLvRight = new ListView(context);
		mLvLeft.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mLvRight.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		llPopup.addView(mLvLeft, new LayoutParams(0, -1, 1));
		llPopup.addView(mLvRight, new LayoutParams(0, -1, 1));
		// Width -1 is MATCH_PARENT. Height is 320 dp in pixels, so density 2 gives 640 px. The
		// last argument makes the popup focusable.
		mPopupWindow = new PopupWindow(llPopup, -1, (int) (320 * getResources().getDisplayMetrics().density), true);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				// A dismissal from outside, by a touch or the back key, sends the view back to
				// normal so the title colour and the listener follow the closed popup.
				if (mSelectedState)
				{
					onNormal();
				}
			}
		});
		mLvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				selectLeft(position);
				if (mListener != null)
				{
					mListener.onLeftItemSelect(position, mLeftAdapter.getItem(position), true);
				}
				// A left entry with no sub entries is a final choice, so it closes the picker like
				// a right click.
				if (mRightAdapter.getCount() == 0)
				{
					mTvTitle.setText(mLeftAdapter.getItemName(position));
					disMissPopWindow();
				}
			}
		});
		mLvRight.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				mTvTitle.setText(mRightAdapter.getItemName(position));
				if (mListener != null)
				{
					// mLeftIndex is the left row last chosen, by a click or by setAdapterFinish.
					mListener.onRightItemSelect(mLeftIndex, position, mLeftAdapter.getItem(mLeftIndex), mRightAdapter.getItem(position));
				}
				disMissPopWindow();
			}
		});
	}

	private void selectLeft(int position)
	{
		mLeftIndex = position;
		mLvLeft.setItemChecked(position, true);
		// The right rows now belong to another left entry, so the old check is cleared after the
		// swap.
		mRightAdapter.setSubList(mLeftAdapter.getSubList(position));
		mLvRight.clearChoices();
	}

	public TextView getTitle()
	{
		return mTvTitle;
	}

	public void setmListener(SD2LvCategoryViewListener listener)
	{
		mListener = listener;
	}

	public void setLeftAdapter(CategoryAdapter adapter)
	{
		mLeftAdapter = adapter;
		mLvLeft.setAdapter(adapter);
	}

	public void setRightAdapter(CategoryAdapter adapter)
	{
		mRightAdapter = adapter;
		mLvRight.setAdapter(adapter);
	}

	/**
	 * Call after both adapters are set: checks their default rows and shows the chosen name.
	 */
	public void setAdapterFinish()
	{
		mLeftIndex = mLeftAdapter.getmDefaultIndex();
		mLvLeft.setItemChecked(mLeftIndex, true);
		int rightIndex = mRightAdapter.getmDefaultIndex();
		// For example, a left default of 2 and a right default of -1 puts left row 2's name in the
		// title.
		if (rightIndex >= 0 && rightIndex < mRightAdapter.getCount())
		{
			mLvRight.setItemChecked(rightIndex, true);
			mTvTitle.setText(mRightAdapter.getItemName(rightIndex));
		} else if (mLeftIndex >= 0 && mLeftIndex < mLeftAdapter.getCount())
		{
			mTvTitle.setText(mLeftAdapter.getItemName(mLeftIndex));
		}
	}

	public void disMissPopWindow()
	{
		mPopupWindow.dismiss();
	}

	@Override
	public void onSelected()
	{
		setTextColorSelected(mTvTitle);
		super.onSelected();
		// The popup opens only once the left adapter exists and is not already showing; it is
		// anchored below this view.
		if (mLeftAdapter != null && !mPopupWindow.isShowing())
		{
			mPopupWindow.showAsDropDown(this);
		}
		if (mListener != null)
		{
			mListener.onSelect(true);
		}
	}

	@Override
	public void onNormal()
	{
		setTextColorNormal(mTvTitle);
		super.onNormal();
		disMissPopWindow();
		if (mListener != null)
		{
			mListener.onSelect(false);
		}
	}

	/**
	 * What the two lists need from their adapters: the row checked at first, the text a row puts
	 * in the title, and for the left list the rows an entry opens on the right (setSubList).
	 */
	public interface CategoryAdapter extends ListAdapter
	{
		/**
		 * The view reads getSubList only from the left adapter and calls setSubList only on the
		 * right one.
		 */
		int getmDefaultIndex();

		String getItemName(int position);

		List<?> getSubList(int position);

		void setSubList(List<?> list);
	}

	public interface SD2LvCategoryViewListener
	{
		void onSelect(boolean isSelected);

		/**
		 * On a user click the view passes true for isInitiativeSelect.
		 */
		void onLeftItemSelect(int index, Object item, boolean isInitiativeSelect);

		void onRightItemSelect(int leftIndex, int rightIndex, Object leftItem, Object rightItem);
	}
}
