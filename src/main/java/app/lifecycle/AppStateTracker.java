package app.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.state.AppState;
import reactive3.Observable;
import reactive3.ValueSubject;

/**
 * Tracks the process going to the foreground and background, whether told by the application
 * (onForeground/onBackground) or by observing the process lifecycle. The state is one for the
 * process, so every tracker reports the same.
 */
public class AppStateTracker implements AppState, DefaultLifecycleObserver {

    private static final ValueSubject<Lifecycle> STATE = new ValueSubject<>(true, Lifecycle.BACKGROUND);

    public static void onForeground() {
        STATE.emitValue(Lifecycle.FOREGROUND);
    }

    public static void onBackground() {
        STATE.emitValue(Lifecycle.BACKGROUND);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        onForeground();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        onBackground();
    }

    @Override
    public Observable<Lifecycle> getLifecycle() {
        return STATE;
    }
}
