/* Stand-in: Kotlin's empty list under the renamed name the code reads; see collections.EmptyList. */
package ra;

public final class m_2 {
    public static final java.util.List y = collections.EmptyList.INSTANCE;
}
