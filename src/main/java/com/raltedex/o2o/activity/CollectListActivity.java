/*
 * Lists the user's saved services under category tabs and removes the checked ones. The first
 * load, with no tab name, builds the tabs and selects the first; picking another tab reloads the
 * list for that name. Edit mode is toggled from the right title item and drives each row's
 * is_select: 0 hides the check box, 1 shows it unchecked, 2 checked. Delete sends one removal
 * request per checked row and reloads the current tab once all of them have returned.
 */
package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.title.SDTitleItem;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDRecyclerView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.CollectListServiceAdapter;
import com.raltedex.o2o.adapter.CollectTabAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.event.EKeepListSelected;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.CollectListModel;
import com.raltedex.o2o.model.KeepItemModel;
import com.raltedex.o2o.model.child_deal.CollectModel;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 收藏的服务：按分类分页签；“编辑”后可勾选、全选并取消收藏
 */
public class CollectListActivity extends BaseTitleActivity {
    @ViewInject(R.id.rv_tab)
    private SDRecyclerView rv_tab;
    @ViewInject(R.id.lv_content)
    private ListView lv_content;
    @ViewInject(R.id.ll_edit)
    private View ll_edit;
    @ViewInject(R.id.cb_all)
    private CheckBox cb_all;
    @ViewInject(R.id.btn_delete)
    private Button btn_delete;

    private CollectTabAdapter tabAdapter;
    private CollectListServiceAdapter adapter;
    /** 当前页签名 */
    private String tab;
    /**
     * Toggled by the right title item; every setEditing call also resets the selection of all
     * rows.
     */
    private boolean editing;
    /** 还未返回的取消收藏请求数 */
    private int deleting;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.act_collect_list);
        title.setMiddleTextTop("我的收藏");
        // Creates the single right item that setEditing reads as item 0, so this must come before
        // setEditing(false).
        title.initRightItem(1);
        tabAdapter = new CollectTabAdapter(this);
        tabAdapter.getSelectManager().setListener(new SDSelectManager.SDSelectManagerListener<CollectListModel.CollectArrBean>() {
            @Override
            public void onNormal(int index, CollectListModel.CollectArrBean item) {
            }

            @Override
            public void onSelected(int index, CollectListModel.CollectArrBean item) {
                // Stops a reload of the tab already shown, for example when index 0 is selected
                // after the first load and tab already holds that name.
                if (!item.getName().equals(tab)) {
                    requestData(item.getName());
                }
            }
        });
        rv_tab.setLinearHorizontal();
        rv_tab.setAdapter(tabAdapter);
        adapter = new CollectListServiceAdapter(null, this);
        lv_content.setAdapter(adapter);
        cb_all.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        // Needs both the adapter and the right title item created above.
        setEditing(false);
        requestData(null);
    }

    private void requestData(final String tabName) {
        showProgressDialog("");
        CommonInterface.requestD2DServiceCollectList(tabName, new AppRequestCallback<CollectListModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // On failure, tab, the tabs and the list all stay as they were.
                if (!actModel.isOk()) {
                    SDToast.showToast(actModel.getInfo());
                    return;
                }
                List<CollectListModel.CollectArrBean> tabs = actModel.getCollect_arr();
                // Null on the first load; replaced just below by the first tab's name.
                tab = tabName;
                // 页签只在首次加载时建立，选中第一个
                if (tabName == null && tabs != null && !tabs.isEmpty()) {
                    tab = tabs.get(0).getName();
                    tabAdapter.updateData(tabs);
                    tabAdapter.getSelectManager().setSelected(0, true);
                }
                adapter.updateData(actModel.getList());
                // Newly loaded rows start outside edit mode.
                setEditing(false);
            }

            @Override
            protected void onFinish(SDResponse resp) {
                dismissProgressDialog();
            }
        });
    }

    /** 编辑时每行显示未勾选的选择框 */
    private void setEditing(boolean editing) {
        this.editing = editing;
        for (KeepItemModel item : adapter.getData()) {
            // Entering edit shows each box unchecked (1) and leaving hides it (0); any earlier
            // check (2) is lost either way.
            item.setIs_select(editing ? 1 : 0);
        }
        adapter.notifyDataSetChanged();
        cb_all.setChecked(false);
        if (editing) {
            SDViewUtil.show(ll_edit);
        } else {
            SDViewUtil.hide(ll_edit);
        }
        title.getItemRight(0).setTextTop(editing ? "完成" : "编辑");
    }

    @Override
    public void onCLickRight_SDTitleSimple(SDTitleItem v, int index) {
        setEditing(!editing);
    }

    @Override
    public void onClick(View v) {
        if (v == cb_all) {
            for (KeepItemModel item : adapter.getData()) {
                // A checked all-box marks every row 2. Unchecking it puts each row back to 1, so
                // the boxes stay visible.
                item.setIs_select(cb_all.isChecked() ? 2 : 1);
            }
            adapter.notifyDataSetChanged();
        } else if (v == btn_delete) {
            for (KeepItemModel item : adapter.getData()) {
                if (item.getIs_select() == 2) {
                    // Counted before each request is sent. For example, three checked rows raise
                    // it to 3, and the reload runs when the third onFinish brings it back to 0.
                    deleting++;
                    CommonInterface.requestD2DServiceCollect(item.getSid(), item.getLid(), "del_collect", new AppRequestCallback<CollectModel>() {
                        @Override
                        protected void onSuccess(SDResponse resp) {
                        }

                        @Override
                        protected void onFinish(SDResponse resp) {
                            // 全部返回后重新加载当前页签
                            if (--deleting == 0) {
                                requestData(tab);
                            }
                        }
                    });
                }
            }
            // Stays zero when no row had is_select 2, because then nothing was sent.
            if (deleting == 0) {
                SDToast.showToast("请选择要取消收藏的服务");
            }
        }
    }

    public void onEventMainThread(EKeepListSelected event) {
        // setChecked does not fire the click listener, so syncing the box here does not re-mark
        // the rows.
        cb_all.setChecked(event.select);
    }
}
