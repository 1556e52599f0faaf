/*
 * Comment row adapter that adds nothing to EventCommentAdapter. It calls the two-argument parent
 * constructor, so reply display follows the parent's default.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;

import com.raltedex.o2o.model.AllCommentModel;

import java.util.List;

/**
 * 全部点评列表（优惠券、活动、门店）的行：同活动评论行，显示商家回复
 */
public class CouponAllCommentAdapter extends EventCommentAdapter {

    public CouponAllCommentAdapter(List<AllCommentModel> listModel, Activity activity) {
        super(listModel, activity);
    }
}
