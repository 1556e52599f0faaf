/*
 * Shows the member avatars of a group-buy group inside a FlexboxLayout. setData builds a
 * SpellGroupHeadAdapter and appends one child view per item to fl_head. It never clears earlier
 * children, so removeChildView has to run before reloading or heads are duplicated. getChildView
 * builds one avatar view directly, and calGridViewSumWH is a standalone static helper that sizes a
 * GridView from its measured children.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.CircleImageView;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.SpellGroupHeadAdapter;
import com.raltedex.o2o.model.PtGroupListImgModel;
import com.raltedex.o2o.utils.GlideUtil;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 拼团成团列表的头像布局
 */
public class SpellGroupListImgView extends SDAppView{

    @ViewInject(R.id.fl_head)
    private FlexboxLayout fl_head;

    private SpellGroupHeadAdapter adapter;

    public SpellGroupListImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SpellGroupListImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpellGroupListImgView(Context context) {
        super(context);
        init();
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.view_spell_group_img);
        x.view().inject(this);
    }

    /**
     * A null list throws NullPointerException at items.size(); an empty list adds nothing.
     */
    public void setData(List<PtGroupListImgModel> items) {
        adapter = new SpellGroupHeadAdapter(items, getActivity());
        for (int i = 0; i < items.size(); i++) {
            // A null convertView makes the adapter build a new view for every position.
            View view = adapter.getView(i, null, fl_head);
            fl_head.addView(view);
        }
    }

    @NonNull
    private View getChildView(PtGroupListImgModel model) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_spell_head, null);
        TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        CircleImageView iv_header = (CircleImageView) view.findViewById(R.id.iv_header);
        int main_color = ContextCompat.getColor(getActivity(), R.color.main_color);
        String user_img_url = model.getImg();
        // The avatar comes from img and falls back to user_avatar; if both are empty the default
        // group icon is shown.
        if(TextUtils.isEmpty(user_img_url)){
            user_img_url = model.getUser_avatar();
        }
        if (TextUtils.isEmpty(user_img_url)) {
            iv_header.setImageResource(R.drawable.ic_group_default);
        } else {
            // The 2-pixel main-colour border is applied only when a remote image is loaded.
            iv_header.setBorderColor(main_color);
            iv_header.setBorderWidth(2);
            GlideUtil.load(user_img_url).into(iv_header);
        }
        // The tag appears only for the group leader, marked by "1".
        if ("1".equals(model.getIs_pt_head())) {
            SDViewUtil.show(tv_tag);
        } else {
            SDViewUtil.hide(tv_tag);
        }
        return view;
    }

    /**
     * 计算GridView的宽高
     *
     * @param col     GridView列数
     * @param gridView GridView 控件
     */
    public static void calGridViewSumWH(int col, GridView gridView) {

        // 获取GridView对应的Adapter
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Every child is measured with measure(0, 0), but only the last child's width survives the
        // loop. It is padded by 30 when there are 5 items, 70 for 2 and 50 otherwise, then
        // multiplied by the item count. For example, 2 items that measure 100 wide give a width of
        // (100 + 70) × 2 = 340.
        int columnWidth = 0;// 列宽
        int gridViewHeight = 0;
        int count = listAdapter.getCount();//GridView 子项的个数
        for (int i = 0; i < count; i++) {
            View temp = listAdapter.getView(i, null, gridView);
            temp.measure(0, 0);// 计算子项view 的宽高
            columnWidth = temp.getMeasuredWidth();// 获取子项的宽度
            if(count==5){
                columnWidth+=30;
            }else if(count==2){
                columnWidth+=70;
            }else{
                columnWidth+=50;
            }
            int i1 = i + 1;
            // Height grows once per full row and once more for a trailing partial row. With col 3
            // and count 5, item 3 adds a row height plus vertical spacing on Jelly Bean and later,
            // and item 5 adds a row height without spacing.
            if (i1 % col == 0) {// 每行刚好占满的情况
                gridViewHeight += Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? temp.getMeasuredHeight() + gridView.getVerticalSpacing() : temp.getMeasuredHeight();

            }
            if (i1 == count && i1 % col != 0) {// 多余的一行占不满的情况
                gridViewHeight +=temp.getMeasuredHeight();
            }
        }
        // Below Jelly Bean no vertical spacing was added per row, so a fixed 20 is added instead.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
                gridViewHeight = gridViewHeight + 20;
        }
        // With fewer items than columns, the column count shrinks to the item count so no empty
        // columns remain.
        if (count < col) {
            gridView.setNumColumns(count);
        }
        // Requires the GridView to already have layout params, or params.height throws.
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = gridViewHeight;
        params.width = columnWidth*count;
        gridView.setLayoutParams(params);
    }

    public void removeChildView() {
        // Only clears the children; the adapter field is kept until the next setData.
        if (fl_head != null) {
            fl_head.removeAllViews();
        }
    }
}
