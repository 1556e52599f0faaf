/*
 * Three-column number pad whose twelve cells come from KEYS. A click reports the cell index and
 * its label to the single listener, if one is set.
 */
package com.raltedex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.raltedex.o2o.R;

/**
 * 支付密码数字键盘，3列：1-9、空白(9)、0(10)、删除(11)
 */
public class Keyboard extends WrapFullItemsGridView
{
	/**
	 * The index equals the grid position; the blank cell at 9 can still be clicked and reports an
	 * empty string.
	 */
	private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};

	private OnClickKeyboardListener listener;

	public Keyboard(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setNumColumns(3);
		setAdapter(new ArrayAdapter<String>(context, R.layout.item_keyboard_key, KEYS));
		setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				if (listener != null)
				{
					// Callers can recognise the delete key by position 11 as well as by its label.
					listener.onKeyClick(position, KEYS[position]);
				}
			}
		});
	}

	public void setOnClickKeyboardListener(OnClickKeyboardListener listener)
	{
		this.listener = listener;
	}

	public interface OnClickKeyboardListener
	{
		void onKeyClick(int position, String value);
	}
}
