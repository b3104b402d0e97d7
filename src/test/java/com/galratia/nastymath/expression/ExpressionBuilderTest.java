/*
 * Checks that ExpressionBuilder appends tokens in call order, writes a negative int with its minus
 * sign, and that build leaves the buffer as it is so later appends extend it.
 */
package com.galratia.nastymath.expression;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExpressionBuilderTest {

    @Test
    public void buildsTokensInOrderWithSignedIntsAndDoesNotClear() {
        ExpressionBuilder builder = new ExpressionBuilder().appendThree().appendSpace().appendPlus().appendSpace()
                .appendInt(-42).appendSpace().appendEquals().appendSpace().appendMinus().appendUpperX()
                .appendLowerA().appendZero();
        // -42 is written as "-42", while appendMinus adds a lone "-".
        assertEquals("3 + -42 = -Xa0", builder.build());
        builder.appendInt(7);
        // The 7 goes after the earlier text, which build did not clear.
        assertEquals("3 + -42 = -Xa07", builder.build());
    }
}
