/*
 * Pager adapter in which each page is a grid of index entries: the list at a position holds that
 * page's entries, shown in a five-column SDGridLinearLayout backed by a new GroupPurIndexAdapter.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.raltedex.library.adapter.SDPagerAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.o2o.model.GroupPurIndexIndexsListModel;

import java.util.List;

public class GroupPurIndexPageAdapter extends SDPagerAdapter<List<GroupPurIndexIndexsListModel>> {

    public GroupPurIndexPageAdapter(List<List<GroupPurIndexIndexsListModel>> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // A new grid and a new adapter are built each time a page is requested; nothing is reused
        // between pages.
        SDGridLinearLayout gridLayout = new SDGridLinearLayout(mActivity);
        gridLayout.setColNumber(5);
        gridLayout.setAdapter(new GroupPurIndexAdapter(getItemModel(position), mActivity));
        return gridLayout;
    }

}
