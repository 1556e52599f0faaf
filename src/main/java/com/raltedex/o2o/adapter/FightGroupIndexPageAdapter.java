/*
 * Turns a list of category sublists into pager pages. Each page is a five-column
 * SDGridLinearLayout whose cells come from a FightGroupIndexAdapter over that page's sublist.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.raltedex.library.adapter.SDPagerAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.o2o.model.FightGroupModel;

import java.util.List;

public class FightGroupIndexPageAdapter extends SDPagerAdapter<List<FightGroupModel.CateInfoBean>> {

    public FightGroupIndexPageAdapter(List<List<FightGroupModel.CateInfoBean>> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // A new grid and a new adapter are built for every page the pager requests; nothing is
        // cached here.
        SDGridLinearLayout gridLayout = new SDGridLinearLayout(mActivity);
        gridLayout.setColNumber(5);
        gridLayout.setAdapter(new FightGroupIndexAdapter(getItemModel(position), mActivity));
        return gridLayout;
    }
}
