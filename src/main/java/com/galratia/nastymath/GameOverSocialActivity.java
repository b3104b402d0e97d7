package com.galratia.nastymath;

import android.os.Bundle;
import android.widget.TextView;

/**
 * Game-over screen: the final score handed in GAME_SCORE and the best score kept so far. Back
 * returns to the board, whose onResume deals a fresh board.
 */
public class GameOverSocialActivity extends NNActivity {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_over);
        int score = getIntent().getIntExtra(GameBoardActivity.GAME_SCORE, 0);
        ((TextView) findViewById(R.id.txtFinalScore)).setText(getString(R.string.final_score, score));
        ((TextView) findViewById(R.id.txtBestScore)).setText(getString(R.string.best_score, getBestScore()));
    }
}
