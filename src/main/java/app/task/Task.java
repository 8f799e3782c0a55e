/*
 * Unit of work run by a queue, tagged with an execution mode.
 */
package app.task;

public interface Task {
    enum ExecutionMode {
        NORMAL,
        BACKGROUND,
    }

    ExecutionMode getMode();

    void run();
}
