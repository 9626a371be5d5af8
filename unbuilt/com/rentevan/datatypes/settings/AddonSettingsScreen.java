/*
 * Ordered list of preferences with lookup by key.
 */
package com.rentevan.datatypes.settings;

import java.util.LinkedList;

public class AddonSettingsScreen extends LinkedList<AddonPreference>
{
	public AddonPreference get(String key)
	{
		for(AddonPreference a : this)
		{
			// The first match wins, and null is returned when no key matches.
			if (a.getKey().equals(key)) return a;
		}
		return null;
	}
}
