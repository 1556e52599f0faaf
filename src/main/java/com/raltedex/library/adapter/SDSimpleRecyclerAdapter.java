package com.raltedex.library.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltedex.library.adapter.viewholder.SDRecyclerViewHolder;
import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.listener.SDItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: the item view comes from getLayoutId and is filled by
 * bindData; a selection change redraws the items concerned.
 */
public abstract class SDSimpleRecyclerAdapter<T> extends RecyclerView.Adapter<SDRecyclerViewHolder>
{
	private List<T> mListModel = new ArrayList<>();
	private final Activity mActivity;
	private SDItemClickListener<T> mItemClickListener;
	private RecyclerView mRecyclerView;

	private final SDSelectManager<T> mSelectManager = new SDSelectManager<T>()
	{
		@Override
		protected void onStateChanged(int index, T item, boolean selected)
		{
			// a pick made while the list binds (a preset choice in bindData) is drawn by that bind
			if (mRecyclerView == null || !mRecyclerView.isComputingLayout())
			{
				notifyItemChanged(index);
			}
		}
	};

	public SDSimpleRecyclerAdapter(Activity activity)
	{
		mActivity = activity;
		mSelectManager.setItems(mListModel);
	}

	public abstract int getLayoutId(ViewGroup parent, int viewType);

	/** By default a tap on the item goes to the item click listener. */
	public void bindData(final SDRecyclerViewHolder holder, final int position, final T model)
	{
		holder.itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				notifyItemClickListener(position, model, v);
			}
		});
	}

	@Override
	public SDRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new SDRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(parent, viewType), parent, false));
	}

	@Override
	public void onBindViewHolder(SDRecyclerViewHolder holder, int position)
	{
		bindData(holder, position, mListModel.get(position));
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView)
	{
		mRecyclerView = recyclerView;
	}

	@Override
	public int getItemCount()
	{
		return mListModel.size();
	}

	public Activity getActivity()
	{
		return mActivity;
	}

	public SDSelectManager<T> getSelectManager()
	{
		return mSelectManager;
	}

	public List<T> getData()
	{
		return mListModel;
	}

	/** Takes the list itself (a null one as empty) and redraws. */
	public void setData(List<T> listModel)
	{
		mListModel = listModel == null ? new ArrayList<T>() : listModel;
		mSelectManager.setItems(mListModel);
		notifyDataSetChanged();
	}

	public void updateData(List<T> listModel)
	{
		setData(listModel);
	}

	/** Redraws the item at position; an index outside the list is ignored. */
	public void updateData(int position)
	{
		if (position >= 0 && position < mListModel.size())
		{
			notifyItemChanged(position);
		}
	}

	public void appendData(List<T> list)
	{
		if (list != null && !list.isEmpty())
		{
			int start = mListModel.size();
			mListModel.addAll(list);
			notifyItemRangeInserted(start, list.size());
		}
	}

	public void setItemClickListener(SDItemClickListener<T> itemClickListener)
	{
		mItemClickListener = itemClickListener;
	}

	/** An item click: the select manager follows it (by its mode), then the listener hears of it. */
	public void notifyItemClickListener(int position, T model, View view)
	{
		mSelectManager.performClick(position);
		if (mItemClickListener != null)
		{
			mItemClickListener.onClick(position, model, view);
		}
	}
}
