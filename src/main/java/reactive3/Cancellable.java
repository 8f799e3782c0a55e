package reactive3;

public interface Cancellable {

    /**
     * Request the cancellation of an operation.
     */
    void cancel();

    /**
     * Implementations report whether they were already cancelled or released.
     */
    interface Disposable {

        /**
         * Method invoked to know whether the underlying disposable has been disposed
         *
         * @return true of disposed, false otherwise
         */
        boolean isDisposed();
    }
}
