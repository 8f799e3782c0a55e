package app.task;

/**
 * A queue that results and callbacks are delivered on (the main thread, a serial queue, or the
 * calling thread): it takes tasks like any OperationQueue.
 */
public interface Dispatcher extends OperationQueue {
}
