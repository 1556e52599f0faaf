/*
 * Counts down a span of milliseconds and shows it as days, hours, minutes and seconds. setTime
 * splits the span into four int fields and starts an SDTimer that calls tickWork once per second.
 * tickWork subtracts one second, borrowing from the larger units, redraws, and at zero stops the
 * timer and calls the listener. Detaching pauses the count and attaching resumes it from the
 * stored values. The three-argument setter switches to a progress style with unit words, and
 * setText replaces the count with plain text.
 */
package com.raltedex.o2o.view;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raltedex.library.utils.SDTimer;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;

/**
 * 预售倒记时
 *
 */
public class PreSellCountDownView extends FrameLayout
{

    public PreSellCountDownView(Context context)
    {
        this(context, null);
    }

    public PreSellCountDownView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Inflating with this as the root attaches the layout, so view is this FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_pre_sell_countdown_button, this);
        tvDay = (TextView) view.findViewById(R.id.tv_day);
        tvHour = (TextView) view.findViewById(R.id.tv_hour);
        tvMin = (TextView) view.findViewById(R.id.tv_min);
        tvSecond = (TextView) view.findViewById(R.id.tv_second);
        tvColonH = (TextView) view.findViewById(R.id.tv_colon_h);
        tvColonM = (TextView) view.findViewById(R.id.tv_colon_m);
        tvHeadMsg = (TextView) view.findViewById(R.id.tv_head_msg);
    }

    /**
     * 秒
     */
    private int mLeftSecond = 0;
    /**
     * 分钟
     */
    private int mLeftMinute = 0;
    /**
     * 小时
     */
    private int mLeftHour = 0;
    /**
     * 天
     */
    private int mLeftDay = 0;

    /**
     * Used as the reset value when a second or minute borrows from the next unit; DISABLE_HOUR
     * plays the same role for hours.
     */
    protected static final int DISABLE_TIME = 59;
    protected static final int DISABLE_HOUR = 23;
    protected static final int DISABLE_DAY = 999;

    protected SDTimer mTimer = new SDTimer();

    public TextView tvDay;
    public TextView tvHour;
    public TextView tvMin;
    public TextView tvSecond;
    private TextView tvColonH;
    private TextView tvColonM;
    public TextView tvHeadMsg;

    /**
     * Set when the count reaches zero; while it is true, updateViewState draws nothing.
     */
    private boolean isTimeUp = false;

    private boolean mTicking = false;

    /**
     * Records whether the timer was running at detach, so only a running count resumes on attach.
     */
    private boolean mStoppedByDetach = false;

    /**
     * 分钟前的显示
     */
    public String h = "";

    /**
     * 分钟的显示
     */
    public String m = "";

    /**
     * 秒钟的显示
     */
    public String s = "";

    private CountDownListener listener;

    /**
     * 是否切换到进度
     */
    public boolean mIsProgress = false;

    /**
     * 设置时间
     *
     * @param time 时间
     */
    public void setTime(long time)
    {
        // Non-positive time leaves the fields and timer as they were; otherwise 90061000 ms splits
        // into 1 day, 1 hour, 1 minute and 1 second, and any part under a second is dropped.
        if (time > 0)
        {
            isTimeUp = false;
            // For example, 172800000 ms (2 days) becomes 172799999 and shows 1 day, 23 h, 59 m, 59
            // s.
            if (time % DateUtils.DAY_IN_MILLIS == 0)
            {
                //整天的时长减1毫秒，避免显示为多一天且时分秒为0
                time = time - 1;
            }
            mLeftDay = (int) (time / DateUtils.DAY_IN_MILLIS);
            long diffHour = time % DateUtils.DAY_IN_MILLIS;
            mLeftHour = (int) (diffHour / DateUtils.HOUR_IN_MILLIS);
            long diffMinute = diffHour % DateUtils.HOUR_IN_MILLIS;
            mLeftMinute = (int) (diffMinute / DateUtils.MINUTE_IN_MILLIS);
            mLeftSecond = (int) ((diffMinute % DateUtils.MINUTE_IN_MILLIS) / DateUtils.SECOND_IN_MILLIS);
            startTickWork();
        }
    }

    /**
     * The listener is stored even when time is not positive.
     */
    public void setTime(long time, CountDownListener listener)
    {
        this.listener = listener;
        if (time > 0)
        {
            isTimeUp = false;
            if (time % DateUtils.DAY_IN_MILLIS == 0)
            {
                //整天的时长减1毫秒，避免显示为多一天且时分秒为0
                time = time - 1;
            }
            mLeftDay = (int) (time / DateUtils.DAY_IN_MILLIS);
            long diffHour = time % DateUtils.DAY_IN_MILLIS;
            mLeftHour = (int) (diffHour / DateUtils.HOUR_IN_MILLIS);
            long diffMinute = diffHour % DateUtils.HOUR_IN_MILLIS;
            mLeftMinute = (int) (diffMinute / DateUtils.MINUTE_IN_MILLIS);
            mLeftSecond = (int) ((diffMinute % DateUtils.MINUTE_IN_MILLIS) / DateUtils.SECOND_IN_MILLIS);
            startTickWork();
        }
    }

    /**
     * Progress style: colons and backgrounds removed, units spelled out, zero units hidden.
     * Nothing here clears mIsProgress again. This setter resets isTimeUp even for a non-positive time.
     */
    public void setTime(long time, String headMsg, CountDownListener listener)
    {
        this.listener = listener;
        mIsProgress = true;
        isTimeUp = false;
        SDViewUtil.hide(tvColonH);
        SDViewUtil.hide(tvColonM);
        // Only hour, minute and second lose their backgrounds; the day field instead gets its
        // padding cleared and its text colour set to white.
        tvHour.setBackgroundResource(0);

        tvMin.setBackgroundResource(0);
        tvSecond.setBackgroundResource(0);
        tvDay.setPadding(0, 0, 0, 0);

        setTextWrap(tvHour);
        setTextWrap(tvMin);
        setTextWrap(tvSecond);
        h = "小时";
        m = "分钟";
        s = "秒";
        SDViewUtil.setTextViewColorResId(tvDay, R.color.white);

        SDViewBinder.setTextView(tvHeadMsg, headMsg);
        SDViewUtil.show(tvHeadMsg);
        // For a non-positive time this does nothing more, so the progress styling stays without a
        // countdown starting.
        setTime(time);
    }

    private void setTextWrap(TextView textView)
    {
        // Works only on a child that already has layout params, as the inflated fields do.
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        textView.setLayoutParams(layoutParams);
    }


    /**
     * 直接显示文本
     *
     * @param text
     */
    public void setText(String text)
    {
        // The timer is not stopped here; in the default style the next tick's redraw makes the
        // four fields visible again.
        SDViewBinder.setTextView(tvHeadMsg, text);
        SDViewUtil.show(tvHeadMsg);
        SDViewUtil.hide(tvHour);
        SDViewUtil.hide(tvMin);
        SDViewUtil.hide(tvSecond);
        SDViewUtil.hide(tvDay);
        SDViewUtil.hide(tvColonH);
        SDViewUtil.hide(tvColonM);
    }


    /**
     * 开始倒计时
     */
    public void startTickWork()
    {
        // Stopping first clears mTicking and ends any earlier schedule, so a repeated setTime
        // restarts from the new values; the view is drawn once before the first tick.
        stopTickWork();
        updateViewState();
        // The period is 1000 ms, and tickWork runs from onWorkMain, the callback used here because
        // it touches views; onWork stays empty.
        mTimer.startWork(0, 1000, new SDTimer.SDTimerListener()
        {

            @Override
            public void onWorkMain()
            {
                tickWork();
            }

            @Override
            public void onWork()
            {
            }
        });
        mTicking = true;
    }

    /**
     * 停止倒计时
     */
    public void stopTickWork()
    {
        mTimer.stopWork();
        mTicking = false;
        updateViewState();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // The count resumes from the stored values, so time spent detached is not subtracted.
        if (mStoppedByDetach)
        {
            mStoppedByDetach = false;
            startTickWork();
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // The flag is read before stopping; mTimer is stopped directly instead of through
        // stopTickWork, so mTicking keeps its value.
        mStoppedByDetach = mTicking;
        mTimer.stopWork();
        super.onDetachedFromWindow();
    }

    /**
     * 倒计时进行中
     */
    protected void tickWork()
    {
        // Borrow example: 0 d 1 h 0 m 0 s makes seconds -1; leftUnit is 1, so seconds become 59
        // and minutes -1; hour plus day is 1, so minutes become 59 and hours 0, giving 0 h 59 m 59
        // s.
        mLeftSecond--;
        if (mLeftSecond < 0)
        {
            // When leftUnit is zero there is nothing to borrow, so seconds stay negative and the
            // sum check below ends the count.
            int leftUnit = mLeftMinute + mLeftHour + mLeftDay;
            if (leftUnit > 0)
            {
                mLeftSecond = DISABLE_TIME;
                mLeftMinute--;

                if (mLeftMinute < 0 && (mLeftHour + mLeftDay) > 0)
                {
                    mLeftMinute = DISABLE_TIME;
                    mLeftHour--;
                    if (mLeftHour < 0 && mLeftDay > 0)
                    {
                        mLeftHour = DISABLE_HOUR;
                        mLeftDay--;
                    }
                }
            }
        }
        // For example, 0 d 0 h 0 m 1 s ticks to a sum of 0, and the count stops; since the timer
        // stops, onFinish fires once per run.
        if ((mLeftDay + mLeftHour + mLeftMinute + mLeftSecond) <= 0)
        {
            // stopTickWork redraws once with the final values before isTimeUp is set.
            stopTickWork();
            isTimeUp = true;
            if (listener != null)
            {
                listener.onFinish();
            }
        } else
        {
            updateViewState();
        }
    }

    public void updateViewState()
    {
        StringBuilder sb = new StringBuilder();
        // Once time is up, nothing is drawn until a setTime call clears the flag.
        if (!isTimeUp)
        {
            if (mIsProgress)
            {
                // Zero units are hidden, so 0 days 5 h 0 m 12 s shows only the hour and second
                // fields, with no padding.
                setProgressTime(mLeftDay, "天", tvDay);
                setProgressTime(mLeftHour, h, tvHour);
                setProgressTime(mLeftMinute, m, tvMin);
                setProgressTime(mLeftSecond, s, tvSecond);

            } else
            {
                if (tvDay.getVisibility() != View.VISIBLE)
                {
                    tvDay.setVisibility(View.VISIBLE);
                }
                if (tvHour.getVisibility() != View.VISIBLE)
                {
                    tvHour.setVisibility(View.VISIBLE);
                }
                if (tvMin.getVisibility() != View.VISIBLE)
                {
                    tvMin.setVisibility(View.VISIBLE);
                }
                if (tvSecond.getVisibility() != View.VISIBLE)
                {
                    tvSecond.setVisibility(View.VISIBLE);
                }


                // With h, m and s still empty, the default style shows only padded numbers; days
                // above 99 keep all their digits, e.g. 120.
                tvDay.setText(formatNum(mLeftDay) + "天");
                tvHour.setText(formatNum(mLeftHour) + h);
                tvMin.setText(formatNum(mLeftMinute) + m);
                tvSecond.setText(formatNum(mLeftSecond) + s);
            }
        }
    }

    private void setProgressTime(int time, String timeUnit, TextView view)
    {
        if (time == 0)
        {
            SDViewUtil.hide(view);
        } else
        {
            SDViewUtil.show(view);
            view.setText(time + timeUnit);
        }
    }

    /**
     * Pads values below ten with a leading zero, e.g. 7 becomes "07".
     */
    private String formatNum(int num)
    {
        String strNum = "";
        if (num < 10)
        {
            strNum = "0" + num;
        } else
        {
            strNum = "" + num;
        }
        return strNum;
    }

    /**
     * Called from tickWork when the countdown reaches zero.
     */
    public interface CountDownListener
    {
        void onFinish();
    }
}
