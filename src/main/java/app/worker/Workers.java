package app.worker;

public final class Workers {
    private Workers() {
    }

    /**
     * Registries deliver through their own dispatchers, so the default worker keeps nothing for
     * them.
     */
    public static class DefaultWorkerFactory implements Worker.WorkerFactory {
        private static final Worker WORKER = new Worker() {
            @Override
            public void register(Object registry) {
            }
        };

        @Override
        public Worker createWorker() {
            return WORKER;
        }
    }
}
