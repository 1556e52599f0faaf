/*
 * Loads the event details for data_id and builds a form of the event's fields with
 * StoreEventModifyAdapter. A choice field gets its value from a dialog of allowed values. Answers
 * are collected in adapter.resultMap, keyed by field id. Submit checks that every field has a
 * non-empty entry before calling requestEventSignupResult with the event id taken from the
 * details. On success it posts an "event_signup" event tagged with data_id and closes.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.StoreEventModifyAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.EventDetailsModel;
import com.raltedex.o2o.model.EventSignupResultModel;
import com.raltedex.o2o.model.StoreEventRegistrationModel.FieldModel;
import com.sunday.eventbus.SDEventManager;

/**
 * 填写或修改活动报名信息：报名项取自活动详情（已报名时带着填过的值），提交后活动详情刷新
 */
public class ModifyEventRegistrationActivity extends BaseTitleActivity
{
    public static final String EXTRA_DATA_ID = "extra_data_id";

    /**
     * data_id comes from the intent; event_id comes from the loaded details and stays null until
     * they arrive.
     */
    private String data_id;
    private String event_id;
    /**
     * Null until the details load, so onClick does nothing if submit is tapped early.
     */
    private StoreEventModifyAdapter adapter;

    public static void start(Activity activity, String data_id)
    {
        Intent intent = new Intent(activity, ModifyEventRegistrationActivity.class);
        intent.putExtra(EXTRA_DATA_ID, data_id);
        activity.startActivity(intent);
    }

    @Override
    protected int onCreateContentView()
    {
        return R.layout.act_modify_event_registration;
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        title.setMiddleTextTop("报名信息");
        data_id = getIntent().getStringExtra(EXTRA_DATA_ID);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        showProgressDialog("");
        CommonInterface.requestEventDetails(data_id, new AppRequestCallback<EventDetailsModel>()
        {
            @Override
            protected void onSuccess(SDResponse resp)
            {
                if (actModel.isOk() && actModel.getEvent_info() != null)
                {
                    bindFields(actModel.getEvent_info());
                }
            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                dismissProgressDialog();
            }
        });
    }

    private void bindFields(EventDetailsModel.EventInfo info)
    {
        // The id sent on submit is the one in the response, not the intent's data_id.
        event_id = info.getId();
        adapter = new StoreEventModifyAdapter(info.getEvent_fields(), this);
        // 列表项：从可选值中选一个
        adapter.setItemClickListener(new SDAdapter.ItemClickListener<FieldModel>()
        {
            @Override
            public void onClick(int position, final FieldModel item, final View view)
            {
                // The dialog's `which` index points into this same array, so the chosen text is
                // values[which].
                final String[] values = item.getValue_scope().toArray(new String[0]);
                new AlertDialog.Builder(ModifyEventRegistrationActivity.this).setTitle(item.getField_show_name())
                        .setItems(values, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // The value is written to the model and to resultMap; the check
                                // and the request on submit read only resultMap.
                                item.setValue(values[which]);
                                adapter.resultMap.put(item.getId(), values[which]);
                                // Shows the chosen value in the row's tv_count view.
                                SDViewBinder.setTextViewsVisibility((TextView) view.findViewById(R.id.tv_count), values[which]);
                            }
                        }).show();
            }
        });
        ((SDGridLinearLayout) findViewById(R.id.ll_fields)).setAdapter(adapter);
    }

    @Override
    public void onClick(View v)
    {
        if (adapter == null)
        {
            return;
        }
        // Fields are checked in order, and the first one without an answer stops submission. For
        // example, an unanswered field of type "1" named Size shows "请选择Size"; any other type gets
        // "请填写".
        for (FieldModel field : adapter.getData())
        {
            if (TextUtils.isEmpty(adapter.resultMap.get(field.getId())))
            {
                SDToast.showToast(("1".equals(field.getField_type()) ? "请选择" : "请填写") + field.getField_show_name());
                return;
            }
        }
        showProgressDialog("");
        // The answers go as resultMap, with null as the third argument.
        CommonInterface.requestEventSignupResult(event_id, adapter.resultMap, null, new AppRequestCallback<EventSignupResultModel>()
        {
            @Override
            protected void onSuccess(SDResponse resp)
            {
                // The server's message is shown whether or not the signup succeeded.
                SDToast.showToast(actModel.getInfo());
                if (actModel.isOk())
                {
                    // 活动详情收到事件后重新加载
                    SDEventManager.post(data_id, "event_signup");
                    // The screen closes only after a successful signup.
                    finish();
                }
            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                dismissProgressDialog();
            }
        });
    }
}
