/* Stand-in for the Cast TV receiver SDK's MediaLoadCommandCallback (a device framework): it gets each LOAD. */
package app.tv;

import com.google.android.gms.cast.LoadRequest;

public abstract class MediaLoadCommandCallback {
    public abstract LoadRequest onLoad(LoadRequest request);
}
