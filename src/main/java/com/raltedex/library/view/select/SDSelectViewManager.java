package com.raltedex.library.view.select;

import android.view.View;

import com.raltedex.library.common.SDSelectManager;

import java.util.List;

/**
 * Selection over views, like tabs: a tap on an item goes through performClick, and every change
 * reaches the view as View.setSelected, which the view turns into its selected or normal look.
 */
public class SDSelectViewManager<T extends View> extends SDSelectManager<T>
{
	public SDSelectViewManager()
	{
		setMode(Mode.SINGLE_MUST_ONE_SELECTED);
	}

	@Override
	public void setItems(List<T> items)
	{
		super.setItems(items);
		for (int i = 0; i < getItems().size(); i++)
		{
			final int index = i;
			T view = getItems().get(i);
			view.setSelected(false);
			view.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					performClick(index);
				}
			});
		}
	}

	@Override
	protected void onStateChanged(int index, T item, boolean selected)
	{
		item.setSelected(selected);
	}
}
