package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class FTest {

    @Test
    public void aRunsItsStagesOverTheSharedState() {
        f state = new f();
        state.a(new byte[16], new byte[16]);
        // f$d, run by a, always leaves gS equal to ~iI.
        assertNotEquals(0, state.gS);
        assertEquals(~state.iI, state.gS);
    }
}
