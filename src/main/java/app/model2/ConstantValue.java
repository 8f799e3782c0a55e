/*
 * Passes a constant value straight to the ApiLogger constructor and adds nothing else.
 */
package app.model2;

public abstract class ConstantValue<T> extends ApiLogger<T> {

    protected ConstantValue(T constantValue) {
        super(constantValue);
    }
}
