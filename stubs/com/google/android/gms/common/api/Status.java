/* Stand-in for Play services' Status (a device framework, not rebuilt): the type of a failed call's result, which the app's callbacks take. */
package com.google.android.gms.common.api;

public final class Status {
}
