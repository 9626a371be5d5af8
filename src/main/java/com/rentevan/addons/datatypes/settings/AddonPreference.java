/*
 * Base preference holding a fixed key plus a mutable title, summary, enabled flag and an untyped
 * default value. The edit-text, list and switch preferences extend it.
 */
package com.rentevan.addons.datatypes.settings;

import kotlin.jvm.internal.Intrinsics;

public class AddonPreference {
    private Object defaultValue;
    private boolean isEnabled;
    private final String key;
    private String summary;
    private String title;

    /**
     * New preferences start enabled, with an empty title and summary and a null default value; the
     * key must be non-null and cannot change afterwards.
     */
    public AddonPreference(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.title = "";
        this.summary = "";
        this.isEnabled = true;
    }

    public final Object getDefaultValue() {
        return this.defaultValue;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isEnabled() {
        return this.isEnabled;
    }

    public final void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public final void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    /**
     * Both the summary and title setters reject null, and the constructor sets them to empty
     * strings, so neither field ever holds null.
     */
    public final void setSummary(String summary) {
        Intrinsics.checkNotNullParameter(summary, "<set-?>");
        this.summary = summary;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}
