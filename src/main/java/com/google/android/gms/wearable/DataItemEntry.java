/*
 * Declares a freezable entry with a data accessor and an integer type code.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.data.Freezable;

public interface DataItemEntry extends Freezable<DataItemEntry> {
    c getData();

    int getType();
}
