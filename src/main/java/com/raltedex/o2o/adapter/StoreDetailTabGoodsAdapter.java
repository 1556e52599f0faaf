/*
 * Binds deal entries into the item_mall_guess_like grid cell. Each cell shows a square image sized
 * to half the screen, a name, current and struck-through original prices, a sold count, an
 * optional wallet payment icon and an optional origin badge. bindData fills the views and then
 * calls setOrigin, which styles the badge from the deal's OriginModel, and a tap opens
 * GoodsDetailActivity with the deal id. Both methods share the tv_origin field, so bindData must
 * assign it before calling setOrigin.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleRecyclerAdapter;
import com.raltedex.library.adapter.viewholder.SDRecyclerViewHolder;
import com.raltedex.library.drawable.SDDrawable;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.model.DealListModel;
import com.raltedex.o2o.model.OriginModel;
import com.raltedex.o2o.utils.GlideUtil;

public class StoreDetailTabGoodsAdapter extends SDSimpleRecyclerAdapter<DealListModel> {


    /**
     * Holds the badge view of the row currently being bound; it is overwritten on every bind and
     * only meaningful during that call.
     */
    TextView tv_origin;

    public StoreDetailTabGoodsAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_mall_guess_like;
    }


    @Override
    public void bindData(SDRecyclerViewHolder holder, int position, final DealListModel model) {
        super.bindData(holder, position, model);

        ImageView iv_good = (ImageView) holder.get(R.id.iv_good);
        TextView tv_good_name = (TextView) holder.get(R.id.tv_good_name);
        TextView tv_price = (TextView) holder.get(R.id.tv_price);
        TextView tv_org_price = (TextView) holder.get(R.id.tv_org_price);
        TextView tv_sold = (TextView) holder.get(R.id.tv_sold);
        TextView tv_shadow = (TextView) holder.get(R.id.tv_shadow);
        tv_origin = (TextView) holder.get(R.id.tv_origin);
        ImageView iv_pay_icon = (ImageView) holder.get(R.id.iv_pay_icon);

        String f_icon_v1 = model.getF_icon_v1();
        String name = model.getName();


        ViewGroup.LayoutParams layoutParams = iv_good.getLayoutParams();
        // Width and height both take half the screen width minus 2.5dp in pixels, keeping the
        // image square. On a 1080 px wide screen that is 540 px less the dp2px value.
        layoutParams.width = SDViewUtil.getScreenWidth() / 2 - SDViewUtil.dp2px(2.5f);
        layoutParams.height = SDViewUtil.getScreenWidth() / 2 - SDViewUtil.dp2px(2.5f);
        iv_good.setLayoutParams(layoutParams);


        ViewGroup.LayoutParams layoutParamsShadow = tv_shadow.getLayoutParams();
        // Must follow the image sizing above, because it copies the width just computed.
        layoutParamsShadow.width = layoutParams.width;
        tv_shadow.setLayoutParams(layoutParamsShadow);


        String origin_price = model.getOrigin_price();

        //划线价
        if (!TextUtils.isEmpty(origin_price)) {
            // This parse is not inside a try, so a non-numeric original price throws out of
            // bindData, while a bad current price below is only logged.
            double v = SDNumberUtil.roundHalfUp(Double.parseDouble(origin_price), 2);
            SpannableString spannableString = new SpannableString("\u00a5" + v);
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_org_price.setText(spannableString);

        } else {
            // An empty original price only clears the text; visibility is not changed.
            tv_org_price.setText("");
        }

        try {
//            当前现价
            tv_price.setText(SDNumberUtil.getFormatedPrice(model.getCurrent_price()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String buy_count = model.getBuy_count();
//图片

        GlideUtil.load(f_icon_v1).into(iv_good);
        SDViewBinder.setTextView(tv_good_name, name);
        // Only an empty value or exactly "0" hides the count; "8" shows as 已售8.
        if (TextUtils.isEmpty(buy_count) || buy_count.equals("0")) {
            SDViewUtil.hide(tv_sold);
        } else {
            SDViewUtil.show(tv_sold);
            SDViewBinder.setTextView(tv_sold, "已售" + buy_count);
        }
        //是否支持数字货币支付
        if (model.isAllow_wallets() && !TextUtils.isEmpty(model.getWallets_icon())) {
            iv_pay_icon.setVisibility(View.VISIBLE);
            GlideUtil.load(model.getWallets_icon())
                    .placeholder(R.drawable.ic_pay_icon)
                    .error(R.drawable.ic_pay_icon)
                    .into(iv_pay_icon);
        } else {
            iv_pay_icon.setVisibility(View.GONE);
        }

        //是否溯源展示
        setOrigin(model);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.start(model.getId(), getActivity());
            }
        });
    }

    /**
     * The badge shows only when is_origin is 1. Empty color or text fields fall back to the
     * defaults below, and so do colors that Color.parseColor refuses.
     */
    private void setOrigin(DealListModel bean) {

        // Any value other than 1, including 0, hides the badge.
        if (bean.getIs_origin() == 1) {

            // The badge is made visible before the null check, so a missing origin hides it again
            // just below.
            tv_origin.setVisibility(View.VISIBLE);

            SDDrawable sdDrawable = new SDDrawable();
            // All four corners get the same 3dp radius.
            sdDrawable.corner(SDViewUtil.dp2px(3), SDViewUtil.dp2px(3), SDViewUtil.dp2px(3), SDViewUtil.dp2px(3));
            OriginModel origin = bean.getOrigin();

            if (origin == null) {
                tv_origin.setVisibility(View.GONE);
                return;
            }
            String text_color = origin.getText_color();
            String background_color = origin.getBackground_color();
            String origin_sign = origin.getOrigin_sign();
            origin.getOrigin_title();


            // For example, an origin with only origin_sign set is drawn with text color #87CEEB on
            // background #FF2244.
            if (TextUtils.isEmpty(text_color)) {

                text_color = "#87CEEB"; //蓝色，默认
            }

            if (TextUtils.isEmpty(background_color)) {

                background_color = "#FF2244";   //背景色，默认
            }
            if (TextUtils.isEmpty(origin_sign)) {

                origin_sign = "溯源认证"; //溯源认证
            }

            sdDrawable.color(SDResourcesUtil.parseColor(background_color, "#FF2244"));
            SDViewUtil.setBackgroundDrawable(tv_origin, sdDrawable);
            SDViewBinder.setTextView(tv_origin, origin_sign);
            tv_origin.setTextColor(SDResourcesUtil.parseColor(text_color, "#87CEEB"));
        } else {

            tv_origin.setVisibility(View.GONE);

        }


    }


}
