/*
 * Relays sender connect and disconnect events from the session layer to the home screen so that
 * its cast-receiver card is redrawn.
 */
package app.home;

import android.content.ComponentCallbacks;

import app.session.SenderSession;
import app.session.SessionBase;

public final class CastSessionListener extends SessionBase {
    public final int type;
    public final ComponentCallbacks fragment;

    public CastSessionListener(ComponentCallbacks componentCallbacks, int i) {
        this.type = i;
        this.fragment = componentCallbacks;
    }

    /** A sender came or went: the home screen's cast-receiver card (type 0) shows it. */
    @Override
    public void onSenderConnected(SenderSession sender) {
        // Only type 0 reacts. In that case the stored callbacks object must be a HomeFragment, or
        // the cast throws ClassCastException.
        if (type == 0) ((HomeFragment) fragment).updateCastReceiver();
    }

    @Override
    public void onSenderDisconnected(SenderSession sender) {
        if (type == 0) ((HomeFragment) fragment).updateCastReceiver();
    }
}
