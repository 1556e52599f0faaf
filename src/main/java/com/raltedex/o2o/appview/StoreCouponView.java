/*
 * Shows a store's coupons in a horizontal list and hides itself when there are none. Tapping a
 * coupon requests a download of that coupon's id while a progress dialog is shown. Each
 * constructor runs init, which inflates the layout and binds the current list. setData stores a
 * new list and binds again.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.listener.SDItemClickListener;
import com.raltedex.library.utils.LogUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.view.SDAppView;
import com.raltedex.library.view.SDRecyclerView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.StoreCouponAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.BaseActModel;
import com.raltedex.o2o.model.StoreDetailActModel.YouhuiListBean;

import java.util.List;

public class StoreCouponView extends SDAppView
{

    private SDRecyclerView recyclerView;
    private StoreCouponAdapter couponAdapter;
    /**
     * Stays null until setData is called, so the bind that runs during construction finds no list.
     */
    private List<YouhuiListBean> listCoupon;

    public StoreCouponView(Context context)
    {
        super(context);
        init();
    }

    public StoreCouponView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public StoreCouponView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void init()
    {
        super.init();
        initView();
        // At construction listCoupon is still null, so this first bind always hides the view until
        // setData supplies items.
        bindData();
    }

    private void initView()
    {
        setContentView(R.layout.view_store_coupon);
        recyclerView = (SDRecyclerView) find(R.id.rv_store_coupon);
    }

    /**
     * True only for a non-null list with at least one element, so null and an empty list both hide
     * the view.
     */
    private boolean isShowView(List<YouhuiListBean> listCoupon)
    {
        if (listCoupon == null || listCoupon.size() == 0)
        {
            return false;
        } else
        {
            return true;
        }
    }

    public void setData(List<YouhuiListBean> listCoupon)
    {
        this.listCoupon = listCoupon;
        bindData();
    }

    /**
     * Both branches toggle visibility on every call, so passing an empty list later hides a view
     * that was shown before.
     */
    private void bindData()
    {
        if (isShowView(listCoupon))
        {
            show();
            initData();
        } else
        {
            hide();
        }
    }

    private void initData()
    {
        // Each bind builds a fresh adapter and replaces the old one, so repeated setData calls
        // don't stack items.
        couponAdapter = new StoreCouponAdapter(getActivity());
        recyclerView.setLinearHorizontal();
        couponAdapter.updateData(listCoupon);
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setItemClickListener(new SDItemClickListener<YouhuiListBean>()
        {

            @Override
            public boolean onClick(int position, YouhuiListBean itemModel, View v)
            {
                // The dialog stays up until onFinish below dismisses it.
                StoreCouponView.this.showProgressDialog("");
                CommonInterface.requestCouponDownload(itemModel.getId(), new AppRequestCallback<BaseActModel>()
                {

                    @Override
                    protected void onSuccess(SDResponse resp)
                    {
                        // The toast appears only when the response model reports success, and
                        // nothing is shown otherwise.
                        if (actModel.isOk())
                        {
                            SDToast.showToast(actModel.getInfo());
                        }
                    }

                    @Override
                    protected void onError(SDResponse resp)
                    {
                        super.onError(resp);
                        // Logs the raw result text after the base class's own error handling.
                        LogUtil.e(resp.getResult());
                    }

                    @Override
                    protected void onFinish(SDResponse resp)
                    {
                        super.onFinish(resp);
                        StoreCouponView.this.dismissProgressDialog();
                    }
                });
                return false;
            }
        });
    }

}
