/*
 * Fetches the current user's messages once in init and shows them in a grid layout through an
 * anonymous BaseNameValueAdapter. Each row puts the title and content, on two lines, in the name
 * cell, and the creation time in the value cell. A failed response leaves the screen empty without
 * a message.
 */
package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.BaseNameValueAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.UcMsgActModel;

/**
 * 消息中心：当前用户的消息（标题、内容、时间），取过即为已读
 */
public class MessageCenterActivity extends BaseTitleActivity {
    @Override
    protected int onCreateContentView() {
        // Uses the generic act_user_plain layout, whose gv_content holds the message rows.
        return R.layout.act_user_plain;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        title.setMiddleTextTop("消息中心");
        CommonInterface.requestMessageList(new AppRequestCallback<UcMsgActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    ((SDGridLinearLayout) find(R.id.gv_content)).setAdapter(new BaseNameValueAdapter(actModel.getList(), MessageCenterActivity.this) {
                        @Override
                        public void bindData(int position, View convertView, ViewGroup parent, Object item) {
                            // The cast assumes every entry in the response list is a MsgBean.
                            UcMsgActModel.MsgBean msg = (UcMsgActModel.MsgBean) item;
                            SDViewBinder.setTextView((TextView) get(R.id.tv_name, convertView), msg.getTitle() + "\n" + msg.getContent());
                            SDViewBinder.setTextView((TextView) get(R.id.tv_value, convertView), msg.getCreate_time());
                        }
                    });
                }
            }
        });
    }
}
