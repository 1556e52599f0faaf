/*
 * Generic event whose data is an untyped Object, so receivers must cast it according to type; str
 * carries the accompanying text.
 */
package com.raltedex.o2o.event.common_event;

/**
 * 通用事件：文字、类型（2 为选好的服务时间）和数据
 */
public class ECommonEvent
{
	private String str;
	private int type;
	private Object data;

	public ECommonEvent(String str, int type, Object data)
	{
		this.str = str;
		this.type = type;
		this.data = data;
	}

	public String getStr()
	{
		return str;
	}

	public int getType()
	{
		return type;
	}

	public Object getData()
	{
		return data;
	}
}
