/*
 * Immutable event: true asks the goods page to scroll to the top, false to the goods detail.
 */
package com.raltedex.o2o.event;

/**
 * 商品页滚动到顶部或商品详情
 */
public class EDealJump2GoodsDetail
{
	private boolean shouldScrollToTop;

	public EDealJump2GoodsDetail(boolean shouldScrollToTop)
	{
		this.shouldScrollToTop = shouldScrollToTop;
	}

	public boolean isShouldScrollToTop()
	{
		return shouldScrollToTop;
	}
}
