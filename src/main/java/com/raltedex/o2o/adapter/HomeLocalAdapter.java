/*
 * Binds one deal card in a RecyclerView grid. bindData looks up the card's views into the
 * adapter's fields, sets the distribution-price and rebate badges, sizes the image to half the
 * screen width and then calls setModel. setModel fills the image, price, sold count, name line,
 * wallet icon and origin tag from those same fields. Because setModel and setOrigin read the
 * fields rather than the holder, they must run after bindData has assigned them for the current
 * holder. The name line gets either a presale tag or an optional coloured prefix from setPrefix,
 * and either path can also show tv_shadow.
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
import com.raltedex.o2o.model.TuanDealListModel;
import com.raltedex.o2o.utils.GlideUtil;

/**
 * 同城本地网购（猜你喜欢）
 *
 */
public class HomeLocalAdapter extends SDSimpleRecyclerAdapter<TuanDealListModel> {

    /**
     * These fields hold the views of whichever holder was bound last; each bindData call
     * overwrites them before setModel reads them.
     */
    private ImageView iv_good;
    private TextView tv_good_name;
    private TextView tv_price;
    private TextView tv_sold;
    private TextView tv_shadow;
    private TextView tv_origin;
    private ImageView iv_pay_icon;

    public HomeLocalAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_o2o_guess_like;
    }

    @Override
    public void bindData(SDRecyclerViewHolder holder, int position, final TuanDealListModel model) {
        super.bindData(holder, position, model);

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
        //判断是否参和
        if (model.getAllow_user_fx_discount() == 1) {
            // The badge is shown only when the flag is exactly 1; any other value takes the else
            // branch.
            rl_join_wb.setVisibility(View.VISIBLE);
            CharSequence CQCBed_price = SDNumberUtil.getFormatedPrice(70, model.getUser_fx_price());
            tv_wb_price.setText(CQCBed_price);
        } else {
            // INVISIBLE rather than GONE keeps the space the badge takes in layout.
            rl_join_wb.setVisibility(View.INVISIBLE);
        }
        if (model.getFan_show() == 1) {
            ll_rebate.setVisibility(View.VISIBLE);
            tv_rebate.setText(model.getFan_show_str());
        } else {
            // Same as the distribution badge: the rebate row keeps its layout space when hidden.
            ll_rebate.setVisibility(View.INVISIBLE);
        }
        ViewGroup.LayoutParams params = iv_good.getLayoutParams();
        // The square side is half the screen width minus 2.5dp; on a 1080-pixel-wide screen where
        // 2.5dp converts to 8px, both width and height become 540 - 8 = 532.
        params.width = SDViewUtil.getScreenWidth() / 2 - SDViewUtil.dp2px(2.5f);
        params.height = SDViewUtil.getScreenWidth() / 2 - SDViewUtil.dp2px(2.5f);
        iv_good.setLayoutParams(params);

        ViewGroup.LayoutParams params1 = tv_shadow.getLayoutParams();
        // The shadow label takes the image's computed width so the two line up; its height is left
        // as laid out.
        params1.width = params.width;
        tv_shadow.setLayoutParams(params1);
        // Must come after the holder lookups above, since setModel writes through the fields just
        // assigned.
        setModel(model);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is captured at bind time, so this null check and the id check below
                // run on each tap rather than once.
                if (model == null) {
                    SDToast.showToast("数据为空");
                    return;
                }

                String id = model.getId();
                // An empty or null id shows a toast instead of opening the detail page.
                if (!TextUtils.isEmpty(id)) {
                    GoodsDetailActivity.start(id, getActivity());
                } else {
                    SDToast.showToast("id为空");
                }
            }
        });
    }

    /**
     * With a null model nothing is written, so the views keep whatever the previous bind left in
     * them.
     */
    public void setModel(TuanDealListModel model) {
        if (model != null) {
            String buy_count = model.getBuy_count();

            GlideUtil.load(model.getF_icon_v1()).into(iv_good);
            String good_name = model.getName();
            SDViewBinder.setTextView(tv_price, SDNumberUtil.getFormatedPrice(String.valueOf(model.getCurrent_price())));

            // A missing count or the literal string "0" hides the sold label; any other string is
            // shown as-is after the prefix.
            if (!TextUtils.isEmpty(buy_count) && !buy_count.equals("0")) {
                SDViewUtil.show(tv_sold);
                SDViewBinder.setTextView(tv_sold, "已售" + buy_count);
            } else {
                SDViewUtil.hide(tv_sold);
            }

            // A presale item takes this branch instead of the name_prefix branch, so its prefix is
            // never applied. tv_shadow is made visible here showing the presale tag.
            if (model.getIs_presell() == 1) {
                String tag = "【预售】";
                String goodName = tag + good_name;
                SpannableStringBuilder builder = new SpannableStringBuilder(goodName);
                // ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                ForegroundColorSpan redSpan = new ForegroundColorSpan(SDResourcesUtil.getColor(R.color.pink_xxx));
                // The span covers only the first tag.length() characters, i.e. the four-character
                // bracketed tag, so the name itself keeps the default colour.
                builder.setSpan(redSpan, 0, tag.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                tv_good_name.setText(builder);
                SDViewUtil.show(tv_shadow);
                SDViewBinder.setTextView(tv_shadow, tag);
            } else {
                // The plain name and hidden shadow set here are the result whenever setPrefix
                // makes no change, which happens when the prefix exists but its name is empty.
                SDViewBinder.setTextView(tv_good_name, good_name);
                SDViewUtil.hide(tv_shadow);
                setPrefix(tv_good_name, tv_shadow, good_name, model.getName_prefix());
            }

            // The icon shows only when wallets are allowed and an icon URL is present; the bundled
            // pay icon covers loading and load failure.
            if (model.isAllow_wallets() && !TextUtils.isEmpty(model.getWallets_icon())) {
                iv_pay_icon.setVisibility(View.VISIBLE);
                GlideUtil.load(model.getWallets_icon())
                        .placeholder(R.drawable.ic_pay_icon)
                        .error(R.drawable.ic_pay_icon)
                        .into(iv_pay_icon);
            } else {
                iv_pay_icon.setVisibility(View.GONE);
            }

            // Runs for both name branches, after the price and tags are set.
            setOrigin(model);//设置溯源

        }
    }

    /**
     * 设置溯源
     *
     * @param model
     */
    private void setOrigin(TuanDealListModel model) {
        // When the model has no origin details, tv_origin is hidden before returning.
        if (model.getIs_origin() == 1) {
            tv_origin.setVisibility(View.VISIBLE);
            // All four corners get the same 3dp radius; the fill colour is added below once the
            // origin colours are known.
            SDDrawable drawable = new SDDrawable();
            drawable.corner(
                    SDViewUtil.dp2px(3),
                    SDViewUtil.dp2px(3),
                    SDViewUtil.dp2px(3),
                    SDViewUtil.dp2px(3));
            OriginModel originModel = model.getOrigin();
            if (originModel == null) {
                tv_origin.setVisibility(View.GONE);
                return;
            }
            String textColor = originModel.getText_color();//字体颜色
            String backgroundColor = originModel.getBackground_color();//背景颜色
            String originSign = originModel.getOrigin_sign();//字标签
            String originTitle = originModel.getOrigin_title();//标题
            // Empty values get defaults. A value that Color.parseColor does not accept also falls
            // back to the same default.
            if (TextUtils.isEmpty(textColor))
                textColor = "#87CEEB";

            if (TextUtils.isEmpty(backgroundColor))
                backgroundColor = "#FF2244";

            if (TextUtils.isEmpty(originSign))
                originSign = "溯源认证";
            // The fallback passed here matches the default assigned above, so an unusable
            // background string still ends up with the same colour as an empty one.
            drawable.color(SDResourcesUtil.parseColor(backgroundColor, "#FF2244"));
            SDViewUtil.setBackgroundDrawable(tv_origin, drawable);
            // The sign falls back to a fixed label when empty; originTitle is read but not placed
            // on any view here.
            SDViewBinder.setTextView(tv_origin, originSign);
            tv_origin.setTextColor(SDResourcesUtil.parseColor(textColor, "#87CEEB"));
        } else {
            tv_origin.setVisibility(View.GONE);
        }
    }

    /**
     * Puts a bracketed, coloured prefix before title in tv_text and, when the prefix asks for it,
     * repeats the bracketed prefix in tv_shadow; either view may be null.
     */
    private void setPrefix(TextView tv_text, TextView tv_shadow, String title, NamePrefixModel prefix) {
        if (prefix != null) {
            String name = prefix.getName();
            if (!TextUtils.isEmpty(name)) {
                // A name without an opening bracket is wrapped, so "新品" becomes "【新品】" (4
                // characters) and the colour span then covers indices 0 to 4.
                if (!name.contains("【")) {
                    name = "【" + name + "】";
                }
                String text = name + title;
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                // ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                int color = SDResourcesUtil.getColor(R.color.main_color);
                // main_color is the default; if prefix.getColor() cannot be parsed and
                // Color.parseColor throws, the catch leaves that default in place.
                try {
                    color = Color.parseColor(prefix.getColor());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
                builder.setSpan(redSpan, 0, name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                if (tv_text != null) {
                    tv_text.setText(builder);
                }
                // With no shadow view only the name text is updated.
                if (tv_shadow == null) {
                    return;
                }
                // The shadow flag is compared as the string "1", so a null or any other value
                // hides the shadow.
                if ("1".equals(prefix.getIs_shadow())) {
                    SDViewUtil.show(tv_shadow);
                    SDViewBinder.setTextView(tv_shadow, name);
                } else {
                    SDViewUtil.hide(tv_shadow);
                }
            }
        } else {
            // A null prefix sets the plain title through setTextOrHide; tv_shadow is not touched
            // on this path.
            SDViewBinder.setTextOrHide(tv_text, title);
        }
    }
}
