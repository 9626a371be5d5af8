package app.home;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import callbacks.ViewCallback;

/**
 * Passes the clicked view to the action given at construction.
 */
public final class FunctionClickListener implements View.OnClickListener {
    public final int id;
    public final ViewCallback action;

    public FunctionClickListener(int id, ViewCallback action) {
        this.id = id;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.action, "$tmp0");
        this.action.invoke(view);
    }
}
