package app.task;

/**
 * Operation queue used for thread operations.
 */
public interface ThreadQueue extends OperationQueue {
}
