package app.state;

import reactive3.Observable;

/**
 * Whether the app is in the foreground; getLifecycle replays the current state, then each change.
 */
public interface AppState {
    enum Lifecycle {
        FOREGROUND,
        BACKGROUND
    }

    Observable<Lifecycle> getLifecycle();
}
