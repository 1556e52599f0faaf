/*
 * Binds each GoodsModel into one row layout that holds two alternative item layouts, a horizontal
 * one and a vertical one, and shows only the one chosen by the isShow string given at
 * construction. bindData reads the model's fields once. In the chosen branch it fills the image,
 * pay icon, name, prices, sold count and trace-origin tag, and hands the presale overlay, name
 * prefix and origin tag to three private helpers. The presale overlay view is shared by
 * setPreSellCover and setPrefix: the overlay is first shown or hidden by presale state and may
 * then be shown again carrying the prefix text. Row clicks go to the base class's item click
 * listener.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleRecyclerAdapter;
import com.raltedex.library.adapter.viewholder.SDRecyclerViewHolder;
import com.raltedex.library.drawable.SDDrawable;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.GoodsModel;
import com.raltedex.o2o.model.NamePrefixModel;
import com.raltedex.o2o.model.OriginModel;
import com.raltedex.o2o.utils.GlideUtil;

/**
 * 商品item
 */
public class GoodsRecyclerAdapter extends SDSimpleRecyclerAdapter<GoodsModel> {

    /**
     * Layout mode, compared against "horizontal" and "vertical" on every bind; any other value
     * skips both branches, so only the click listener is bound.
     */
    private String isShow;

    public GoodsRecyclerAdapter(String isShow, Activity activity) {
        super(activity);
        this.isShow = isShow;
    }

