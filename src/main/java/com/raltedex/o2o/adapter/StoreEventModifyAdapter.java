/*
 * Binds the fields of an event registration form into item_event_modify rows and gathers the
 * entered values in public maps for the caller to read. Fields of type "0" are text boxes whose
 * watcher records each edit. Fields of type "1" are list choices: their current value is stored at
 * bind time and row taps go to itemClickListener. Other types get only a name.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.StoreEventRegistrationModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreEventModifyAdapter extends SDSimpleAdapter<StoreEventRegistrationModel.FieldModel>
{

	/**
	 * Holds the latest value of each field, keyed by its string id and overwritten on every edit
	 * or bind.
	 */
	public Map<String, String> resultMap = new HashMap<String, String>();
	/**
	 * Keyed by the field id parsed as an integer. It is true when the text field is currently
	 * non-empty and false once it is cleared.
	 */
	public SparseArray<Boolean> isInput = new SparseArray<Boolean>();

	public StoreEventModifyAdapter(List<StoreEventRegistrationModel.FieldModel> listModel, Activity activity)
	{
		super(listModel, activity);
	}

	@Override
	public void bindData(final int position, final View convertView, ViewGroup parent, final StoreEventRegistrationModel.FieldModel model)
	{
		TextView tv_name = get(R.id.tv_name, convertView);
		TextView tv_count = get(R.id.tv_count, convertView);
		EditText et_value = get(R.id.et_value, convertView);
		ImageView iv_arrow = get(R.id.iv_arrow, convertView);
		SDViewBinder.setTextView(tv_name, model.getField_show_name());
		
		if ("0".equals(model.getField_type()))
		{
			// 文本框
			et_value.addTextChangedListener(new TextWatcher()
			{
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after)
				{
				
				}
				
				@Override
				public void afterTextChanged(Editable s)
				{
					
					// Integer.valueOf below throws NumberFormatException if a field id is not
					// numeric.
					resultMap.put(model.getId(), s.toString());
					if (TextUtils.isEmpty(s.toString()))
					{
						isInput.put(Integer.valueOf(model.getId()), false);
					}else
					{
						
						isInput.put(Integer.valueOf(model.getId()), true);
					}
				}
			});
			// The watcher is already attached when the initial value is written, so nothing ever
			// detaches it between binds.
			SDViewBinder.setTextView(et_value, model.getValue());
			SDViewUtil.show(et_value);
		} else if ("1".equals(model.getField_type()))
		{
			// A list field has no watcher, so its value is recorded here. That way resultMap has
			// an entry as soon as the row is bound.
			resultMap.put(model.getId(), model.getValue());
			// 列表
			SDViewUtil.show(iv_arrow);
			SDViewBinder.setTextViewsVisibility(tv_count, model.getValue());
			convertView.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					// itemClickListener belongs to the base adapter. Taps are ignored until a
					// listener is set, and the caller receives the position, model and row view.
					if (itemClickListener != null)
					{
						itemClickListener.onClick(position, model, convertView);
					}				
				}
			});
		}
	}

	@Override
	public int getLayoutId(int position, View convertView, ViewGroup parent)
	{
		return R.layout.item_event_modify;
	}
}
