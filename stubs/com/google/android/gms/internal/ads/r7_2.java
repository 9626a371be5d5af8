/* Stand-in for a Mobile Ads internal interface (a data source that can be hashed), under its renamed name. */
package com.google.android.gms.internal.ads;

public interface r7_2 {
    long a_4();

    void p(java.security.MessageDigest[] digests, long position, int size) throws java.io.IOException;
}
