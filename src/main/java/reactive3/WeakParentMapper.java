/*
 * Mapper that holds its parent through a Wrapper. Each apply calls mapWithParent when the wrapper
 * yields the parent, or mapWithoutParent when it yields null.
 */
package reactive3;

import wrapper.Wrapper;

public abstract class WeakParentMapper<T, R, ParentType> implements Mapper<T, R> {
    private final Wrapper<ParentType> parent;

    public WeakParentMapper(ParentType parent) {
        this.parent = new Wrapper<>(parent);
    }

    @Override
    public final R apply(T t) {
        ParentType resolvedParent = parent.get();
        return resolvedParent != null ? mapWithParent(t, resolvedParent) : mapWithoutParent();
    }

    protected abstract R mapWithParent(T t, ParentType resolvedParent);

    protected abstract R mapWithoutParent();
}
