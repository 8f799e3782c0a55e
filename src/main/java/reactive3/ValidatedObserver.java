/*
 * Parented subscriber base whose subclasses handle values in onValidated rather than in
 * onValueWithParent.
 */
package reactive3;

/**
 * onValidated is invoked only with non-null values; a null value throws.
 */
public abstract class ValidatedObserver<T, ParentType> extends ParentedSubscriber<T, ParentType> {

    public ValidatedObserver(CompositeCancellable compositeSubscription, ParentType parent) {
        super(compositeSubscription, parent);
    }

    /**
     * Final, so no subclass can override this method and skip the null check.
     */
    @Override
    protected final void onValueWithParent(T value, ParentType parent) {
        if (value == null) {
            throw new IllegalArgumentException("The validated event is null");
        }
        onValidated(value, parent);
    }

    protected abstract void onValidated(T value, ParentType targetVisitor);
}
