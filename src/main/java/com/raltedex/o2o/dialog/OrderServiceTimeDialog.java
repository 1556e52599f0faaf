/*
 * A bottom sheet for choosing a service slot, with days in the left list and that day's time
 * ranges in the right list. Tapping a day runs clickLeft, which swaps curRightList and marks the
 * day through changeItem. Tapping a time clears earlier marks, marks the tapped slot and posts an
 * ECommonEvent carrying a readable label and a map of year, date and slot id. It then dismisses
 * the dialog. The index and list fields are state shared by both click handlers, and day 0 is
 * selected automatically after 500 ms.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.common.SDHandlerManager;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.utils.SDToast;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.OrderServiceTimeLeftAdapter;
import com.raltedex.o2o.adapter.OrderServiceTimeRightAdapter;
import com.raltedex.o2o.event.common_event.ECommonEvent;
import com.raltedex.o2o.model.D2DServiceDetailModel;
import com.sunday.eventbus.SDEventManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.x;

/**
 * 订单服务日期
 *
 */
public class OrderServiceTimeDialog extends SDDialogCustom {
    @BindView(R.id.left_list)
    ListView left_list;
    @BindView(R.id.right_list)
    ListView right_list;
    @BindView(R.id.btn_done)
    Button btn_done;
    @BindView(R.id.view_empty)
    View view_empty;
    /**
     * Days supplied by the caller, also backing leftAdapter, so selection flags set here show in
     * the left list.
     */
    private List<D2DServiceDetailModel.TimeChooseBean> leftList;
    /**
     * Slot list whose flags are cleared on the next time tap. It is taken from the right adapter
     * when a day changes after a slot was picked.
     */
    private List<D2DServiceDetailModel.TimeChooseBean.ListBean> lastRightList;
    private List<D2DServiceDetailModel.TimeChooseBean.ListBean> curRightList;
    private OrderServiceTimeLeftAdapter leftAdapter;
    private OrderServiceTimeRightAdapter rightAdapter;
    /**
     * The previous day index, which changeItem(true) unmarks before marking curLeftPos.
     */
    private int lastLeftPos = 0;
    private int curLeftPos = 0;
    private int curRightPos = 0;
    /**
     * Set by a slot tap and reset by clickLeft. onViewClicked refuses to close while it is false.
     */
    private boolean hasCurRightSelected = false;

    public OrderServiceTimeDialog(Activity activity, List<D2DServiceDetailModel.TimeChooseBean> list) {
        super(activity);
        this.leftList = list;
        leftAdapter = new OrderServiceTimeLeftAdapter(list, activity);
        left_list.setAdapter(leftAdapter);
        // Only a non-empty list seeds the right adapter with day 0's slots. Both tracked slot
        // lists then point at that same list.
        if (list != null && !list.isEmpty()) {
            curRightList = list.get(0).getList();
            lastRightList = curRightList;
            rightAdapter = new OrderServiceTimeRightAdapter(lastRightList, activity);
            right_list.setAdapter(rightAdapter);
        }

        leftAdapter.setItemClickListener(new SDAdapter.ItemClickListener<D2DServiceDetailModel.TimeChooseBean>() {
            @Override
            public void onClick(int position, D2DServiceDetailModel.TimeChooseBean item, View v) {
                clickLeft(position);
            }
        });

        rightAdapter.setItemClickListener(new SDAdapter.ItemClickListener<D2DServiceDetailModel.TimeChooseBean.ListBean>() {
            @Override
            public void onClick(int position, D2DServiceDetailModel.TimeChooseBean.ListBean item, View v) {
                // Flags are cleared in the previous list and the current one, so only one slot
                // across days stays marked.
                hasCurRightSelected = true;
                for (int i = 0; i < lastRightList.size(); i++) { //消掉上次的选择项
                    lastRightList.get(i).setSelected(false);
                }

                for (int i = 0; i < curRightList.size(); i++) { //消掉上次的选择项
                    curRightList.get(i).setSelected(false);
                }

                // changeItem(false) then marks the slot at this position in curRightList and
                // refreshes the right adapter.
                curRightPos = position;
                changeItem(false);

                // The label joins day, weekday and slot range. Day D, weekday W, begin B and end E
                // give "D W B - E". It stays empty when the day entry is null.
                StringBuilder builder = new StringBuilder();
                if (leftList.get(curLeftPos) != null) {
                    builder.append(leftList.get(curLeftPos).getDay());
                    builder.append(" ");
                    builder.append(leftList.get(curLeftPos).getWeekday());
                    builder.append(" ");
                    builder.append(item.getBegin_time());
                    builder.append(" - ");
                    builder.append(item.getEnd_time());
                }

                // The map gives listeners the year, day and slot id of the choice. It is posted
                // with the label and the value 2.
                Map map = new HashMap<>();
                map.put("year", leftList.get(curLeftPos).getYear());
                map.put("date", leftList.get(curLeftPos).getDay());
                map.put("time", item.getId());
                SDEventManager.post(new ECommonEvent(builder.toString(), 2, map));
                // A slot tap completes the choice and closes the dialog, with no need to press
                // done.
                dismiss();
            }
        });

        // Selecting day 0 is deferred by 500 ms on the main handler and skipped when the left
        // adapter is empty. It fills the right list through clickLeft.
        SDHandlerManager.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!leftAdapter.isEmpty()) {
                    clickLeft(0);
                }
            }
        },500);
    }

    @Override
    protected void init() {
        super.init();
        setDismissAfterClick(false);
        setContentView(R.layout.dialog_order_service_time);
        // 尺寸
        setGrativity(Gravity.BOTTOM);
        setFullScreen();
        x.view().inject(this, getContentView());
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);

        // Tapping the empty area around the panel also closes the dialog.
        view_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @OnClick(R.id.btn_done)
    public void onViewClicked() {
        // Done closes the dialog only after a slot in the shown day has been tapped. Otherwise a
        // toast asks for a choice.
        if (!hasCurRightSelected){
            SDToast.showToast("您尚未选择服务时间");
            return;
        }
        dismiss();
    }


    /**
     * Refreshes one side's selection. For days, it unmarks lastLeftPos, marks curLeftPos, passes
     * that day's date type to the right adapter and swaps in curRightList. For slots, it only
     * marks curRightPos, because the caller has already cleared the other flags.
     */
    private void changeItem(boolean isLeft) {
        SDSimpleAdapter a = isLeft ? leftAdapter : rightAdapter;
        int changePos = isLeft ?
                curLeftPos :
                curRightPos;
        if (isLeft) {
            leftList.get(lastLeftPos).setSelected(false);
            leftList.get(changePos).setSelected(true);
            rightAdapter.setDateType(leftList.get(changePos).getDateType());
            rightAdapter.setData(curRightList);
            rightAdapter.notifyDataSetChanged();
        } else {
            curRightList.get(changePos).setSelected(true);
        }
        a.notifyDataSetChanged();
    }

    /**
     * Moves the day selection to position. When a slot was picked in the shown day, lastRightList
     * takes the adapter's current list so its flag can be cleared later. Tapping day 2 after day 0
     * sets lastLeftPos 0 and curLeftPos 2, shows day 2's slots and resets hasCurRightSelected.
     */
    private void clickLeft(int position) {
        lastLeftPos = curLeftPos;
        curLeftPos = position;
        if (hasCurRightSelected){
            lastRightList = rightAdapter.getListModel();
        }
        curRightList = leftList.get(curLeftPos).getList();
        changeItem(true);
        hasCurRightSelected = false;
    }
}
