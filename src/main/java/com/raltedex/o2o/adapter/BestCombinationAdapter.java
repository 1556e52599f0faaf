/*
 * Renders the rows of a goods combination list and reports each checkbox tap as an
 * ECombinationCheck event on SDEventManager. Each checkbox carries two tags. The keyed tag under
 * R.id.cb_check records whether the goods have specs (HAS_SPECS or NO_SPECS), and the plain tag
 * holds the check state: 1 for unchecked, 2 for checked. bindData sets both tags; setCheckState
 * reads them on a tap, updates the multi-select manager and posts the event. Price TextViews are
 * collected per position so other code can rewrite them.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.dialog.ShowSpecDialog;
import com.raltedex.o2o.event.ECombinationCheck;
import com.raltedex.o2o.model.BestCombinationModel.RelateDataBean;
import com.raltedex.o2o.utils.GlideUtil;
import com.sunday.eventbus.SDEventManager;

import java.util.List;

/**
 * 商品组合适配器
 */
public class BestCombinationAdapter extends SDSimpleAdapter<RelateDataBean.GoodsListBean> {
	/**
	 * Maps list position to the price TextView bound for it; bindData replaces the entry for a
	 * position each time that row is bound.
	 */
	private  SparseArray<TextView> txtPriceList=new SparseArray<>();
	/**
	 * Set to MULTI mode in the constructor so several positions can be selected at once.
	 */
	private SDSelectManager<RelateDataBean.GoodsListBean> mMultSelectManager = new SDSelectManager<RelateDataBean.GoodsListBean>();
	public static final int HAS_SPECS = 3;
	public static final int NO_SPECS = 4;
	/**
	 * Passed only to the spec dialogs of goods whose getDeal_attr() is non-null; set it before
	 * rows are bound, as bindData reads it at bind time.
	 */
	private String deal_attr_stock_json;

	public void setDeal_attr_stock_json(String deal_attr_stock_json) {
		this.deal_attr_stock_json = deal_attr_stock_json;
	}

	public SparseArray<TextView> getTxtPriceList(){
		return txtPriceList;
	}
	public BestCombinationAdapter(List<RelateDataBean.GoodsListBean> listModel, Activity activity) {
		super(listModel, activity);
		mMultSelectManager.setMode(SDSelectManager.Mode.MULTI);
	}

	@Override
	public int getLayoutId(int position, View convertView, ViewGroup parent) {
		return R.layout.item_best_combination;
	}

	@Override
	public void bindData(final int position, View convertView, ViewGroup parent, final RelateDataBean.GoodsListBean model) {
		final CheckBox cbCheck = get(R.id.cb_check, convertView);
		ImageView ivGoodsImage = get(R.id.iv_goods_image, convertView);
		TextView tvInstruct = get(R.id.tv_instruct, convertView);
		final TextView tv_select_attr = get(R.id.tv_select_attr, convertView);
		TextView tvGoodsState = get(R.id.tv_goods_state, convertView);

		SDViewBinder.setTextView(tv_select_attr, "选择商品属性");

		// A new dialog is made on each bind and captured by the click listener, so tapping
		// tv_select_attr opens the dialog for this row's model.
		final ShowSpecDialog specDialog = new ShowSpecDialog(position,tv_select_attr,getActivity(),model);

		if (model.getDeal_attr() != null) {
			cbCheck.setTag(R.id.cb_check,HAS_SPECS);
			specDialog.setDeal_attr_stock_json(deal_attr_stock_json);
		}else {
			cbCheck.setTag(R.id.cb_check,NO_SPECS);
			SDViewUtil.hide(tv_select_attr);
		}
		// Resets the plain check-state tag to 1 (unchecked) on every bind; setCheckState then
		// flips it between 1 and 2.
		cbCheck.setTag(1);

		// The first row gets a different image source, a fixed 75x75 crop, its own background and
		// no checkbox, so it cannot be toggled.
		if (position == 0) {
			GlideUtil.load(model.getIcon()).centerCrop().override(75,75).into(ivGoodsImage);
SDViewUtil.setBackgroundColorResId(convertView, R.color.bg_act_fra);
			SDViewUtil.hide(cbCheck);
		} else {
			GlideUtil.load(model.getF_icon()).into(ivGoodsImage);
			SDViewUtil.setBackgroundColorResId(convertView, R.color.white);
			SDViewUtil.show(cbCheck);
		}
		SDViewBinder.setTextView(tvInstruct, model.getName());
		SDViewBinder.setTextView(tvGoodsState,"¥"+model.getF_current_price()+"x1");
if (txtPriceList!=null){
	//相同index的原model会被这个覆盖
	txtPriceList.put(position,tvGoodsState);
}
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int id = view.getId();
				if (id == R.id.cb_check) {
					setCheckState(cbCheck, position, mMultSelectManager);
				} else if (id == R.id.tv_select_attr) {
					if (specDialog != null) {
						specDialog.showBottom(true);
					}
				}
			}
		};
		cbCheck.setOnClickListener(listener);
		tv_select_attr.setOnClickListener(listener);
	}

	/**
	 * Flips the box: tag 2 unchecks it and sets the tag to 1, and tag 1 checks it and sets the tag
	 * to 2. Any other tag leaves the box alone and reports isSelect false. The event then carries
	 * the new state and whether the keyed tag is HAS_SPECS.
	 */
	private void setCheckState(CheckBox box, int position,SDSelectManager manager) {
		int tag = (int) box.getTag();
		boolean isSelect = false;
		if (tag == 2) {
			box.setChecked(false);
			box.setTag(1);
			manager.setSelected(position, false);
			isSelect = false;
		} else if (tag == 1) {
			box.setChecked(true);
			box.setTag(2);
			manager.setSelected(position, true);
			isSelect = true;
		}
		//商品是否有属性
		boolean hasAttr = false;
		int specFlag = (int) box.getTag(R.id.cb_check);
		if (specFlag == HAS_SPECS){
			hasAttr = true;
		}
		else {
			specFlag = (int)box.getTag(R.id.cb_check);
			hasAttr = false;
		}
		SDEventManager.post(new ECombinationCheck(position, isSelect,hasAttr));
	}
}
