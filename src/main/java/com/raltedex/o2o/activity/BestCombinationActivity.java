/*
 * Shows a "best combination" screen for one deal: it fetches the deal and its related goods, lists
 * the deal first and the goods after it, and lets the user check rows and pick specs while a
 * running total updates. Spec events from the list fill deal_attr and per-row prices, and check
 * events update the selection manager and selectedIds. Both kinds of event recompute the total.
 * The done button runs initParams, which copies the specs of checked rows into select_deal_attr.
 * If every checked row that has attributes is fully specified, requestCommit posts them and opens
 * the shopping cart on success.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.adapter.BestCombinationAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.event.ECombinationCheck;
import com.raltedex.o2o.event.ECombinationSpec;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.BaseActModel;
import com.raltedex.o2o.model.BestCombinationModel;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 最佳组合
 */

public class BestCombinationActivity extends BaseMoreTitleActivity {
	/**
	 * These view fields are assigned by the generated ViewBinding when ButterKnife.bind runs in
	 * onCreate.
	 */
	@BindView(R.id.iv_back_to_top)
	ImageView ivBackToTop;
	@BindView(R.id.gv_items)
	SDGridLinearLayout gvItems;
	@BindView(R.id.tv_total_price)
	TextView tvTotalPrice;
	@BindView(R.id.btn_done)
	Button btnDone;
	private String data_id;
	private BestCombinationModel model;
	private BestCombinationAdapter adapter;
	/**
	 * Holds every row, with the subject deal at index 0, and tracks which rows are checked; its
	 * checked items drive both the total and the commit.
	 */
	private SDSelectManager<BestCombinationModel.RelateDataBean.GoodsListBean> mCheckSelectManager;//勾选
	private SDSelectManager<BestCombinationModel.RelateDataBean.GoodsListBean> mAllSpecsSelectManager;//全部选中
	/**
	 * Ids of checked rows in the order they were checked, sent on commit; the check handler skips
	 * an id that is already present.
	 */
	private List<String> selectedIds = new ArrayList<>();
	/**
	 * Last spec event per row position.
	 */
	private SparseArray<ECombinationSpec> states = new SparseArray<>();
	/**
	 * Goods id to a map of attribute id to chosen spec id, kept only for rows whose specs are all
	 * picked.
	 */
	private Map<String, Map<String, String>> deal_attr = new TreeMap<>();
	/**
	 * Rebuilt by initParams from deal_attr, limited to checked rows; this is what the commit
	 * sends.
	 */
	private Map<String, Map<String, String>> select_deal_attr = new TreeMap<>();
	private List<BestCombinationModel.RelateDataBean.GoodsListBean> goodsListBeen = new ArrayList<>();
	private List<Integer> ids = new ArrayList<>();
	/**
	 * Result of the last initParams run; starts true.
	 */
	private boolean allCheckedBeingSelectedSpecs = true;

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setContentView(R.layout.act_best_combination);
		// Read under the same key that start writes; null if the screen is launched some other
		// way.
		data_id = getIntent().getStringExtra("extra_data_id");
		initTitle();
		initData();
		requestData();
	}

	/**
	 * 跳转
	 *
	 * @param activity
	 * @param dealId
	 */
	public static void start(Activity activity, String dealId) {
		Intent intent = new Intent(activity, BestCombinationActivity.class);
		intent.putExtra("extra_data_id", dealId);
		activity.startActivity(intent);
	}

	private void initTitle() {
		title.setMiddleTextTop("最佳组合");
	}

	private void initData() {
		mCheckSelectManager = new SDSelectManager<>();
		mCheckSelectManager.setMode(SDSelectManager.Mode.MULTI);
		mAllSpecsSelectManager = new SDSelectManager<>();
		mAllSpecsSelectManager.setMode(SDSelectManager.Mode.MULTI);

	}

	/**
	 * Builds the adapter only for a non-empty list, leaving the grid untouched otherwise; it reads
	 * the stock json from model, so model must already be set.
	 */
	private void setList(List<BestCombinationModel.RelateDataBean.GoodsListBean> goodsList) {
		if (goodsList != null && goodsList.size() > 0) {
			adapter = new BestCombinationAdapter(goodsList, this);
			adapter.setDeal_attr_stock_json(model.getDeal_attr_stock_json());
			gvItems.setColNumber(1);
			gvItems.setAdapter(adapter);
		}
	}

	protected void requestData() {
		showProgressDialog("");
		CommonInterface.requestBestCombination(data_id, new AppRequestCallback<BestCombinationModel>() {
			@Override
			protected void onSuccess(SDResponse resp) {
				// Without an ok status and relate_data, nothing is listed and the total stays
				// unset.
				if (actModel.isOk() && actModel.getRelate_data() != null) {
					model = actModel;
					BestCombinationModel.RelateDataBean.SubjectBean subjectBean = actModel.getRelate_data().getSubject();
					// Copies the subject deal into a GoodsListBean so it becomes row 0. With two
					// related goods there are three rows, and the related goods sit at 1 and 2.
					BestCombinationModel.RelateDataBean.GoodsListBean goodsListBean = new BestCombinationModel.RelateDataBean
							.GoodsListBean();
					goodsListBean.setId(subjectBean.getId());
					goodsListBean.setName(subjectBean.getName());
					goodsListBean.setDeal_attr(subjectBean.getDeal_attr());

					goodsListBean.setMax_bought(subjectBean.getMax_bought());
					goodsListBean.setUser_min_bought(subjectBean.getUser_min_bought());
					goodsListBean.setUser_max_bought(subjectBean.getUser_max_bought());

					goodsListBean.setIcon(subjectBean.getIcon());
					goodsListBean.setF_current_price(subjectBean.getF_current_price());
					goodsListBeen.add(0, goodsListBean);
					goodsListBeen.addAll(actModel.getRelate_data().getGoodsList());
					setList(goodsListBeen);
					// Pre-checks the subject in both managers and records its id, so the first
					// total equals the subject's price.
					mCheckSelectManager.appendItems(goodsListBeen, true);
					mCheckSelectManager.setSelected(0, true);
					selectedIds.add(goodsListBean.getId());
					mAllSpecsSelectManager.appendItems(goodsListBeen, true);
					mAllSpecsSelectManager.setSelected(0, true);
					updatePrice();

				}
			}


			@Override
			protected void onError(SDResponse resp) {
				super.onError(resp);
			}

			@Override
			protected void onFinish(SDResponse resp) {
				super.onFinish(resp);
				dismissProgressDialog();
			}
		});
	}

	/**
	 * 提交最佳组合的数据
	 */
	private void requestCommit() {
		CommonInterface.requestBestCombinationCommit(selectedIds, select_deal_attr, new AppRequestCallback<BaseActModel>() {
			@Override
			protected void onSuccess(SDResponse resp) {
				// Only status 1 navigates to the cart; any other status leaves the screen as it
				// is.
				if (baseActModel.getStatus() == 1) {
					ShopCartActivity.start(BestCombinationActivity.this);
				}
			}
		});
	}

	/**
	 * Walks the checked rows, putting each row's deal_attr entry, or null, into select_deal_attr.
	 * It stops at the first row that has attributes but not all specs picked, and sets the flag
	 * false. Example: rows 0 (no attributes) and 2 (specs unpicked) are checked; both ids are put
	 * and the flag ends false.
	 */
	private void initParams() {
		this.select_deal_attr.clear();
		for (int i = 0; i < mCheckSelectManager.getSelectedIndexs().size(); i++) {
			Integer integer = mCheckSelectManager.getSelectedIndexs().get(i);
			BestCombinationModel.RelateDataBean.GoodsListBean bean = mCheckSelectManager.getSelectedItems().get(i);
			select_deal_attr.put(bean.getId(), this.deal_attr.get(bean.getId()));
			if (bean.isAllSpecsSelect() || bean.getDeal_attr() == null || bean.getDeal_attr().size() == 0) {
				allCheckedBeingSelectedSpecs = true;
			} else {
				allCheckedBeingSelectedSpecs = false;
				return;
			}
		}
	}

	/**
	 * Stores the event by row position before applying it.
	 */
	public void onEventMainThread(ECombinationSpec event) {
		states.put(event.getPosition(), event);
		updateState(event);
	}

	/**
	 * The checked index is a position in mCheckSelectManager's items, matching the adapter rows.
	 */
	public void onEventMainThread(ECombinationCheck event) {
		int checkedIndex = event.getCheckedIndex();
		if (event.isChecked()) {
			mCheckSelectManager.setSelected(checkedIndex, true);
			if (!selectedIds.contains(mCheckSelectManager.getItems().get(checkedIndex).getId())) {
				selectedIds.add(mCheckSelectManager.getItems().get(checkedIndex).getId());
			}
		} else {
			mCheckSelectManager.setSelected(checkedIndex, false);
			// Unchecking drops the row's id only; its spec choice stays for a re-check, and only
			// checked rows' specs are sent (select_deal_attr).
			selectedIds.remove(mCheckSelectManager.getItems().get(checkedIndex).getId());
		}
		updatePrice();
	}

	/**
	 * Finds the row at the event's position. When all its specs are picked, it shows "¥<price>x1"
	 * in that row's price view. It then pairs attribute j of the row's deal_attr with selected
	 * spec j, so the two must be in the same order.
	 */
	private void updateState(ECombinationSpec event) {
		for (int i = 0; i < mCheckSelectManager.getItems().size(); i++) {
			if (i == event.getPosition()) {
				BestCombinationModel.RelateDataBean.GoodsListBean goodsListBean = mCheckSelectManager.getItems().get(i);
				if (event.isHasSelectedAll()) {
					SDViewBinder.setTextView((TextView) adapter.getTxtPriceList().get(i), "¥" + event.getNewPrice()+"x1");
					goodsListBean.setAllSpecsSelect(true);
					goodsListBean.setNewPrice(event.getNewPrice());
					Map<String, String> map = new TreeMap<>();
					for (int j = 0; j < event.getSelectedSpec().length; j++) {
						map.put(goodsListBean.getDeal_attr().get(j).getId(), event.getSelectedSpec()[j].getId());
					}
					this.deal_attr.put(goodsListBean.getId(), map);
				} else {
					goodsListBean.setAllSpecsSelect(false);
					// Zeroing newPrice makes updatePrice fall back to the row's f_current_price.
					goodsListBean.setNewPrice(0.00);
					this.deal_attr.remove(goodsListBean.getId());
				}
				break;
			}
		}
		updatePrice();
	}

	/**
	 * Sums the checked rows, using newPrice when it is positive and otherwise the parsed
	 * f_current_price. Example: subject 10.00 with no spec price plus a row with newPrice 12.5
	 * gives 22.5.
	 */
	private void updatePrice() {
		double price = 0.00;
		for (int i = 0; i < mCheckSelectManager.getSelectedItems().size(); i++) {
			BestCombinationModel.RelateDataBean.GoodsListBean goodsListBean = mCheckSelectManager.getSelectedItems().get(i);
			if (goodsListBean.getNewPrice() > 0) {
				price += goodsListBean.getNewPrice();
			} else {
				price += Double.parseDouble(goodsListBean.getF_current_price());
			}
		}
		tvTotalPrice.setText(SDNumberUtil.getFormatedPrice(String.valueOf(price)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigns the @BindView fields and the done click handler through the generated
		// ViewBinding.
		ButterKnife.bind(this);
	}


	@OnClick(R.id.btn_done)
	public void onViewClicked() {
			// Commits only if initParams found every checked row with attributes fully specified;
			// otherwise asks the user to choose attributes.
			initParams();
			if (allCheckedBeingSelectedSpecs) {
				requestCommit();
			} else {
				SDToast.showToast("选择商品属性");
			}

	}

	@Override
	public void refresh() {
		// Restarts the screen with the same data_id, discarding all selection state.
		finish();
		start(this,data_id);
	}
}
