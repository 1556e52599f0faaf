/*
 * Binds each saved service entry to a list row showing its store name, rating, distance, image,
 * prices and buy count, plus a checkbox used for selection. Each entry's is_select value drives
 * the checkbox: 0 hides it, 1 shows it unchecked, 2 shows it checked. Tapping the checkbox writes
 * 1 or 2 back into the entry, then scans the whole list and posts an EKeepListSelected event
 * telling listeners whether every entry is now selected. Tapping the row opens the service detail
 * screen only while the checkbox is hidden, so selecting and navigating never happen together.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.D2DServiceDetailActivity;
import com.raltedex.o2o.event.EKeepListSelected;
import com.raltedex.o2o.model.GoodsModel;
import com.raltedex.o2o.model.KeepItemModel;
import com.raltedex.o2o.utils.GlideUtil;
import com.sunday.eventbus.SDEventManager;

import java.util.List;

public class CollectListServiceAdapter extends SDSimpleAdapter<KeepItemModel> {

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_collect_service_list;
    }

    protected GroupPurItemClickListener itemGroupPurClickListener;

    public void setItemGroupPurClickListener(GroupPurItemClickListener itemGroupPurClickListener) {
        this.itemGroupPurClickListener = itemGroupPurClickListener;
    }


    public CollectListServiceAdapter(List<KeepItemModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final KeepItemModel model) {
        CheckBox checkBox = get(R.id.cb_check, convertView);
        TextView tvLocname = get(R.id.tv_loc_name, convertView);
        RatingBar rbRating = get(R.id.rb_rating, convertView);
        TextView tvAvgPoint = get(R.id.tv_avg_point, convertView);

        TextView tvNo = get(R.id.tv_no_score, convertView);

        TextView tvArea = get(R.id.tv_area_name, convertView);
        TextView tvDistance = get(R.id.tv_distance, convertView);

        TextView tvAuthentication = get(R.id.tv_authentication, convertView);
        TextView tvPayment = get(R.id.tv_payment, convertView);
        ImageView iv = get(R.id.iv_image, convertView);
        ImageView ivAdo = get(R.id.iv_auto_order, convertView);
        ImageView ivNew = get(R.id.iv_is_new, convertView);
        TextView tvbrief = get(R.id.tv_brief, convertView);
        TextView tvcurrentprice = get(R.id.tv_current_price, convertView);
        TextView tvorginalprice = get(R.id.tv_original_price, convertView);
        TextView tvbuycount = get(R.id.tv_buy_count, convertView);
        TextView tvbuycountlabel = get(R.id.tv_buy_count_label, convertView);

        // A score of exactly 0 counts as not rated, so the stars and numeric text are hidden and
        // the no-score label is shown; any other value, such as 4.5, sets the bar and shows
        // "4.5分".
        float score = model.getAvg_point();
        SDViewBinder.setTextView(tvLocname, model.getLname());
        if (score != 0) {
            SDViewUtil.show(rbRating);
            SDViewUtil.show(tvAvgPoint);
            SDViewUtil.hide(tvNo);
            SDViewBinder.setRatingBar(rbRating, score);
            SDViewBinder.setTextView(tvAvgPoint, score + "分");
        } else {
            SDViewUtil.hide(rbRating);
            SDViewUtil.hide(tvAvgPoint);
            SDViewUtil.show(tvNo);
        }
        SDViewBinder.setTextView(tvDistance, model.getFormat_distance());

        // Both badges are hidden on every bind, whatever the entry holds.
        SDViewUtil.hide(ivAdo);
        SDViewUtil.hide(ivNew);

        int buyCount = model.getBuy_count();

        GlideUtil.load(model.getFormat_service_img()).into(iv);
        SDViewBinder.setTextView(tvbrief, model.getSname());
        // OR-ing the strike-through flag into the existing paint flags keeps the other flags and
        // is harmless to repeat when a reused row is bound again.
        tvorginalprice.getPaint().setFlags(tvorginalprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The count and its label are shown together only for a positive count; zero or a negative
        // count hides both, so a label never appears without its number.
        if (buyCount > 0) {
            SDViewUtil.show(tvbuycountlabel);
            SDViewUtil.show(tvbuycount);
            SDViewBinder.setTextView(tvbuycount, buyCount + "");
        } else {
            SDViewUtil.hide(tvbuycountlabel);
            SDViewUtil.hide(tvbuycount);
        }

        SDViewBinder.setTextView(tvcurrentprice, "¥" + model.getCurrent_price());
        // The original price appears, struck through, only when it is above 0, while the current
        // price is always shown with a ¥ prefix.
        if (model.getOrigin_price() > 0) {
            SDViewUtil.show(tvorginalprice);
            SDViewBinder.setTextView(tvorginalprice, "¥" + model.getOrigin_price());
        } else {
            SDViewUtil.hide(tvorginalprice);
        }


        // A value other than 0, 1 or 2 matches no branch and leaves the checkbox's visibility and
        // checked state as they already were.
        if (model.getIs_select() == 1) {
            SDViewUtil.show(checkBox);
            checkBox.setChecked(false);
        } else if (model.getIs_select() == 2) {
            SDViewUtil.show(checkBox);
            checkBox.setChecked(true);
        } else if (model.getIs_select() == 0) {
            SDViewUtil.hide(checkBox);
        }

        // A CheckBox toggles itself before its click listener runs, so isChecked() already holds
        // the new state that is copied into the model.
        checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    model.setIs_select(2);
                } else {
                    model.setIs_select(1);
                }
                checkIsAllSelect();
            }
        });


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox's visibility doubles as the mode flag: while it is visible the list
                // is in selection mode, and a row tap must not navigate.
                if (checkBox.getVisibility() != View.VISIBLE) {
                    D2DServiceDetailActivity.start(model.getSid(), model.getLid(), getActivity());
                }

            }
        });
    }

    /**
     * Counts entries whose is_select is anything but 2 and posts select = true only when that
     * count is 0, meaning every entry is checked. An empty list also yields true. Hidden entries
     * (state 0) count as unselected. For three entries in states 2, 2 and 1 the count is 1, so
     * select is false.
     */
    private void checkIsAllSelect() {
        int count = 0;
        for (KeepItemModel model : listModel) {
            if (model.getIs_select() == 2) {
                count += 0;
            } else {
                count += 1;
            }
        }
        EKeepListSelected e = new EKeepListSelected();
        if (count == 0) {

            e.select = true;
        } else {
            e.select = false;
        }
        SDEventManager.post(e);
    }


    public interface GroupPurItemClickListener {
        public void onClick(int collect, GoodsModel goodsModel, View convertView);
    }
}
