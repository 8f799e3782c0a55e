package app.task;

/**
 * A queue that a sequential operation runs its steps on (SequentialOperation, SerialQueue).
 */
public interface Composer extends TaskQueue {
}
