package com.galratia.nastymath;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Base of the app's screens: debug logging, sounds, the kept best score, the key hash and Google
 * Analytics screen names.
 */
public class NNActivity extends Activity {
    private static final String TAG = "nn";
    private static final String PREFS_NAME = "com.galratia.nastymath.PREFS";
    private static final String BEST_SCORE = "bestScore";

    /**
     * Screen name sent to Google Analytics by sendGAScreenName.
     */
    protected String gaScreenName;
    private Tracker tracker;

    /**
     * Logs the text as it is, only in debug builds.
     */
    protected void nnd(String text) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, text);
        }
    }

    protected void nnd(String format, Object... args) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, String.format(format, args));
        }
    }

    /**
     * Plays a loaded sound id at the music stream's volume, as a 0..1 fraction of its maximum.
     */
    protected void playSound(SoundPool soundPool, int soundId) {
        AudioManager mgr = (AudioManager) getSystemService(AUDIO_SERVICE);
        float volume = ((float) mgr.getStreamVolume(AudioManager.STREAM_MUSIC))
                / ((float) mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        soundPool.play(soundId, volume, volume, 1, 0, 1f);
    }

    protected int getBestScore() {
        return getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getInt(BEST_SCORE, 0);
    }

    /**
     * Keeps the higher of the kept best score and this one.
     */
    protected void saveBestScoreIfneeded(int score) {
        if (score > getBestScore()) {
            SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
            editor.putInt(BEST_SCORE, score);
            editor.commit();
        }
    }

    /**
     * Logs the SHA hash of each certificate the package is signed with.
     */
    protected void printKeyHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d(TAG, "KeyHash: " + Base64.encodeToString(md.digest(), Base64.NO_WRAP));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "no package info", e);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "no SHA digest", e);
        }
    }

    /**
     * Sends a screen view named gaScreenName; debug builds only log the hit (dry run).
     */
    protected void sendGAScreenName() {
        if (this.tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.setDryRun(BuildConfig.DEBUG);
            this.tracker = analytics.newTracker(getString(R.string.ga_tracking_id));
        }
        this.tracker.setScreenName(this.gaScreenName);
        this.tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
