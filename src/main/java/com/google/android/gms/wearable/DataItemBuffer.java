/*
 * Exposes a DataHolder as a buffer that is also an API Result. The constructor derives a Status
 * from the holder's status code. Each positional lookup through c creates a new DataItemEntry for
 * that row and column.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.kc;

public class DataItemBuffer extends com.google.android.gms.common.data.d implements Result {
    private final Status status;

    public DataItemBuffer(DataHolder holder) {
        super(holder);
        // The Status is built once, so getStatus returns the same object for the buffer's life.
        this.status = new Status(holder.getStatusCode());
    }

    protected Object c(int rowPosition, int columnPosition) {
        return getDataItem(rowPosition, columnPosition);
    }

    protected DataItemEntry getDataItem(int rowPosition, int columnPosition) {
        return new kc(this.BB, rowPosition, columnPosition);
    }

    protected String getPrimaryDataMarkerColumn() {
        return "path";
    }

    public Status getStatus() {
        return this.status;
    }
}
