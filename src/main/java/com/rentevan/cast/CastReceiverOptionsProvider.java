/*
 * Declares an empty, final class with no members.
 */
package com.rentevan.cast;

public final class CastReceiverOptionsProvider {}
