/*
 * Text-entry preference that adds an input type and a nullable current text to the base preference
 * fields; the input type starts as "text".
 */
package com.rentevan.addons.datatypes.settings;

import kotlin.jvm.internal.Intrinsics;

public final class AddonEditTextPreference extends AddonPreference {
    private String inputType = "text";
    private String text;

    public AddonEditTextPreference(String key) {
        super(key);
        Intrinsics.checkNotNullParameter(key, "key");
    }

    public final String getInputType() {
        return this.inputType;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * The input type must be non-null, while setText accepts null, so getText can return null.
     */
    public final void setInputType(String inputType) {
        Intrinsics.checkNotNullParameter(inputType, "<set-?>");
        this.inputType = inputType;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
