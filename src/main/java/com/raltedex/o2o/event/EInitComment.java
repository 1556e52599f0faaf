/*
 * Carries one of two comment models, and each constructor sets only its own, so receivers tell the
 * kind by which getter returns non-null. A null argument leaves both getters null.
 */
package com.raltedex.o2o.event;

import com.raltedex.o2o.model.CommentServiceModel;
import com.raltedex.o2o.model.child_deal.DealCommentModel;

/**
 * 评论已取到：商品评论或服务评论，另一个为 null
 */
public class EInitComment
{
	private DealCommentModel dealCommentModel;
	private CommentServiceModel commentServiceModel;

	public EInitComment(DealCommentModel dealCommentModel)
	{
		this.dealCommentModel = dealCommentModel;
	}

	public EInitComment(CommentServiceModel commentServiceModel)
	{
		this.commentServiceModel = commentServiceModel;
	}

	public DealCommentModel getDealCommentModel()
	{
		return dealCommentModel;
	}

	public CommentServiceModel getCommentServiceModel()
	{
		return commentServiceModel;
	}
}
