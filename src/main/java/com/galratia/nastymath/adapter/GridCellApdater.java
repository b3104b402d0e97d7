/*
 * Fills a grid with one cell per MathExpression: each cell is inflated from the grid_cell layout,
 * and its SingleLineTextView shows the expression text on the colour picked by presentColorIndex.
 * A known grid height sets each cell's height.
 */
package com.galratia.nastymath.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galratia.nastymath.R;
import com.galratia.nastymath.model.MathExpression;
import com.galratia.nastymath.view.SingleLineTextView;

public class GridCellApdater extends BaseAdapter {

	private Context context;
	private int cellMargin = 5;
	private int numberOfRows = 5;
	/**
	 * Its length is the item count, and positions index it directly, so every presentColorIndex
	 * must be a valid index into boxColors.
	 */
	private final MathExpression[] mathExpressions;
	private int[] boxColors;
	private int gridHeight = 0;

	public GridCellApdater(Context context,
			MathExpression[] mathExpressions, int[] boxColors) {
		this.context = context;
		this.mathExpressions = mathExpressions;
		this.boxColors = boxColors;
	}
	
	/**
	 * The other constructor leaves gridHeight at 0, which makes the derived cell height negative,
	 * so cells keep their layout height.
	 */
	public GridCellApdater(Context context,
			MathExpression[] mathExpressions, int[] boxColors, int gridHeight) {
		this.context = context;
		this.mathExpressions = mathExpressions;
		this.boxColors = boxColors;
		this.gridHeight = gridHeight;
	}

	public int getCount() {
		return mathExpressions.length;
	}

	public Object getItem(int position) {
		return mathExpressions[position];
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		SingleLineTextView tv;
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Cell height: grid height minus vertical margins, split across the rows
		int cellHeight = (gridHeight - 2 * (2 + cellMargin) * numberOfRows) / numberOfRows;
		// A view handed back for reuse is bound again to this position.
		View gridCell = convertView;
		if (convertView == null) {
			gridCell = inflater.inflate(R.layout.grid_cell, null);
		} else {
			Log.d("nn", "converView:"+convertView);
		}
		MathExpression mathExpression = mathExpressions[position];
		tv = gridCell.findViewById(R.id.textView);
		
		tv.setText(mathExpression.expression);
		tv.setBackgroundColor(boxColors[mathExpression.presentColorIndex]);
		Log.d("nn",String.format("pos:%d - pH:%d - gridH:%d - cellH:%d",position,0,gridHeight,cellHeight));
		// Set only above 65. With gridHeight 500, (500 - 70) / 5 = 86 is applied. With gridHeight
		// 0, the result is -14 and nothing changes.
		if(cellHeight > 65)tv.setHeight(cellHeight);

		return gridCell;
	}
}
