/*
 * Immutable filter event whose four public final fields are read directly with no getters; the ids
 * are ints and order_type is a string.
 */
package com.raltedex.o2o.event;

/**
 * 服务列表的筛选条件变了：小分类、大分类、商圈、排序
 */
public class EGroupPurchaseList
{
	public final int small_id;
	public final int cate_id;
	public final int qid;
	public final String order_type;

	public EGroupPurchaseList(int small_id, int cate_id, int qid, String order_type)
	{
		this.small_id = small_id;
		this.cate_id = cate_id;
		this.qid = qid;
		this.order_type = order_type;
	}
}
