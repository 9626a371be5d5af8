/*
 * One-element set backed by a single field; membership, hashing, copying and toString all come
 * from that element.
 */
package consent;

import java.util.Iterator;

public final class SingletonSet extends CompactSet {
    public final transient Object element;

    public SingletonSet(Object obj) {
        this.element = obj;
    }

    @Override
    public final boolean contains(Object obj) {
        // Membership is element.equals(obj), so the answer depends on the element's own equals.
        return this.element.equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final int copyInto(Object[] objArr) {
        // Writes the element at index 0 and returns 1, the count written; the array needs room for
        // at least one slot.
        objArr[0] = this.element;
        return 1;
    }

    @Override
    public final Iterator iterator() {
        return new SingleIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        // For element 5 this yields "[5]".
        return app.text.Strings.concat("[", this.element.toString(), "]");
    }
}
