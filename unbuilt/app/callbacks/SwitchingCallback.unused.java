// Kinds 1 and 8 of app.callbacks.SwitchingCallback and its c() helper, moved out of the build:
// nothing makes these kinds (see the README).
import helpers.CastSessionHolder;
    /**
     * Both branches accept a null cast context and return without doing anything when it is null.
     */
    public final void c(f6.b_2 castContext) {
        switch (y) {

            // ---- settings: cast_conversion_quality ----
            case 1: {
                SharedPreferences prefs = (SharedPreferences) z;
                // Only the stored value remote_display selects the remote-display receiver. Any
                // other value, including the default low, selects the default receiver.
                String quality = prefs.getString("cast_conversion_quality", "low");
                if (x7.c_2.a(quality, "remote_display")) {
                    if (castContext == null) return;
                    castContext.f("REMOTE_DISPLAY_RECEIVER_APP_ID");
                } else {
                    if (castContext == null) return;
                    castContext.f("DEFAULT_RECEIVER_APP_ID");
                }
                return;
            }

            // ---- cast session: register the session listener once ----
            default:
                if (castContext != null) {
                    CastSessionHolder holder = (CastSessionHolder) z;
                    f6.h_2 sessionManager = castContext.c();
                    holder.sessionManager = sessionManager;
                    // The flag stops the session listener from being added twice when this runs
                    // again. The session manager is still stored on every call, even when no
                    // listener is added.
                    if (sessionManager != null && !holder.listenerAdded) {
                        w4.m_2.d("Must be called from the main thread.");
                        sessionManager.a(holder.sessionListener, f6.g_2.class);
                        holder.listenerAdded = true;
                    }
                }
                return;
        }
    }


            /**
             * Kind 1 reaches the quality branch of c, and kind 8 reaches its default
             * session-listener branch.
             */
            case 1:
                c((f6.b_2) arg);
                return unit;

            case 8:
                c((f6.b_2) arg);
                return unit;


