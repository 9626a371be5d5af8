package app.addon;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;

import com.rentevan.addons.datatypes.preferences.IAddonPreferences;

import org.jlua.LuaException;

/**
 * An implementation of {@link IAddonPreferences} that utilizes the {@code SharedPreferences} system, unique to each
 * add-on.
 */
public final class SharedAddonPreferences implements IAddonPreferences {

  /// The [SharedPreferences] instance to use.
  public final SharedPreferences prefs;

  /**
   * Instantiates a new {@code SharedAddonPreferences} using the specified {@code context} and {@code addon}.
   *
   * @param context The context with which to get the {@code SharedPreferences} instance.
   * @param addon The add-on with which to get the {@code SharedPreferences} instance.
   */
  public SharedAddonPreferences(Context context, Addon addon) {
    Intrinsics.checkNotNullParameter(addon, "addon");

    // Retrieve the shared preferences for the add-on.
    SharedPreferences preferences = context.getSharedPreferences("addon_" + addon.props.id, Context.MODE_PRIVATE);
    Intrinsics.checkNotNullExpressionValue(preferences, "context.getSharedPrefere\u2026id, Context.MODE_PRIVATE)");
    // Each add-on id gets its own private preferences file, so id "subs" uses "addon_subs";
    // add-ons sharing an id share one store.
    this.prefs = preferences;
  }

  /**
   * Erases the value of every property stored in the preferences.
   */
  @Override
  public final void clear() {
    SharedPreferences.Editor editor = this.prefs.edit();
    // Only this add-on's file is emptied. apply() writes in the background, but later reads
    // through prefs already see the change.
    editor.clear();
    editor.apply();
  }

  /**
   * Gets the value of a property, or {@code null} if the property is not defined in the collection.
   *
   * @param key The key of the property.
   * @return The value, or {@code null}.
   */
  @Override
  public final Object get(String key) {
    Intrinsics.checkNotNullParameter(key, "key");
    // getAll() holds only stored entries, so an absent key yields null.
    return this.prefs.getAll().get(key);
  }

  /**
   * Gets the value of a property, or {@code defaultValue} if the property is not defined in the collection.
   *
   * @param key The key of the property.
   * @param defaultValue The default value.
   * @return The value, or {@code defaultValue}.
   */
  @Override
  public final Object get(String key, Object defaultValue) {
    Intrinsics.checkNotNullParameter(key, "key");
    Object obj = this.prefs.getAll().get(key);
    // A stored value comes back as it is, whatever the type of defaultValue.
    return obj != null ? obj : defaultValue;
  }

  /**
   * Erases the value of a property.
   *
   * @param key The key of the property.
   */
  @Override
  public final void remove(String key) throws LuaException {
    // Removal goes through set() so that null takes the editor.remove path.
    Intrinsics.checkNotNullParameter(key, "key");
    set(key, null);
  }

  /**
   * Sets the value of a property.
   *
   * @param key The key of the property.
   * @param value The new value of the property, or {@code null} to erase the property.
   */
  @Override
  public final void set(String key, Object value) throws LuaException {
    Intrinsics.checkNotNullParameter(key, "key");
    SharedPreferences.Editor editor = this.prefs.edit();

    // Null erases the key rather than storing a null value.
    if (value == null) {
      editor.remove(key);
    } else if (value instanceof Boolean) {
      editor.putBoolean(key, (Boolean) value);
    } else if (value instanceof Float) {
      // Only Boolean, Float, Integer, Long and String are kept; a Double or Short reaches the
      // exception.
      editor.putFloat(key, ((Float) value).floatValue());
    } else if (value instanceof Integer) {
      editor.putInt(key, ((Integer) value).intValue());
    } else if (value instanceof Long) {
      editor.putLong(key, ((Long) value).longValue());
    } else if (value instanceof String) {
      editor.putString(key, (String) value);
    } else {
      // The editor holds no change here, so nothing is written before the error.
      editor.apply();
      throw new LuaException("Can't save property of class " + value.getClass().getName());
    }

    editor.apply();
  }
}
