/*
 * Event asking for the spec dialog, carrying the ShowSpecDialog.DialogStyle to open it with, fixed
 * at construction.
 */
package com.raltedex.o2o.event;

import com.raltedex.o2o.dialog.ShowSpecDialog;

/**
 * 按所给样式打开规格弹窗
 */
public class EDealCartDialogEvent
{
	private ShowSpecDialog.DialogStyle dialogType;

	public EDealCartDialogEvent(ShowSpecDialog.DialogStyle dialogType)
	{
		this.dialogType = dialogType;
	}

	public ShowSpecDialog.DialogStyle getDialogType()
	{
		return dialogType;
	}
}
