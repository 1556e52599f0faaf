package com.raltedex.library.customview;

import android.view.View;

/**
 * Keeps at most one of its SDViewBase items selected: a click selects an item and returns the
 * others to normal; in CAN_NONE_SELECT mode a click on the selected item deselects it.
 */
public class SDViewNavigatorManager
{
	private SDViewBase[] mItems = new SDViewBase[0];
	private Mode mMode = Mode.MUST_ONE_SELECT;

	public void setmMode(Mode mode)
	{
		mMode = mode;
	}

	public void setItems(SDViewBase[] items)
	{
		mItems = items;
		for (final SDViewBase item : items)
		{
			item.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					clickItem(item);
				}
			});
		}
	}

	private void clickItem(SDViewBase item)
	{
		if (item.mSelectedState)
		{
			if (mMode == Mode.CAN_NONE_SELECT)
			{
				item.onNormal();
			}
			return;
		}
		for (SDViewBase other : mItems)
		{
			if (other != item && other.mSelectedState)
			{
				other.onNormal();
			}
		}
		item.onSelected();
	}

	public enum Mode
	{
		MUST_ONE_SELECT, CAN_NONE_SELECT
	}
}
