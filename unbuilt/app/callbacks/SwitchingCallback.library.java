// Library branches of the merged dispatcher s_2, moved out of the build as they are; the app's
// branches build in s_2.java. See README.

            case 0:
                /**
                 * Kind 0 passes the throwable to e, whose kind-0 branch reports it and removes the
                 * store's path from the shared map, then returns unit.
                 */
                e((Throwable) arg);
                return unit;
            case 11:
                /**
                 * Kind 11 renders one element of the object's string form. An element that is the
                 * very object held in z prints a placeholder, so a self-containing object does not
                 * recurse forever.
                 */
                return arg == (ra.a_2) z ? "(this Collection)" : String.valueOf(arg);

            case 12:
                a2.e_2.w(arg);
                x7.c_2.f("it", null);
                throw null;

            // ---- prefix a line ----
            case 13:
                return a2.e_2.v(new StringBuilder(), (String) z, (String) arg);

            // ---- substring for a range ----
            case 14:
                return gb.j_2.j0((CharSequence) z, (db.f_2) arg);

            /**
             * Kinds 15 and 16 both call e, but e has a branch of its own only for 15, so 16 takes
             * e's default branch.
             */
            case 15:
                e((Throwable) arg);
                return unit;
            case 16:
                e((Throwable) arg);
                return unit;
            case 17:
                /**
                 * Kinds 17, 18 and 20, and every kind not listed, go through h, which picks its
                 * branch by the same kind.
                 */
                h((sb.a_2) arg);
                return unit;
            case 18:
                h((sb.a_2) arg);
                return unit;
            case 19:
                /**
                 * Kinds 19 and 21 receive an int index and describe that element through a.
                 */
                return a(((Number) arg).intValue());
            case 20:
                h((sb.a_2) arg);
                return unit;
            case 21:
                return a(((Number) arg).intValue());
            default:
                h((sb.a_2) arg);
                return unit;

    // Describes element i of a serial descriptor as "name: serialName".
    public final String a(int i) {
        // Kind 19 reads the name and the element from the parallel arrays f and g, so an index
        // past them throws ArrayIndexOutOfBoundsException. Kind 21 asks through e and k(i)
        // instead.
        switch (y) {
            case 19: {
                sb.h_2 desc = (sb.h_2) z;
                return desc.f[i] + ": " + desc.g[i].b();
            }
            default: {
                e1_2 desc = (e1_2) z;
                return desc.e[i] + ": " + desc.k(i).b();
            }
        }
    }

    public final void e(Throwable e) {
        switch (y) {
            case 0: {
                m0_2 store = (m0_2) z;
                // A null throwable skips the report, but the path is still removed. The removal
                // holds the class-wide lock k because the map j is reached through the class
                // rather than the store.
                if (e != null) {
                    store.g.e(new j_2(e));
                }
                synchronized (m0_2.k) {
                    m0_2.j.remove(store.c().getAbsolutePath());
                }
                return;
            }
            case 15:
                ((pb.h_2) z).b();
                return;
            default: {
                // The default kind unwraps a nested callback held in z and branches on that
                // callback's own kind: kind 3 blocks until its latch reaches zero, and every other
                // kind calls p(null) on its payload.
                f6.g0_2 inner = (f6.g0_2) ((f6.g0_2) z).z;
                switch (inner.y) {
                    case 3:
                        try {
                            ((CountDownLatch) inner.z).await();
                        } catch (InterruptedException ex) {
                            throw sneakyThrow(ex);
                        }
                        break;
                    default:
                        ((m7.q_2) inner.z).p(null);
                        break;
                }
                return;
            }
        }
    }

    public final void h(sb.a_2 b) {
        switch (y) {

            case 17: {
                // Kind 17 builds two elements, type and value. The value's serial name is built
                // from the base class's name, and the annotations are copied in last.
                sb.a_2.a(b, "type", p1_2.b);
                rb.e_2 p = (rb.e_2) z;
                sb.g_2 inner = ib.y_2.c(
                        "kotlinx.serialization.Polymorphic<" + ((ab.d_2) p.a).b() + ">",
                        sb.l_2.a, new sb.g_2[0]);
                sb.a_2.a(b, "value", inner);
                ra.m_2 ann = p.b;
                x7.c_2.f("<set-?>", ann);
                b.a = ann;
                return;
            }

            case 18: {
                rb.b_2[] subs = (rb.b_2[]) z;
                // The LinkedHashSet keeps one copy of each subclass serializer, in first-seen
                // order. Each surviving serializer then adds one element, named by its
                // descriptor's serial name.
                LinkedHashSet uniq = new LinkedHashSet(r4.a_2.z(subs.length));
                gb.f_2.K(uniq, subs);
                for (Object el : ra.k_2.m0(uniq)) {
                    rb.b_2 sub = (rb.b_2) el;
                    sb.g_2 sd = sub.e();
                    sb.a_2.a(b, sd.b(), sd);
                }
                return;
            }

            case 20: {
                // Kind 20 only copies the annotation list and adds no elements.
                ra.m_2 ann = ((ub.d0_2) z).d;
                x7.c_2.f("<set-?>", ann);
                b.a = ann;
                return;
            }

            // ---- triple: first, second, third ----
            default: {
                // Every other kind treats z as a triple and adds one element per part, from that
                // part's descriptor.
                r1_2 triple = (r1_2) z;
                sb.a_2.a(b, "first", triple.a.e());
                sb.a_2.a(b, "second", triple.b.e());
                sb.a_2.a(b, "third", triple.c.e());
                return;
            }
        }
    }

import java.util.LinkedHashSet;
import java.util.concurrent.CountDownLatch;
import ub.e1_2;
import ub.p1_2;
import ub.r1_2;
