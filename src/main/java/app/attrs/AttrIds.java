package app.attrs;

/**
 * Shared by every caller; final fixes the array reference, not its entries.
 */
public abstract class AttrIds {
    public static final int[] attrIds = new int[]{16843071, 16843072, 2130969111, 2130969112, 2130969486};
}
