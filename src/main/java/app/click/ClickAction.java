package app.click;

/**
 * What a component runs when the user taps it.
 */
public interface ClickAction {
    void run();
}
