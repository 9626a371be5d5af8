/*
 * Ordered list of addon preferences with lookup by key. The Object-typed contains, indexOf,
 * lastIndexOf and remove overrides return false or -1 for anything that is not an AddonPreference,
 * including null. Otherwise they pass the argument to typed overloads that call LinkedList. Size
 * and removal by index are routed the same way, through getSize and removeAt.
 */
package com.rentevan.addons.datatypes.settings;

import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedList;

public final class AddonSettingsScreen extends LinkedList<AddonPreference> {
    public boolean contains(AddonPreference addonPreference) {
        return super.contains((Object) addonPreference);
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof AddonPreference)) {
            return false;
        }
        return contains((AddonPreference) element);
    }

    /**
     * Scans the list in order and returns the first preference whose key equals the given one, or
     * null when none matches. With duplicate keys, the later preferences are never returned here.
     */
    public final AddonPreference get(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        for (AddonPreference addonPreference : this) {
            if (Intrinsics.areEqual(addonPreference.getKey(), key)) {
                return addonPreference;
            }
        }
        return null;
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(AddonPreference addonPreference) {
        return super.indexOf((Object) addonPreference);
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof AddonPreference)) {
            return -1;
        }
        return indexOf((AddonPreference) element);
    }

    public int lastIndexOf(AddonPreference addonPreference) {
        return super.lastIndexOf((Object) addonPreference);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof AddonPreference)) {
            return -1;
        }
        return lastIndexOf((AddonPreference) element);
    }

    /**
     * Delegates to removeAt, which returns the removed preference or throws
     * IndexOutOfBoundsException for an index outside the list.
     */
    @Override
    public final AddonPreference remove(int i) {
        return removeAt(i);
    }

    public AddonPreference removeAt(int i) {
        return super.remove(i);
    }

    public boolean remove(AddonPreference addonPreference) {
        return super.remove((Object) addonPreference);
    }

    @Override
    public final boolean remove(Object element) {
        if (!(element instanceof AddonPreference)) {
            return false;
        }
        return remove((AddonPreference) element);
    }

    @Override
    public final int size() {
        return getSize();
    }
}
