/*
 * Checked exception that carries an integer error code alongside its message and optional
 * IOException cause. toFormError logs the message, with the cause's stack trace when there is one,
 * and returns a new l60 built from the code and message.
 */
package consent;

import android.util.Log;

import com.google.android.gms.internal.ads.l60;

import java.io.IOException;

public final class FormException extends Exception {
    public final int errorCode;

    public FormException(int i, String str) {
        super(str);
        this.errorCode = i;
    }

    public FormException(int i, String str, IOException iOException) {
        super(str, iOException);
        this.errorCode = i;
    }

    public final l60 toFormError() {
        if (getCause() == null) {
            Log.w("UserMessagingPlatform", super.getMessage());
        } else {
            Log.w("UserMessagingPlatform", super.getMessage(), getCause());
        }
        return new l60(this.errorCode, super.getMessage());
    }

    @Override
    public final String getMessage() {
        return super.getMessage();
    }
}
