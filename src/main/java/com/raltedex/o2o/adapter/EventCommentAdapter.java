/*
 * Binds user comments into rows showing an avatar, a name, a time, the text, a star rating, an
 * optional store reply and an optional grid of images. A flag chosen at construction decides
 * whether store replies can appear at all. The image grid is filled by a new DealCommentImgAdapter
 * each time a row is bound.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.CircleImageView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.child_deal.DealCommentImgAdapter;
import com.raltedex.o2o.model.AllCommentModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EventCommentAdapter extends SDSimpleAdapter<AllCommentModel> {

    /**
     * Defaults to true, so the two-argument constructor shows replies whenever a comment has one;
     * only the three-argument constructor can turn them off.
     */
    private boolean showReply = true;

    public EventCommentAdapter(List<AllCommentModel> listModel, Activity activity) {
        super(listModel, activity);

    }

    public EventCommentAdapter(List<AllCommentModel> listModel, Activity activity, boolean showReply) {
        super(listModel, activity);
        this.showReply = showReply;

    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, AllCommentModel model) {

        CircleImageView civUserAvatar = get(R.id.civ_icon, convertView);
        TextView tvUserName = get(R.id.tv_name, convertView);
        TextView tvCreateTime = get(R.id.tv_time, convertView);
        TextView tvContent = get(R.id.tv_content, convertView);
        TextView tvReplyContent = get(R.id.tv_reply_content, convertView);
        MaterialRatingBar ratingBar = get(R.id.mrb_rate, convertView);
        LinearLayout llReply = get(R.id.ll_store_reply, convertView);
        SDGridLinearLayout gridLayoutLists = get(R.id.grid_ll_imgs_list, convertView);

        GlideUtil.load(model.getUser_avatar()).into(civUserAvatar);
        SDViewBinder.setTextView(tvUserName, model.getUser_name());
        SDViewBinder.setTextView(tvCreateTime, model.getCreate_time());
        SDViewBinder.setTextView(tvContent, model.getContent());
        // The reply block appears only when replies are enabled and the reply text is non-empty.
        // Otherwise the whole block is hidden, not just the text.
        if (showReply && !TextUtils.isEmpty(model.getReply_content())) {
            SDViewUtil.show(llReply);
            SDViewBinder.setTextView(tvReplyContent, model.getReply_content());
        } else {
            SDViewUtil.hide(llReply);
        }
        List<String> images = model.getImages();
        // A null list is treated as size zero, so both a null and an empty image list hide the
        // grid.
        int size = images == null ? 0 : images.size();

        if (images == null || size == 0) {
            SDViewUtil.hide(gridLayoutLists);
        } else {
            SDViewUtil.show(gridLayoutLists);
            // A new image adapter is created each time the row is bound, and the grid is set to
            // four columns before the adapter is attached.
            DealCommentImgAdapter adapter = new DealCommentImgAdapter(images, getActivity());
            gridLayoutLists.setColNumber(4);
            gridLayoutLists.setAdapter(adapter);
        }
        // The point arrives as a string and is parsed to a float, so "4.5" gives a rating of 4.5.
        ratingBar.setRating(Float.parseFloat(model.getPoint()));

    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_comment_coupon;
    }

}
