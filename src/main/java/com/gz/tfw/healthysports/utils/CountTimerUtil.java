/*
 * Runs a countdown on the main looper: start fires at once, then one Runnable reposts itself every
 * 1000 ms, showing 3, 2 and 1. Each number scales from double size to normal around its centre
 * over 800 ms and is followed by repeat. On its fourth run the Runnable calls end and stops.
 */
package com.gz.tfw.healthysports.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

/**
 * The 3-2-1 countdown before a run: one number a second on the TextView, each shrinking in.
 */
public class CountTimerUtil {

    public interface AnimationState {
        void start();

        void end();

        void repeat();
    }

    public static void start(final TextView textView, final AnimationState state) {
        final Handler handler = new Handler(Looper.getMainLooper());
        state.start();
        handler.post(new Runnable() {
            // Kept in the Runnable, so each start call counts down on its own.
            int count = 3;

            @Override
            public void run() {
                if (count == 0) {
                    state.end();
                    return;
                }
                textView.setText(String.valueOf(count--));
                ScaleAnimation anim = new ScaleAnimation(2f, 1f, 2f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(800);
                textView.startAnimation(anim);
                state.repeat();
                handler.postDelayed(this, 1000);
            }
        });
    }
}
