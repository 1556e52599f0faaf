package com.raltedex.library.listener;

import android.view.View;

public interface SDItemClickListener<T>
{
	/** The return value is the listener's own; the adapters ignore it. */
	boolean onClick(int position, T item, View view);
}
