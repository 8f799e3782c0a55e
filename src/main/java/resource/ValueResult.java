/*
 * Pairs a value that may be null with a timestamp; hasValue tests for null, and the timestamp-only
 * constructor makes an empty result.
 */
package resource;

public class ValueResult<T> {
    private final T value;
    /**
     * Not final, but no method here changes it.
     */
    private long timestamp;

    public ValueResult(long timestamp){
        this.value = null;
        this.timestamp = timestamp;
    }

    public static <T> ValueResult<T> of(T value, long timestamp) {
        return new ValueResult<>(value, timestamp);
    }

    public boolean hasValue() {
        return value != null;
    }

    public T getValue() {
        return value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ValueResult(T value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
