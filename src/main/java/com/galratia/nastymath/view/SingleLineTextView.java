/*
 * Text view forced to a single line with an end ellipsis by every constructor. onMeasure then
 * shrinks the font whenever the measured layout ends in an ellipsis.
 */
package com.galratia.nastymath.view;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class SingleLineTextView extends TextView {

	public SingleLineTextView(Context context) {
		super(context);
		setSingleLine();
		setEllipsize(TextUtils.TruncateAt.END);
	}

	public SingleLineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine();
		setEllipsize(TextUtils.TruncateAt.END);
	}

	public SingleLineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setSingleLine();
		setEllipsize(TextUtils.TruncateAt.END);
	}

	/**
	 * resize the font so that the text is confined to a single line
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Layout layout = getLayout();
		if (layout != null) {
			// Only the last line's ellipsis count is checked, which is enough because the view is
			// single-line.
			int lineCount = layout.getLineCount();
			if (lineCount > 0) {
				int ellipsisCount = layout
						.getEllipsisCount(lineCount - 1);
				// The size drops by just one pixel per measure pass, and measuring again makes the
				// reported dimensions match the smaller font.
				if (ellipsisCount > 0) {
					setTextSize(TypedValue.COMPLEX_UNIT_PX,
							getTextSize() - 1);
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				}
			}
		}
	}

}
