/*
 * Binds recommended deals into grid cells of a recycler list. bindData looks up the cell's views,
 * sizes the image, sets the rebate badges, then calls setModel. setModel fills the price, sold
 * count, name prefix, pay icon and origin tag, and hands those last two steps to setPrefix and
 * setOrigin. The view fields are shared state: bindData overwrites them for each holder, so
 * setModel only reaches the cell bound most recently.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleRecyclerAdapter;
import com.raltedex.library.adapter.viewholder.SDRecyclerViewHolder;
import com.raltedex.library.drawable.SDDrawable;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.model.NamePrefixModel;
import com.raltedex.o2o.model.OriginModel;
import com.raltedex.o2o.model.WapIndexDealListModel;
import com.raltedex.o2o.utils.GlideUtil;

/**
 * 为你推荐
 */
public class HomeLikeAdapter extends SDSimpleRecyclerAdapter<WapIndexDealListModel> {

    public HomeLikeAdapter(Activity activity) {
        super(activity);
    }

    /**
     * 商品图片
     **/
    private ImageView iv_good;

    /**
     * Like the other view fields, this points at the cell bound last and is valid only during the
     * current bindData call.
     */
    private ImageView iv_pay_icon;

    /**
     * 名字
     **/
    private TextView tv_good_name;
    /**
     * 价格
     **/
    private TextView tv_price;
    /**
     * 已售数量
     **/
    private TextView tv_sold;
    /**
     * 阴影文字
     **/
    private TextView tv_shadow;

    private TextView tv_origin;

