/*
 * Tests two view helpers in a bare activity. SingleLineTextView keeps one ellipsized line and
 * shrinks its text one pixel per measure pass while the text is cut off. AlertDialogManager shows
 * the title and message, with an OK button that dismisses the dialog when the status is true or
 * false, and no visible button when it is null.
 */
package com.galratia.nastymath.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Native graphics measures the text for real, and the ellipsizing depends on that.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void singleLineTextViewShrinksByOnePixelEachMeasureWhileEllipsized() {
        SingleLineTextView view = new SingleLineTextView(activity);
        // -2 is WRAP_CONTENT in both directions.
        view.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        assertEquals(1, view.getMaxLines());
        assertEquals(TextUtils.TruncateAt.END, view.getEllipsize());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
        view.setText("12 + 34 = 47 and a much longer tail");
        // An exact 20 px width with no limit on height, far too narrow for the text.
        int narrow = View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY);
        int free = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Each measure pass while ellipsized drops the size by one pixel: 20, then 19, then 18.
        view.measure(narrow, free);
        assertEquals(19f, view.getTextSize(), 0f);
        view.measure(narrow, free);
        assertEquals(18f, view.getTextSize(), 0f);

        // Short text in 2000 px is not cut off, so the size stays at 18 and does not grow back.
        view.setText("1");
        view.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), free);
        assertEquals(18f, view.getTextSize(), 0f);
    }

    @Test
    public void alertDialogHasAnOkButtonForAnyNonNullStatus() {
        // null is included on purpose: it hides the button instead of labelling it.
        for (Boolean status : new Boolean[]{true, false, null}) {
            new AlertDialogManager().showAlertDialog(activity, "Title", "Message", status);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Title", shadowOf(dialog).getTitle().toString());
            assertEquals("Message", shadowOf(dialog).getMessage().toString());
            Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (status == null) {
                assertEquals(View.GONE, ok.getVisibility());
            } else {
                assertEquals("OK", ok.getText().toString());
                ok.performClick();
                // Idling the main looper runs queued work, so the dismiss takes effect before the
                // check.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                assertFalse(dialog.isShowing());
            }
        }
    }
}
