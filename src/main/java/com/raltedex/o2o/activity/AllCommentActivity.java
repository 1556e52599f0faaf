/*
 * Shows all comments for one item. The launching Intent carries the id and an entry type, and a
 * DealCommentFragment built from them fills the content area. When no id was passed, the
 * no-content layout is shown instead. init binds views, reads the extras and then builds the
 * fragment, and refresh reloads that fragment.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.fragment.DealCommentFragment;

public class AllCommentActivity extends BaseMoreTitleActivity
{
    public static final String EXTRA_DATA_ID = "extra_data_id";
    private String                                 data_id;
  private DealCommentFragment mFragment;
  @BindView(R.id.tv_empty_content)
  TextView tvEmptyContent;
  @BindView(R.id.ll_no_content)
  LinearLayout llNoContent;
    private int type;

    @Override
    protected void init(Bundle savedInstanceState)
    {
        ButterKnife.bind(this);
        // This must run before initFragment, which reads data_id and type.
        getIntentData();
        initFragment();
        initView();
    }

    public static void start(String id, Activity activity, int type)
    {
        Intent intent = new Intent(activity, AllCommentActivity.class);
        intent.putExtra(EXTRA_DATA_ID, id);
        intent.putExtra("extra_enter_type", type);
        activity.startActivity(intent);
    }

    private void getIntentData()
    {
        data_id = getIntent().getStringExtra(EXTRA_DATA_ID);
        // The key must match the one written in start; if the extra is missing, type reads back as
        // 0.
        type=getIntent().getIntExtra("extra_enter_type",0);
    }

    private void initView()
    {
        initTitle("全部评价");
    }

    public void initTitle(String title)
    {
        this.title.setMiddleTextTop(title);
    }

    private void initFragment()
    {
      // With a null id, mFragment stays null, so refresh later does nothing.
      if (null != data_id) {
        SDViewUtil.hide(llNoContent);
        mFragment = DealCommentFragment.newInstance(data_id,type);
        getSDFragmentManager().replace(R.id.fl_content, mFragment);
      } else {
        SDViewUtil.show(llNoContent);
      }
    }


  @Override
  protected int onCreateContentView() {

    return R.layout.act_all_comment;
  }

  @Override
  public void refresh() {
    if(mFragment !=null){
      mFragment.requestData(false);
      // After asking for the first page again, this scrolls the comment list back to its first
      // row.
      mFragment.lv_content.getRefreshableView().smoothScrollToPosition(0);
    }
  }
}
