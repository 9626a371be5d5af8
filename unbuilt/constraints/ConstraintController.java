/*
 * Base for controllers that each follow one shared tracker and report on the work specs they
 * cover. replaceWorkSpecs keeps the ids of the specs the subclass's appliesTo accepts. It then
 * either joins the tracker's set d or passes itself to tracker.b. After that, updateCallback uses
 * the subclass's isConstraintMet on the latest tracked value to choose which of two calls the
 * callback gets. The callback field must be set for any report to happen.
 */
package constraints;

import b3.j_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import s2.o_2;

public abstract class ConstraintController {
    /**
     * Ids, taken from each spec's a field, of the specs this controller covers; each
     * replaceWorkSpecs call rebuilds the list in full.
     */
    public final ArrayList workSpecIds = new ArrayList();
    /**
     * The last value copied from the tracker; it stays null until the controller is first added to
     * the tracker's set.
     */
    public Object state;
    public final z2.d_2 tracker;
    /**
     * Receives the reports from updateCallback; while it is null, no report is made.
     */
    public y2.b_2 callback;

    public ConstraintController(z2.d_2 constraintTracker) {
        this.tracker = constraintTracker;
    }

    public abstract boolean appliesTo(j_2 workSpec);

    public abstract boolean isConstraintMet(Object obj);

    public final void replaceWorkSpecs(Collection workSpecs) {
        this.workSpecIds.clear();
        Iterator it = workSpecs.iterator();
        while (it.hasNext()) {
            j_2 workSpec = (j_2) it.next();
            if (appliesTo(workSpec)) {
                this.workSpecIds.add(workSpec.a);
            }
        }
        // With no covered specs the controller passes itself to tracker.b; otherwise it joins the
        // tracker's set d under the tracker's lock c.
        if (this.workSpecIds.isEmpty()) {
            this.tracker.b(this);
        } else {
            z2.d_2 constraintTracker = this.tracker;
            synchronized (constraintTracker.c) {
                // Only a new addition reads the tracker's value; if the controller was already in
                // d, state keeps its earlier value. When this is the first member of d, the
                // tracker takes its initial value from a(), logs it and runs d().
                if (constraintTracker.d.add(this)) {
                    if (constraintTracker.d.size() == 1) {
                        constraintTracker.e = constraintTracker.a();
                        o_2.d().b(z2.d_2.f, String.format("%s: initial state = %s", constraintTracker.getClass().getSimpleName(), constraintTracker.e));
                        constraintTracker.d();
                    }
                    Object obj = constraintTracker.e;
                    this.state = obj;
                    updateCallback(this.callback, obj);
                }
            }
        }
        // Reports again in both branches, using whatever state now holds; with no covered ids this
        // returns at once.
        updateCallback(this.callback, this.state);
    }

    /**
     * Does nothing without covered ids or a provider. When the value is non-null and
     * isConstraintMet returns false, each id that passes the tracker's a check is logged and
     * collected, and the list goes to the listener's e, all under lock c. In every other case,
     * including a null value, the whole id list goes to the provider's b.
     */
    public final void updateCallback(y2.b_2 provider, Object obj) {
        if (this.workSpecIds.isEmpty() || provider == null) {
            return;
        }
        if (obj != null && !isConstraintMet(obj)) {
            ArrayList ids = this.workSpecIds;
            x2.c_2 workConstraintsTracker = (x2.c_2) provider;
            synchronized (workConstraintsTracker.c) {
                ArrayList metIds = new ArrayList();
                Iterator it = ids.iterator();
                while (it.hasNext()) {
                    String workSpecId = (String) it.next();
                    if (workConstraintsTracker.a(workSpecId)) {
                        o_2.d().b(x2.c_2.d, String.format("Constraints met for %s", workSpecId));
                        metIds.add(workSpecId);
                    }
                }
                x2.b_2 constraintsListener = workConstraintsTracker.a;
                if (constraintsListener != null) {
                    constraintsListener.e(metIds);
                }
            }
            return;
        }
        ArrayList unmetIds = this.workSpecIds;
        ((x2.c_2) provider).b(unmetIds);
    }
}
