package app.addon;

import enums.AddonTypeKind;

public abstract class Constants {
  /// Ordinal-to-branch table for switches over enum values.
  public static final int[] flags;

  static {
    int[] table = new int[AddonTypeKind.c(1).length];
    try {
      // Index 0 maps to branch 1; indexes left at 0 match no case.
      table[0] = 1;
    } catch (NoSuchFieldError unused) {
    }
    flags = table;
    int[] iArr = new int[AddonTypeKind.c(2).length];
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
