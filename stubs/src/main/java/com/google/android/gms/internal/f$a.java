/*
 * Stand-in for an unserved Play services type (internal.f$a): one stage that f.a runs over its
 * two buffers, as f$d implements it.
 */
package com.google.android.gms.internal;

interface f$a {
    void b(byte[] input, byte[] output);
}
