/*
 * Stores one addon's key-value settings in a private SharedPreferences file named from the addon
 * id and offers them through IAddonPreferences. Reads go through getAll, so a value of any stored
 * type comes back as it was saved. Writes accept only the five SharedPreferences value types and
 * report any other type as a LuaException.
 */
package com.rentevan.addons;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentevan.datatypes.preferences.IAddonPreferences;

import org.jlua.LuaException;

public class AddonPreferences implements IAddonPreferences {
    private SharedPreferences preferences;
    private Addon addon;

    public AddonPreferences(Context context, Addon addon) {
        this.addon = addon;
        preferences = context.getSharedPreferences("addon_" + addon.getProperties().getId(), Context.MODE_PRIVATE);
    }

    /**
     * A missing key or a stored null yields defaultValue; any other stored value is returned
     * unchanged.
     */
    public Object get(String key, Object defaultValue) {
        Object obj = preferences.getAll().get(key);
        if (obj == null) return defaultValue;
        return obj;
    }

    public Object get(String key) {
        return preferences.getAll().get(key);
    }

    public void set(String key, Object value) throws LuaException {
        SharedPreferences.Editor editor = preferences.edit();

        // A null value removes the key, which is how remove works.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (boolean)value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (float)value);
        } else if(value instanceof Integer) {
            editor.putInt(key, (int)value);
        } else if(value instanceof Long) {
            editor.putLong(key, (long)value);
        } else if(value instanceof String) {
            editor.putString(key, (String)value);
        } else {
            // Nothing was put on this branch, so apply commits no change before the exception
            // reaches the caller.
            editor.apply();
            throw new LuaException("Can't save property of class " + value.getClass().getName());
        }

        editor.apply();
    }

    public void remove(String key) throws LuaException {
        set(key, null);
    }

    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }
}
