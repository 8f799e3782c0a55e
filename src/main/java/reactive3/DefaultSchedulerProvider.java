/*
 * Returns the shared DirectScheduler from every createScheduler call and reports a fixed pool
 * size, which Promise uses as its inline chaining budget.
 */
package reactive3;

import app.task.DirectScheduler;
import app.task.Dispatcher;

public class DefaultSchedulerProvider implements SchedulerProvider {
    private final int poolSize;

    public DefaultSchedulerProvider(int poolSize) {
        this.poolSize = poolSize;
    }

    @Override
    public Dispatcher createScheduler() {
        return DirectScheduler.getInstance();
    }

    @Override
    public int getPoolSize() {
        return poolSize;
    }
}
