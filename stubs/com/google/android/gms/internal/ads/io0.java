/*
 * Stand-in for AppCompat's AlertDialog.Builder under the renamed name and members the app calls:
 * t = setTitle, p = setMessage, o = setCancelable, u = setView, s = setPositiveButton,
 * q = setNegativeButton, k = create, v = show. It builds a platform AlertDialog from its params (A).
 */
package com.google.android.gms.internal.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import tasks.DialogParams;

public class io0 {
    public final DialogParams A;

    public final int theme;

    public io0(Context context) {
        this(context, 0);
    }

    public io0(Context context, int theme) {
        A = new DialogParams(context);
        this.theme = theme;
    }

    public io0 t(int title) { A.title = A.context.getText(title); return this; }
    public io0 t(CharSequence title) { A.title = title; return this; }
    public io0 p(int message) { A.message = A.context.getText(message); return this; }
    public io0 p(CharSequence message) { A.message = message; return this; }
    public io0 o(boolean cancelable) { A.cancelable = cancelable; return this; }
    public io0 u(View view) { A.view = view; return this; }
    public io0 s(int text, DialogInterface.OnClickListener listener) { return s(A.context.getText(text), listener); }
    public io0 s(CharSequence text, DialogInterface.OnClickListener listener) { A.positiveText = text; A.positiveListener = listener; return this; }
    public io0 q(int text, DialogInterface.OnClickListener listener) { A.negativeText = A.context.getText(text); A.negativeListener = listener; return this; }

    /**
     * Gives a platform android.app.AlertDialog built by the platform builder, unlike AppCompat,
     * whose create() returns its own AlertDialog subclass with AppCompat's dialog styling.
     */
    public AlertDialog k() {
        AlertDialog.Builder builder = new AlertDialog.Builder(A.context, theme)
                .setTitle(A.title).setMessage(A.message).setView(A.view).setCancelable(A.cancelable)
                .setOnCancelListener(A.cancelListener);
        if (A.positiveText != null) builder.setPositiveButton(A.positiveText, A.positiveListener);
        if (A.negativeText != null) builder.setNegativeButton(A.negativeText, A.negativeListener);
        if (A.items != null) builder.setItems(A.items, A.itemsListener);
        return builder.create();
    }

    public AlertDialog v() {
        AlertDialog dialog = k();
        dialog.show();
        return dialog;
    }
}
