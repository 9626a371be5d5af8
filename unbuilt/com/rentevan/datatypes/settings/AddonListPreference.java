/*
 * Choice preference holding parallel lists of display texts and stored values, plus the selected
 * value.
 */
package com.rentevan.datatypes.settings;

import java.util.LinkedList;
import java.util.List;

public class AddonListPreference extends AddonPreference
{
	/**
	 * entries and entryValues must stay the same length and aligned by index, so every mutator
	 * changes both.
	 */
	private List<String> entries;
	private List<String> entryValues;
	private String value;
	
	public AddonListPreference(String key)
	{
		super(key);
		entries = new LinkedList<String>();
		entryValues = new LinkedList<String>();
		value = null;
	}
	
	public String getValue()
	{
		return value;
	}

	public String getText()
	{
		// Maps the value to its text by position. After addEntry("en", "English") and
		// setValue("en"), this returns "English". It returns null when the value is not listed,
		// and duplicate values resolve to the first.
		int i = entryValues.indexOf(value);
		if (i == -1) return null;
		else return entries.get(i);
	}
	
	public void setValue(String value)
	{
		this.value = value;
	}
	
	public void addEntry(String value, String text)
	{
		entries.add(text);
		entryValues.add(value);
	}
	
	public void addEntry(int index, String value, String text)
	{
		entries.add(index, text);
		entryValues.add(index, value);
	}
	
	public void removeEntry(int index)
	{
		entries.remove(index);
		entryValues.remove(index);
	}
	
	public void clearEntries()
	{
		entries.clear();
		entryValues.clear();
	}

	public String getEntryText(int index)
	{
		return entries.get(index);
	}

	public String getEntryValue(int index)
	{
		return entryValues.get(index);
	}

	public String[] getEntryTexts()
	{
		String[] res = new String[entries.size()];
		entries.toArray(res);
		return res;
	}
	
	public String[] getEntryValues()
	{
		String[] res = new String[entryValues.size()];
		entryValues.toArray(res);
		return res;
	}
	
	public int getNumOfEntries()
	{
		return entries.size();
	}
}
