/*
 * RecyclerView adapter for a store's coupons, each shown as a card three-sevenths of the screen
 * wide. The card shows the discount value, a minimum-spend line and the end time. Taps on the card
 * go through notifyItemClickListener with the card view.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;

import java.math.BigDecimal;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleRecyclerAdapter;
import com.raltedex.library.adapter.viewholder.SDRecyclerViewHolder;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.StoreDetailActModel;

public class StoreCouponAdapter extends SDSimpleRecyclerAdapter<StoreDetailActModel.YouhuiListBean> {

    /**
     * Rewritten on every bind, so it holds only the text of the last row bound.
     */
    private String start_use_price = null;

    public StoreCouponAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void bindData(SDRecyclerViewHolder holder, final int position, final StoreDetailActModel.YouhuiListBean model) {
        super.bindData(holder, position, model);
        final LinearLayout llCoupon = (LinearLayout) holder.get(R.id.ll_item_coupon);
        ViewGroup.LayoutParams llParams = llCoupon.getLayoutParams();
        // Integer division happens before the multiplication. For example, 1080 / 7 = 154, and 154
        // * 3 = 462 px rather than 462.86.
        llParams.width = SDViewUtil.getScreenWidth()/7*3;
        llCoupon.setLayoutParams(llParams);

        TextView tvCouponMoney = (TextView) holder.get(R.id.tv_coupon_money);
        TextView tvCouponLimit = (TextView) holder.get(R.id.tv_coupon_limit);
        TextView tvCouponTerm = (TextView) holder.get(R.id.tv_coupon_term);


        // start_use_price may be an integer or decimal string such as "10.5". An empty or
        // unparseable value, or zero or less, means no minimum spend.
        BigDecimal use_price;
        try {
            // A null string fails at trim and is caught the same way as an unparseable one.
            use_price = new BigDecimal(model.getStart_use_price().trim());
        } catch (Exception e) {
            use_price = BigDecimal.ZERO;
        }
        if (use_price.signum() <= 0) {
            start_use_price = "无金额限制";
        } else {
            // stripTrailingZeros with toPlainString drops redundant zeros without scientific
            // notation. For example, "10.50" shows 10.5 and "100" shows 100 rather than 1E+2.
            start_use_price = "本店满" + use_price.stripTrailingZeros().toPlainString() + "元使用";
        }
        SDViewBinder.setTextView(tvCouponLimit, start_use_price);
        SDViewBinder.setTextView(tvCouponMoney, model.getYouhui_value());
        SDViewBinder.setTextView(tvCouponTerm, model.getUse_end_time());

        // Only the coupon card is clickable, and it reports itself as the clicked view.
        llCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemClickListener(position, model, llCoupon);
            }
        });

    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_store_coupon;
    }

}
