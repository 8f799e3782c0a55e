package app.task;

/**
 * Represents an error result that was produced by cancellation.  This
 * is used to distinguish between legitimate errors or errors caused by
 * cancellation of an observable.
 */
public final class CancelledError extends ScratchError {
    @Deprecated
    public static final OperationError CANCELLED = new CancelledError();
    @Deprecated
    public CancelledError() {
        // Code -1 sets it apart from the code 0 used by BaseTask's cancellation error and by
        // ParseError. Because ScratchError.equals requires the same class, this never equals a
        // plain ScratchError.
        super(-1, "Cancelled");
    }

    /**
     * Returns the singleton instance of the CANCELLED error.
     * @return An instance of the CANCELLED CancelledError.
     */
    public static OperationError getInstance() {
        return CANCELLED;
    }
}
