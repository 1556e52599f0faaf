/*
 * Binds recommended goods into a two-column grid of item_cart_recommend_goods cells and opens
 * GoodsDetailActivity when a cell is tapped. Each cell gets a square image sized to half the
 * screen width and a name that is either tagged as presale or given an optional coloured prefix by
 * setPrefix. It also shows a formatted current price, a struck-through original price, a sold
 * count, a wallet payment icon and an origin badge drawn by setOrigin. tv_shadow is shared:
 * setPrefix controls it for normal goods, and the presale branch later forces it visible.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.drawable.SDDrawable;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.model.CartRecommendListActModel;
import com.raltedex.o2o.model.NamePrefixModel;
import com.raltedex.o2o.model.OriginModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class CartRecommendGoodsAdapter extends SDSimpleAdapter<CartRecommendListActModel.RefListBean> {

    public CartRecommendGoodsAdapter(List<CartRecommendListActModel.RefListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_cart_recommend_goods;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final CartRecommendListActModel.RefListBean model) {
        ImageView iv_group2 = find(R.id.iv_group2, convertView);
        ImageView iv_pay_icon = find(R.id.iv_pay_icon, convertView);
        TextView tv_des2 = find(R.id.tv_des2, convertView);
        TextView tv_price2 = find(R.id.tv_price2, convertView);
        TextView tv_sold2 = find(R.id.tv_sold2, convertView);
        TextView tv_original_price = find(R.id.tv_original_price, convertView);
        TextView tv_shadow = find(R.id.tv_shadow, convertView);
        TextView tv_origin2 = find(R.id.tv_origin2, convertView);
        // The image is square, its side half the screen width less 5dp; on a 1080px-wide screen
        // with density 3, that is 540 - 15 = 525px.
        ViewGroup.LayoutParams params = iv_group2.getLayoutParams();
        params.width = SDViewUtil.getScreenWidth() / 2 - SDViewUtil.dp2px(5);
        params.height = params.width;
        iv_group2.setLayoutParams(params);


        String f_icon = model.getF_icon();
        String name = model.getName();
        model.getCurrent_price();
        String buy_count = model.getBuy_count();
        //设置商品图片
        GlideUtil.load(f_icon).into(iv_group2);
        //设置商品名称
        if ("1".equals(model.getIs_presell())) {
            name = "【预售】" + name;
            SpannableStringBuilder builder = new SpannableStringBuilder(name);
            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(SDResourcesUtil.getColor(R.color.pink_xxx));
            builder.setSpan(yellowSpan, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_des2.setText(builder);
        } else {
            // The plain name is set and the shadow hidden first; setPrefix then overwrites both
            // only when a non-empty prefix exists.
            SDViewBinder.setTextView(tv_des2, name);
            SDViewUtil.hide(tv_shadow);
            setPrefix(tv_des2, tv_shadow, name, model.getName_prefix());
        }
        //设置价格
        tv_price2.setText(SDNumberUtil.getFormatedPrice(SDNumberUtil.compatAbsoluteSizeSpan(40, 21), model.getCurrent_price()));
        //设置原价
        SpannableString spannableStr = new SpannableString(model.getOrigin_price());
        // The strikethrough spans the whole original price string.
        spannableStr.setSpan(new StrikethroughSpan(), 0, spannableStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);/*删除线*/
        tv_original_price.setText(spannableStr);

        // The sold count is hidden when empty or "0"; otherwise it is shown as "已售" followed by
        // the count.
        if (TextUtils.isEmpty(buy_count) || buy_count.equals("0")) {
            SDViewUtil.hide(tv_sold2);
        } else {
            SDViewUtil.show(tv_sold2);
            SDViewBinder.setTextView(tv_sold2, "已售" + buy_count);
        }

        // Presale names get no prefix, so tv_shadow shows the presale tag for them; otherwise
        // setPrefix decides its visibility.
        if ("1".equals(model.getIs_presell())) {
            SDViewUtil.show(tv_shadow);
            SDViewBinder.setTextView(tv_shadow, "【预售】");
        }

        // The wallet icon needs both the flag and a non-empty icon URL; the local ic_pay_icon is
        // shown while loading and on failure.
        if (model.isAllow_wallets() && !TextUtils.isEmpty(model.getWallets_icon())) {
            iv_pay_icon.setVisibility(View.VISIBLE);
            GlideUtil.load(model.getWallets_icon()).placeholder(R.drawable.ic_pay_icon).error(R.drawable.ic_pay_icon).into(iv_pay_icon);
        } else {
            iv_pay_icon.setVisibility(View.GONE);
        }

        setOrigin(model, tv_origin2);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the goods id under "extra_data_id".
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("extra_data_id", model.getId());
                getActivity().startActivity(intent);
            }
        });

    }

    /**
     * Shows a badge with 3dp rounded corners only when getIs_origin() is 1. Missing colours or
     * text fall back to fixed defaults, and parseColor is given the same defaults again in case a
     * supplied colour string cannot be parsed.
     */
    private void setOrigin(CartRecommendListActModel.RefListBean dataBean, TextView tvOrigin) {
        if (dataBean.getIs_origin() == 1) {
            tvOrigin.setVisibility(View.VISIBLE);
            SDDrawable SDDrawable = new SDDrawable();
            SDDrawable.corner(SDViewUtil.dp2px(3), SDViewUtil.dp2px(3)
                    , SDViewUtil.dp2px(3), SDViewUtil.dp2px(3));

            OriginModel originModel=dataBean.getOrigin();
            // With no origin data, the badge stays visible but keeps whatever text and background
            // the recycled view had.
            if (originModel==null){
                return;
            }

            String signTextColor = originModel.getText_color();
            String signBgColor = originModel.getBackground_color();
            String signText = originModel.getOrigin_sign();
            originModel.getOrigin_title();

            if (TextUtils.isEmpty(signTextColor)) {
                signTextColor = "#87CEEB";
            }
            if (TextUtils.isEmpty(signBgColor)) {
                signBgColor = "#FF2244";
            }
            if (TextUtils.isEmpty(signText)) {
                signText = "溯源认证";
            }

            SDDrawable.color(SDResourcesUtil.parseColor(signBgColor, "#FF2244"));
            SDViewUtil.setBackgroundDrawable(tvOrigin, SDDrawable);
            SDViewBinder.setTextView(tvOrigin, signText);
            tvOrigin.setTextColor(SDResourcesUtil.parseColor(signTextColor, "#87CEEB"));
        } else {
            tvOrigin.setVisibility(View.GONE);
        }
    }

    /**
     * 添加前缀
     *
     * @param model
     */
    private void setPrefix(TextView tv_name, TextView tv_prefix_shadow, String goods_name, NamePrefixModel model) {
        if (model != null) {
            String strName = model.getName();
            if (!TextUtils.isEmpty(strName)) {
                String name = strName + goods_name;
                SpannableStringBuilder builder = new SpannableStringBuilder(name);

                int color = SDResourcesUtil.getColor(R.color.main_color);
                try {
                    color = Color.parseColor(model.getColor());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ForegroundColorSpan yellowSpan = new ForegroundColorSpan(color);
                // The span covers only the prefix characters; for example, a 2-character prefix
                // colours indices 0 to 2.
                builder.setSpan(yellowSpan, 0, strName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                if (tv_name != null) {
                    tv_name.setText(builder);
                }

                if (tv_prefix_shadow == null) {
                    return;
                }
                if ("1".equals(model.getIs_shadow())) {
                    SDViewUtil.show(tv_prefix_shadow);
                    SDViewBinder.setTextView(tv_prefix_shadow, strName);
                } else {
                    SDViewUtil.hide(tv_prefix_shadow);
                }
            }
        } else {
            SDViewBinder.setTextOrHide(tv_name, goods_name);
        }
    }
}
