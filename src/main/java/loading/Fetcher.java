package loading;

import app.task.ResultSource;
import descriptor.Resource;
import http.AbstractRequestBuilder;

/**
 * Loads a resource through a request builder: load reads it (the kept copy when there is one),
 * reload asks the source again, starting from the current value.
 */
public interface Fetcher {
    <T> ResultSource<T> load(AbstractRequestBuilder<T> builder, Resource resource);

    <T> ResultSource<T> reload(AbstractRequestBuilder<T> builder, Resource resource, T value);
}
