/*
 * Recycler holder whose get(id) looks up child views of itemView through ViewHolder.get.
 */
package com.raltedex.library.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raltedex.library.utils.ViewHolder;

public class SDRecyclerViewHolder extends RecyclerView.ViewHolder
{
	public SDRecyclerViewHolder(View itemView)
	{
		super(itemView);
	}

	public <V extends View> V get(int id)
	{
		return ViewHolder.get(id, itemView);
	}
}
