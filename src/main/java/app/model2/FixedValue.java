/*
 * Passes a fixed value to the ApiLogger constructor and adds no members.
 */
package app.model2;

public abstract class FixedValue<T> extends ApiLogger<T> {

    protected FixedValue(T apiFixedValue) {
        super(apiFixedValue);
    }
}
