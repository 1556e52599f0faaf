package com.m7.imkfsdk;

import android.app.Activity;
import android.widget.Toast;

import com.moor.imkf.model.entity.CardInfo;

/**
 * Stand-in for the 7moor chat SDK's start helper: there is no chat service here, so starting a
 * chat only tells the user that online service is unavailable.
 */
public class KfStartHelper {
    private final Activity activity;
    private CardInfo card;

    public KfStartHelper(Activity activity) {
        this.activity = activity;
    }

    public void setCard(CardInfo card) {
        this.card = card;
    }

    public void initSdkChat(String receiverAction, String accessId, String userName, String userId) {
        Toast.makeText(activity, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }
}
