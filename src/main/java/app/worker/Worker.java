package app.worker;

/**
 * Told of each listener registry as a listener is added to it (ListenerRegistry.add).
 */
public interface Worker {
    void register(Object registry);

    interface WorkerFactory {
        Worker createWorker();
    }
}
