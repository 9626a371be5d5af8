package com.rentevan.addons.datatypes.settings;

import runtime.Checks;

public final class AddonEditTextPreference extends AddonPreference {
    /**
     * Input type starts as "text" and never becomes null. The text itself starts null and accepts
     * null.
     */
    private String inputType = "text";
    private String text;

    public AddonEditTextPreference(String key) {
        super(key);
        Checks.checkParameter("key", key);
    }

    public final String getInputType() {
        return this.inputType;
    }

    public final String getText() {
        return this.text;
    }

    public final void setInputType(String inputType) {
        Checks.checkParameter("<set-?>", inputType);
        this.inputType = inputType;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
