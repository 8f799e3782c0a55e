/*
 * Counts clicks and calls onSecretGesture once clickCountNeeded clicks land within maxDelay
 * milliseconds of the first click in a run. A click arriving more than maxDelay after the first
 * click starts a new run at count 1. Example: with 5 clicks needed and a maxDelay of 2000, five
 * clicks within two seconds fire the callback.
 */
package com.norvabex.android.common.view;

import android.view.View;

public class SecretGestureClickListener implements View.OnClickListener {
    private final int clickCountNeeded;
    private final int maxDelay;
    private final SecretGestureListener secretGestureListener;

    private int versionInfoClickCount = 0;
    private long versionInfoFirstClickTime = 0;

    public SecretGestureClickListener(int clickCountNeeded, int maxDelay, SecretGestureListener secretGestureListener) {
        this.clickCountNeeded = clickCountNeeded;
        this.maxDelay = maxDelay;
        this.secretGestureListener = secretGestureListener;
    }

    @Override
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        if (0 == versionInfoFirstClickTime || (now - versionInfoFirstClickTime) > maxDelay) {
            versionInfoFirstClickTime = now;
            versionInfoClickCount = 1;
        }
        else{
            versionInfoClickCount++;
        }

        if (versionInfoClickCount >= clickCountNeeded) {
            // The first-click time is kept, so any further clicks still inside the same window
            // count on from zero.
            versionInfoClickCount = 0;
            secretGestureListener.onSecretGesture();
        }
    }

    public interface SecretGestureListener {
        void onSecretGesture();
    }
}
