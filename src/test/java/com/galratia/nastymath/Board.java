/*
 * Test helper that launches the app's launch activity under Robolectric and plays the board as a
 * player would: it reads cells, finds true or false sums, taps them and moves the clock on. The
 * constructor must run before everything else, because it gives the music and the package
 * signature what they need before the activity's create runs. Every cell lookup goes through
 * grid(), which lays out the content view again each time so the GridView's children match its
 * current adapter. tick advances the clock and runs queued main-looper tasks so the board's timer
 * fires, and field reads private GameBoardActivity fields by reflection.
 */
package com.galratia.nastymath;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Launches the app from its launch intent as Android would, doing only the host's part (media info
 * for the music, a signing certificate), and drives the board as a player would.
 */
final class Board {
    /**
     * The only signature the package is given; createLogsTheSigningKeyHash hashes this same
     * certificate to check the logged key hash.
     */
    static final Signature CERTIFICATE = new Signature("30820102");

    final ActivityController<? extends Activity> controller;
    final GameBoardActivity activity;

    Board() throws ClassNotFoundException {
        // Every data source reports a 500 ms duration and no preparation delay, so the shadow
        // player has media info for the music's source and can prepare and play it.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Context app = RuntimeEnvironment.getApplication();
        // Set before the activity is built, because printKeyHash loops over info.signatures during
        // create.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{CERTIFICATE};
        // Resolves the class the launch intent names, as the launcher would, instead of naming
        // GameBoardActivity directly; Class.forName throws ClassNotFoundException if that class is
        // not on the classpath.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Runs the lifecycle up to resumed, the state a player sees; the cast on the next line
        // fails if the launch activity is not a GameBoardActivity.
        controller = Robolectric.buildActivity(launcher, launch).create().start().postCreate(null).resume();
        activity = (GameBoardActivity) controller.get();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    GridView grid() {
        // Measuring and laying out the content root at a fixed 480x800 before each lookup makes
        // the GridView build child views for its current adapter, so cells and taps see the board
        // as it is now.
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return activity.findViewById(R.id.gridView);
    }

    TextView cell(int position) {
        // The position is a child index, which matches the adapter position only while the grid
        // shows its first item at the top; the launch test checks that all 15 cells are children.
        return grid().getChildAt(position).findViewById(R.id.textView);
    }

    static int color(View view) {
        // Throws ClassCastException if the background is not a plain ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** A true sum, "3 + 4 = 7", is a correct cell. */
    boolean isCorrect(int position) {
        // Splitting on single spaces turns "3 + 4 = 7" into [3, +, 4, =, 7], so indexes 0, 2 and 4
        // are the numbers; the operator is never read and is taken to be a plus.
        String[] t = cell(position).getText().toString().split(" ");
        return Integer.parseInt(t[0]) + Integer.parseInt(t[2]) == Integer.parseInt(t[4]);
    }

    /**
     * Returns the first of the 15 cells whose truth matches; if cells 0 and 1 are wrong and cell 2
     * is right, find(true) gives 2 and find(false) gives 0.
     */
    int find(boolean correct) {
        for (int i = 0; i < 15; i++) {
            if (isCorrect(i) == correct) {
                return i;
            }
        }
        throw new AssertionError("no such cell");
    }

    void tap(int position) {
        GridView grid = grid();
        // performItemClick runs the grid's item-click listener as a touch would, with the child
        // view, its position and an id of 0.
        grid.performItemClick(grid.getChildAt(position), position, 0);
    }

    /** Taps every correct cell of the board, which levels up. */
    void clearBoard() {
        // Collects all positions before tapping: the last correct tap levels up and deals a new
        // adapter, so checking cells between taps would read the next board.
        java.util.List<Integer> correct = new java.util.ArrayList<>();
        for (int i = 0; i < 15; i++) {
            if (isCorrect(i)) {
                correct.add(i);
            }
        }
        correct.forEach(this::tap);
    }

    /** Moves the clock on and runs the board's timer. */
    void tick(long millis) {
        // Advancing SystemClock also makes delayed main-looper tasks due by then.
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        // The music and the host have tasks of their own queued ahead of the timer's.
        for (int i = 0; i < 4; i++) {
            // Runs a fixed four tasks rather than idling the whole queue, one at a time in queue
            // order, so if more tasks get queued ahead of the timer's, its task may not be
            // reached.
            shadowOf(getMainLooper()).runOneTask();
        }
    }

    @SuppressWarnings("unchecked")
    <T> T field(String name) throws ReflectiveOperationException {
        // Looks only at fields declared on GameBoardActivity itself, not inherited ones; because
        // of the unchecked cast, a wrong type argument fails only where the caller uses the
        // result.
        java.lang.reflect.Field field = GameBoardActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(activity);
    }
}
