/*
 * Key-value store contract for addon preferences, with a defaulted lookup; writes and removals may
 * fail with a LuaException.
 */
package com.rentevan.addons.datatypes.preferences;

import org.jlua.LuaException;

public interface IAddonPreferences {
    void clear();

    Object get(String key);

    Object get(String key, Object defaultValue);

    void remove(String key) throws LuaException;

    void set(String key, Object value) throws LuaException;
}
