/*
 * Goods search that combines a stored keyword history with paged results in a two-column, pull-up
 * list. search() trims the typed text, rejects empty input, records the keyword in
 * SearchHistoryDaoModel, redraws the history, resets paging and requests the first page. Pulling
 * up advances PageModel and appends the next page for the same keyword. Picking a history entry
 * copies it into the box and runs the same path as a typed query. Clearing history empties the
 * store and rebinds the list.
 */
package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.listener.SDItemClickListener;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDRecyclerView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.GoodsRecyclerAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.GoodsListActModel;
import com.raltedex.o2o.model.GoodsModel;
import com.raltedex.o2o.model.PageModel;
import com.raltedex.o2o.model.SearchHistoryDaoModel;
import com.raltedex.o2o.view.SDProgressPullToRefreshRecyclerView;

import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品：搜索历史（SearchHistoryDaoModel，最近的在前）和分页的搜索结果
 */
public class SearchActivity extends BaseTitleActivity {

    @ViewInject(R.id.et_search)
    private EditText et_search;
    @ViewInject(R.id.ll_history)
    private View ll_history;
    @ViewInject(R.id.lv_history)
    private ListView lv_history;
    @ViewInject(R.id.lv_content)
    private SDProgressPullToRefreshRecyclerView lv_content;

    private ArrayAdapter<String> historyAdapter;
    private GoodsRecyclerAdapter adapter;
    /**
     * Paging state shared by three steps: search() resets it, the pull-up listener increments it,
     * and requestData reads the page number and then updates it from the response.
     */
    private PageModel page = new PageModel();
    /**
     * The last submitted, trimmed keyword. Load-more requests use this value rather than whatever
     * is in et_search now.
     */
    private String keyword;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.act_search);
        title.setMiddleTextTop("搜索");
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.tv_clear_history).setOnClickListener(this);
        historyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lv_history.setAdapter(historyAdapter);
        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Routed through search() so the chosen entry is validated, moved in history and
                // fetched from page one, just like a typed query.
                et_search.setText(historyAdapter.getItem(position));
                search();
            }
        });
        adapter = new GoodsRecyclerAdapter("horizontal", this);
        adapter.setItemClickListener(new SDItemClickListener<GoodsModel>() {
            @Override
            public boolean onClick(int position, GoodsModel model, View v) {
                GoodsDetailActivity.start(String.valueOf(model.getId()), SearchActivity.this);
                return false;
            }
        });
        lv_content.getRefreshableView().setGridVertical(2);
        lv_content.getRefreshableView().setAdapter(adapter);
        // Only pulling from the end is enabled, so the empty pull-down handler is not used; new
        // result sets come only from the search button or a history entry.
        lv_content.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SDRecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SDRecyclerView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SDRecyclerView> refreshView) {
                // increment() reports whether another page exists. When it does not, no request
                // runs to end the pull, so onRefreshComplete has to be called here.
                if (page.increment()) {
                    requestData(true);
                } else {
                    SDToast.showToast("没有更多数据了");
                    lv_content.onRefreshComplete();
                }
            }
        });
        // Shows the stored history at start, hiding the section if it is empty.
        bindHistory();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {
            search();
        } else if (v.getId() == R.id.tv_clear_history) {
            SearchHistoryDaoModel.clear();
            bindHistory();
        }
    }

    /**
     * Reloads the list from storage on every call. A null or empty result hides the whole history
     * block.
     */
    private void bindHistory() {
        List<String> history = SearchHistoryDaoModel.get();
        // Clearing first makes the list a replacement of the stored entries rather than an
        // addition to the old ones.
        historyAdapter.clear();
        if (history != null) {
            historyAdapter.addAll(history);
        }
        if (historyAdapter.isEmpty()) {
            SDViewUtil.hide(ll_history);
        } else {
            SDViewUtil.show(ll_history);
        }
    }

    private void search() {
        keyword = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            SDToast.showToast("请输入搜索内容");
            return;
        }
        // The keyword is recorded before the request, and bindHistory then redraws the list in the
        // store's new order.
        SearchHistoryDaoModel.removeAfterSet(keyword);
        bindHistory();
        // A new search always starts from the first page, and requestData(false) replaces the
        // result list instead of appending to it.
        page.resetPage();
        requestData(false);
    }

    private void requestData(final boolean isLoadMore) {
        showProgressDialog("");
        CommonInterface.requestSearchGoods(keyword, page.getPage(), new AppRequestCallback<GoodsListActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    // The response's page info updates PageModel, which later decides in
                    // increment() whether more pages remain.
                    page.update(actModel.getPage());
                    // Load-more appends to the goods already shown; a new search replaces them.
                    if (isLoadMore) {
                        adapter.appendData(actModel.getDeal_list());
                    } else {
                        adapter.updateData(actModel.getDeal_list());
                    }
                }
                // Any server message is shown whether or not the response was ok.
                if (!TextUtils.isEmpty(actModel.getInfo())) {
                    SDToast.showToast(actModel.getInfo());
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                // The dialog and the pull indicator are released here rather than in onSuccess, so
                // a not-ok response still ends them.
                dismissProgressDialog();
                lv_content.onRefreshComplete();
            }
        });
    }
}
