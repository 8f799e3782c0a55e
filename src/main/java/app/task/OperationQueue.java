package app.task;

/**
 * Queues objects for execution.
 */
public interface OperationQueue {
    /**
     * True when the queue never runs two tasks at once.
     */
    boolean isSerial();
    void enqueue(Task task);
}
