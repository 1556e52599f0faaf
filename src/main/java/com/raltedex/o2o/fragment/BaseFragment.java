package com.raltedex.o2o.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltedex.o2o.activity.BaseActivity;
import com.sunday.eventbus.SDBaseEvent;
import com.sunday.eventbus.SDEventManager;

import org.xutils.x;

/**
 * Base of the app's fragments: inflates onCreateContentView(), injects @ViewInject fields, then
 * calls init() once the view exists. The fragment is on the event bus from onCreate to onDestroy.
 */
public class BaseFragment extends Fragment implements View.OnClickListener
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		SDEventManager.register(this);
	}

	protected int onCreateContentView()
	{
		return 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		int layoutId = onCreateContentView();
		if (layoutId == 0)
		{
			return super.onCreateView(inflater, container, savedInstanceState);
		}
		View view = inflater.inflate(layoutId, container, false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		init();
	}

	/**
	 * Runs after the view is created and injected (and after a subclass's onCreateView binding).
	 */
	protected void init()
	{
	}

	public BaseActivity getBaseActivity()
	{
		return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
	}

	public void showProgressDialog(String msg)
	{
		if (getBaseActivity() != null)
		{
			getBaseActivity().showProgressDialog(msg);
		}
	}

	public void dismissProgressDialog()
	{
		if (getBaseActivity() != null)
		{
			getBaseActivity().dismissProgressDialog();
		}
	}

	@Override
	public void onClick(View v)
	{
	}

	/**
	 * Lets every fragment register on the bus; subclasses add handlers for their own events.
	 */
	public void onEventMainThread(SDBaseEvent event)
	{
	}

	@Override
	public void onDestroy()
	{
		SDEventManager.unregister(this);
		super.onDestroy();
	}
}
