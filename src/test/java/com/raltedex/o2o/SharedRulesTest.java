/*
 * Robolectric tests of shared pieces: a selection manager in single and multi mode, the sliding
 * carousel's timed paging, the group-buy countdown button's text, and the callback order of a
 * request that cannot reach its server. The carousel and countdown tests move the main looper's
 * clock forward by fixed steps and read the view state after each step. The request test stops the
 * base class's server and then polls the recorded calls with the base class's waitFor.
 */
package com.raltedex.o2o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.customview.SDSlidingPlayView;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.ShopCartListActModel;
import com.raltedex.o2o.view.TuanCountdownButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rules under many jobs: selection, the carousels, the countdown button, a failed request. */
public class SharedRulesTest extends AppTestBase {

    @Test
    public void selectionFollowsItsMode() {
        // In single mode a new click moves the selection. After clicks on 0 and 2 only index 2
        // stays selected, and the last index is 0, the one selected before. Clicking 2 a second
        // time deselects it, so the selected index becomes -1.
        SDSelectManager<String> single = new SDSelectManager<>();
        single.setItems(new ArrayList<>(Arrays.asList("a", "b", "c")));
        single.performClick(0);
        single.performClick(2);
        assertEquals(Arrays.asList(2), single.getSelectedIndexs());
        assertEquals(0, single.getLastIndex());
        single.performClick(2);
        assertEquals(-1, single.getSelectedIndex());

        // In multi mode each click toggles its own item, and selected items come back in list
        // order ("a", "c") even though index 2 was clicked first. Index 0 is deselected again
        // before selectAll, so the count of 3 does not depend on what was selected before.
        SDSelectManager<String> multi = new SDSelectManager<>();
        multi.setMode(SDSelectManager.Mode.MULTI);
        multi.setItems(new ArrayList<>(Arrays.asList("a", "b", "c")));
        multi.performClick(2);
        multi.performClick(0);
        assertEquals(Arrays.asList("a", "c"), multi.getSelectedItems());
        multi.performClick(0);
        multi.selectAll();
        assertEquals(3, multi.getSelectedItems().size());
        multi.clearSelected();
        assertTrue(multi.getSelectedItems().isEmpty());
    }

    @Test
    public void carouselTurnsEveryIntervalAndWrapsToTheFirst() {
        SDSlidingPlayView play = new SDSlidingPlayView(RuntimeEnvironment.getApplication(), null);
        // Three pages, each a bare View added to the container, are enough for the pager to turn.
        play.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = new View(container.getContext());
                container.addView(v);
                return v;
            }
        });
        // With a 5000 ms interval, each idleFor(5000) runs exactly one turn: page 0 goes to 1,
        // then to 2, then wraps to 0 instead of stopping at the last page.
        play.startPlay(5000);
        List<Integer> pages = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
            pages.add(play.getViewPager().getCurrentItem());
        }
        assertEquals(Arrays.asList(1, 2, 0), pages);
    }

    @Test
    public void groupBuyCountdownTicksAndEnds() {
        TuanCountdownButton button = new TuanCountdownButton(RuntimeEnvironment.getApplication());
        // 61000 ms is 61 s. After one second of looper time the button shows the 60 s left as
        // 00天00:01:00, and 60 s more brings it to zero and the ended text.
        button.setTime(61000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("还剩 00天00:01:00", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60000));
        assertEquals("团购已结束", button.getText().toString());
    }

    @Test
    public void anUnreachableServerEndsInOnErrorThenOnFinish() {
        // With the server stopped the request fails at the connection, so onSuccess must not be
        // recorded at all.
        server.stop();
        final List<String> calls = new ArrayList<>();
        CommonInterface.requestCartList(new AppRequestCallback<ShopCartListActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                calls.add("success");
            }

            @Override
            protected void onError(SDResponse resp) {
                calls.add("error");
            }

            @Override
            protected void onFinish(SDResponse resp) {
                calls.add("finish");
            }
        });
        // Polls until finish shows up; comparing the whole list then proves that error came first
        // and that each callback ran once.
        waitFor("request", () -> calls.contains("finish"));
        assertEquals(Arrays.asList("error", "finish"), calls);
    }
}
