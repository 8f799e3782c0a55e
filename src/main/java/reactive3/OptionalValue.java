package reactive3;

import java.util.NoSuchElementException;

/**
 * Represent an optional value (value or empty).
 *
 * @param <T> value wrapped in this optional
 */
public class OptionalValue<T> {

    @SuppressWarnings("unchecked")
    private static final OptionalValue<Object> EMPTY = new OptionalValue(null);
    private final T value;

    private OptionalValue(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> OptionalValue<T> empty() {
        return (OptionalValue<T>) EMPTY;
    }

    /**
     * When the input value is null, the method produces an empty result.
     *
     * @param value the value to wrap, might be null
     * @param <T>   the type of the value to wrap.
     * @return OptionalValue
     */
    @SuppressWarnings("unchecked")
    public static <T> OptionalValue<T> of(T value) {
        if (value == null) {
            // Null input always returns the shared EMPTY instance.
            return (OptionalValue<T>) EMPTY;
        } else {
            return new OptionalValue<>(value);
        }
    }

    public T getOrThrow() {
        if (this.value == null) {
            throw new NoSuchElementException();
        }
        return this.value;
    }

    public boolean isPresent() {
        return this.value != null;
    }

    /**
     * When the wrapped value is not null, the mapper function is invoked.
     * Otherwise, the result is "empty".
     * When the mapped result is null, the result is empty.
     *
     * @param mapper the function used to map the input value into another value (not null).
     * @param <R>    the target type of the mapped value
     * @return OptionalValue
     */
    public <R> OptionalValue<R> map(Mapper<T, R> mapper) {
        if (this.value != null) {
            // A null mapper result gives an empty optional that is not the EMPTY instance. Test it
            // with isPresent or equals, not ==.
            return new OptionalValue<>(mapper.apply(this.value));
        } else {
            return empty();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Subclasses never compare equal to this class, even when the values match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OptionalValue<?> that = (OptionalValue<?>) o;
        if (value != null) {
            return value.equals(that.value);
        } else {
            // Any two empty optionals are equal, whichever instance they are.
            return that.value == null;
        }
    }

    public T orElse(T fallback) {
        if (this.value != null) {
            return this.value;
        } else {
            return fallback;
        }
    }

    @Override
    public int hashCode() {
        // Empty optionals hash to 0, which matches equals.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SCRATCHOptional{" +
                "value=" + value +
                '}';
    }
}
