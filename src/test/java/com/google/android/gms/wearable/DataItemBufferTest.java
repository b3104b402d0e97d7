/*
 * Builds a DataHolder over one CursorWindow of two rows with path, type and data columns and
 * status code 4. It then checks that DataItemBuffer takes its status and marker column from that
 * holder and reads an entry's type and data through it.
 */
package com.google.android.gms.wearable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.database.CursorWindow;

import com.google.android.gms.common.data.DataHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataItemBufferTest {

    @Test
    public void statusAndEntriesComeFromTheHolder() {
        CursorWindow window = new CursorWindow("items");
        window.setNumColumns(3);
        for (int row = 0; row < 2; row++) {
            // Row r gets path "/item/r", type 10 + r and data {r, 9}.
            window.allocRow();
            window.putString("/item/" + row, row, 0);
            window.putLong(10 + row, row, 1);
            window.putBlob(new byte[]{(byte) row, 9}, row, 2);
        }
        // Status code 4 and no metadata Bundle.
        DataHolder holder = new DataHolder(new String[]{"path", "type", "data"}, new CursorWindow[]{window}, 4, null);
        DataItemBuffer buffer = new DataItemBuffer(holder);
        assertEquals(4, buffer.getStatus().getStatusCode());
        assertEquals("path", buffer.getPrimaryDataMarkerColumn());
        // zzbH(1) gives the window that holds row 1, which c needs with the row to build the
        // entry; row 1 has type 11 and data {1, 9}.
        DataItemEntry entry = (DataItemEntry) buffer.c(1, holder.zzbH(1));
        assertEquals(11, entry.getType());
        // getData wraps the blob, so the row's bytes come back as stored.
        assertArrayEquals(new byte[]{1, 9}, entry.getData().getData());
    }
}