    /**
     * Passed to SDNumberUtil.getFormatedPrice together with the distributor price.
     */
    private static final int width = 70;


    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_o2o_guess_like;
    }

    @Override
    public void bindData(final SDRecyclerViewHolder holder, int position,
                         final WapIndexDealListModel model) {

        super.bindData(holder, position, model);

        // These lookups must run before setModel, which reads the fields and not the holder.
        iv_good = holder.get(R.id.iv_good);
        iv_pay_icon = holder.get(R.id.iv_pay_icon);
        tv_good_name = holder.get(R.id.tv_good_name);
        tv_price = holder.get(R.id.tv_price);
        tv_sold = holder.get(R.id.tv_sold);
        tv_shadow = holder.get(R.id.tv_shadow);
        tv_origin = holder.get(R.id.tv_origin);

        RelativeLayout rl_join_wb = holder.get(R.id.rl_join_wb);
        TextView tv_wb_price = holder.get(R.id.tv_wb_price);

        LinearLayout ll_rebate = holder.get(R.id.ll_rebate);
        TextView tv_rebate = holder.get(R.id.tv_rebate);

        //返利相关信息
        if (model.getAllow_user_fx_discount() == 1) {
            rl_join_wb.setVisibility(View.VISIBLE);
            tv_wb_price.setText(SDNumberUtil.getFormatedPrice(width, model.getUser_fx_price()));
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so cells with and without a
            // rebate line up.
            rl_join_wb.setVisibility(View.INVISIBLE);
        }
        if (model.getFan_show() == 1) {
            ll_rebate.setVisibility(View.VISIBLE);
            tv_rebate.setText(model.getFan_show_str());
        } else {
            ll_rebate.setVisibility(View.INVISIBLE);
        }

        //图片的宽高
        ViewGroup.LayoutParams lp = iv_good.getLayoutParams();
        // Square image whose side is half the screen width less 2.5dp. On a 1080px-wide screen
        // where 2.5dp is about 8px, each side comes to about 532px.
        lp.width = SDViewUtil.getScreenWidth() / 2 - SDViewUtil.dp2px(2.5f);
        lp.height = SDViewUtil.getScreenWidth() / 2 - SDViewUtil.dp2px(2.5f);
        iv_good.setLayoutParams(lp);//阴影文字的宽
        ViewGroup.LayoutParams params = tv_shadow.getLayoutParams();
        // The shadow label takes the image's width so it spans the image.
        params.width = lp.width;
        tv_shadow.setLayoutParams(params);

        setModel(model);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The model is captured as final for the listener, so a click opens the item that
                // was bound here.
                if (model == null) {
                    SDToast.showToast("数据为空");
                    return;
                }
                String str = model.getId();
                if (!TextUtils.isEmpty(str)) {
                    GoodsDetailActivity.start(str, getActivity());
                } else {
                    SDToast.showToast("id为空");
                }
            }
        });
    }

    /**
     * 给七个重要的控件赋值
     *
     * @param model
     */
    public void setModel(WapIndexDealListModel model) {
        if (model == null) {
            return;
        }
        String buyCount = model.getBuy_count();
        GlideUtil.load(model.getF_icon_v1()).into(iv_good);
        String name = model.getName();
        SDViewBinder.setTextView(tv_price, SDNumberUtil.getFormatedPrice(String.valueOf(model.getCurrent_price())));
        // Sold count is hidden when it is missing or exactly "0". For example, "12" shows as 已售12.
        if (TextUtils.isEmpty(buyCount) || buyCount.equals("0")) {
            SDViewUtil.hide(tv_sold);
        } else {
            SDViewUtil.show(tv_sold);
            SDViewBinder.setTextView(tv_sold, "已售" + buyCount);
        }
        //如果是预售
        if (Integer.valueOf(model.getIs_presell()) == 1) {
            name = "【预售】" + name;
            SpannableStringBuilder style = new SpannableStringBuilder(name);
            // Span 0 to 4 covers exactly the four characters of 【预售】.
            style.setSpan(new ForegroundColorSpan(SDResourcesUtil.getColor(R.color.pink_xxx)), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_good_name.setText(style);
            SDViewUtil.show(tv_shadow);
            SDViewBinder.setTextView(tv_shadow, "【预售】");
        } else {
            // Plain name and a hidden shadow come first. setPrefix may then replace the text with
            // a coloured prefix and reveal the shadow, and when it does nothing these defaults
            // stay.
            SDViewBinder.setTextView(tv_good_name, name);
            SDViewUtil.hide(tv_shadow);
            setPrefix(tv_good_name, tv_shadow, name, model.getName_prefix());
        }
        //支持钱包支付
        if (model.isAllow_wallets() && !TextUtils.isEmpty(model.getWallets_icon())) {
            iv_pay_icon.setVisibility(View.VISIBLE);
            GlideUtil.load(model.getWallets_icon())
                    .placeholder(R.drawable.ic_pay_icon)
                    .error(R.drawable.ic_pay_icon)
                    .into(iv_pay_icon);
        } else {
            iv_pay_icon.setVisibility(View.GONE);
        }
        setOrigin(model);
    }

    private void setOrigin(WapIndexDealListModel model) {
        // The tag appears only when is_origin is 1 and origin details are present. Its background
        // is a drawable with 3dp corners.
        if (model.getIs_origin() == 1) {
            tv_origin.setVisibility(View.VISIBLE);
            SDDrawable background = new SDDrawable();
            background.corner(SDViewUtil.dp2px(3), SDViewUtil.dp2px(3), SDViewUtil.dp2px(3), SDViewUtil.dp2px(3));
            OriginModel originModel = model.getOrigin();
            if (originModel == null) {
                tv_origin.setVisibility(View.GONE);
                return;
            }
            String textColor = originModel.getText_color();
            String backgroundColor = originModel.getBackground_color();
            String origin_sign = originModel.getOrigin_sign();
            originModel.getOrigin_title();
            // Empty values, and colours that Color.parseColor refuses, fall back to these defaults.
            if (TextUtils.isEmpty(textColor)) {
                textColor = "#87CEEB";
            }
            if (TextUtils.isEmpty(backgroundColor)) {
                backgroundColor = "#FF2244";
            }
            if (TextUtils.isEmpty(origin_sign)) {
                // A missing sign text falls back to a fixed label.
                origin_sign = "溯源认证";
            }
            background.color(SDResourcesUtil.parseColor(backgroundColor, "#FF2244"));
            SDViewUtil.setBackgroundDrawable(tv_origin, background);
            SDViewBinder.setTextView(tv_origin, origin_sign);
            tv_origin.setTextColor(SDResourcesUtil.parseColor(textColor, "#87CEEB"));
        } else {
            tv_origin.setVisibility(View.GONE);
        }
    }

    /**
     * 设置带【】前缀
     *
     * @param prefix
     */
    private void setPrefix(TextView tv_good_name, final TextView tv_shadow, final String goods_name, NamePrefixModel prefix) {
        // A null prefix leaves the plain name. A prefix with an empty name changes nothing, so the
        // caller's plain name and hidden shadow stay as they were.
        if (prefix != null) {
            String content = prefix.getName();
            if (!TextUtils.isEmpty(content)) {
                // The prefix is bracketed unless it already contains 【. "新品" becomes "【新品】",
                // length 4, and the coloured span below then covers characters 0 to 4.
                if (!content.contains("【")) {
                    content = "【" + content + "】";
                }
                String text = content + goods_name;
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                int color = SDResourcesUtil.getColor(R.color.main_color);
                // Any exception from a bad or missing colour string leaves the main_color default
                // in place.
                try {
                    color = Color.parseColor(prefix.getColor());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                style.setSpan(new ForegroundColorSpan(color), 0, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                if (tv_good_name != null) {
                    tv_good_name.setText(style);
                }
                if (tv_shadow != null) {
                    // The prefix is copied into the shadow label only when is_shadow is the string
                    // "1". Any other value, including null, hides it.
                    if ("1".equals(prefix.getIs_shadow())) {
                        SDViewUtil.show(tv_shadow);
                        SDViewBinder.setTextView(tv_shadow, content);
                    } else {
                        SDViewUtil.hide(tv_shadow);
                    }
                }
            }
        } else {
            SDViewBinder.setTextOrHide(tv_good_name, goods_name);
        }
    }

}
