/*
 * Binds a "you may also like" goods grid with image, price and sold count. Each name is either
 * tagged as presale or given an optional coloured prefix. Presale items get a fixed pink tag and
 * skip setPrefix. Other items show the plain name first, after which setPrefix may replace it with
 * a prefixed, coloured version and control the shadow label. A tap opens GoodsDetailActivity for
 * the item's id.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.model.NamePrefixModel;
import com.raltedex.o2o.model.PreSellModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class SpellDetailOtherLikeGoodsAdapter extends SDSimpleAdapter<PreSellModel.DealListBean> {

    public SpellDetailOtherLikeGoodsAdapter(List<PreSellModel.DealListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_mall_guess_like;
    }

    @Override
    public void bindData(final int position, View convertView, ViewGroup parent, final PreSellModel.DealListBean model) {

        ImageView ivGood = find(R.id.iv_good, convertView);
        TextView tvGoodName = find(R.id.tv_good_name, convertView);
        TextView tvPrice = find(R.id.tv_price, convertView);
        TextView tvOrgPrice = find(R.id.tv_org_price, convertView);
        TextView tvSold = find(R.id.tv_sold, convertView);
        TextView tvShadow = find(R.id.tv_shadow, convertView);
        // 给原价上添加中划线
        tvOrgPrice.setPaintFlags(tvOrgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        String buy_count = model.getBuy_count();
        model.getOrigin_price();

        // 加载图片
        GlideUtil.load(model.getF_icon_v1()).into(ivGood);
        String name = model.getName();

        SDViewBinder.setTextView(tvPrice, "¥ " + model.getCurrent_price());
        SDViewUtil.hide(tvOrgPrice);
        // 已售
        if (!TextUtils.isEmpty(buy_count) && !buy_count.equals("0")) {
            // Reached only when buy_count is non-empty and not "0". For example, "12" shows 已售12,
            // while null, "" or "0" hide the view.
            SDViewUtil.show(tvSold);
            SDViewBinder.setTextView(tvSold, "已售" + buy_count);
        } else {
            SDViewUtil.hide(tvSold);
        }

        // 预售
        if ("1".equals(model.getIs_presell())) {
            // The tag 【预售】 is exactly four characters, so the span 0 to 4 below colours only the
            // tag and none of the name.
            String nameStr = "【预售】" + name;
            SpannableStringBuilder builder = new SpannableStringBuilder(nameStr);

            builder.setSpan(new ForegroundColorSpan(SDResourcesUtil.getColor(R.color.pink_xxx)), 0, 4,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvGoodName.setText(builder);
            SDViewUtil.show(tvShadow);
        } else {
            // The plain name and the hidden shadow are set first, so if setPrefix returns early
            // they remain as the result.
            SDViewBinder.setTextView(tvGoodName, name);
            SDViewUtil.hide(tvShadow);
            setPrefix(tvGoodName, tvShadow, name, model.getName_prefix());
        }

        // 点击item
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // model is captured as a final parameter, so this check runs against the item
                // bound when the listener was set.
                if (model == null) {
                    SDToast.showToast("数据为空");
                    return;
                }
                String id = model.getId();

                // The item id travels to the detail screen as the "extra_data_id" extra; an empty
                // or null id only shows a toast.
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                    intent.putExtra("extra_data_id", id);
                    getActivity().startActivity(intent);
                } else {
                    SDToast.showToast("url为空");
                }
            }
        });

    }

    /**
     * Rewrites the name as prefix plus name, with the prefix coloured, and shows or hides the
     * shadow label according to the prefix's is_shadow flag. With no prefix model it falls back to
     * setTextOrHide with the bare name. With an empty prefix it returns and leaves the caller's
     * text in place.
     */
    private void setPrefix(TextView tvName, TextView tvShadow, String name, NamePrefixModel prefixModel) {

        if (prefixModel != null) {
            String prefix = prefixModel.getName();

            if (TextUtils.isEmpty(prefix)) {
                return;
            }

            String textStr = prefix + name;
            SpannableStringBuilder builder = new SpannableStringBuilder(textStr);
            // main_color is the fallback colour. Any exception from parseColor, such as a null or
            // malformed string, keeps this value instead of failing the bind.
            int color = SDResourcesUtil.getColor(R.color.main_color);
            try {
                color = Color.parseColor(prefixModel.getColor());
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The span covers just the prefix. For example, prefix "新品" with name "鞋" gives "新品鞋"
            // with characters 0 to 2 coloured.
            builder.setSpan(new ForegroundColorSpan(color), 0, prefix.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            if (tvName != null) {
                tvName.setText(builder);
            }

            // A null shadow view skips only the shadow handling; the name has already been set.
            if (tvShadow == null) {
                return;
            }

            // When is_shadow is "1", the shadow label shows the prefix text itself; any other
            // value hides it.
            if ("1".equals(prefixModel.getIs_shadow())) {
                SDViewUtil.show(tvShadow);
                SDViewBinder.setTextView(tvShadow, prefix);
            } else {
                SDViewUtil.hide(tvShadow);
            }

        } else {
            SDViewBinder.setTextOrHide(tvName, name);
        }
    }

}
