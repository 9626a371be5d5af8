/*
 * Key-value store for addon preferences, in which set and remove may throw.
 */
package com.rentevan.datatypes.preferences;

public interface IAddonPreferences
{
	void clear();
	Object get(String key);
	Object get(String key, Object defValue);
	void remove(String key) throws Exception;
	void set(String key, Object value) throws Exception;
}
