package app.task;

/**
 * Operation queue on which tasks are started.
 */
public interface TaskQueue extends OperationQueue {
}
