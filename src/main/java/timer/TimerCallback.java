package timer;

/**
 * What a timer runs once its delay has passed.
 */
public interface TimerCallback {
    void run();
}
