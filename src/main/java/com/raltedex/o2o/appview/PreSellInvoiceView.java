/*
 * Shows the invoice details of a pre-sale order in a section that the user opens and closes by
 * tapping its title bar. setData fills the text views. onClick shows or hides the details
 * container and swaps the bar's right-hand arrow icon, with isOpen tracking the current state.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.UcOrderWapViewItemActModel;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 预售订单详情发票信息 view
 */
public class PreSellInvoiceView extends SDAppView {

    @ViewInject(R.id.ll_ops_invoice_info)
    private LinearLayout ll_info;

    @ViewInject(R.id.tv_ops_invoice_bar)
    private TextView tv_bar;
    @ViewInject(R.id.tv_ops_invoice_persons)
    private TextView tv_persons;
    @ViewInject(R.id.tv_ops_invoice_content)
    private TextView tv_content;
    @ViewInject(R.id.tv_ops_invoice_ticket)
    private TextView tv_ticket;

    /**
     * Arrow icons for the closed (down) and open (up) states, loaded once in initView.
     */
    Drawable down;
    Drawable up;
    /**
     * Starts false, so the first tap shows ll_info and sets the up arrow.
     */
    private boolean isOpen = false;

    public PreSellInvoiceView(Context context) {
        super(context);
        init();
    }

    public PreSellInvoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PreSellInvoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.view_pre_sell_invoice);
        x.view().inject(this);
        initView();
    }

    private void initView() {
        down = ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down);
        up = ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up_gray);
        // The view handles the tap itself, in onClick below.
        tv_bar.setOnClickListener(this);
    }

    /**
     * Null data leaves every field unchanged. The tax number is filled only for title 1; title 0
     * hides tv_ticket, and any other value leaves tv_ticket as it was.
     */
    public void setData(UcOrderWapViewItemActModel.Invoice_info data) {
        if (data != null) {
            SDViewBinder.setTextView(tv_persons, data.getPersons());
            SDViewBinder.setTextView(tv_content, data.getContent());
            //0：个人；1：单位
            int title = data.getTitle();
            if (title == 1) {
                SDViewBinder.setTextView(tv_ticket, data.getTaxnu());
            } else if (title == 0) {
                SDViewUtil.hide(tv_ticket);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.tv_ops_invoice_bar) {
            // Each tap flips isOpen. If a drawable is missing, the current icon stays, but the
            // details are still shown or hidden.
            if (isOpen) {
                if (down != null) {
                    tv_bar.setCompoundDrawablesWithIntrinsicBounds(null, null, down, null);
                }
                isOpen = false;
                SDViewUtil.hide(ll_info);
            } else {
                if (up != null) {
                    tv_bar.setCompoundDrawablesWithIntrinsicBounds(null, null, up, null);
                }
                SDViewUtil.show(ll_info);
                isOpen = true;
            }
        }
    }
}
