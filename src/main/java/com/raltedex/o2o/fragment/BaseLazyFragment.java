package com.raltedex.o2o.fragment;

/**
 * Fragment that loads its data (initData) when it first becomes visible, e.g. as a ViewPager page
 * that was created off screen. Pages created visible have loaded in init() already.
 */
public abstract class BaseLazyFragment extends BaseFragment
{
	private boolean mLoaded;

	@Override
	protected void init()
	{
		super.init();
		mLoaded = getUserVisibleHint();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && !mLoaded && getView() != null)
		{
			mLoaded = true;
			initData();
		}
	}

	protected abstract void initData();
}
