/*
 * Search history, newest first, kept as one serialized object in SDCache. Each static method loads
 * the cached model, changes its list and writes the whole model back. Because set skips text that
 * is already present, removeAfterSet removes an entry and then re-adds it to move it to the front.
 */
package com.raltedex.o2o.model;

import com.raltedex.library.utils.SDCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDaoModel implements Serializable
{
	private static final long serialVersionUID = 0;

	/** 历史搜索的内容 */
	private List<String> list = new ArrayList<String>();

	public List<String> getList()
	{
		return list;
	}

	public void setList(List<String> list)
	{
		this.list = list;
	}

	public static void set(String text)
	{
		SearchHistoryDaoModel model = SDCache.getObject(SearchHistoryDaoModel.class);
		if (model == null)
		{
			model = new SearchHistoryDaoModel();
		}
		// A repeated search is ignored here and keeps its old position: for a list [b, a], set(a)
		// leaves it as [b, a].
		if (!model.getList().contains(text))
		{
			model.getList().add(0, text);
		}
		SDCache.setObject(model);
	}

	public static List<String> get()
	{
		SearchHistoryDaoModel model = SDCache.getObject(SearchHistoryDaoModel.class);
		if (model == null)
		{
			// Null means nothing was ever cached, which callers must handle apart from an empty
			// list.
			return null;
		} else
		{
			return model.getList();
		}

	}

	public static void remove(String text)
	{
		SearchHistoryDaoModel model = SDCache.getObject(SearchHistoryDaoModel.class);
		if (model != null)
		{
			model.getList().remove(text);
			SDCache.setObject(model);
		}
	}

	public static void removeAfterSet(String newText)
	{
		remove(newText);
		set(newText);
	}


	public static void clear()
	{
		SDCache.removeObject(SearchHistoryDaoModel.class);
	}

}
