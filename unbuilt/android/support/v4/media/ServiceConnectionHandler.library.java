// Library branches of the merged dispatcher ServiceConnectionHandler, moved out of the build as they
// are; the app's branches build in ServiceConnectionHandler.java. See README.

            case 1:
                /**
                 * Branch 1 receives a client for Room's multi-instance invalidation service in
                 * obj, and the binder is inspected only when it is non-null.
                 */
                yb.j_2 invalidationClient = (yb.j_2) obj;
                int invalidationStubId = d2.m_2.z;
                if (iBinder != null) {
                    // A binder from this process yields a local f_2 implementation; any other
                    // result, null included, leads to a new e_2 whose y field holds the raw
                    // binder.
                    IInterface localInterface = iBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationService");
                    if (localInterface == null || !(localInterface instanceof d2.f_2)) {
                        d2.e_2 remoteService = new d2.e_2();
                        remoteService.y = iBinder;
                    } else {
                        d2.f_2 localService = (d2.f_2) localInterface;
                    }
                }
                invalidationClient.getClass();
                invalidationClient.getClass();
                invalidationClient.getClass();
                throw null;
            case 4:
                /**
                 * Branch 4 attaches the billing test companion's override service to the t_2
                 * client in obj, then reports success through the client's g field.
                 */
                k1_2.e("BillingClientTesting", "Billing Override Service connected.");
                t_2 billingClient = (t_2) obj;
                int billingStubId = com.google.android.gms.internal.play_billing.f_2.z;
                // A null binder still counts as a connection: B is cleared, but A is set to 2 and
                // success is reported.
                if (iBinder == null) {
                    billingClient.B = null;
                } else {
                    // An in-process g_2 implementation is used as it is; otherwise e_2 wraps the
                    // binder together with the same interface descriptor.
                    IInterface overrideInterface = iBinder.queryLocalInterface("com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService");
                    if (overrideInterface instanceof com.google.android.gms.internal.play_billing.g_2) {
                        billingService = (com.google.android.gms.internal.play_billing.g_2) overrideInterface;
                    } else {
                        billingService = new com.google.android.gms.internal.play_billing.e_2(iBinder, "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService", 6);
                    }
                    billingClient.B = billingService;
                }
                ((t_2) this.z).A = 2;
                q4.d_2 baseClient = (t_2) this.z;
                baseClient.getClass();
                /**
                 * requireNonNull throws NullPointerException with the given message if w_2.d
                 * returns null, so F never receives a null result.
                 */
                y4_2 success = w_2.d(26);
                Objects.requireNonNull(success, "ApiSuccess should not be null");
                ((a5_2) baseClient.g).F(success);
                return;
            default:
                u0_2 lifecycleClient = (u0_2) obj;
                /**
                 * The size is logged before the drain below, so it counts the messages that waited
                 * for this connection.
                 */
                Log.d("SessionLifecycleClient", "Connected to SessionLifecycleService. Queue size " + lifecycleClient.c.size());
                // The messenger is set first. The messages queued in c are then moved into a fresh
                // list and passed to t0_2 through x7.c_2.n.
                lifecycleClient.b = new Messenger(iBinder);
                ArrayList arrayList = new ArrayList();
                /**
                 * drainTo moves every queued element into the list and leaves c empty, so each
                 * waiting message is handed on once.
                 */
                lifecycleClient.c.drainTo(arrayList);
                x7.c_2.n(r4.a_2.a(lifecycleClient.a), new t0_2(lifecycleClient, arrayList, null));
                return;

            /**
             * Disconnect handling switches on the same kinds but reads the client from z instead
             * of from a callback argument.
             */
            case 1:
                yb.j_2 invalidationClient = (yb.j_2) this.z;
                invalidationClient.getClass();
                invalidationClient.getClass();
                throw null;
            case 4:
                /**
                 * Disconnecting clears the override service and sets A to 0, where a connection
                 * set it to 2.
                 */
                k1_2.f("BillingClientTesting", "Billing Override Service disconnected.");
                ((t_2) this.z).B = null;
                ((t_2) this.z).A = 0;
                return;
            default:
                /**
                 * Clearing b drops the messenger that the connect branch created.
                 */
                Log.d("SessionLifecycleClient", "Disconnected from SessionLifecycleService");
                ((u0_2) this.z).b = null;
                return;

    /**
     * Billing constructor. It always selects branch 4, so z must be a t_2.
     */
    public h_2(t_2 billingClient) {
        // y picks the branch in both the connect and the disconnect switches, and z holds the
        // client that those branches cast.
        this.y = 4;
        this.z = billingClient;
    }

    public final boolean a(String str) {
        a2.e_2.w(this.z);
        throw null;
    }

        /**
         * Holds the override service chosen in branch 4: either the in-process implementation or
         * the e_2 wrapper around the binder.
         */
        com.google.android.gms.internal.play_billing.g_2 billingService;

import android.os.IInterface;
import android.os.Messenger;
import android.util.Log;
import com.google.android.gms.internal.measurement.a5_2;
import com.google.android.gms.internal.play_billing.k1_2;
import com.google.android.gms.internal.play_billing.y4_2;
import q4.t_2;
import q4.w_2;
import java.util.ArrayList;
import java.util.Objects;
import la.t0_2;
import la.u0_2;
