/*
 * Counts down for two seconds on the splash screen, then opens the main activity without a
 * transition animation. The once-a-second ticks do nothing with the time that remains.
 */
package app.subtitle.listeners;

import android.content.Intent;
import android.os.CountDownTimer;

import com.fenletia.vidsubtitle.activities.MainActivity;
import com.fenletia.vidsubtitle.activities.SplashActivity;

import java.util.concurrent.TimeUnit;

/**
 * SplashScreen Timer Task
 */
public final class SplashTimer extends CountDownTimer {

    public final SplashActivity splashActivity;

    public SplashTimer(final SplashActivity splashActivity) {
        // The timer runs 2000 ms in total with 1000 ms ticks. onFinish fires about two seconds
        // after start, and onTick runs roughly once per second before that.
        super(2000, 1000);
        this.splashActivity = splashActivity;
    }

    @Override
    public void onFinish() {
        //Start main activity
        final Intent intent = new Intent(splashActivity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // CLEAR_TOP closes any activities above an existing MainActivity in its task instead of
        // stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        splashActivity.startActivity(intent);
        // Passing 0 for both arguments turns off the enter and exit animations.
        splashActivity.overridePendingTransition(0, 0);
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        //Ignore
        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
    }
}
