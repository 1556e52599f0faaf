/*
 * Binds group-buying goods into rows with an image, the group price, a sold count, a name that may
 * carry a colored bracketed prefix, a shadow label and an origin tag, and opens
 * GoodsDetailActivity on tap. bindData fills the simple fields itself. It hands the name to
 * setPrefix and the origin tag to setOrigin, and each of these decides its views' visibility from
 * the model.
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
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.drawable.SDDrawable;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.model.FightGroupModel;
import com.raltedex.o2o.model.NamePrefixModel;
import com.raltedex.o2o.model.OriginModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class FightGroupItemAdapter extends SDSimpleAdapter<FightGroupModel.ListBean> {

    public FightGroupItemAdapter(List<FightGroupModel.ListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final FightGroupModel.ListBean model) {
        ImageView iv_fg = get(R.id.iv_fg, convertView);

        TextView tv_des = get(R.id.tv_des, convertView);

        TextView tv_price = get(R.id.tv_price, convertView);

        TextView tv_ori_price = get(R.id.tv_ori_price, convertView);

        TextView tv_sold = get(R.id.tv_sold, convertView);

        TextView tv_fg = get(R.id.tv_fg, convertView);

        TextView tv_shadow = get(R.id.tv_shadow, convertView);

        TextView tv_origin = get(R.id.tv_origin, convertView);



        GlideUtil.load(model.getIcon()).into(iv_fg);

        // The price is prefixed with "¥ ", space included, so 9.9 shows as "¥ 9.9"; no decimal
        // padding is applied.
        SDViewBinder.setTextOrHide(tv_price, "¥ " + model.getPt_money());

        String buyCount = model.getBuy_count();

        // An empty count hides the label. A non-empty count is parsed as an integer and shows only
        // when positive: "12" gives "已售12件" and "0" hides it.
        if (!TextUtils.isEmpty(buyCount)) {
            if (Integer.valueOf(buyCount) > 0) {
                SDViewBinder.setTextOrHide(tv_sold, "已售" + model.getBuy_count() + "件");
            } else {
                SDViewUtil.hide(tv_sold);
            }
        } else {
            SDViewUtil.hide(tv_sold);

        }
        //name_prefix
        NamePrefixModel name_prefix = model.getName_prefix();
        setPrefix(tv_des, tv_shadow ,model.getName(), name_prefix);

        //origin
        setOrigin(model ,tv_origin);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen is opened with the item's deal id.
                GoodsDetailActivity.start(model.getDeal_id(), getActivity());
            }
        });

    }

    /**
     * 设置溯源标签样式
     * @param model
     * @param tv_origin
     */
    private void setOrigin(FightGroupModel.ListBean model,TextView tv_origin) {
        // The tag shows only when is_origin equals 1, and any other value hides it. The drawable
        // gets a 3 dp radius on all four corners before any color is known.
        if (model.getIs_origin() == 1) {
            tv_origin.setVisibility(View.VISIBLE);
            SDDrawable drawable = new SDDrawable();
            drawable.corner(SDViewUtil.dp2px(3.0F), SDViewUtil.dp2px(3.0F), SDViewUtil.dp2px(3.0F), SDViewUtil.dp2px(3.0F));
            OriginModel originModel = model.getOrigin();
            // Without origin data the tag is hidden, as in the other lists.
            if (originModel==null){
                tv_origin.setVisibility(View.GONE);
                return;
            }
            String text_color = originModel.getText_color();
            String origin_title = originModel.getOrigin_title();
            String origin_sign = originModel.getOrigin_sign();
            String background_color = originModel.getBackground_color();
            // Empty or malformed text and background colors fall back to fixed defaults.
            if (TextUtils.isEmpty(text_color)) {
                text_color = "#87CEEB";
            }

            if (TextUtils.isEmpty(background_color)) {
                background_color = "#FF2244";
            }

            // An empty sign falls back to the default label "溯源认证".
            if (TextUtils.isEmpty(origin_sign)) {
                origin_sign = "溯源认证";
            }
            // The parsed background color is applied to the rounded drawable, which then becomes
            // the tag's background.
            drawable.color(SDResourcesUtil.parseColor(background_color, "#FF2244"));
            SDViewUtil.setBackgroundDrawable(tv_origin, drawable);
            SDViewBinder.setTextView(tv_origin, origin_sign);
            tv_origin.setTextColor(SDResourcesUtil.parseColor(text_color, "#87CEEB"));

        } else {
            tv_origin.setVisibility(View.GONE);
        }
    }

    /**
     * 处理name_prefix前缀，商品名称
     */
    private void setPrefix(TextView tv,TextView tv_shadow ,String goodsName, NamePrefixModel name_prefix) {
        // When there is no prefix object or the prefix name is empty, the plain goods name goes
        // through setTextOrHide and the shadow view is left unchanged.
        if (name_prefix!=null){
            String prifex = name_prefix.getName();
            if (!TextUtils.isEmpty(prifex)){
                // The prefix is wrapped in full-width brackets and placed before the name. Prefix
                // "ABC" with name "Tea" gives "【ABC】Tea", and the color span covers the first five
                // characters, the bracketed title.
                String title = "【"+prifex+"】";
                String allStr = title+goodsName;
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(allStr);
                int color = SDResourcesUtil.getColor(R.color.main_color);
                // The main color is the fallback: if the prefix color string fails to parse, the
                // exception is printed and main_color is kept.
                try {
                    color = Color.parseColor(name_prefix.getColor());
                } catch (Exception e){
                    e.printStackTrace();
                }
                spanBuilder.setSpan(new ForegroundColorSpan(color), 0, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                if (null!=tv){
                    tv.setText(spanBuilder);
                }
                // Without a shadow view, the method ends once the title text is set.
                if (null==tv_shadow){
                    return;
                }
                //1显示

                String shadow = name_prefix.getIs_shadow();
                // Only the string "1" shows the shadow label, with just the bracketed title as its
                // text; any other value, null included, hides it.
                if ("1".equals(shadow)){
                    SDViewUtil.show(tv_shadow);
                    SDViewBinder.setTextView(tv_shadow, title);
                }else{
                    SDViewUtil.hide(tv_shadow);
                }
            }else{
                SDViewBinder.setTextOrHide(tv, goodsName);
            }
        }else{
            SDViewBinder.setTextOrHide(tv, goodsName);
        }
    }



    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {

        return R.layout.item_fg_item;
    }
}
