/*
 * Runs a timed tap-the-correct-sum game on a grid. startGame deals 15 expressions, each with a sum
 * off by one. It then overwrites a random set of distinct cells with correct sums in the goal
 * colour. It also restarts a self-reposting Handler Runnable that drains the progress bar and
 * calls makeGameEnd when the round's seconds run out. Tapping a correct cell raises the score.
 * Tapping a wrong one ends the game. checkLevelUp, called from both taps and timer ticks, deals a
 * harder round when the goal count is reached. Score, level, timing and the expression array are
 * fields shared by all these paths.
 */
package com.galratia.nastymath;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galratia.nastymath.adapter.GridCellApdater;
import com.galratia.nastymath.model.MathExpression;

import java.util.Random;

public class GameBoardActivity extends NNActivity {
    /**
     * Intent extra key under which makeGameEnd hands the final score to GameOverSocialActivity.
     */
    public static final String GAME_SCORE = "com.galratia.nastymath.GAME_SCORE";

    private long allocatedTime;
    private int allocatedTimeMininum;
    /**
     * Base seconds per round: startGame subtracts level × levelUpSecondStep, so level 1 gets 11 s
     * and level 8 gets 4 s.
     */
    private int allocatedTimeThrehold = 12;
    private int[] boxColors;
    private int correctBackgroundColor;
    private int correctSound;
    private int currentBackgroundMusicPosition;
    private boolean gameEnd;
    private boolean gamePause;
    private GridView gridView;
    private int inCorrectSound;

    private int incorrectBackgroundColor;
    private int kOnTopMargin;
    private int level;
    private boolean levelUp;
    private int levelUpSecondStep;
    private int levelUpSound;

    private MathExpression[] mathExpressions;
    private MediaPlayer mediaPlayer;
    /**
     * Grid size, also the upper bound for random goal cell indices.
     */
    private int NUMBER_OF_EXPRESSIONS;
    private int numberOfCorrectExpressions;
    private long passedTime;
    private int pickedColorIndex;
    private ProgressBar progressBar;
    private float progressBar100Width;

    private Random rand;
    private int score;

    private SoundPool soundPool;
    private long startedTime;
    private Runnable timeFiredThread;
    private Handler timeHandler;
    private int userGotCorrectCount;

    public GameBoardActivity() {
        this.startedTime = 0;
        this.passedTime = 0;
        this.gameEnd = false;
        this.gamePause = false;
        this.levelUp = false;
        this.levelUpSecondStep = 1;
        this.level = 1;

        // Two ARGB colours, picked by index 0 or 1 from pickedColorIndex and each expression's
        // presentColorIndex.
        this.boxColors = new int[]{0xFF4B96B6, 0xFFA12D1E};
        this.rand = new Random();
        this.score = 0;
        this.allocatedTimeMininum = 4;
        this.timeHandler = new Handler();
        this.NUMBER_OF_EXPRESSIONS = 15;
        this.userGotCorrectCount = 0;
        this.correctBackgroundColor = Color.GREEN;
        this.incorrectBackgroundColor = Color.RED;
        // Up to 10 streams on the music stream, with quality 0.
        this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        this.currentBackgroundMusicPosition = 0;
        this.kOnTopMargin = 200;
    }

    /**
     * When the taps on correct cells match the goal, levelUp is set so startGame keeps the score,
     * and a new board is dealt at a higher level with less time.
     */
    private void checkLevelUp() {
        if (this.userGotCorrectCount == this.numberOfCorrectExpressions) {
            this.levelUp = true;
            this.level = this.level + 1;
            playSound(this.soundPool, this.levelUpSound);
            startGame();
        }
    }

    /**
     * Goal cells all get pickedColorIndex, the colour of the goal text; wrong cells get a random
     * index and may share that colour.
     */
    private void correctAnExpressionAtIndex(int index) {
        MathExpression mathExpression = new MathExpression();
        mathExpression.presentColorIndex = this.pickedColorIndex;

        int first = this.rand.nextInt(10);
        int second = this.rand.nextInt(10);
        mathExpression.expression = String.format("%d + %d = %d", first, second, first + second);
        mathExpression.isCorrect = true;
        mathExpression.isPicked = false;
        this.mathExpressions[index] = mathExpression;
    }

