/*
 * Tests the game-over screen built from the intent the board starts, and the best score kept in
 * shared preferences across separate launches of the board.
 */
package com.galratia.nastymath;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverSocialActivityTest {

    @Test
    public void showsTheFinalScoreItWasHandedAndTheBestScore() throws Exception {
        Board board = new Board();
        // A best of 9 is kept first, so the game's score of 1 does not replace it.
        board.activity.saveBestScoreIfneeded(9);
        board.tap(board.find(true));
        board.tap(board.find(false));
        // Builds the screen from the very intent the board started, so GAME_SCORE arrives as it
        // does in play.
        GameOverSocialActivity over = Robolectric
                .buildActivity(GameOverSocialActivity.class, shadowOf(board.activity).getNextStartedActivity())
                .setup().get();
        assertEquals("Score: 1", ((TextView) over.findViewById(R.id.txtFinalScore)).getText().toString());
        assertEquals("Best: 9", ((TextView) over.findViewById(R.id.txtBestScore)).getText().toString());
    }

    @Test
    public void bestScoreIsReplacedOnlyByAHigherOneAcrossLaunches() throws Exception {
        // Each Board is a new activity that reads the same preferences: 5 is kept, 3 is lower and
        // ignored, 6 replaces it, and a third launch reads 6.
        new Board().activity.saveBestScoreIfneeded(5);
        GameBoardActivity next = new Board().activity;
        next.saveBestScoreIfneeded(3);
        assertEquals(5, next.getBestScore());
        next.saveBestScoreIfneeded(6);
        assertEquals(6, new Board().activity.getBestScore());
    }
}
