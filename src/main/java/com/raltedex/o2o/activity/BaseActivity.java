package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.view.View;

import com.raltedex.library.activity.SDBaseActivity;
import com.raltedex.o2o.dialog.SDProgressDialog;
import com.sunday.eventbus.SDBaseEvent;
import com.sunday.eventbus.SDEventManager;

import org.xutils.x;

/**
 * Base of the app's screens. onCreate sets the layout from onCreateContentView() (if any), then
 * calls init(). The screen is on the event bus until onDestroy, and @ViewInject fields are injected
 * whenever the content view is set.
 */
public class BaseActivity extends SDBaseActivity implements View.OnClickListener
{
    private SDProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SDEventManager.register(this);
        int layoutId = onCreateContentView();
        if (layoutId != 0)
        {
            setContentView(layoutId);
        }
        init(savedInstanceState);
    }

    /**
     * The layout set before init; 0 leaves it to init.
     */
    protected int onCreateContentView()
    {
        return 0;
    }

    protected void init(Bundle savedInstanceState)
    {
    }

    @Override
    public void onContentChanged()
    {
        super.onContentChanged();
        x.view().inject(this);
    }

    public void showProgressDialog(String msg)
    {
        if (mProgressDialog == null)
        {
            mProgressDialog = new SDProgressDialog(this);
        }
        mProgressDialog.setMessage(msg);
        if (!isFinishing())
        {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog()
    {
        if (mProgressDialog != null && mProgressDialog.isShowing())
        {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v)
    {
    }

    /**
     * Lets every screen register on the bus; subclasses add handlers for their own events.
     */
    public void onEventMainThread(SDBaseEvent event)
    {
    }

    @Override
    protected void onDestroy()
    {
        dismissProgressDialog();
        SDEventManager.unregister(this);
        super.onDestroy();
    }
}
