/*
 * Base task that keeps the execution mode given at construction, which must not be null.
 */
package app.task;

import app.util2.Preconditions;

public abstract class AbstractTask implements Task {
    private final Task.ExecutionMode mode;

    public AbstractTask(Task.ExecutionMode mode) {
        Preconditions.checkNotNull(mode);
        this.mode = mode;
    }

    @Override
    public Task.ExecutionMode getMode() {
        return this.mode;
    }
}
