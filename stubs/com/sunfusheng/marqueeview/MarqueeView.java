/*
 * Custom XML attributes such as mvInterval, mvAnimDuration, mvTextSize and mvTextColor are ignored
 * in this stub, which keeps fixed timings and a plain TextView look; sunfusheng's MarqueeView
 * reads them.
 */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Stand-in for sunfusheng's MarqueeView: shows its lines one at a time, scrolling the next one up
 * every 3 seconds; a tap reports the line shown.
 */
public class MarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private OnItemClickListener listener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1, 0));
        setOutAnimation(slide(0, -1));
    }

    private static TranslateAnimation slide(float from, float to) {
        TranslateAnimation a = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, from, TranslateAnimation.RELATIVE_TO_SELF, to);
        a.setDuration(500);
        return a;
    }

    public void startWithList(List<String> lines) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < lines.size(); i++) {
            final int position = i;
            final TextView tv = new TextView(getContext());
            tv.setText(lines.get(i));
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, tv);
                    }
                }
            });
            addView(tv);
        }
        if (lines.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
