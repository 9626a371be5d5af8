/*
 * Holds one notification action, with its fields filled from the constructor arguments. The title
 * passes through NotificationText.limit, a null extras bundle is replaced by an empty one, and a
 * resource id is recorded for icons whose f() is 2.
 */
package app.compat;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    /**
     * The constructor always overwrites this field with its allowGeneratedReplies argument.
     */
    public boolean allowGeneratedReplies = true;
    public final boolean authenticationRequired;
    public final boolean contextual;
    public final PendingIntent actionIntent;
    public final boolean showsUserInterface;
    public IconCompat icon;
    public final ActionRemoteInput[] remoteInputs;
    /**
     * This stays 0 unless the icon is non-null and its f() is 2.
     */
    public int iconResId;
    public final int semanticAction;
    public final CharSequence title;
    public final Bundle extras;

    public NotificationAction(IconCompat iconCompat, CharSequence charSequence, PendingIntent pendingIntent, Bundle bundle,
            ActionRemoteInput[] remoteInputs, ActionRemoteInput[] extraRemoteInputs, boolean showsUserInterface,
            int semanticAction, boolean allowGeneratedReplies, boolean contextual, boolean authenticationRequired) {
        this.icon = iconCompat;
        // Type 2 icons are backed by a resource id
        if (iconCompat != null && iconCompat.f() == 2) {
            this.iconResId = iconCompat.d();
        }
        this.title = NotificationText.limit(charSequence);
        this.actionIntent = pendingIntent;
        // A null bundle becomes a new empty Bundle, so extras is never null after construction.
        this.extras = bundle == null ? new Bundle() : bundle;
        // The array reference is stored as given; a null array stays null.
        this.remoteInputs = remoteInputs;
        this.showsUserInterface = showsUserInterface;
        this.semanticAction = semanticAction;
        this.allowGeneratedReplies = allowGeneratedReplies;
        this.contextual = contextual;
        this.authenticationRequired = authenticationRequired;
    }
}
