/*
 * Binds service reviews into the same item_comment layout that DealCommentAdapter uses: avatar,
 * name, formatted date, text, rating, an optional store reply with an orange label, and up to five
 * photos. A reply appears only when the two-argument constructor was used and the reply text is
 * non-empty. On each bind the photos go to a new DealCommentImgAdapter, which handles the tap into
 * the photo viewer.
 */
package com.raltedex.o2o.adapter.child_deal;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.CircleImageView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.CommentServiceModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class DealCommentServiceAdapter extends SDSimpleAdapter<CommentServiceModel.ListBean> {
    /**
     * The constructor sets it once and every bind reads it; the three-argument constructor turns
     * it off for the adapter's lifetime.
     */
    private boolean showReply = true;

    public DealCommentServiceAdapter(List<CommentServiceModel.ListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    // Any use of this constructor hides the store reply, whatever the flag says
    public DealCommentServiceAdapter(List<CommentServiceModel.ListBean> listModel, Activity activity, boolean hideReply) {
        super(listModel, activity);
        showReply = false;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final CommentServiceModel.ListBean model) {

        CircleImageView civ_icon = get(R.id.civ_icon, convertView);
        TextView tv_name = get(R.id.tv_name, convertView);// 用户名称
        TextView tv_time = get(R.id.tv_time, convertView);
        TextView tv_content = (TextView) get(R.id.tv_content, convertView);// 评论内容
        TextView tv_reply_content = get(R.id.tv_reply_content, convertView);// 商家回复内容
        MaterialRatingBar mrb_rate = get(R.id.mrb_rate, convertView);// 评分
        LinearLayout ll_store_reply = get(R.id.ll_store_reply, convertView);
        SDGridLinearLayout grid_ll_imgs_list = get(R.id.grid_ll_imgs_list, convertView);

        GlideUtil.load(model.getUser_avatar()).into(civ_icon); //头像
        SDViewBinder.setTextView(tv_name, model.getUser_name());
        // Uses the model's formatted display date as the time text.
        SDViewBinder.setTextView(tv_time, model.getFormat_show_date());
        SDViewBinder.setTextView(tv_content, model.getContent());

        // Both conditions must hold for the reply to show. Hiding it in the else branch keeps a
        // reused row from showing another review's reply.
        if(showReply && !TextUtils.isEmpty(model.getReply_content())){ // 有商家回复信息
            SDViewUtil.show(ll_store_reply);

            String sub = "商家回复：" + model.getReply_content();
            SpannableString spannableString = new SpannableString(sub);
            // The span runs from index 0 to 4, covering the four-character label "商家回复" and
            // leaving the colon at index 4 and the reply uncolored. A reply of "谢谢" builds
            // "商家回复：谢谢".
            spannableString.setSpan(new ForegroundColorSpan(SDResourcesUtil.getColor(R.color.orange_x)), /** 起始位置 */
                    0,/** 结束为止 */
                    4,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_reply_content.setText(spannableString);
        } else {
            SDViewUtil.hide(ll_store_reply);
        }

        List<String> images = model.getImages();
        // Photos past the fifth are dropped: eight images become subList(0, 5), a live view of the
        // first five. A null or empty list hides the grid.
        if (images != null && images.size() != 0) {
            SDViewUtil.show(grid_ll_imgs_list);
            List<String> subList = images;
            if(images.size() > 5){
                subList = images.subList(0, 5);
            }
            DealCommentImgAdapter adapter_grid = new DealCommentImgAdapter(subList, getActivity());
            // The column count equals the five-image cap, so the photos take one row.
            grid_ll_imgs_list.setColNumber(5);
            grid_ll_imgs_list.setAdapter(adapter_grid);
        } else {
            SDViewUtil.hide(grid_ll_imgs_list);
        }

        // Expects a numeric rating string; "3" sets a rating of 3, and parseFloat throws on null
        // or non-numeric text.
        mrb_rate.setRating(Float.parseFloat(model.getPoint()));
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_comment;
    }
}
