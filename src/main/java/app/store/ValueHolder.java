/*
 * Result wrapper in which success means only that no error is set; the value may be null on
 * success.
 */
package app.store;

import app.model4.ErrorType;
import app.model4.EmailCheckResponse;

public class ValueHolder<T> implements EmailCheckResponse<T> {

    /**
     * The (Object) cast selects the value constructor, because a bare null would match all three
     * constructors. This shared instance has a null value and a null error, so it counts as
     * successful.
     */
    private static final ValueHolder<?> EMPTY = new ValueHolder<Object>((Object) null);

    private ErrorType error;
    private T value;

    public static <T> ValueHolder<T> empty() {
        return (ValueHolder<T>) EMPTY;
    }

    public ValueHolder(T value) {
        this.value = value;
    }

    @Override
    public boolean isSuccessful() {
        return error == null;
    }

    public ValueHolder(String error) {
        this.error = new StatusMessage(error);
    }

    public ValueHolder(ErrorType error) {
        this.error = error;
    }

    @Override
    public ErrorType getError() {
        return error;
    }

    @Override
    public T getData() {
        return value;
    }
}
