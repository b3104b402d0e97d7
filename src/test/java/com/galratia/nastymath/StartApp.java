package com.galratia.nastymath;

import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, and prints what the board shows. Outside the default
 * run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Board board = new Board();
        TextView goal = board.activity.findViewById(R.id.txtGoal);
        System.out.printf("goal: %s (#%08X)%n", goal.getText(), goal.getCurrentTextColor());
        System.out.println("score: " + board.text(R.id.txtScore));
        System.out.println("progress: " + ((ProgressBar) board.activity.findViewById(R.id.progressBar)).getProgress());
        for (int i = 0; i < board.grid().getChildCount(); i++) {
            System.out.printf("%-12s #%08X%s", board.cell(i).getText(), Board.color(board.cell(i)), i % 3 == 2 ? "\n" : "   ");
        }
    }
}
