/*
 * Binds each recommended deal into a grid cell with a square picture, the name with an optional
 * colored bracket prefix, a price whose integer digits are enlarged, a struck-through original
 * price, a sold count, a wallet-pay badge and a traceability label. bindData reads the row's model
 * and fills the simple views itself. It hands the name and shadow tag to setPrefix and the label
 * to setOrigin. It also sets a click that opens the goods detail screen with the deal id.
 */
package com.raltedex.o2o.adapter.child_deal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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
import com.raltedex.o2o.model.NamePrefixModel;
import com.raltedex.o2o.model.OriginModel;
import com.raltedex.o2o.model.child_deal.DealSuggestModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class DealSuggestAdapter extends SDSimpleAdapter<DealSuggestModel.RecommendDataBean> {
    public DealSuggestAdapter(List<DealSuggestModel.RecommendDataBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_deal_suggest;
    }

    @Override
    public void bindData(final int position, View convertView, ViewGroup parent, final DealSuggestModel.RecommendDataBean model) {
        ImageView iv_group = find(R.id.iv_group2,convertView);
        //wallets
        ImageView iv_pay = find(R.id.iv_pay_icon,convertView);
        TextView tv_des = find(R.id.tv_des2,convertView);
        TextView tv_price = find(R.id.tv_price2,convertView);
        TextView tv_sold = find(R.id.tv_sold2,convertView);
        TextView tv_shadow = find(R.id.tv_shadow2,convertView);
        TextView tv_origin_price = find(R.id.tv_origin_price2,convertView);
        TextView tv_origin = find(R.id.tv_origin2,convertView);

        ViewGroup.LayoutParams params = iv_group.getLayoutParams();
        // Width and height both take half the screen width less 5dp, so the picture stays square
        // and two cells fit side by side; for example, a 1080px screen at 3x density gives 540 -
        // 15 = 525px per side.
        params.width = SDViewUtil.getScreenWidth()/2 - SDViewUtil.dp2px(5);
        params.height = SDViewUtil.getScreenWidth()/2 - SDViewUtil.dp2px(5);
        iv_group.setLayoutParams(params);
        String icon = model.getF_icon();
        String title = model.getName();
        String f_current_price = model.getF_current_price();
        String sold = model.getBuy_count();
        GlideUtil.load(icon).into(iv_group);
        //商品名称 加前缀
        setPrefix(tv_des,tv_shadow,title,model.getName_prefix());
        // Example: a current price of "12.50" becomes "¥12.50", the dot sits at index 3, and the
        // 40px size span covers indices 1 to 3, so only "12" is enlarged while the yen sign and
        // decimals keep the view's own size.
        String cur_price = "¥" + f_current_price;
        // 放大价格的整数部分
        SpannableString ss = new SpannableString(cur_price);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(40);
        int dotIndex = cur_price.indexOf(".");
        // A whole-number price has no dot, so the span runs to the end of the string; an empty
        // price gives "¥" and a zero-length span.
        if (dotIndex < 0) {
            dotIndex = cur_price.length();
        }
        ss.setSpan(ass, 1, dotIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_price.setText(ss);

        // The sold label is hidden when the count is missing or exactly "0"; otherwise it shows
        // "已售" followed by the raw count string.
        if(TextUtils.isEmpty(sold)||sold.equals("0")){
            SDViewUtil.hide(tv_sold);
        }else{
            SDViewUtil.show(tv_sold);
            SDViewBinder.setTextView(tv_sold,"已售"+sold);
        }
        String origin_price = "¥"+ SDNumberUtil.getPriceDoubleFormat(model.getOrigin_price());
        if(!TextUtils.isEmpty(origin_price)){
            origin_price = origin_price.substring(1,origin_price.length());
        }
        SpannableString origin_ss = new SpannableString(origin_price);
        StrikethroughSpan ss_top_line = new StrikethroughSpan();
        origin_ss.setSpan(ss_top_line, 0, origin_price.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_origin_price.setText(origin_ss);
        //钱包支付标识
        if(model.isAllow_wallets()&&!TextUtils.isEmpty(model.getWallets_icon())){
            iv_pay.setVisibility(View.VISIBLE);
            GlideUtil.load(model.getWallets_icon())
                    .placeholder(R.drawable.ic_pay_icon)
                    .error(R.drawable.ic_pay_icon)
                    .into(iv_pay);
        }else{
            iv_pay.setVisibility(View.GONE);
        }
        //处理溯源认证模块
        setOrigin(model,tv_origin);
        // The listener is replaced on every bind so that the captured model matches the row now
        // shown; the detail screen receives the deal id under the key "extra_data_id".
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),GoodsDetailActivity.class);
                intent.putExtra("extra_data_id",model.getId());
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * The label is shown only when is_origin equals 1 and is hidden otherwise. A missing text
     * color, background color or sign text falls back to light blue, red and "溯源认证", and
     * parseColor gets the same colors as fallbacks for strings it cannot parse.
     */
    private void setOrigin(DealSuggestModel.RecommendDataBean model, TextView tv_origin) {
        if(model.getIs_origin() == 1){
            tv_origin.setVisibility(View.VISIBLE);
            SDDrawable drawable = new SDDrawable();
            // All four corners get a 3dp radius.
            drawable.corner(SDViewUtil.dp2px(3), SDViewUtil.dp2px(3),SDViewUtil.dp2px(3),SDViewUtil.dp2px(3));
            OriginModel originModel = model.getOrigin();
            if(originModel == null){
                return;
            }
            String text_color = originModel.getText_color();
            String background_color = originModel.getBackground_color();
            String origin_sign = originModel.getOrigin_sign();
            originModel.getOrigin_title();
            if(TextUtils.isEmpty(text_color)){
                text_color = "#87CEEB";
            }
            if(TextUtils.isEmpty(background_color)){
                background_color = "#FF2244";
            }
            if(TextUtils.isEmpty(origin_sign)){
                origin_sign = "溯源认证";
            }
            drawable.color(SDResourcesUtil.parseColor(background_color, "#FF2244"));
            SDViewUtil.setBackgroundDrawable(tv_origin,drawable);
            SDViewBinder.setTextView(tv_origin,origin_sign);
            tv_origin.setTextColor(SDResourcesUtil.parseColor(text_color, "#87CEEB"));
        }else{
            tv_origin.setVisibility(View.GONE);
        }
    }

    /**
     * 为每一个商品前的额外添加信息标注
     */
    private void setPrefix(TextView tv_des, TextView tv_shadow,String title,NamePrefixModel model) {
        // With no prefix model, or with one whose name is empty, the plain title goes to
        // setTextOrHide and the shadow view is not touched.
        if(model==null){
            SDViewBinder.setTextOrHide(tv_des,title);
        }else{
            String name = model.getName();
            if(!TextUtils.isEmpty(name)){
                // Example: prefix "新品" and title "苹果" give "【新品】苹果", and the color span covers
                // indices 0 to 4, which is the bracketed prefix only.
                String name_true = "【"+name + "】";
                name = name_true + title;
                SpannableStringBuilder builder = new SpannableStringBuilder(name);
                // The app's main color is the default; Color.parseColor throws on a null or
                // unrecognized string, and the catch keeps that default.
                int color = SDResourcesUtil.getColor(R.color.main_color);
                try {
                    String color_str = model.getColor();
                    color= Color.parseColor(color_str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                builder.setSpan(colorSpan,0,name_true.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                if(tv_des!=null){
                    tv_des.setText(builder);
                }
                //处理阴影标签
                if(tv_shadow!=null) {
                    String is_shadow = model.getIs_shadow();
                    // The shadow tag shows the same bracketed prefix only when is_shadow is the
                    // string "1"; any other value, including null, hides it.
                    if ("1".equals(is_shadow)) {
                        SDViewUtil.show(tv_shadow);
                        SDViewBinder.setTextView(tv_shadow,name_true);
                    } else {
                        SDViewUtil.hide(tv_shadow);
                    }
                }
            }else{
                SDViewBinder.setTextOrHide(tv_des,title);
            }
        }
    }
}
