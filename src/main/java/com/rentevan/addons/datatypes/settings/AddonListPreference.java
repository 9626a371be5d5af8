/*
 * List preference that keeps entry labels and entry values in two parallel lists, where position i
 * in one matches position i in the other. Every add, remove and clear changes both lists together
 * so their indices stay aligned. The selected value is stored as a raw string, and getText maps it
 * back to its label.
 */
package com.rentevan.addons.datatypes.settings;

import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedList;
import java.util.List;

public final class AddonListPreference extends AddonPreference {
    private final List<String> entries;
    private final List<String> entryValues;
    private String value;

    public AddonListPreference(String key) {
        super(key);
        Intrinsics.checkNotNullParameter(key, "key");
        this.entries = new LinkedList();
        this.entryValues = new LinkedList();
    }

    /**
     * An i outside 0 to size makes the first insert throw IndexOutOfBoundsException, so neither
     * list changes; otherwise both lists have equal size and the second insert also succeeds.
     */
    public final void addEntry(int i, String value, String text) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(text, "text");
        this.entries.add(i, text);
        this.entryValues.add(i, value);
    }

    public final void addEntry(String value, String text) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(text, "text");
        this.entries.add(text);
        this.entryValues.add(value);
    }

    public final void clearEntries() {
        this.entries.clear();
        this.entryValues.clear();
    }

    public final String getEntryText(int i) {
        return this.entries.get(i);
    }

    public final String[] getEntryTexts() {
        return (String[]) this.entries.toArray(new String[0]);
    }

    public final String getEntryValue(int i) {
        return this.entryValues.get(i);
    }

    public final String[] getEntryValues() {
        return (String[]) this.entryValues.toArray(new String[0]);
    }

    public final int getNumOfEntries() {
        return this.entries.size();
    }

    /**
     * Finds the first position of the current value among the entry values and returns the label
     * at that position. For example, values [a, b] with labels [A, B] and value "b" give "B". A
     * value that is null or not in the list gives null, because addEntry never stores null values.
     */
    public final String getText() {
        List<String> list = this.entryValues;
        String currentValue = this.value;
        Intrinsics.checkNotNullParameter(list, "<this>");
        int index = list.indexOf(currentValue);
        if (index == -1) {
            return null;
        }
        return this.entries.get(index);
    }

    public final String getValue() {
        return this.value;
    }

    public final void removeEntry(int i) {
        this.entries.remove(i);
        this.entryValues.remove(i);
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
