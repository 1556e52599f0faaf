/*
 * Comment row adapter identical to EventCommentAdapter, except that callers pass showReply
 * straight through to the parent.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;

import com.raltedex.o2o.model.AllCommentModel;

import java.util.List;

/**
 * 优惠券详情里的前两条点评：同活动评论行，不显示商家回复
 */
public class CouponCommentAdapter extends EventCommentAdapter {

    public CouponCommentAdapter(List<AllCommentModel> listModel, Activity activity, boolean showReply) {
        super(listModel, activity, showReply);
    }
}
