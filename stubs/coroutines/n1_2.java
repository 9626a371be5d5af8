/* Stand-in: an arithmetic helper that the compiler outlined, under the renamed name the code calls: (a - b) * c + d. */
package coroutines;

public final class n1_2 {
    public static float e(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
