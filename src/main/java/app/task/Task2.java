package app.task;

public interface Task2 {
    /**
     * How a task asks to be run.
     */
    enum ExecutionMode {
        NORMAL,
        BACKGROUND,
    }

    ExecutionMode getMode();

    void run();
}
