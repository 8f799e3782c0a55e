package app.click;

/**
 * A tap handler that is handed the tapped value (the view, or the item's payload).
 */
public interface ClickCallback<T> {
    void onClick(T value);
}
