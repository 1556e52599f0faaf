/*
 * Displays one service entry as a list item. Every constructor calls init, which inflates the
 * layout, caches the child views and sizes the icon and info area from the screen width. setData
 * then fills the image, title, price and location from a ListBeanX.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.D2DServiceModel;
import com.raltedex.o2o.utils.GlideUtil;

public class D2DServiceItemView extends SDAppView
{
    private ImageView iv_icon;
    private TextView tv_title;
    private RelativeLayout rl_service_info;
    private TextView tv_price;
    private ImageView iv_name_icon;
    private TextView tv_name;

    public D2DServiceItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    public D2DServiceItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public D2DServiceItemView(Context context)
    {
        super(context);
        init();
    }

    public void setData(D2DServiceModel.ServiceListBean.ListBeanX model)
    {
        // A null model returns early, so the view keeps whatever it showed before.
        if (model == null)
        {
            return;
        }
        GlideUtil.load(model.getImg()).into(iv_icon);
        SDViewBinder.setTextOrHide(tv_title, model.getVs_name());
        SDViewBinder.setTextOrHide(tv_price, model.getCurrent_price());

        String locationName = model.getLocation_name();
        // The location icon shows only when a location exists and the title is not that fixed
        // text.
        if (!TextUtils.isEmpty(locationName) && !"敬请期待".equals(model.getVs_name()))
        {
            SDViewUtil.show(iv_name_icon);
        } else
        {
            // INVISIBLE keeps the icon's space, so the name text does not shift left.
            iv_name_icon.setVisibility(View.INVISIBLE);
        }
        // The location text is still bound even when its icon is hidden.
        SDViewBinder.setTextOrHide(tv_name, locationName);
    }

    @Override
    protected void init()
    {
        super.init();
        setContentView(R.layout.view_d2d_service_item);

        iv_icon = (ImageView) find(R.id.iv_icon);
        rl_service_info = (RelativeLayout) find(R.id.rl_service_info);
        tv_title = (TextView) find(R.id.tv_title);
        tv_price = (TextView) find(R.id.tv_price);
        tv_name = (TextView) find(R.id.tv_name);
        iv_name_icon = (ImageView) find(R.id.iv_name_icon);

        // Multiplying before dividing keeps the fraction: a 1080 px screen gives a 324 px square,
        // while 3 / 10 alone would be 0.
        SDViewUtil.setViewWidth(iv_icon, SDViewUtil.getScreenWidth() * 3 / 10);
        SDViewUtil.setViewHeight(iv_icon, SDViewUtil.getScreenWidth() * 3 / 10);
        // The info block matches the icon height so both rows line up.
        SDViewUtil.setViewHeight(rl_service_info, SDViewUtil.getScreenWidth() * 3 / 10);

        GlideUtil.load(null).into(iv_icon);
    }
}
