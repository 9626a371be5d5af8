/*
 * Media route button that is shown only while enabled: disabling it also hides it with GONE.
 */
package com.rentevan.gui.presentation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.mediarouter.app.MediaRouteButton;

import runtime.Intrinsics;

public final class MediaRouteButtonVisible extends MediaRouteButton {
    public MediaRouteButtonVisible(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter("context", context);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // 0 is VISIBLE and 8 is GONE, so a disabled button takes no layout space.
        setVisibility(enabled ? 0 : 8);
    }
}
