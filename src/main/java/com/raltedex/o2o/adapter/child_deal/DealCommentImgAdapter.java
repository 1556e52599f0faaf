/*
 * Binds the photos of one review as image cells. A tap opens PhotoViewActivity at the tapped
 * index, with every photo this adapter holds, so the viewer can page through them.
 */
package com.raltedex.o2o.adapter.child_deal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.PhotoViewActivity;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class DealCommentImgAdapter extends SDSimpleAdapter<String> {

    public DealCommentImgAdapter(List<String> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public void bindData(final int position, View convertView, ViewGroup parent, final String model) {
        ImageView iv_image = get(R.id.iv_image, convertView);
        GlideUtil.load(model).into(iv_image);

        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new ArrayList is built from listModel on each tap, and listModel may be a
                // subList view over a review's images. Tapping the third of five photos passes
                // index 2 and all five URLs.
                ArrayList<String> list = new ArrayList<>();
                list.addAll(listModel);
                PhotoViewActivity.start(getActivity(), position ,list);
            }
        });
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_img;
    }
}
