/*
 * Forwards each value, together with the parent held in a Wrapper, to onValueWithParent. When the
 * wrapper yields null, the value is dropped.
 */
package reactive3;

import wrapper.Wrapper;

@Deprecated
public abstract class ParentedSubscriber<T, ParentType> extends ValueSubscriber<T> {
    private final Wrapper<ParentType> parent;
    
    public ParentedSubscriber(final CompositeCancellable subscriptions,
                              final ParentType parent) {
        super(subscriptions);
        this.parent = new Wrapper<>(parent);
    }
    
    protected abstract void onValueWithParent(final T value, final ParentType parent);
    
    @Override
    protected final void onValue(final T value) {
        // onValue is final, so subclasses see values only through this parent check.
        final ParentType parent = this.parent.get();
        if (parent != null) {
            onValueWithParent(value, parent);
        }
    }
}
