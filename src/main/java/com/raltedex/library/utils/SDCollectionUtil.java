package com.raltedex.library.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SDCollectionUtil
{
	public static boolean isEmpty(Collection<?> collection)
	{
		return collection == null || collection.isEmpty();
	}

	/** The item at index, or null when the list is null or too short. */
	public static <T> T get(List<T> list, int index)
	{
		return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
	}

	/** Consecutive groups of size items; the last one may be shorter. */
	public static <T> List<List<T>> splitList(List<T> list, int size)
	{
		List<List<T>> groups = new ArrayList<>();
		if (list != null)
		{
			for (int i = 0; i < list.size(); i += size)
			{
				groups.add(new ArrayList<>(list.subList(i, Math.min(i + size, list.size()))));
			}
		}
		return groups;
	}
}
