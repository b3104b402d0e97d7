/*
 * Stand-in for an unserved Play services class (internal.kc): the DataItemEntry that
 * DataItemBuffer hands out, read from its DataHolder through the holder's own readers.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.DataItemEntry;
import com.google.android.gms.wearable.c;

public class kc implements DataItemEntry {
    private static final String TYPE = "type";
    private static final String DATA = "data";

    private final DataHolder holder;
    private final int row;
    private final int window;

    /**
     * window is the CursorWindow that holds the row, as DataHolder.zzbH(row) gives it.
     */
    public kc(DataHolder holder, int row, int window) {
        this.holder = holder;
        this.row = row;
        this.window = window;
    }

    public int getType() {
        return this.holder.zzc(TYPE, this.row, this.window);
    }

    public c getData() {
        return new c(this.holder.zzg(DATA, this.row, this.window));
    }

    /**
     * A copy that no longer reads the holder, safe to keep after the buffer is closed.
     */
    public DataItemEntry freeze() {
        final int type = getType();
        final c data = getData();
        return new DataItemEntry() {
            public c getData() {
                return data;
            }

            public int getType() {
                return type;
            }

            public DataItemEntry freeze() {
                return this;
            }

            public boolean isDataValid() {
                return true;
            }
        };
    }

    public boolean isDataValid() {
        return !this.holder.isClosed();
    }
}
