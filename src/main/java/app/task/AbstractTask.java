package app.task;

import app.util2.Preconditions;

/**
 * Holds a task's execution mode, which must be set.
 */
public abstract class AbstractTask implements Task2 {
    private final Task2.ExecutionMode mode;

    public AbstractTask(Task2.ExecutionMode mode) {
        // A task without a mode is rejected at construction.
        Preconditions.checkNotNull(mode);
        this.mode = mode;
    }

    @Override
    public Task2.ExecutionMode getMode() {
        return this.mode;
    }
}