    private int getViewWidth() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            return size.x;
        }
        return getWindowManager().getDefaultDisplay().getWidth();
    }

    private void initOnce() {
        this.score = 0;
        this.level = 1;
        this.levelUp = false;
        this.gameEnd = false;
        this.gamePause = false;
    }

    private void initSoundData() {
        this.inCorrectSound = this.soundPool.load(this, R.raw.feew, 1);
        this.correctSound = this.soundPool.load(this, R.raw.pwee, 1);
        this.levelUpSound = this.soundPool.load(this, R.raw.levelup, 1);
    }

    /**
     * Stops the timer before setting gameEnd, so no further ticks run, then opens the game-over
     * screen with the score.
     */
    private void makeGameEnd() {
        saveBestScoreIfneeded(this.score);
        this.timeHandler.removeCallbacks(this.timeFiredThread);
        this.gameEnd = true;
        nnd("remove time fired thread");
        nnd("make game end!");
        playSound(this.soundPool, this.inCorrectSound);
        pauseBackgroundMusic();
        startActivity(new Intent(getApplicationContext(), GameOverSocialActivity.class).putExtra(GAME_SCORE, this.score));
    }

    private Runnable makeTimeFiredThread() {
        return new Runnable() {
            public void run() {
                if (gameEnd) {
                    return;
                }
                passedTime = SystemClock.uptimeMillis() - startedTime;
                // allocatedTime is in seconds and passedTime in milliseconds, hence the factor
                // 1000.
                if (passedTime >= 1000 * allocatedTime) { // game over
                    makeGameEnd();
                    return;
                }
                // Zero delay reposts the Runnable each time the main looper is free, so the bar
                // updates continuously.
                timeHandler.postDelayed(this, 0);
                // Example: 5500 ms passed of 11 s gives 100 − round(50.0) = 50 percent left.
                progressBar.setProgress(100 - Math.round(100.0f * ((float) passedTime / (1000 * allocatedTime))));
                checkLevelUp();
            }
        };
    }

    private void pauseBackgroundMusic() {
        if (this.mediaPlayer != null) {
            // Saves the playback position before pausing.
            this.currentBackgroundMusicPosition = this.mediaPlayer.getCurrentPosition();
            this.mediaPlayer.pause();
        }
    }

    private void playBackgroundMusic() {
        AudioManager mgr = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The volume becomes a 0..1 fraction of the music stream's maximum.
        float volume = (float) mgr.getStreamVolume(AudioManager.STREAM_MUSIC) / mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // An existing player is resumed at the current stream volume; the first call creates a
        // looping player instead.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setVolume(volume, volume);
            this.mediaPlayer.start();
            return;
        }
        this.mediaPlayer = MediaPlayer.create(this, R.raw.background);
        this.mediaPlayer.setLooping(true);
        this.mediaPlayer.start();
    }

    private void setupGoalDataForGridViewOfMathExpressions() {
        // Holds up to 10 indices; the goal count peaks at 5 (11 / 2 at level 1), so it fits.
        int[] goalIndexs = new int[10];
        int m = 0;
        for (int i = 0; i < this.numberOfCorrectExpressions; i++) {
            // Rejection sampling: a duplicate of an earlier pick pushes j past the end to leave
            // the scan, and i-- redraws the same slot; this ends because 15 cells exceed the goal
            // count.
            m = this.rand.nextInt(this.NUMBER_OF_EXPRESSIONS);
            boolean isOK = true;
            int j = 0;
            while (isOK && j < i) {
                if (goalIndexs[j] == m) {
                    isOK = false;
                    j = this.numberOfCorrectExpressions;
                }
                j++;
            }
            if (isOK) {
                goalIndexs[i] = m;
            } else {
                i--;
            }
            m++;
        }
        for (int k = 0; k < this.numberOfCorrectExpressions; k++) {
            correctAnExpressionAtIndex(goalIndexs[k]);
        }
    }

    private void setupGridViewOfMathExpressions() {
        int viewHeight;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Grid height is the screen height minus the 200 px top margin, passed to the adapter
            // to size cells.
            viewHeight = size.y - this.kOnTopMargin;
        } else {
            viewHeight = getWindowManager().getDefaultDisplay().getHeight() - this.kOnTopMargin;
        }
        // A fresh adapter is set every round over the new expression array.
        this.gridView.setAdapter(new GridCellApdater(this, this.mathExpressions, this.boxColors, viewHeight));

        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            /**
             * For hightlight the textView background
             */
            @Override
            public void onItemClick(AdapterView<?> parrent, View view, int position, long id) {

                MathExpression mathExpression = mathExpressions[position];
                // isPicked keeps a repeated tap on the same correct cell from scoring twice.
                if (mathExpression.isPicked) {
                    nnd("math express %d is selected already!");
                    return;
                } else {
                    TextView textView = view.findViewById(R.id.textView);
                    // Any wrong cell marks itself red and ends the game at once.
                    if (!mathExpression.isCorrect) {
                        textView.setBackgroundColor(incorrectBackgroundColor);
                        makeGameEnd();
                        return;
                    }
                    textView.setBackgroundColor(correctBackgroundColor);
                    mathExpression.isPicked = true;

                    // update score to track user game
                    score++;
                    userGotCorrectCount++;
                    updateScoreMessage();
                    playSound(soundPool, correctSound);
                    checkLevelUp();
                }
            }
        });
    }

    private void startGame() {
        sendGAScreenName();
        this.gameEnd = false;
        this.progressBar100Width = getViewWidth();
        this.mathExpressions = makeMathExpression(this.NUMBER_OF_EXPRESSIONS);
        // Score carries over between levels; levelUp stays true until initOnce clears it.
        if (!this.levelUp) {
            this.score = 0;
        }
        this.allocatedTime = this.allocatedTimeThrehold - (this.level * this.levelUpSecondStep);
        // The goal count is taken before time is clamped: at level 9, 12 − 9 = 3 gives 1, raised
        // to 2, and the time is raised to 4 s.
        this.numberOfCorrectExpressions = ((int) this.allocatedTime) / 2;
        if (this.numberOfCorrectExpressions < 2) {
            this.numberOfCorrectExpressions = 2;
        }
        this.userGotCorrectCount = 0;
        if (allocatedTime < this.allocatedTimeMininum) {
            allocatedTime = this.allocatedTimeMininum;
        }
        // Yields 0 or 1, an index into boxColors.
        this.pickedColorIndex = this.rand.nextInt(10) % 2;
        updateGoalMessage();
        updateScoreMessage();
        // Goal cells must be written into the new array before the adapter is built from it.
        setupGoalDataForGridViewOfMathExpressions();
        setupGridViewOfMathExpressions();
        nnd("allocatedTime:%d", this.allocatedTime);
        this.startedTime = SystemClock.uptimeMillis();
        this.passedTime = 0;
        if (this.timeHandler == null) {
            this.timeHandler = new Handler();
        }
        // The Runnable is built once and reused in later rounds, and makeGameEnd removes it by
        // this reference.
        if (this.timeFiredThread == null) {
            this.timeFiredThread = makeTimeFiredThread();
        }
        this.timeHandler.postDelayed(this.timeFiredThread, 0);
    }

    private void updateGoalMessage() {
        TextView goalTextView = findViewById(R.id.txtGoal);
        goalTextView.setText(String.format("%d correct cell", this.numberOfCorrectExpressions));
        goalTextView.setTextColor(this.boxColors[this.pickedColorIndex]);
    }

    private void updateScoreMessage() {
        ((TextView) findViewById(R.id.txtScore)).setText(String.format("%d", this.score));
    }

    /**
     * Sums carry +1, so every generated expression is wrong, e.g. 3 + 4 = 8.
     */
    public MathExpression[] makeMathExpression(int numberOfExpressions) {
        MathExpression[] rs = new MathExpression[numberOfExpressions];
        Random random = new Random();
        for (int i = 0; i < numberOfExpressions; i++) {
            MathExpression mathExpression = new MathExpression();

            int first = random.nextInt(10);
            int second = random.nextInt(10);
            mathExpression.expression = String.format("%d + %d = %d", first, second, first + second + 1);
            mathExpression.isCorrect = false;
            mathExpression.isPicked = false;
            mathExpression.presentColorIndex = random.nextInt(10) % 2;
            rs[i] = mathExpression;
        }
        return rs;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.gaScreenName = "GameBoardActivity";
        printKeyHash();
        setContentView(R.layout.game_board);
        initSoundData();
        this.progressBar = findViewById(R.id.progressBar);
        this.progressBar100Width = this.progressBar.getWidth();

        playBackgroundMusic();

        this.gridView = findViewById(R.id.gridView);
        // Android calls onResume after onCreate, and it resets to level 1 and calls startGame
        // again.
        startGame();
    }

    protected void onDestroy() {
        super.onDestroy();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
        }
        // Frees the loaded sound effects; the pool is not usable afterwards.
        this.soundPool.release();
    }

    protected void onPause() {
        super.onPause();
        nnd("on pause");
        // The time stops while the board is away; onResume deals a fresh board and restarts it.
        this.timeHandler.removeCallbacks(this.timeFiredThread);
    }

    protected void onPostResume() {
        super.onPostResume();
        nnd("on post resume");
        nnd("start new game");
    }

    protected void onRestart() {
        super.onRestart();
        nnd("on restart");
    }

    protected void onResume() {
        super.onResume();
        nnd("on resume!");
        // mediaPlayer already exists here because onCreate created it before onResume.
        if (!this.mediaPlayer.isPlaying()) {
            playBackgroundMusic();
        }
        // Every resume restarts from level 1 with score 0.
        initOnce();
        startGame();
    }

    protected void onStart() {
        super.onStart();
        nnd("on start");
    }

    protected void onStop() {
        super.onStop();
        nnd("on stop");
        pauseBackgroundMusic();
    }
}
