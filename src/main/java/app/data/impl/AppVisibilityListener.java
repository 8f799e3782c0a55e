/*
 * Reports screen visibility to a ColorSelector: stopping selects the background color role,
 * resuming selects the foreground role, and starting changes nothing.
 */
package app.data.impl;

import app.account.ColorSelector;

import app.ui2.Lifecycle;

public class AppVisibilityListener implements Lifecycle {
    private final ColorSelector lifecycleReporter;

    AppVisibilityListener(ColorSelector lifecycleReporter) {
        this.lifecycleReporter = lifecycleReporter;
    }

    @Override
    public void onStart() {
        // Do nothing
    }

    @Override
    public void onStop() {
        lifecycleReporter.setColor(ColorSelector.ColorRole.background);
    }

    @Override
    public void onResume() {
        lifecycleReporter.setColor(ColorSelector.ColorRole.foreground);
    }
}
