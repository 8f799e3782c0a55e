/*
 * Unit tests count how often a VersionTextView's callback runs during runs of clicks, using a
 * plain Application so that the app's own startup stays out. The gestures field is the counter.
 * versionView wires each new view to increment it, and JUnit creates a new test instance for each
 * test, so the counter starts at zero.
 */
package com.norvabex.android.moreinfo;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The settings' version line opens the hidden menus after twelve taps within ten seconds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VersionTextViewTest {

    private int gestures;

    private VersionTextView versionView() {
        VersionTextView view = new VersionTextView(ApplicationProvider.getApplicationContext());
        view.initialize("1.0", () -> gestures++);
        return view;
    }

    @Test
    public void twelveTapsFireTheSecretGestureOnceAndCountingStartsOver() {
        VersionTextView view = versionView();
        for (int i = 0; i < 11; i++) {
            view.performClick();
        }
        assertEquals(0, gestures);
        view.performClick();
        // The twelfth click runs the callback exactly once.
        assertEquals(1, gestures);
        // The next run needs twelve taps again, not one.
        for (int i = 0; i < 11; i++) {
            view.performClick();
        }
        assertEquals(1, gestures);
        view.performClick();
        assertEquals(2, gestures);
    }

    @Test
    public void initializingAgainDropsTheTapsAlreadyCounted() {
        VersionTextView view = versionView();
        for (int i = 0; i < 11; i++) {
            view.performClick();
        }
        // Initializing again, with a new version text, clears the eleven taps, so the twelfth
        // click in all does nothing.
        view.initialize("1.1", () -> gestures++);
        view.performClick();
        assertEquals(0, gestures);
        assertEquals("1.1", view.getText().toString());
    }
}
