/*
 * Adapter for groups of door-to-door services. Each row shows the group name, a featured
 * D2DServiceItemView for the first service and a two-column grid of the remaining services built
 * from an anonymous D2DServiceXAdapter. Both the featured view and the grid cells call open, which
 * starts D2DServiceDetailActivity with the service id and location id.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.D2DServiceDetailActivity;
import com.raltedex.o2o.appview.D2DServiceItemView;
import com.raltedex.o2o.model.D2DServiceModel;

import java.util.List;

/**
 * 上门服务首页的热门服务分组：组名，首个服务占一行（D2DServiceItemView），其余两列（D2DServiceXAdapter）；点击进入服务详情
 */
public class D2DServiceAdapter extends SDSimpleAdapter<D2DServiceModel.ServiceListBean> {

    public D2DServiceAdapter(List<D2DServiceModel.ServiceListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, D2DServiceModel.ServiceListBean model) {
        TextView tv_name = get(R.id.tv_name, convertView);
        D2DServiceItemView view_first = get(R.id.view_first, convertView);
        SDGridLinearLayout gll_content = get(R.id.gll_content, convertView);

        SDViewBinder.setTextOrHide(tv_name, model.getName());
        List<D2DServiceModel.ServiceListBean.ListBeanX> list = model.getList();
        // Null and empty lists are handled alike. Clearing the grid adapter matters because the
        // row view may be reused from a group that had services.
        if (list == null || list.isEmpty()) {
            SDViewUtil.hide(view_first);
            gll_content.setAdapter(null);
            return;
        }
        final D2DServiceModel.ServiceListBean.ListBeanX first = list.get(0);
        SDViewUtil.show(view_first);
        view_first.setData(first);
        view_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(first);
            }
        });
        gll_content.setColNumber(2);
        // The grid gets everything after the first service. For example, with four services, index
        // 0 becomes the featured item and indices 1 to 3 fill two grid rows (2 + 1). With a single
        // service the grid is empty.
        gll_content.setAdapter(new D2DServiceXAdapter(list.subList(1, list.size()), getActivity()) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // The parent builds and binds the cell first. The listener is then attached,
                // replacing any earlier one on a reused cell.
                View view = super.getView(position, convertView, parent);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This getItem reads from the sublist, so grid position 0 is the group's
                        // second service.
                        open(getItem(position));
                    }
                });
                return view;
            }
        });
    }

    private void open(D2DServiceModel.ServiceListBean.ListBeanX model) {
        D2DServiceDetailActivity.start(model.getId(), model.getLocation_id(), getActivity());
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_d2d_service;
    }
}
