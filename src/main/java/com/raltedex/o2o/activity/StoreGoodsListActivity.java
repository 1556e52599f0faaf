/*
 * Shows one store's goods as a paged, pull-to-refresh grid that can be filtered by a two-level
 * category picker and sorted by price or sales. Startup binds views, reads the store id from the
 * intent, wires the picker and the sort and layout buttons, builds a two-column adapter and makes
 * the first request. Every user action (category pick, sort tap, layout toggle, pull down or up)
 * ends in requestData. requestData sends the current page, data_id, small_id and order_type. When
 * the response is ok, it rebuilds the picker and either replaces or appends the list. The page,
 * category ids, order_type and toggle flags are fields shared by all these handlers.
 */
package com.raltedex.o2o.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SD2LvCategoryView;
import com.raltedex.library.customview.SDViewBase;
import com.raltedex.library.customview.SDViewNavigatorManager;
import com.raltedex.library.listener.SDItemClickListener;
import com.raltedex.library.utils.SDCollectionUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDRecyclerView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.adapter.CategoryCateLeftAdapter;
import com.raltedex.o2o.adapter.CategoryCateRightAdapter;
import com.raltedex.o2o.adapter.GoodsRecyclerAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.Bcate_listModel;
import com.raltedex.o2o.model.GoodsModel;
import com.raltedex.o2o.model.PageModel;
import com.raltedex.o2o.model.Store_GoodsListActModel;
import com.raltedex.o2o.view.SDProgressPullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class StoreGoodsListActivity extends BaseMoreTitleActivity {
  /**
   * Passed to GoodsRecyclerAdapter through isShow: SHOW_HOR goes with the two-column grid,
   * SHOW_VER with the one-column list.
   */
  private static final String SHOW_HOR = "horizontal";
  private static final String SHOW_VER = "vertical";
  @BindView(R.id.lcv_left)
  SD2LvCategoryView lcv_left;
  @BindView(R.id.iv_show)
  ImageView iv_show;
  @BindView(R.id.ll_all)
  LinearLayout ll_all;
  @BindView(R.id.ll_price)
  LinearLayout ll_price;
  @BindView(R.id.ll_sales)
  LinearLayout ll_sales;
  @BindView(R.id.ll_show)
  LinearLayout ll_show;
  @BindView(R.id.lv_content)
  SDProgressPullToRefreshRecyclerView lv_content;
  @BindView(R.id.tv_price)
  TextView tv_price;
  @BindView(R.id.tv_sales)
  TextView tv_sales;
  @BindView(R.id.tv_no_more)
  TextView tvNoMore;
  /**
   * Reset to the first page by any request that is not a load-more, advanced by increment on
   * pull-up, and then synced from each successful response.
   */
  private PageModel page = new PageModel();
  private GoodsRecyclerAdapter adapter;
  /**
   * Store id read from the "extra_data_id" int extra; it stays 0 when the extra is missing,
   * because the field's own value is the default.
   */
  private int data_id;
  /**
   * big_id and small_id hold the picked category; only small_id is sent to the server, and big_id
   * also locates the selection when the picker is rebuilt.
   */
  private int big_id;
  private int small_id;
  /**
   * False means the next price tap sorts ascending; each tap flips it.
   */
  private boolean price_type;
  /**
   * Makes bindLeftCategoryViewData call setAdapterFinish an extra time on the first response only.
   */
  private boolean hasInit = false;
  /**
   * True while the one-column list is shown; adapterOrientation flips it.
   */
  private boolean isHor;
  private String isShow = SHOW_HOR;
  /**
   * Null until the user taps a sort button, and sent to the server unchanged.
   */
  private String order_type;
  private PopupWindow popupWindow;
  /**
   * 分类显示管的理器
   */
  private SDViewNavigatorManager viewManager = new SDViewNavigatorManager();
  private boolean isNeedBindMiddle = true;

  @Override
  protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    // The overridden setContentView runs ButterKnife.bind, so every @BindView field is null until
    // this line has run.
    setContentView(R.layout.act_store_goods_list);
    initData();
    initCategoryView();
    initCategoryViewNavigatorManager();
    setAdapterVer(2);
    // Must come last: it sends the first request, which needs the adapter and the category
    // listeners to be set up.
    initPullToRefresh();

  }

  private void initData() {
    data_id = getIntent().getIntExtra("extra_data_id", data_id);
    ll_price.setOnClickListener(this);
    ll_sales.setOnClickListener(this);
    ll_show.setOnClickListener(this);
  }

  private void initCategoryViewNavigatorManager() {
    SDViewBase[] items = { lcv_left };
    viewManager.setItems(items);
    viewManager.setmMode(SDViewNavigatorManager.Mode.CAN_NONE_SELECT);
  }

  private void initCategoryView() {
    lcv_left.getmAttr().setmTextColorNormalResId(R.color.text_content_deep);
    lcv_left.getmAttr().setmTextColorSelectedResId(R.color.main_color);

    lcv_left.setmListenerState(new SDViewBase.SDViewBaseListener() {

      @Override
      public void onSelected_SDViewBase(View v) {
      }

      @Override
      public void onPressed_SDViewBase(View v) {

      }

      @Override
      public void onNormal_SDViewBase(View v) {

      }

      @Override
      public void onFocus_SDViewBase(View v) {

      }
    });

    lcv_left.setmListener(new SD2LvCategoryView.SD2LvCategoryViewListener() {

      @Override
      public void onRightItemSelect(int leftIndex, int rightIndex, Object leftItem, Object rightItem) {
        Bcate_listModel left = (Bcate_listModel) leftItem;
        Bcate_listModel right = (Bcate_listModel) rightItem;
        // The right-hand item carries both ids: cate_id becomes big_id and id becomes small_id.
        big_id = right.getCate_id();
        small_id = right.getId();
        isNeedBindMiddle = true;
        requestData(false);// 更新底部数据
      }

      @Override
      public void onLeftItemSelect(int index, Object item, boolean isSelectedInit) {

        // A left selection triggers a request only when isSelectedInit is true; in other cases the
        // request waits for a right-hand pick.
        if (isSelectedInit) {
          Bcate_listModel model = (Bcate_listModel) item;
          List<Bcate_listModel> listRight = model.getBcate_type();
          // When the left item has no sub-categories, both ids fall back to 0, and requestData
          // then sends small_id 0.
          Bcate_listModel first = SDCollectionUtil.get(listRight, 0);
          if (first != null) {
            big_id = first.getCate_id();
            small_id = first.getId();
          } else {
            big_id = 0;
            small_id = 0;
          }
          requestData(false);// 更新底部数据
        }
      }

      @Override
      public void onSelect(boolean isSelected) {
        if (isSelected) {
          lcv_left.mIvRight.setImageResource(R.drawable.ic_arrow_up_gray);
        } else {
          lcv_left.mIvRight.setImageResource(R.drawable.ic_arrow_down);
        }
      }
    });

  }

  /**
   * @param col 列数
   */
  private void setAdapterVer(int col) {
    // A fresh adapter starts empty, so each caller has to request data again afterwards;
    // adapterOrientation does this.
    adapter = new GoodsRecyclerAdapter(isShow, this);
    lv_content.getRefreshableView().setGridVertical(col);
    lv_content.getRefreshableView().setAdapter(adapter);

    adapter.setItemClickListener(new SDItemClickListener<GoodsModel>() {

      @Override
      public boolean onClick(int position, GoodsModel model, View v) {
        // Tapping an item opens GoodsDetailActivity with the goods id as a String extra; returning
        // false passes no consumed signal back to the adapter.
        String id = String.valueOf(model.getId());
        if (!TextUtils.isEmpty(id)) {
          Intent intent = new Intent(StoreGoodsListActivity.this, GoodsDetailActivity.class);
          intent.putExtra("extra_data_id", id);
          startActivity(intent);
        }
        return false;
      }
    });
  }

  protected void initPullToRefresh() {
    // BOTH enables pull-down (reload from the first page) and pull-up (next page).
    lv_content.setMode(PullToRefreshBase.Mode.BOTH);
    lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SDRecyclerView>() {

      @Override
      public void onPullDownToRefresh(PullToRefreshBase<SDRecyclerView> refreshView) {
        page.resetPage();
        requestData(false);
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<SDRecyclerView> refreshView) {
        // increment returns false when no further page exists. No request is sent then, so
        // onRefreshComplete is called here to stop the pull indicator.
        if (page.increment()) {
          requestData(true);
        } else {
          SDToast.showToast("没有更多数据了");
          lv_content.onRefreshComplete();
        }
      }
    });
    requestData(false);

  }

  protected void requestData(final boolean isLoadMore) {
    showProgressDialog("");
    // A non-load-more request always restarts at the first page, so updateData below replaces the
    // list instead of mixing pages.
    if (!isLoadMore) {
      page.resetPage();
    }
    // 如果小分类没有选择 取中间的大分类 否则取得大分类数据为空
    if (small_id == 0 && big_id != 0) {
      small_id = big_id;
    }
    CommonInterface.requestStoreGoodsList(page.getPage(), data_id, small_id, order_type,
        new AppRequestCallback<Store_GoodsListActModel>() {
          @Override
          protected void onSuccess(SDResponse resp) {
            // When the response is not ok, the list and the picker are left as they were.
            if (actModel.isOk()) {
              title.setMiddleTextTop(actModel.getPage_title());
              // The picker is rebuilt from every successful response, using the current big_id and
              // small_id to pick its default positions.
              bindLeftCategoryViewData(actModel.getCate_list());
              // When no price sort is active, the price label goes back to its normal color.
              if (!"price_asc".equals(order_type) && !"price_desc".equals(order_type)) {
                SDViewUtil.setTextViewColorResId(tv_price, R.color.text_content_deep);
              }

              List<GoodsModel> listModel = actModel.getDeal_list();
              // The page model is updated before the data is used, so the next pull-up increments
              // from the page the server returned.
              page.update(actModel.getPage());
              if (isLoadMore) {
                adapter.appendData(listModel);
              } else {
                adapter.updateData(listModel);
              }
              adapter.notifyDataSetChanged();
            }
          }

          @Override
          protected void onError(SDResponse resp) {
            super.onError(resp);
          }

          @Override
          protected void onFinish(SDResponse resp) {
            // Runs after the success or error handling; it hides the dialog opened at the start of
            // requestData and ends any pull indicator.
            super.onFinish(resp);
            dismissProgressDialog();
            lv_content.onRefreshComplete();
          }
        });
  }

  private void bindLeftCategoryViewData(List<Bcate_listModel> listModel) {
    if (!SDCollectionUtil.isEmpty(listModel)) {
      // findIndex returns two positions: index 0 is the left (big) category and index 1 is the
      // right (sub) category within it.
      int[] positions = Bcate_listModel.findIndex(small_id, big_id, listModel);
      int indexLeft = positions[0];
      int indexRight = positions[1];
      // The right adapter is filled with the sub-categories of the matched left item, so both
      // lists reflect the current selection.
      List<Bcate_listModel> listLeft = listModel.get(indexLeft).getBcate_type();

      CategoryCateLeftAdapter adapterLeft = new CategoryCateLeftAdapter(listModel, this);
      adapterLeft.setmDefaultIndex(indexLeft);

      CategoryCateRightAdapter adapterRight = new CategoryCateRightAdapter(listLeft, this);
      adapterRight.setmDefaultIndex(indexRight);

      lcv_left.setLeftAdapter(adapterLeft);
      lcv_left.setRightAdapter(adapterRight);
      lcv_left.setAdapterFinish();
      if (!hasInit) {
        hasInit = true;
        lcv_left.setAdapterFinish();// 会选择默认位置
      }
    }
  }

  @Override
  public void onClick(View v) {
    // The base class handles its own views first, and then the three local buttons are checked by
    // identity.
    super.onClick(v);
    if (v == ll_show) {
      adapterOrientation();
    } else if (v == ll_price) {
      priceSort();
    } else if (v == ll_sales) {
      sales();
    }
  }

  private void sales() {
    // Sorting by sales leaves price_type unchanged, so the next price tap continues the
    // ascending/descending alternation from where it was.
    order_type = "buy_count";

    SDViewUtil.setTextViewColorResId(tv_price, R.color.text_content_deep);
    SDViewUtil.setTextViewColorResId(tv_sales, R.color.main_color);
    requestData(false);
  }

  private void priceSort() {
    SDViewUtil.setTextViewColorResId(tv_sales, R.color.text_content_deep);

    // Alternates on each tap: the first tap sends price_asc with the up arrow, the second
    // price_desc with the down arrow, the third price_asc again.
    if (!price_type) {
      // 升序
      order_type = "price_asc";
      price_type = true;
      SDViewUtil.setTextViewColorResId(tv_price, R.color.main_color);
      tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null,
          getResources().getDrawable(R.drawable.ic_o2o_sales_up), null);
      requestData(false);
    } else {
      // 降序
      order_type = "price_desc";
      price_type = false;
      SDViewUtil.setTextViewColorResId(tv_price, R.color.main_color);
      tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null,
          getResources().getDrawable(R.drawable.ic_o2o_sales_down), null);
      requestData(false);
    }
  }

  private void adapterOrientation() {
    // From the two-column grid it switches to one column with SHOW_VER; the other branch goes back
    // to two columns with SHOW_HOR. Both then reload from page one, because setAdapterVer installs
    // an empty adapter.
    if (!isHor) {
      isHor = true;
      // 水平状态 竖向排列
      isShow = SHOW_VER;
      iv_show.setImageResource(R.drawable.ic_o2o_class);
      setAdapterVer(1);
      requestData(false);
    } else {
      isHor = false;
      // 竖向状态 水平排列
      isShow = SHOW_HOR;
      iv_show.setImageResource(R.drawable.ic_o2o_list);
      setAdapterVer(2);
      requestData(false);
    }
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Binding after super.setContentView ensures the layout's views exist when the @BindView
    // fields are looked up.
    ButterKnife.bind(this);
  }

  @Override
  public void refresh() {
    // Reloads by finishing and restarting with the same data_id, so the category, sort order,
    // layout choice and page are all reset to their defaults.
    finish();
    Intent intent = new Intent(this, StoreGoodsListActivity.class);
    intent.putExtra("extra_data_id", data_id);
    startActivity(intent);
  }
}
