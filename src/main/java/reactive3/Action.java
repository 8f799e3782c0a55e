package reactive3;

/**
 * What an observer runs when its source completes (Observable.subscribeWithComplete).
 */
public interface Action {
    void run();
}
