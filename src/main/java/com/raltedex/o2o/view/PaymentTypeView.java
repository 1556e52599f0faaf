/*
 * Shows one payment option as a row with an icon, the payment name, an optional balance and a
 * check mark. The three-argument constructor reads the XML attributes into fields, then init()
 * inflates the layout and applies them. Afterwards, setChecked, setMoney, setPayType and
 * setBackgroundImg update single parts, and payment_id is carried along for callers.
 */
package com.raltedex.o2o.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.utils.GlideUtil;

public class PaymentTypeView extends SDAppView{

    public PaymentTypeView(Context context)
    {
        this(context, null);
    }

    public PaymentTypeView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public PaymentTypeView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initAttrs(context, attrs, defStyle);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyle)
    {
        // Values are read by position, so indices 0 to 5 must match the attribute order in the
        // PaymentTypeView styleable; by default the icon is shown, the money is hidden and the row
        // is unchecked.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PaymentTypeView);
        bgPayment = a.getDrawable(1);
        payType = a.getString(4);
        bgdispaly = a.getBoolean(0, true);
        accountMoney = a.getString(3);
        showMoney = a.getBoolean(5,false);
        isCheck = a.getBoolean(2, false);
        // The array is recycled only after every value has been copied into a field.
        a.recycle();
        // init() runs after the fields are filled so it can apply them; running it earlier would
        // draw only the defaults.
        init();
    }
    private ImageView iv_icon;
    private TextView tv_payment_type;
    private TextView tv_money;
    private ImageView iv_check;
    
    private boolean isCheck;
    private boolean bgdispaly;
    private boolean showMoney;
    private String accountMoney;
    private Drawable bgPayment;
    private String payType;
    
    /**
     * Stays -1 until setPayment_id is called.
     */
    private int payment_id = -1;

    @Override
    protected void init()
    {
        setContentView(R.layout.view_cashier_payment_type);
        iv_icon = (ImageView) find(R.id.iv_icon);
        tv_payment_type = (TextView)find(R.id.tv_payment_type);
        tv_money = (TextView)find(R.id.tv_money);
        iv_check = (ImageView)find(R.id.iv_check);
        if(!bgdispaly)
        {
            SDViewUtil.hide(iv_icon);
        }
        SDViewBinder.setTextView(tv_payment_type, payType);
        // If showMoney is false the money view is hidden here, and setMoney later only changes its
        // text, not its visibility.
        if(showMoney)
        {
            // The attribute value is shown as given, while setMoney adds "¥" in front, so
            // setMoney("12.50") shows "¥12.50".
            SDViewBinder.setTextView(tv_money, accountMoney);
        }else{
            SDViewUtil.hide(tv_money);
        }
        
        
        if(isCheck)
        {
            iv_check.setImageResource(R.drawable.ic_address_selected);
        }else{
            iv_check.setImageResource(R.drawable.ic_address_default);
        }
        
    }

    /**
     * Needs init() to have run, because it writes to iv_check; it returns this so calls can be
     * chained.
     */
    public PaymentTypeView setChecked(boolean isCheck)
    {
        this.isCheck = isCheck;
        if(isCheck)
        {
            iv_check.setImageResource(R.drawable.ic_address_selected);
        }else{
            iv_check.setImageResource(R.drawable.ic_address_default);
        }
        return this;
    }
    public PaymentTypeView setMoney(String money)
    {
        this.accountMoney = money;
        SDViewBinder.setTextView(tv_money, "¥" +money);
        return this;
    }
    public boolean isCheck()
    {
        return isCheck;
    }
    
    /**
     * Loads the image into the icon view but does not change whether the icon is hidden.
     */
    public void setBackgroundImg(String url)
    {
        GlideUtil.load(url).into(iv_icon);
    }
    
    public void setPayType(String payType)
    {
        this.payType = payType;
        SDViewBinder.setTextView(tv_payment_type, payType);
    }
    
    public int getPayment_id() {
		return payment_id;
	}

	public void setPayment_id(int payment_id) {
		this.payment_id = payment_id;
	}
	

	
}
