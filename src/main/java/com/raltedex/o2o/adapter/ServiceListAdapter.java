/*
 * Binds service locations, each row showing name, rating or a no-score label, area, distance, and
 * verification and store-payment badges. Below these, a nested SDMoreLinearLayout lists the
 * location's services through a new ServiceListItemAdapter, showing two until expanded. Taps on
 * nested services go to the ServiceItemClickListener given to setItemServiceClickListener. The
 * nested adapter and its listeners are rebuilt on every bind.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.customview.SDMoreLinearLayout;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.ServiceListActModel;

import java.util.List;

public class ServiceListAdapter extends SDSimpleAdapter<ServiceListActModel.LocationListBean> {

    /**
     * Shares its name with the base class's item listener field and hides it inside this class;
     * only setItemServiceClickListener sets this one.
     */
    protected ServiceItemClickListener itemClickListener;

    public void setItemServiceClickListener(ServiceItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public ServiceListAdapter(List<ServiceListActModel.LocationListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, ServiceListActModel.LocationListBean model) {

        TextView tv_loc_name = get(R.id.tv_loc_name, convertView);
        RatingBar rb_rating = get(R.id.rb_rating, convertView);
        TextView tv_avg_point = get(R.id.tv_avg_point, convertView);
        TextView tv_no_score = get(R.id.tv_no_score, convertView);
        TextView tv_area_name = get(R.id.tv_area_name, convertView);
        TextView tv_distance = get(R.id.tv_distance, convertView);
        TextView tv_authentication = get(R.id.tv_authentication, convertView);
        TextView tv_check = get(R.id.tv_check, convertView);
        SDMoreLinearLayout more_content = get(R.id.more_content, convertView);


        // A rating of 0 counts as unrated; for example 4.5 fills the bar to 4.5 and shows "4.5分",
        // while 0 shows only tv_no_score.
        float pointNum = model.getAvg_point();


        SDViewBinder.setTextView(tv_loc_name, model.getLocation_name());
        if (pointNum != 0) {
            SDViewUtil.show(rb_rating);
            SDViewUtil.show(tv_avg_point);
            SDViewUtil.hide(tv_no_score);
            SDViewBinder.setRatingBar(rb_rating, pointNum);
            SDViewBinder.setTextView(tv_avg_point, pointNum + "分");

        } else {
            SDViewUtil.hide(rb_rating);
            SDViewUtil.hide(tv_avg_point);
            SDViewUtil.show(tv_no_score);
        }
        SDViewBinder.setTextView(tv_area_name, model.getArea_name());

        SDViewBinder.setTextView(tv_distance, model.getDistance());

        // Both badges show only for the exact string "1"; null or any other value hides them.
        if ("1".equals(model.getIs_verify())) {
            SDViewUtil.show(tv_authentication);
        } else {
            SDViewUtil.hide(tv_authentication);
        }
        if ("1".equals(model.getOpen_store_payment())) {
            SDViewUtil.show(tv_check);
        } else {
            SDViewUtil.hide(tv_check);
        }
        setItemAdapter(more_content, model);
    }

    private void setItemAdapter(SDMoreLinearLayout more_content, ServiceListActModel.LocationListBean model) {

        List<ServiceListActModel.LocationListBean.ListBean> listBeanList = model.getList();
        ServiceListItemAdapter adapter = new ServiceListItemAdapter(listBeanList, getActivity());
        // The cap of two matches the size check below that decides whether the "more" view is
        // added.
        more_content.setmMaxShowCount(2);
        more_content.setAdapter(adapter);

        // The "more" row is set only with more than two services; for example five services gives
        // 5 - 2 = 3 and the text "其他3个服务".
        if (listBeanList != null && listBeanList.size() > 2) {

            more_content.setmViewMoreLayoutId(R.layout.item_view_group_pur_more);
            View moreLayout = more_content.getmViewMore();
            TextView tv_other = (TextView) moreLayout.findViewById(R.id.tv_other);
            String serviceCount = listBeanList.size() - 2 + "";

            SDViewBinder.setTextView(tv_other, "其他" + serviceCount + "个服务");

        }
        // The position forwarded is the index within this location's service list, not the outer
        // row's position.
        adapter.setItemClickListener(new SDAdapter.ItemClickListener<ServiceListActModel.LocationListBean.ListBean>() {

            @Override
            public void onClick(int position, ServiceListActModel.LocationListBean.ListBean model, View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position, model, v);
                }
            }

        });

        // Opening hides the "more" view once every service is shown; closing does nothing further.
        more_content.setmListenerOnOpenClose(new SDMoreLinearLayout.OnOpenCloseListener() {
            @Override
            public void onOpen(List<View> listCurrentView, View viewMore) {
                SDViewUtil.hide(viewMore);
            }

            @Override
            public void onClose(List<View> listHidenView, View viewMore) {
            }
        });
    }


    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_service_list;
    }

    /**
     * Receives taps on nested services, with the index inside the location's list, the service and
     * the tapped view.
     */
    public interface ServiceItemClickListener {
        void onClick(int position, ServiceListActModel.LocationListBean.ListBean model, View v);
    }
}
