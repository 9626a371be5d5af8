/*
 * Immutable result carrying a Status together with application metadata, status text, a session id
 * and a launched flag; getStatus exposes the status through the Parcelable2 override.
 */
package app.tasks2;

import com.google.android.gms.common.api.Status;

import api.Parcelable2;
import app.ads.ApplicationMetadata;

public final class ApplicationResult implements Parcelable2 {

    public final Status status;

    public final ApplicationMetadata applicationMetadata;

    public final String applicationStatus;

    public final String sessionId;

    public final boolean wasLaunched;

    public ApplicationResult(Status status, ApplicationMetadata applicationMetadata, String applicationStatus, String sessionId, boolean wasLaunched) {
        this.status = status;
        this.applicationMetadata = applicationMetadata;
        this.applicationStatus = applicationStatus;
        this.sessionId = sessionId;
        this.wasLaunched = wasLaunched;
    }

    /**
     * Returns the Status passed to the constructor, unchanged.
     */
    @Override
    public final Status getStatus() {
        return this.status;
    }
}
