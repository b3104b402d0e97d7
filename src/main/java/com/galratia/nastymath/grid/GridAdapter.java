/*
 * Supplies one grid view per Cell in a fixed array, showing the cell's expression on the color
 * picked from the colors array by its presentColorIndex. Cell heights come from the grid height
 * given to the constructor, split among a fixed number of rows, and recycled views are rebound
 * rather than inflated again.
 */
package com.galratia.nastymath.grid;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galratia.nastymath.R;
import com.galratia.nastymath.model2.Cell;
import com.galratia.nastymath.view.SingleLineTextView;

public class GridAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference and read on every getView, so changes to these Cell objects show up when
	 * their views are next bound.
	 */
	private final Cell[] cells;
	/**
	 * Indexed by each cell's presentColorIndex, which must fall within this array or getView
	 * throws.
	 */
	private int[] colors;

	private int cellMargin = 5;
	private int numberOfRows = 5;
	private int gridHeight = 0;

	public GridAdapter(Context context, Cell[] cells, int[] colors,
			int gridHeight) {
		this.context = context;
		this.cells = cells;
		this.colors = colors;
		this.gridHeight = gridHeight;
	}

	@Override
	public int getCount() {
		return cells.length;
	}

	@Override
	public Object getItem(int pos) {
		return cells[pos];
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	// inflate a new cell view when there is none to reuse, then bind it to this position
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Splits the grid height into numberOfRows equal heights after taking 2 * (cellMargin + 2)
		// off per cell. Integer division truncates, so gridHeight 500 gives (500 - 70) / 5 = 86.
		int cellHeight = (gridHeight - (cellMargin + 2) * 2 * numberOfRows)
				/ numberOfRows;
		View row = convertView;
		if (convertView == null) {
			row = inflater.inflate(R.layout.grid_cell, null);
		} else {
			Log.d("nn", "converView:" + convertView);
		}
		Cell cell = cells[pos];
		SingleLineTextView textView = row.findViewById(R.id.textView);
		textView.setText(cell.expression);
		textView.setBackgroundColor(colors[cell.presentColorIndex]);

		Log.d("nn", String.format("pos:%d - pH:%d - gridH:%d - cellH:%d",
				pos, 0, gridHeight, cellHeight));
		// Heights of 65 or less are not applied, so gridHeight 350 (cell height (350 - 70) / 5 =
		// 56) keeps the inflated layout's height.
		if (cellHeight > 65) {
			textView.setHeight(cellHeight);
		}
		return row;
	}

}