    @Override
    public void bindData(SDRecyclerViewHolder holder, final int position, final GoodsModel model) {

        super.bindData(holder, position, model);

        // 第1行item -- 横向列表
        final LinearLayout ll_hor = (LinearLayout) holder.get(R.id.ll_hor);
        // Views with the suffix 2 belong to the horizontal layout and the others to the vertical
        // one; both sets are looked up on each bind, though only one set is filled.
        final TextView tv_shadow2 = (TextView) holder.get(R.id.tv_shadow2);
        final ImageView iv_group2 = (ImageView) holder.get(R.id.iv_group2);
        final ImageView iv_pay_icon2 = (ImageView) holder.get(R.id.iv_pay_icon2);
        final TextView tv_des2 = (TextView) holder.get(R.id.tv_des2);
        final TextView tv_price2 = (TextView) holder.get(R.id.tv_price2);
        final TextView tv_ori_price2 = (TextView) holder.get(R.id.tv_ori_price2);
        final TextView tv_sold2 = (TextView) holder.get(R.id.tv_sold2);
        final TextView tv_origin2 = (TextView) holder.get(R.id.tv_origin2);
        // 第2行item -- 纵向列表
        final LinearLayout ll_ver = (LinearLayout) holder.get(R.id.ll_ver);
        final TextView tv_shadow = (TextView) holder.get(R.id.tv_shadow);
        final ImageView iv_group = (ImageView) holder.get(R.id.iv_group);
        final TextView tv_des = (TextView) holder.get(R.id.tv_des);
        final TextView tv_price = (TextView) holder.get(R.id.tv_price);
        final TextView tv_ori_price = (TextView) holder.get(R.id.tv_ori_price);
        final TextView tv_sold = (TextView) holder.get(R.id.tv_sold);
        final TextView tv_origin = (TextView) holder.get(R.id.tv_origin);
        final ImageView iv_pay_icon = (ImageView) holder.get(R.id.iv_pay_icon);

        String is_presell = model.getIs_presell();
        String name = model.getName();
        String f_icon = model.getF_icon();
        double current_price = model.getCurrent_price();
        String buy_count = model.getBuy_count();
        double origin_price = model.getOrigin_price();
        NamePrefixModel namePrefixModel = model.getName_prefix();

        if (isShow.equals("horizontal")) {

            // 第一行是否展示支付图标
            if (model.isAllow_wallets()) {

                // 没有支付图标时不展示
                if (!TextUtils.isEmpty(model.getWallets_icon())) {

                    // The icon appears only when wallets are allowed and the model supplies an
                    // icon URL; in the two other cases it is set GONE, so a recycled row does not
                    // keep an old icon.
                    iv_pay_icon2.setVisibility(View.VISIBLE);

                    // The local pay icon shows while the image loads and stays if the URL fails to
                    // load.
                    GlideUtil.load(model.getWallets_icon())
                            .placeholder(R.drawable.ic_pay_icon)
                            .error(R.drawable.ic_pay_icon)
                            .into(iv_pay_icon2);

                } else {
                    iv_pay_icon2.setVisibility(View.GONE);
                }

            } else {
                iv_pay_icon2.setVisibility(View.GONE);
            }

            // Shows this layout and hides the vertical one, so only one half of the shared row
            // layout is visible.
            SDViewUtil.show(ll_hor);
            SDViewUtil.hide(ll_ver);

            LayoutParams icon_params = iv_group2.getLayoutParams();
            // The image is a square half the screen wide; for example, a 1080 px screen gives a
            // 540 by 540 px image.
            icon_params.width = SDViewUtil.getScreenWidth() / 2;//设置当前控件布局的宽度
            icon_params.height = SDViewUtil.getScreenWidth() / 2;//设置当前控件布局的高度
            iv_group2.setLayoutParams(icon_params);

            LayoutParams shadow_params = tv_shadow2.getLayoutParams();
            // The overlay takes the image's new width so that it spans the image horizontally.
            shadow_params.width = icon_params.width;//设置当前控件布局的宽度
            tv_shadow2.setLayoutParams(shadow_params);

            GlideUtil.load(f_icon).into(iv_group2);

            // Must run before setPrefix below: it hides the overlay for goods that are not on
            // presale, and setPrefix may then show it again with the prefix text.
            setPreSellCover(tv_shadow2, is_presell);

            // Presale names get the 4-character tag 【预售】 in front, and the span 0 to 4 colours
            // exactly that tag pink; in this case the prefix model is not used.
            if ("1".equals(is_presell)) {
                String preStr = "【预售】" + name;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(preStr);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(SDResourcesUtil.getColor(R.color.pink_xxx)), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tv_des2.setText(spannableStringBuilder);
            } else {
                SDViewBinder.setTextView(tv_des2, name);
                setPrefix(tv_des2, tv_shadow2, name, namePrefixModel);
            }

            // The current price is the raw double after the yen sign, so 12.5 shows as "¥ 12.5"
            // and 12 as "¥ 12.0".
            SDViewBinder.setTextView(tv_price2, "¥ " + current_price);

            // 原价
            tv_ori_price2.setPaintFlags(tv_ori_price2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // A zero original price hides the field; otherwise it shows the double with no
            // currency sign. The strike-through flag is OR-ed into the existing paint flags, so
            // binding again keeps it set.
            if (origin_price != 0) {
                SDViewUtil.show(tv_ori_price2);
                SDViewBinder.setTextView(tv_ori_price2, String.valueOf(origin_price));
            } else {
                SDViewUtil.hide(tv_ori_price2);
            }

            // 已售
            if (TextUtils.isEmpty(buy_count) || buy_count.equals("0")) {
                // The sold count is hidden when it is missing or exactly "0"; any other string
                // shows after 已售, e.g. "已售25".
                SDViewUtil.hide(tv_sold2);
            } else {
                SDViewUtil.show(tv_sold2);
                SDViewBinder.setTextView(tv_sold2, "已售" + buy_count);
            }

            setOrigin(model, tv_origin2);

        } else if (isShow.equals("vertical")) {

            // 第一行是否展示支付图标
            if (model.isAllow_wallets()) {

                // 没有支付图标时不展示
                if (!TextUtils.isEmpty(model.getWallets_icon())) {

                    iv_pay_icon.setVisibility(View.VISIBLE);

                    GlideUtil.load(model.getWallets_icon())
                            .placeholder(R.drawable.ic_pay_icon)
                            .error(R.drawable.ic_pay_icon)
                            .into(iv_pay_icon);

                } else {
                    iv_pay_icon.setVisibility(View.GONE);
                }

            } else {
                iv_pay_icon.setVisibility(View.GONE);
            }

            SDViewUtil.hide(ll_hor);
            SDViewUtil.show(ll_ver);

            // This branch keeps the image size from the layout, and the overlay only copies that
            // width.
            LayoutParams icon_params = iv_group.getLayoutParams();

            LayoutParams shadow_params = tv_shadow.getLayoutParams();
            shadow_params.width = icon_params.width;//设置当前控件布局的宽度
            tv_shadow.setLayoutParams(shadow_params);

            GlideUtil.load(f_icon).into(iv_group);

            // 现价
            SDViewBinder.setTextView(tv_price, "¥ " + current_price);

            // 原价
            tv_ori_price.setPaintFlags(tv_ori_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (origin_price != 0) {
                SDViewUtil.show(tv_ori_price);
                SDViewBinder.setTextView(tv_ori_price, String.valueOf(origin_price));
            } else {
                SDViewUtil.hide(tv_ori_price);
            }

            // 已售
            if (TextUtils.isEmpty(buy_count) || buy_count.equals("0")) {
                SDViewUtil.hide(tv_sold);
            } else {
                SDViewUtil.show(tv_sold);
                SDViewBinder.setTextView(tv_sold, "已售" + buy_count);
            }

            // Same order as the horizontal branch: the presale overlay is set first, and the
            // prefix step may then show it again.
            setPreSellCover(tv_shadow, is_presell);

            if ("1".equals(is_presell)) {
                String preStr = "【预售】" + name;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(preStr);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(SDResourcesUtil.getColor(R.color.pink_xxx)), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tv_des.setText(spannableStringBuilder);
            } else {
                SDViewBinder.setTextView(tv_des, name);
                setPrefix(tv_des, tv_shadow, name, namePrefixModel);
            }

            setOrigin(model, tv_origin);
        }

        // The listener captures position and model at bind time and passes them, with the clicked
        // view, to the base class.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemClickListener(position, model, v);
            }
        });
    }

    /**
     * 设置溯源认证标签
     *
     * @param model     商品模型
     * @param tv_origin 溯源标签的控件
     */
    private void setOrigin(GoodsModel model, TextView tv_origin) {
        // The tag shows only when is_origin is 1; any other value hides it.
        int is_origin = model.getIs_origin();
        if (is_origin == 1) {
            tv_origin.setVisibility(View.VISIBLE);
            // Rounded background with a 3 dp radius on every corner; it is coloured below.
            SDDrawable drawable = new SDDrawable();
            drawable.corner(SDViewUtil.dp2px(3), SDViewUtil.dp2px(3), SDViewUtil.dp2px(3), SDViewUtil.dp2px(3));
            OriginModel originModel = model.getOrigin();
            // With no origin data the tag is hidden and the method stops here.
            if (originModel == null) {
                tv_origin.setVisibility(View.GONE);
                return;
            }
            String textColor = originModel.getText_color();
            String bgColor = originModel.getBackground_color();
            String sign = originModel.getOrigin_sign();
            originModel.getOrigin_title();
            // Blank colours or a blank sign fall back to defaults, and the same default colours
            // are passed to parseColor again as the fallback for strings that fail to parse.
            if (TextUtils.isEmpty(textColor)) {
                textColor = "#87CEEB";
            }
            if (TextUtils.isEmpty(bgColor)) {
                bgColor = "#FF2244";
            }
            if (TextUtils.isEmpty(sign)) {
                sign = "溯源认证";
            }
            drawable.color(SDResourcesUtil.parseColor(bgColor, "#FF2244"));
            SDViewUtil.setBackgroundDrawable(tv_origin, drawable);
            SDViewBinder.setTextView(tv_origin, sign);
            tv_origin.setTextColor(SDResourcesUtil.parseColor(textColor, "#87CEEB"));
        } else {
            tv_origin.setVisibility(View.GONE);
        }
    }

    /**
     * 设置预售的蒙层
     */
    private void setPreSellCover(View tv_shadow2, String is_presell) {
        // The overlay is visible only when is_presell is exactly "1"; null or any other value
        // hides it.
        if ("1".equals(is_presell)) {
            SDViewUtil.show(tv_shadow2);
        } else {
            SDViewUtil.hide(tv_shadow2);
        }
    }

    /**
     * 赋值商品前缀数据
     *
     * @param tvName          名称的控件
     * @param tvShadow2       阴影的控件
     * @param name            原名称
     * @param namePrefixModel 商品前缀模型
     */
    private void setPrefix(TextView tvName, TextView tvShadow2, String name, NamePrefixModel namePrefixModel) {
        // With no prefix model, or an empty prefix name, the plain name is set through
        // setTextOrHide and the overlay is left as the caller set it.
        if (namePrefixModel != null) {
            String preStr = namePrefixModel.getName();
            if (!TextUtils.isEmpty(preStr)) {
                // The prefix is wrapped in 【】 and its whole bracketed length is coloured; for
                // example, prefix 新品 gives "【新品】" with span 0 to 4, followed by the name.
                preStr = "【" + preStr + "】";
                String preNamePre = preStr + name;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(preNamePre);
                // The main colour is the default; if the model's colour string fails to parse, the
                // exception is caught and printed and the default stays.
                int color = SDResourcesUtil.getColor(R.color.main_color);
                try {
                    color = Color.parseColor(namePrefixModel.getColor());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), 0, preStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                if (tvName != null) {
                    tvName.setText(spannableStringBuilder);
                }
                // Without an overlay view, the method stops after setting the name.
                if (tvShadow2 == null) return;

                // When is_shadow is "1", the overlay shows the bracketed prefix, overriding any
                // hide done by setPreSellCover; otherwise it is hidden.
                if ("1".equals(namePrefixModel.getIs_shadow())) {
                    SDViewUtil.show(tvShadow2);
                    SDViewBinder.setTextView(tvShadow2, preStr);
                } else {
                    SDViewUtil.hide(tvShadow2);
                }
            } else {
                SDViewBinder.setTextOrHide(tvName, name);
            }
        } else {
            SDViewBinder.setTextOrHide(tvName, name);
        }
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        // Every row uses this one layout, whatever the viewType.
        return R.layout.item_goods_recycler;
    }
}
