/*
 * Full-screen image viewer. It builds a black ViewPager in code instead of inflating a layout and
 * gives it one ImageView page per image URL from the intent. It then moves the pager to the
 * requested index. Images load through GlideUtil, and tapping any page closes the screen.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltedex.library.adapter.SDPagerAdapter;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.ArrayList;

/**
 * 查看大图：左右翻看，点图片关闭
 */
public class PhotoViewActivity extends BaseActivity {
    public static final String EXTRA_POSITION = "extra_position";
    public static final String EXTRA_LIST = "extra_list";

    public static void start(Activity activity, int position, ArrayList<String> list) {
        Intent intent = new Intent(activity, PhotoViewActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putStringArrayListExtra(EXTRA_LIST, list);
        activity.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ViewPager viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        setContentView(viewPager);
        ArrayList<String> list = getIntent().getStringArrayListExtra(EXTRA_LIST);
        // A missing list is replaced by an empty one, so the adapter never receives null; the
        // pager then shows only the black background.
        viewPager.setAdapter(new SDPagerAdapter<String>(list == null ? new ArrayList<String>() : list, this) {
            @Override
            public View getView(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getActivity());
                // fitCenter keeps the whole image visible inside the page, letterboxed against the
                // black pager background.
                GlideUtil.load(getItemModel(position)).fitCenter().into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                return imageView;
            }
        });
        // This call must come after setAdapter so the pager has pages to move to; the position
        // defaults to 0 when the extra is absent.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
    }
}
