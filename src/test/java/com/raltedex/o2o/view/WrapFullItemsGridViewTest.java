/*
 * Checks that WrapFullItemsGridView, measured under a parent offering less height than its
 * content, still reports the height of every row.
 */
package com.raltedex.o2o.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WrapFullItemsGridViewTest {

    /** Inside a short scrolling parent the grid still measures every row, so no item is cut off. */
    @Test
    public void measuresAllRowsWhateverTheParentOffers() {
        WrapFullItemsGridView grid = new WrapFullItemsGridView(RuntimeEnvironment.getApplication());
        grid.setNumColumns(2);
        grid.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(), 0, new String[]{"a", "b", "c", "d", "e", "f", "g"}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = new TextView(parent.getContext());
                tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return tv;
            }
        });
        // The width is exactly 200 and the height at most 50, which is less than even two rows of
        // 40.
        grid.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.AT_MOST));
        // Seven items in two columns make ceil(7 / 2) = 4 rows, each 40 tall, so 160 is expected
        // despite the 50 limit.
        assertEquals(4 * 40, grid.getMeasuredHeight());
    }
}
