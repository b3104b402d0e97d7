/*
 * Robolectric tests of the game board, each driven through a fresh Board: the launch state,
 * correct and wrong taps, levelling up, the countdown, leaving and coming back, analytics screen
 * views and the key-hash log. Game over shows as the next started activity naming
 * GameOverSocialActivity, with the score in GAME_SCORE. The tests pin the timings: level 1 runs 11
 * s and level 2 runs 10 s, down to 4 s at level 11, while the goal falls from 5 correct cells to
 * 2.
 */
package com.galratia.nastymath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Base64;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.security.MessageDigest;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameBoardActivityTest {
    /**
     * The goal text's colour is one of these two, and the launch test accepts either.
     */
    private static final int[] BOX_COLORS = {0xFF4B96B6, 0xFFA12D1E};

    private static int progress(Board board) {
        return ((ProgressBar) board.activity.findViewById(R.id.progressBar)).getProgress();
    }

    private static Intent gameOver(Board board) {
        // getNextStartedActivity takes the recorded intent off the queue, so a second call returns
        // null until something else is started.
        Intent next = shadowOf(board.activity).getNextStartedActivity();
        assertEquals(GameOverSocialActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The game runs on until millis more have passed, then ends. */
    private static Intent endsAfter(Board board, long millis) {
        // Ticks one millisecond short and checks that nothing has started, then ticks the last
        // one; endsAfter(board, 10000) runs 9999 ms and then 1 ms, showing the end comes at
        // exactly 10000 ms.
        board.tick(millis - 1);
        assertNull(shadowOf(board.activity).getNextStartedActivity());
        board.tick(1);
        return gameOver(board);
    }

    @Test
    public void launchShowsTheGoalScoreProgressAndFifteenSums() throws Exception {
        Board board = new Board();
        TextView goal = board.activity.findViewById(R.id.txtGoal);
        // Level 1 asks for 5 correct cells.
        assertEquals("5 correct cell", goal.getText().toString());
        assertTrue(Arrays.toString(BOX_COLORS), Arrays.stream(BOX_COLORS).anyMatch(c -> c == goal.getCurrentTextColor()));
        assertEquals("0", board.text(R.id.txtScore));
        // The bar starts full.
        assertEquals(100, progress(board));
        GridView grid = board.grid();
        // 3 columns of 15 cells make 5 rows.
        assertEquals(3, grid.getNumColumns());
        assertEquals(15, grid.getChildCount());
        int correct = 0;
        for (int i = 0; i < 15; i++) {
            if (board.isCorrect(i)) {
                correct++;
                // Each correct cell's background takes the goal text's colour.
                assertEquals(goal.getCurrentTextColor(), Board.color(board.cell(i)));
            } else {
                String[] t = board.cell(i).getText().toString().split(" ");
                // A wrong sum is off by exactly one upward, as in "2 + 2 = 5".
                assertEquals(Integer.parseInt(t[0]) + Integer.parseInt(t[2]) + 1, Integer.parseInt(t[4]));
            }
        }
        // The board holds exactly as many correct cells as the goal asks for.
        assertEquals(5, correct);
        MediaPlayer music = board.field("mediaPlayer");
        // After resume the music plays and loops.
        assertTrue(music.isPlaying());
        assertTrue(music.isLooping());
    }

    @Test
    public void correctTapTurnsGreenScoresOnceAndPlaysTheCorrectSound() throws Exception {
        Board board = new Board();
        int cell = board.find(true);
        board.tap(cell);
        // A correct cell turns opaque green.
        assertEquals(0xFF00FF00, Board.color(board.cell(cell)));
        assertEquals("1", board.text(R.id.txtScore));
        SoundPool sounds = board.field("soundPool");
        assertEquals(1, shadowOf(sounds).getResourcePlaybacks(R.raw.pwee).size());

        // A second tap on the same cell neither scores, plays the sound again nor ends the game.
        board.tap(cell);
        assertEquals("1", board.text(R.id.txtScore));
        assertEquals(1, shadowOf(sounds).getResourcePlaybacks(R.raw.pwee).size());
        assertNull(shadowOf(board.activity).getNextStartedActivity());
    }

    @Test
    public void clearingTheBoardDealsTheNextLevelAndKeepsTheScore() throws Exception {
        Board board = new Board();
        ListAdapter first = board.grid().getAdapter();
        board.clearBoard();
        // Compared by identity: a new adapter means a new board was dealt.
        assertTrue(first != board.grid().getAdapter());
        // All 5 correct taps carry over into level 2.
        assertEquals("5", board.text(R.id.txtScore));
        assertEquals("5 correct cell", board.text(R.id.txtGoal));
        SoundPool sounds = board.field("soundPool");
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.levelup));
        // Level 2 has 10 s.
        endsAfter(board, 10000);
    }

    @Test
    public void levellingUpNeverGoesBelowFourSecondsOrTwoCells() throws Exception {
        Board board = new Board();
        // Goals for levels 1 to 10: two levels each at 5, 4 and 3, then 2 from level 7 on.
        String[] goals = {"5", "5", "4", "4", "3", "3", "2", "2", "2", "2"};
        for (String goal : goals) {
            assertEquals(goal + " correct cell", board.text(R.id.txtGoal));
            board.clearBoard();
        }
        // After ten cleared boards, level 11 has 4 s.
        endsAfter(board, 4000);
    }

    @Test
    public void wrongTapEndsTheGame() throws Exception {
        Board board = new Board();
        board.tap(board.find(true));
        int wrong = board.find(false);
        board.tap(wrong);
        // The wrong cell turns opaque red before the game ends.
        assertEquals(0xFFFF0000, Board.color(board.cell(wrong)));
        // The one correct tap is the final score, and saving it makes it the best score.
        assertEquals(1, gameOver(board).getIntExtra(GameBoardActivity.GAME_SCORE, -1));
        assertEquals(1, board.activity.getBestScore());
        SoundPool sounds = board.field("soundPool");
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.feew));
        // Game over stops the music.
        assertFalse(((MediaPlayer) board.field("mediaPlayer")).isPlaying());
    }

    @Test
    public void progressCountsDownAndTheGameEndsWhenTimeIsUp() throws Exception {
        Board board = new Board();
        // Half of level 1's 11000 ms has passed, so the bar shows 50; the remaining 5500 ms ends
        // the game with a score of 0.
        board.tick(5500);
        assertEquals(50, progress(board));
        assertEquals(0, endsAfter(board, 5500).getIntExtra(GameBoardActivity.GAME_SCORE, -1));
    }

    @Test
    public void leavingAndComingBackDealsAFreshGameFromZero() throws Exception {
        Board board = new Board();
        board.clearBoard();
        ListAdapter left = board.grid().getAdapter();
        // Pausing and stopping stand for the player leaving the board.
        board.controller.pause().stop();
        MediaPlayer music = board.field("mediaPlayer");
        assertFalse(music.isPlaying());
        // The time does not run out while the board is away.
        board.tick(11000);
        // Even 11000 ms, all of level 1's time, starts nothing while the board is stopped.
        assertNull(shadowOf(board.activity).getNextStartedActivity());

        // Coming back resets the score to 0 and deals a new adapter, so a new game starts rather
        // than the one left.
        board.controller.restart().start().resume();
        assertTrue(music.isPlaying());
        assertEquals("0", board.text(R.id.txtScore));
        assertTrue(left != board.grid().getAdapter());
        // Back at level 1: the new game runs past level 2's 10 s.
        board.tick(10999);
        assertNull(shadowOf(board.activity).getNextStartedActivity());
        // A wrong tap ends the new game with 0, although 5 were scored before leaving.
        board.tap(board.find(false));
        assertEquals(0, gameOver(board).getIntExtra(GameBoardActivity.GAME_SCORE, -1));
    }

    /**
     * In debug builds the tracker runs in dry run, so Google Analytics logs "Would have sent hit"
     * under the GAv4 tag instead of sending; cd= carries the screen name and t=screenview the hit
     * type.
     */
    private static long screenViews() {
        return ShadowLog.getLogsForTag("GAv4").stream()
                .filter(log -> log.msg.contains("Would have sent hit") && log.msg.contains("cd=GameBoardActivity")
                        && log.msg.contains("t=screenview"))
                .count();
    }

    @Test
    public void eachBoardSendsItsScreenNameToAnalytics() throws Exception {
        Board board = new Board();
        board.clearBoard();
        // The tracker sends from its own thread: wait a bounded time for the dry-run logs.
        for (int i = 0; i < 500 && screenViews() < 3; i++) {
            Thread.sleep(20);
        }
        // One each for create, resume and the level-up; a late hit of an earlier test may add to them.
        assertTrue(screenViews() >= 3);
    }

    @Test
    public void createLogsTheSigningKeyHash() throws Exception {
        new Board();
        // Builds the expected hash the way printKeyHash does: a SHA digest of the certificate
        // bytes, Base64 without line wraps.
        String hash = Base64.encodeToString(MessageDigest.getInstance("SHA").digest(Board.CERTIFICATE.toByteArray()),
                Base64.NO_WRAP);
        // The hash is logged under the app's "nn" tag.
        assertTrue(ShadowLog.getLogsForTag("nn").stream().anyMatch(log -> log.msg.equals("KeyHash: " + hash)));
    }
}
