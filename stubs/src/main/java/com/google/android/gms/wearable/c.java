/*
 * Stand-in for an unserved Play services class (wearable.c): the data of a DataItemEntry, as
 * internal.kc reads it from its DataHolder.
 */
package com.google.android.gms.wearable;

public class c {
    private final byte[] data;

    public c(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return this.data;
    }
}
