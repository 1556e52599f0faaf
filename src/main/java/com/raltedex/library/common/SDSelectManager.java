package com.raltedex.library.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/**
 * Tracks which items of a list are selected, by index. SINGLE: at most one, a click on the
 * selected item deselects it; SINGLE_MUST_ONE_SELECTED: a click on the selected item keeps it and
 * goes to the ReSelectListener; MULTI: any number, a click toggles.
 */
public class SDSelectManager<T>
{
	public enum Mode
	{
		SINGLE, SINGLE_MUST_ONE_SELECTED, MULTI
	}

	/** An item that keeps its own selected flag; the manager sets it on every change. */
	public interface Selectable
	{
		boolean isSelected();

		void setSelected(boolean selected);
	}

	public interface SDSelectManagerListener<T>
	{
		void onNormal(int index, T item);

		void onSelected(int index, T item);
	}

	public interface ReSelectListener<T>
	{
		void onSelected(int index, T item);
	}

	private Mode mMode = Mode.SINGLE;
	private List<T> mItems = new ArrayList<>();
	private final TreeSet<Integer> mSelected = new TreeSet<>();
	private int mLastIndex = -1;
	private SDSelectManagerListener<T> mListener;
	private ReSelectListener<T> mReSelectListener;

	public void setMode(Mode mode)
	{
		mMode = mode;
	}

	public void setListener(SDSelectManagerListener<T> listener)
	{
		mListener = listener;
	}

	public void setReSelectListener(ReSelectListener<T> reSelectListener)
	{
		mReSelectListener = reSelectListener;
	}

	/** Works on the given list itself (so it follows later changes to it); the selection starts empty. */
	public void setItems(List<T> items)
	{
		mItems = items == null ? new ArrayList<T>() : items;
		mSelected.clear();
		mLastIndex = -1;
	}

	public void setItems(T[] items)
	{
		setItems(new ArrayList<>(Arrays.asList(items)));
	}

	/** Adds items unselected; notifyNormal reports each one as normal to the listener. */
	public void appendItems(List<T> items, boolean notifyNormal)
	{
		if (items == null)
		{
			return;
		}
		for (T item : items)
		{
			mItems.add(item);
			if (notifyNormal)
			{
				notifyState(mItems.size() - 1, false);
			}
		}
	}

	public List<T> getItems()
	{
		return mItems;
	}

	public boolean isSelected(int index)
	{
		return mSelected.contains(index);
	}

	/** The selected index (the first one in MULTI), or -1. */
	public int getSelectedIndex()
	{
		return mSelected.isEmpty() ? -1 : mSelected.first();
	}

	/** The index selected before the current one in the single modes, or -1. */
	public int getLastIndex()
	{
		return mLastIndex;
	}

	public T getSelectedItem()
	{
		int index = getSelectedIndex();
		return index < 0 || index >= mItems.size() ? null : mItems.get(index);
	}

	/** Ascending; getSelectedItems() has the same order. */
	public List<Integer> getSelectedIndexs()
	{
		return new ArrayList<>(mSelected);
	}

	public List<T> getSelectedItems()
	{
		List<T> list = new ArrayList<>();
		for (int index : mSelected)
		{
			if (index < mItems.size())
			{
				list.add(mItems.get(index));
			}
		}
		return list;
	}

	public void setSelected(T item, boolean selected)
	{
		setSelected(mItems.indexOf(item), selected);
	}

	public void setSelected(int index, boolean selected)
	{
		if (mSelected.contains(index) == selected || (selected && (index < 0 || index >= mItems.size())))
		{
			return;
		}
		if (selected)
		{
			if (mMode != Mode.MULTI)
			{
				int old = getSelectedIndex();
				mLastIndex = old;
				if (old >= 0)
				{
					mSelected.remove(old);
					notifyState(old, false);
				}
			}
			mSelected.add(index);
		} else
		{
			mSelected.remove(index);
		}
		notifyState(index, selected);
	}

	/** Acts as a tap on the item at index, following the mode. */
	public void performClick(int index)
	{
		if (index < 0 || index >= mItems.size())
		{
			return;
		}
		if (!isSelected(index))
		{
			setSelected(index, true);
		} else if (mMode == Mode.SINGLE_MUST_ONE_SELECTED)
		{
			if (mReSelectListener != null)
			{
				mReSelectListener.onSelected(index, mItems.get(index));
			}
		} else
		{
			setSelected(index, false);
		}
	}

	public void selectAll()
	{
		for (int i = 0; i < mItems.size(); i++)
		{
			setSelected(i, true);
		}
	}

	public void clearSelected()
	{
		for (int index : getSelectedIndexs())
		{
			setSelected(index, false);
		}
	}

	private void notifyState(int index, boolean selected)
	{
		if (index >= mItems.size())
		{
			return; // the list shrank since the index was selected
		}
		T item = mItems.get(index);
		if (item instanceof Selectable)
		{
			((Selectable) item).setSelected(selected);
		}
		onStateChanged(index, item, selected);
		if (mListener != null)
		{
			if (selected)
			{
				mListener.onSelected(index, item);
			} else
			{
				mListener.onNormal(index, item);
			}
		}
	}

	/** Hook for owners that show the items (adapters, views). */
	protected void onStateChanged(int index, T item, boolean selected)
	{
	}
}
