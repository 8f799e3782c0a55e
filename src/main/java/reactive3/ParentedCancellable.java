package reactive3;

import wrapper.Wrapper;

public abstract class ParentedCancellable<ParentType> implements Cancellable, Cancellable.Disposable {

    private Wrapper<ParentType> parentRef;

    public ParentedCancellable(ParentType parent) {
        this.parentRef = new Wrapper<ParentType>(parent);
    }

    @Override
    public final void cancel() {
        ParentType subscriber = this.parentRef.get();
        if (subscriber != null) {
            // Once onCancel has run, the parent is replaced by an empty Wrapper. isDisposed then
            // reports true, and a later cancel skips onCancel.
            onCancel(subscriber);
            parentRef = new Wrapper<ParentType>(null);
        }
    }

    /**
     * Method invoked to know whether the underlying disposable has been disposed
     *
     * @return true of disposed, false otherwise
     */
    @Override
    public boolean isDisposed() {
        // An instance built with a null parent counts as disposed from the start, and cancel does
        // nothing.
        return parentRef.get() == null;
    }

    protected abstract void onCancel(ParentType parent);
}
