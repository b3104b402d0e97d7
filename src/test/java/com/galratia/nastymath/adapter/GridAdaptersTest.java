/*
 * Checks the two grid adapters with one shared routine, each given two cells, the colour table and
 * a grid height. assertCells checks the first cell's text, its background chosen by
 * presentColorIndex, a fixed cell height for a tall grid, the layout's own height for a short or
 * zero grid, and that a recycled view is refilled for the new position.
 */
package com.galratia.nastymath.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galratia.nastymath.R;
import com.galratia.nastymath.grid.GridAdapter;
import com.galratia.nastymath.model.MathExpression;
import com.galratia.nastymath.model2.Cell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.IntFunction;

/** GridCellApdater and GridAdapter are one adapter under two names: both get the same checks. */
@RunWith(RobolectricTestRunner.class)
public class GridAdaptersTest {
    /**
     * Indexed by each cell's presentColorIndex.
     */
    private static final int[] COLORS = {0xFF4B96B6, 0xFFA12D1E};
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The function builds a new adapter for a given grid height, so each case starts from a fresh
     * adapter.
     */
    private void assertCells(IntFunction<BaseAdapter> adapterOverGridHeight) {
        View view = adapterOverGridHeight.apply(500).getView(0, null, null);
        TextView text = view.findViewById(R.id.textView);
        assertEquals("2 + 2 = 5", text.getText().toString());
        // presentColorIndex 1 picks COLORS[1] as the background.
        assertEquals(COLORS[1], ((ColorDrawable) text.getBackground()).getColor());
        // A grid height of 500 pins both the minimum and the maximum height to 86.
        assertEquals(86, text.getMinHeight());
        assertEquals(86, text.getMaxHeight());
        // The height grid_cell has on its own, inflated with no adapter involved.
        int layoutHeight = ((TextView) LayoutInflater.from(context).inflate(R.layout.grid_cell, null)).getMinHeight();
        // At heights of 395 and 0 the adapter leaves the layout's height unchanged.
        for (int gridHeight : new int[]{395, 0}) {
            View kept = adapterOverGridHeight.apply(gridHeight).getView(0, null, null);
            assertEquals(layoutHeight, ((TextView) kept.findViewById(R.id.textView)).getMinHeight());
        }
        // A view handed back for another position is returned, showing that position's sum.
        assertSame(view, adapterOverGridHeight.apply(500).getView(1, view, null));
        // text belongs to the recycled view, so it now shows position 1; next sets no colour index
        // and gets COLORS[0].
        assertEquals("1 + 1 = 2", text.getText().toString());
        assertEquals(COLORS[0], ((ColorDrawable) text.getBackground()).getColor());
    }

    @Test
    public void gridCellApdaterSizesColoursAndReusesCells() {
        MathExpression expression = new MathExpression();
        expression.expression = "2 + 2 = 5";
        expression.presentColorIndex = 1;
        MathExpression next = new MathExpression();
        next.expression = "1 + 1 = 2";
        // GridCellApdater takes MathExpression cells.
        assertCells(height -> new GridCellApdater(context, new MathExpression[]{expression, next}, COLORS, height));
    }

    @Test
    public void gridAdapterSizesColoursAndReusesCells() {
        Cell cell = new Cell();
        cell.expression = "2 + 2 = 5";
        cell.presentColorIndex = 1;
        Cell next = new Cell();
        next.expression = "1 + 1 = 2";
        // GridAdapter takes Cell cells.
        assertCells(height -> new GridAdapter(context, new Cell[]{cell, next}, COLORS, height));
    }
}
