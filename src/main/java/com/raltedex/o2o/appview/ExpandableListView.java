/*
 * Shows a list as a first row of `column` items plus a hidden grid with the rest; tapping the
 * first row opens and closes the grid. setData splits the list and builds one adapter per part, by
 * reflection, from the given adapter class. setLines then binds both parts and sets up the toggle.
 * The open state lives in hasExtend, and a delayed collapse resets it after every bind.
 */
package com.raltedex.o2o.appview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * 可以扩展的列表view
 */

public class ExpandableListView<T> extends SDAppView {
    private ImageView ivArrow1;
    private LinearLayout llExpandPart;
    private boolean hasOtherLine = false;

    /**
     * True while llExpandPart is shown. Taps on the first row flip it, and the delayed collapse in
     * setLines clears it.
     */
    private boolean hasExtend = false;

    private SDGridLinearLayout llFirstLine;
    private LinearLayout llFirstLineContainer;
    private SDGridLinearLayout llOtherLine;

    private SDSimpleAdapter mFirstLineAdapter;
    private SDSimpleAdapter mOtherLineAdapter;

    /**
     * Both parts are subList views of the caller's list, so they share its elements and later
     * changes to it.
     */
    private List<T> mFirstLineList;
    private List<T> mOtherLineList;

    /**
     * Columns per row for both grids; it is stored only after the split, and setLines reads it.
     */
    private int column = 1;

    public ExpandableListView(Context context) {
        super(context);
        init();
    }

    public ExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public ExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * @param list    要展示的列表
     * @param column  显示多少列
     * @param adapter 适配器的clazz
     */
    public void setData(Activity activity, List<T> list, int column, Class<SDSimpleAdapter> adapter) {
        // A null list or adapter class hides the whole view and leaves the previous bindings in
        // place.
        if (list == null || adapter == null) {
            SDViewUtil.hide(this);
            return;
        }
        // Only a list longer than column gets a second part. Example: 7 items with column 3 put
        // items 0–2 in the first row and 3–6 in the grid, also 3 per row. 3 items with column 3
        // give one row and no arrow.
        if (column < list.size()) {
            hasOtherLine = true;
            mFirstLineList = list.subList(0, column);
            mOtherLineList = list.subList(column, list.size());
            mFirstLineAdapter = getAdapter(mFirstLineList, activity, adapter);
            mOtherLineAdapter = getAdapter(mOtherLineList, activity, adapter);
        } else {
            hasOtherLine = false;
            mFirstLineAdapter = getAdapter(list, activity, adapter);
            mOtherLineList = null;
            mOtherLineAdapter = null;
        }
        this.column = column;
        setLines();

    }

    private SDSimpleAdapter<T> getAdapter(List<T> list, final Activity activity, Class<SDSimpleAdapter> adapterClass) {
        SDSimpleAdapter<T> tsdSimpleAdapter = null;
        try {
            // getConstructor finds only a public (List, Activity) constructor. If reflection
            // fails, the stack trace is printed and null is returned, and setLines then binds that
            // null.
            tsdSimpleAdapter = (SDSimpleAdapter<T>) adapterClass.getConstructor(List.class, Activity.class).newInstance(list, activity);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return tsdSimpleAdapter;
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.view_expand_list_view);
        llFirstLineContainer = (LinearLayout) find(R.id.ll_first_line_container);
        llFirstLine = (SDGridLinearLayout) find(R.id.ll_first_line);
        ivArrow1 = (ImageView) find(R.id.iv_arrow1);
        llOtherLine = (SDGridLinearLayout) find(R.id.grid_ll_other_list);
        llExpandPart = (LinearLayout) find(R.id.ll_expand_part);
    }

    private void setLines() {
        // The first row is always bound. The arrow and tap toggle exist only when there is a
        // second part; otherwise the listener is cleared, so a toggle from an earlier bind does
        // not remain.
        llFirstLine.setColNumber(column);
        llFirstLine.setGravity(Gravity.CENTER_VERTICAL);
        llFirstLine.setAdapter(mFirstLineAdapter);
        if (hasOtherLine) {
            SDViewUtil.show(ivArrow1);
            llOtherLine.setColNumber(column);
            llOtherLine.setGravity(Gravity.CENTER_VERTICAL);
            llOtherLine.setAdapter(mOtherLineAdapter);
            llFirstLineContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hasExtend) {
                        // 收起
                        hasExtend = false;
                        SDViewUtil.setImageViewImageDrawableRes(ivArrow1, R.drawable.ic_arrow_down);
                        // Collapsing hides only the grid part; the first row stays visible.
                        SDViewUtil.hide(llExpandPart);
                    } else {
                        // 扩展
                        hasExtend = true;
                        SDViewUtil.setImageViewImageDrawableRes(ivArrow1, R.drawable.ic_arrow_up_gray);

                        SDViewUtil.show(llExpandPart);
                    }

                }
            });
        } else {
            SDViewUtil.hide(ivArrow1);
            llFirstLineContainer.setOnClickListener(null);
        }
        // 延迟收起扩展部分
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1000 ms after each bind, hides the expand part and resets hasExtend and
                // the arrow.
                hasExtend = false;
                SDViewUtil.setImageViewImageDrawableRes(ivArrow1, R.drawable.ic_arrow_down);
                llExpandPart.setVisibility(View.GONE);
            }
        }, 1000);
    }

}
