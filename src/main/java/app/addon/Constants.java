package app.addon;

public abstract class Constants {
  /// Ordinal-to-branch table for switches over enum values.
  public static final int[] flags;

  static {
    // One entry per add-on type (Subtitles).
    int[] table = new int[1];
    try {
      // Index 0 maps to branch 1; indexes left at 0 match no case.
      table[0] = 1;
    } catch (NoSuchFieldError unused) {
    }
    flags = table;
    int[] iArr = new int[2];
    try {
      iArr[0] = 1;
    } catch (NoSuchFieldError unused) {
    }
    try {
      iArr[1] = 2;
    } catch (NoSuchFieldError unused2) {
    }
  }
}
