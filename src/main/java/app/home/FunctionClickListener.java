package app.home;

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
        x7.c_2.f("$tmp0", this.action);
        this.action.invoke(view);
    }
}
