/*
 * Title-bar base screen that adds one right-hand "more" icon and opens MoreTitleDialog from it.
 * The title is created and given its right item before super.onCreate runs. Each tap reuses a
 * single lazily created dialog, asks it to reload its data, registers this screen as its refresh
 * listener and shows it at the top.
 */
package com.raltedex.o2o.activity.base;

import android.os.Bundle;

import com.raltedex.library.title.SDTitleItem;
import com.raltedex.library.title.SDTitleSimple;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.BaseTitleActivity;
import com.raltedex.o2o.dialog.MoreTitleDialog;

/**
 * Title screen whose right item (a "more" icon) opens the MoreTitleDialog menu.
 */
public class BaseMoreTitleActivity extends BaseTitleActivity
{
    protected MoreTitleDialog titleDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        title = new SDTitleSimple(this);
        title.initRightItem(1).getItemRight(0).setImageRight(R.drawable.ic_title_more);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCLickRight_SDTitleSimple(SDTitleItem v, int index)
    {
        if (titleDialog == null)
        {
            titleDialog = new MoreTitleDialog(this);
        }
        titleDialog.requestData();
        titleDialog.setIMoreTitleRefreshListener(this);
        titleDialog.showTop();
    }
}
