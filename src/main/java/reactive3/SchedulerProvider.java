/*
 * Supplies dispatchers and the pool size that sets Promise's inline chaining depth.
 */
package reactive3;

import app.task.Dispatcher;

public interface SchedulerProvider {
    Dispatcher createScheduler();

    int getPoolSize();
}
