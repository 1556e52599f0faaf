/*
 * Share popup built from the item_share layout. Its six share targets forward their clicks to the
 * caller's listener, and a cancel button closes it. Building the popup already dims the owner
 * activity's window to alpha 0.5, before it is shown. The dismiss listener sets alpha back to 1,
 * so the window is restored however the popup closes.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raltedex.o2o.R;

public class RewritePopwindow
        extends PopupWindow
{

    private View view;
    public RewritePopwindow(final Activity context, View.OnClickListener listener)
    {
        super(context);
        initView(context, listener);
    }

    private void initView(final Activity context, View.OnClickListener listener)
    {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the width and height set below on the popup decide its
        // size.
        view = inflater.inflate(R.layout.item_share, null);

        TextView tvWeixin = (TextView) view.findViewById(R.id.tv_weixin);
        TextView tvSina = (TextView) view.findViewById(R.id.tv_sina);
        TextView tvQq = (TextView) view.findViewById(R.id.tv_qq);
        TextView tvQzone = (TextView) view.findViewById(R.id.tv_qq_qzone);
        TextView tvDouban = (TextView) view.findViewById(R.id.tv_douban);
        TextView tvCopy = (TextView) view.findViewById(R.id.tv_copy);

        view.findViewById(R.id.btn_cancle_share).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                RewritePopwindow.this.dismiss();
                // The dismiss listener also restores alpha 1, so this call repeats that step.
                backgroundAlpha(context, 1f);
            }
        });
        tvWeixin.setOnClickListener(listener);
        tvSina.setOnClickListener(listener);
        tvQq.setOnClickListener(listener);
        tvQzone.setOnClickListener(listener);
        tvDouban.setOnClickListener(listener);
        tvCopy.setOnClickListener(listener);

        //设置弹出窗体的View
        this.setContentView(view);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);

        this.setOutsideTouchable(false);//使点击窗口外面不消失popupWindown

        //设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        backgroundAlpha(context, 0.5f);//0.0-1.0
        this.setOnDismissListener(new OnDismissListener()
        {

            @Override
            public void onDismiss()
            {
                backgroundAlpha(context, 1f);
            }
        });

    }

    /**
     * Sets the alpha of the whole activity window, where 0.5 is half transparent and 1 is opaque,
     * and adds FLAG_DIM_BEHIND. The new attributes take effect only through the setAttributes
     * call.
     */
    public void backgroundAlpha(Activity context, float bgAlpha)
    {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

}
