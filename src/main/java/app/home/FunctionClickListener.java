/*
 * Adapts a stored one-argument function to a View click listener: each click checks that the
 * function is present, then invokes it with the clicked view.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class FunctionClickListener implements View.OnClickListener {
    public final int id;
    public final kotlin.jvm.functions.Function1 action;

    public FunctionClickListener(int id, kotlin.jvm.functions.Function1 action) {
        this.id = id;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.action, "$tmp0");
        this.action.invoke(view);
    }
}
