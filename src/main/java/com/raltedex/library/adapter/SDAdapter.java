package com.raltedex.library.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;

import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over listModel with an item click listener and a select manager over the same
 * items; a selection change redraws the list.
 */
public abstract class SDAdapter<T> extends BaseAdapter
{
	public interface ItemClickListener<T>
	{
		void onClick(int position, T item, View view);
	}

	protected List<T> listModel = new ArrayList<>();
	protected Activity mActivity;
	protected ItemClickListener<T> itemClickListener;

	private final SDSelectManager<T> mSelectManager = new SDSelectManager<T>()
	{
		@Override
		protected void onStateChanged(int index, T item, boolean selected)
		{
			notifyDataSetChanged();
		}
	};

	public SDAdapter(List<T> listModel, Activity activity)
	{
		mActivity = activity;
		setData(listModel);
	}

	public Activity getActivity()
	{
		return mActivity;
	}

	public void setItemClickListener(ItemClickListener<T> itemClickListener)
	{
		this.itemClickListener = itemClickListener;
	}

	public SDSelectManager<T> getSelectManager()
	{
		return mSelectManager;
	}

	/** Takes the list itself (a null one as empty) and redraws. */
	public void setData(List<T> listModel)
	{
		this.listModel = listModel == null ? new ArrayList<T>() : listModel;
		mSelectManager.setItems(this.listModel);
		notifyDataSetChanged();
	}

	public void updateData(List<T> listModel)
	{
		setData(listModel);
	}

	public void appendData(List<T> list)
	{
		if (list != null)
		{
			// the select manager works on listModel itself, so it sees the new items too
			listModel.addAll(list);
			notifyDataSetChanged();
		}
	}

	public List<T> getData()
	{
		return listModel;
	}

	public List<T> getListModel()
	{
		return listModel;
	}

	@Override
	public int getCount()
	{
		return listModel.size();
	}

	@Override
	public T getItem(int position)
	{
		return listModel.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	public <V extends View> V get(int id, View convertView)
	{
		return ViewHolder.get(id, convertView);
	}

	public <V extends View> V find(int id, View convertView)
	{
		return ViewHolder.get(id, convertView);
	}
}
