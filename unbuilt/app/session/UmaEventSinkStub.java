/*
 * Binder stub registered under the IUmaEventSink descriptor that relays incoming cast events to
 * the owner's host service. l3 reads the owner's callback on each call, wraps the event with tag
 * 29 and dispatches it. When no callback is set the event is dropped.
 */
package app.session;

import com.google.android.gms.cast.tv.internal.CastTvHostService;
import com.google.android.gms.cast.tv.internal.k_2;
import com.google.android.gms.internal.cast_tv.r0_2;

import app.cast.ClientCallback;
import app.libraries.TaggedWrapper;

public final class UmaEventSinkStub extends k_2
{

    public final EventOwner owner;

    public UmaEventSinkStub(EventOwner eventOwner)
    {
        super("com.google.android.gms.cast.tv.internal.IUmaEventSink");
        owner = eventOwner;
    }

    @Override
    public final void l3(r0_2 event)
    {
        com.google.android.gms.cast.tv.internal.a_2 callback = owner.callback;
        if (callback != null)
        {
            ClientCallback clientCallback = (ClientCallback)callback;
            TaggedWrapper operation = new TaggedWrapper(29, event);
            CastTvHostService._$$Nest$mdispatchClientOperation((CastTvHostService)clientCallback.service, operation);
        }
    }
}
