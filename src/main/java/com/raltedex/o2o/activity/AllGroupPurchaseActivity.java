/*
 * Lists TuanListBean entries for the id passed in the Intent. init binds views, reads the id,
 * builds a StoreDetailTuanAdapter over a list the activity keeps, and wires the pull-to-refresh
 * list to requestData. Each resume puts the list into its refreshing state, and refresh() and
 * ERefreshRequest events reload the first page. A successful response sets the title and either
 * updates the shared list or shows the empty layout. onDestroy unbinds the views, which is why the
 * callbacks check lv_content for null.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.adapter.StoreDetailTuanAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.event.ERefreshRequest;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.AllGroupPurchase;
import com.raltedex.o2o.model.StoreDetailActModel;
import com.raltedex.o2o.view.SDProgressPullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class AllGroupPurchaseActivity extends BaseMoreTitleActivity {

  public static final String EXTRA_DATA_ID = "extra_data_id";

  @BindView(R.id.plv_group)
  SDProgressPullToRefreshListView lv_content;
  @BindView(R.id.tv_empty_content)
  TextView mTvEmptyContent;
  @BindView(R.id.ll_no_content)
  LinearLayout mLlNoContent;

  public String data_id;

  private SDSimpleAdapter adapter;
  /**
   * This is the backing list handed to the adapter in initAdapter; requestData passes this same
   * instance on and never reassigns the field, so the adapter keeps working on it.
   */
  private List<StoreDetailActModel.TuanListBean> tuan_list;
  private Unbinder mUnbinder;

  public static void start(Activity activity,String id){
    Intent intent=new Intent(activity,AllGroupPurchaseActivity.class);
    intent.putExtra(EXTRA_DATA_ID,id);
    activity.startActivity(intent);
  }

  @Override
  protected void onResume() {
    super.onResume();
    lv_content.setRefreshing();
  }

  @Override
  protected int onCreateContentView() {
    return R.layout.activity_all_group_purchase;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    mUnbinder = ButterKnife.bind(this);
    getIntentData();
    initAdapter();
    initPullToRefresh();
  }

  private void getIntentData() {
    data_id=getIntent().getStringExtra(EXTRA_DATA_ID);
  }

  private void initAdapter() {
    // Creating the list only when it is absent keeps one instance shared by the field and the
    // adapter.
    if(null==tuan_list){
      tuan_list=new ArrayList<>();
    }
    adapter=new StoreDetailTuanAdapter(tuan_list,this);
  }

  protected void initPullToRefresh(){
    // Only pull-down is enabled, so the gesture itself leads to requestData(false).
    lv_content.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    lv_content.setAdapter(adapter);

    lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      @Override
      public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        requestData(false);
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        requestData(true);
      }
    });
  }

  public void requestData(final boolean isLoadMore){
    CommonInterface.requestAllGroupPurchaseData(data_id, new AppRequestCallback<AllGroupPurchase>() {
      @Override
      protected void onSuccess(SDResponse sdResponse) {
        // lv_content is null after onDestroy's unbind, so a response that arrives late is ignored.
        if(actModel.isOk()&&lv_content!=null){
          title.setMiddleTextTop(actModel.getPage_title());

          // This local shadows the field: the field is the adapter's list, and the local holds the
          // newly received page.
          List<StoreDetailActModel.TuanListBean> tuan_list=actModel.getTuan_list();
          if(tuan_list!=null&&tuan_list.size()>0){
            SDViewUtil.hide(mLlNoContent);
            SDViewUtil.updateAdapterByList(AllGroupPurchaseActivity.this.tuan_list,tuan_list,adapter,isLoadMore);
          }else{
            SDViewUtil.show(mLlNoContent);
            SDViewBinder.setTextView(mTvEmptyContent,"暂无团购");
          }

        }
      }

      @Override
      protected void onFinish(SDResponse resp) {
        super.onFinish(resp);
        // Stops the refresh indicator whatever the outcome, guarded against the same late-callback
        // case.
        if(lv_content!=null){
          lv_content.onRefreshComplete();
        }
      }
    });
  }

  @Override
  public void refresh() {
    requestData(false);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mUnbinder.unbind();
  }

  public void onEventMainThread(ERefreshRequest event){
    requestData(false);
  }
}
