/*
 * Stand-in for an unserved Play services class (internal.f$e): a stage of f that leaves the
 * shared state as it is; built on its f as f$d is.
 */
package com.google.android.gms.internal;

final class f$e implements f$a {
    final f jM;

    f$e(f state) {
        this.jM = state;
    }

    @Override
    public void b(byte[] input, byte[] output) {
    }
}
