/*
 * Mutable record for one subtitle result: a title, a language and an untyped data payload. All
 * three stay null until their setters are called, and the setters do not check the values.
 */
package com.rentevan.addons.datatypes.subtitles;

public final class SubtitlesResult {
    private Object data;
    private String language;
    private String title;

    public final Object getData() {
        return this.data;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setData(Object data) {
        this.data = data;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
