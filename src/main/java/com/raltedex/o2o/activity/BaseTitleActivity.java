package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.raltedex.library.title.SDTitleItem;
import com.raltedex.library.title.SDTitleSimple;
import com.raltedex.o2o.R;
import com.raltedex.o2o.dialog.MoreTitleDialog;

/**
 * Screen with a title bar above the layout given to setContentView. The left item goes back.
 */
public class BaseTitleActivity extends BaseActivity implements SDTitleSimple.SDTitleSimpleListener, MoreTitleDialog.IMoreTitleRefreshListener
{
    protected SDTitleSimple title;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // A subclass may have built the title already, before calling this.
        if (title == null)
        {
            title = new SDTitleSimple(this);
        }
        title.setLeftImageLeft(R.drawable.ic_arrow_left_grey);
        title.setmListener(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (title.getParent() != null)
        {
            ((ViewGroup) title.getParent()).removeView(title);
        }
        root.addView(title, new LinearLayout.LayoutParams(-1, -2));
        root.addView(getLayoutInflater().inflate(layoutResID, root, false), new LinearLayout.LayoutParams(-1, 0, 1));
        super.setContentView(root);
    }

    @Override
    public void onCLickLeft_SDTitleSimple(SDTitleItem v)
    {
        finish();
    }

    @Override
    public void onCLickMiddle_SDTitleSimple(SDTitleItem v)
    {
    }

    @Override
    public void onCLickRight_SDTitleSimple(SDTitleItem v, int index)
    {
    }

    /**
     * Reloads the screen's data; called from the title menu. Screens that reload override it.
     */
    @Override
    public void refresh()
    {
    }
}
