package repository;

import app.task.Dispatcher;
import app.task.Result;
import app.task.ResultSource;
import app.task.ScratchError;
import app.task.SimpleTask;
import app.task.TaskQueue;
import descriptor.Resource;
import http.AbstractRequestBuilder;
import loading.Fetcher;
import resource.ResourceLoader;
import scratch.configuration.ScratchConfiguration;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The local copies of cached values: load parses the copy kept for a resource (no value when
 * there is none), reload writes the given value through the loader and answers with it. The work
 * runs on the task queue and the results arrive on the dispatcher.
 */
public class ResourceRepository implements Fetcher {
    private final TaskQueue taskQueue;
    private final Dispatcher dispatcher;
    private final ResourceLoader loader;

    public ResourceRepository(TaskQueue taskQueue, Dispatcher dispatcher, ResourceLoader loader) {
        this.taskQueue = taskQueue;
        this.dispatcher = dispatcher;
        this.loader = loader;
    }

    @Override
    public <T> ResultSource<T> load(final AbstractRequestBuilder<T> builder, final Resource resource) {
        return new SimpleTask<T>(taskQueue, dispatcher) {
            @Override
            protected void execute() {
                final File file = new File(resource.getPath(), resource.getKey());
                if (!file.isFile()) {
                    // Still a finished result, so that a cache lookup goes on to fetch.
                    emitValue(null);
                    return;
                }
                try {
                    final String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                    emitValue(builder.parse(ScratchConfiguration.getCalendarProvider().parse(text)));
                } catch (IOException | RuntimeException e) {
                    deliver(failure("Cannot read " + resource.getKey() + ": " + e.getMessage()));
                }
            }
        };
    }

    @Override
    public <T> ResultSource<T> reload(final AbstractRequestBuilder<T> builder, final Resource resource, final T value) {
        if (value == null) {
            return load(builder, resource);
        }
        return new SimpleTask<T>(taskQueue, dispatcher) {
            @Override
            protected void execute() {
                if (loader.loadFromResource(builder.serialize(value), resource)) {
                    emitValue(value);
                } else {
                    deliver(failure("Cannot store " + resource.getKey()));
                }
            }
        };
    }

    private static <T> Result<T> failure(String message) {
        return new app.task.ValueResult<T>(new ScratchError(0, message));
    }
}
