/*
 * Feeds a HeadlinesView with article models: the view asks for the item count, inflates a fresh
 * item per call with getView, then binds each item with setItem. setData must come first with a
 * non-empty list, and setListener must come before any item is clicked.
 */
package com.raltedex.o2o.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.raltedex.o2o.R;
import com.raltedex.o2o.model.WapIndexArticleModel;
import com.raltedex.o2o.view.HeadlinesView;

import java.util.List;

public class HeadlinesAdapter {

    private List<WapIndexArticleModel> article;

    private OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<WapIndexArticleModel> article) {
        // The list is stored before the check, so after a throw on an empty list getCount still
        // answers 0 rather than a stale size.
        this.article = article;
        if (article == null || article.isEmpty()) {
            throw new RuntimeException("nothing to show");
        }
    }

    public int getCount() {
        return article == null ? 0 : article.size();
    }

    public WapIndexArticleModel getItem(int position) {
        // The position must lie in 0 to getCount() minus 1, or List.get throws.
        return article.get(position);
    }

    public View getView(HeadlinesView parent) {
        // Inflating with a null root gives a detached view that the caller attaches itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_o2o_adv, null);
    }

    public void setItem(View itemView, final WapIndexArticleModel data) {
        TextView title=itemView.findViewById(R.id.title);
        title.setText(data.getName());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reports only the article id and never the whole model.
                listener.onClickWebView(data.getId());
            }
        });
    }

    public interface OnClickListener {
        void onClickWebView(String id);
    }

}
