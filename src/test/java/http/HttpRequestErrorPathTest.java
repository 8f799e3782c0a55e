/*
 * Checks how an HTTP request turns a reply into a Result. A failing status becomes an error that
 * carries the status code, and the parser is never called. A parser exception on a good status
 * becomes an HttpErrorResult that names the URL and status. A good status gives the parsed value.
 * Each test goes through run(), which builds a request with a fake call factory that answers at
 * once with a fixed status, subscribes to the results, starts the request and returns the
 * delivered Result.
 */
package http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.task.DirectScheduler;
import app.task.HttpErrorResult;
import app.task.HttpRequest;
import app.task.OperationError;
import app.task.Result;
import app.util2.WrappedException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import reactive3.CompositeCancellable;

/** A REST operation turns a failed status or an unreadable body into an error result. */
public class HttpRequestErrorPathTest {

    private static final String HOST = "http://localhost";
    private static final String PATH = "/rest/V1/carts/mine";

    @Test
    public void nonSuccessStatusGivesItsCodeAndSkipsTheParser() {
        // The parser throws if it is ever reached, so this test also proves a 500 reply skips
        // parsing.
        Result<String> result = run(500, response -> {
            throw new AssertionError("a failed status is not parsed");
        });

        assertTrue(result.hasErrors());
        assertNull(result.getValue());
        // The first error's code is the HTTP status itself, 500 here.
        assertEquals(500, result.getErrors().get(0).getCode());
    }

    @Test
    public void unreadableBodyGivesAnErrorNamingTheRequest() {
        // The status is 200, so the parser runs; its WrappedException stands in for an unreadable
        // body.
        Result<String> result = run(200, response -> {
            throw new WrappedException("bad json");
        });

        OperationError error = result.getErrors().get(0);
        assertTrue(error instanceof HttpErrorResult);
        // The message holds both the full request URL and the status, so a logged failure shows
        // which call broke.
        assertTrue(error.getMessage().contains("HttpRequestUrl: " + HOST + PATH));
        assertTrue(error.getMessage().contains("ResponseStatusCode: 200"));
    }

    @Test
    public void successStatusGivesTheParsedValue() {
        Result<String> result = run(200, response -> "cart");

        assertFalse(result.hasErrors());
        assertEquals("cart", result.getValue());
    }

    /**
     * Builds, starts and reads one request; the scheduler, the status and the parser are the only
     * inputs that vary.
     */
    private static Result<String> run(int status, ResponseConverter<String> parser) {
        // The same direct scheduler serves as thread queue, task queue and callback scheduler, and
        // the result is read right after start() returns, so the test expects all the work to
        // finish on the calling thread.
        DirectScheduler direct = DirectScheduler.getInstance();
        HttpRequest<String> request = HttpRequest.<String>newBuilder()
                .setUrl(HOST)
                .setThreadQueue(direct)
                .setTaskQueue(direct)
                .setCallbackScheduler(direct)
                .setConfig(new OneResponseFactory(status))
                .setCache(null)
                .setCachePolicy(new GetDescriptor())
                .setResponseParser(parser)
                .build();
        AtomicReference<Result<String>> delivered = new AtomicReference<>();
        // The subscription is made before start(), so the Result emitted during start() lands in
        // delivered.
        request.getResults().subscribeNext(new CompositeCancellable(), delivered::set);
        request.start();
        return delivered.get();
    }

    /** Answers every call at once with one status and no body. */
    private static final class OneResponseFactory implements HttpCallFactory {
        private final int status;

        OneResponseFactory(int status) {
            this.status = status;
        }

        private HttpCall call(String url, String method) {
            return new HttpCall() {
                @Override
                public void enqueue(HttpCallback callback) {
                    // The callback fires inside enqueue(), before it returns, which keeps the
                    // whole request synchronous.
                    callback.onResponse(new HttpResponse() {
                        @Override
                        public app.response.ParsedResponse getBody() {
                            // There is no body; each test's parser ignores the response, so the
                            // status alone drives the outcome.
                            return null;
                        }

                        @Override
                        public String getContentType() {
                            return "application/json";
                        }

                        @Override
                        public int getStatusCode() {
                            return status;
                        }
                    });
                }

                @Override
                public void cancel() {
                }

                @Override
                public String getMethod() {
                    return method;
                }

                @Override
                public String getUrl() {
                    return url;
                }
            };
        }

        @Override
        public HttpCall createGet(String url, Map<String, Object> parameters, Map<String, String> headers,
                                  int timeoutMillis, AbstractHttpOperation.CachePolicy cachePolicy, boolean cacheable,
                                  boolean followRedirects) {
            return call(url, "GET");
        }

        @Override
        public HttpCall createPost(String url, Map<String, Object> parameters, Map<String, String> headers,
                                   HttpRequestBody requestBody, int timeoutMillis,
                                   AbstractHttpOperation.CachePolicy cachePolicy, boolean cacheable) {
            return call(url, "POST");
        }

        @Override
        public HttpCall createPut(String url, Map<String, Object> parameters, Map<String, String> headers,
                                  HttpRequestBody requestBody, int timeoutMillis,
                                  AbstractHttpOperation.CachePolicy cachePolicy, boolean cacheable) {
            return call(url, "PUT");
        }

        @Override
        public HttpCall createHead(String url, Map<String, Object> parameters, Map<String, String> headers,
                                   int timeoutMillis, AbstractHttpOperation.CachePolicy cachePolicy) {
            return call(url, "HEAD");
        }

        @Override
        public HttpCall createPatch(String url, Map<String, Object> parameters, Map<String, String> headers,
                                    HttpRequestBody requestBody, int timeoutMillis,
                                    AbstractHttpOperation.CachePolicy cachePolicy, boolean cacheable) {
            return call(url, "PATCH");
        }

        @Override
        public HttpCall createDelete(String url, Map<String, Object> parameters, Map<String, String> headers,
                                     HttpRequestBody requestBody, int timeoutMillis,
                                     AbstractHttpOperation.CachePolicy cachePolicy, boolean cacheable) {
            return call(url, "DELETE");
        }
    }

    /**
     * A fixed GET of PATH with no headers, no parameters and no body.
     */
    private static final class GetDescriptor implements RequestDescriptor {
        @Override
        public Map<String, String> getHeaders() {
            return Collections.emptyMap();
        }

        @Override
        public String getUrl() {
            return PATH;
        }

        @Override
        public HttpMethod getMethod() {
            return HttpMethod.GET;
        }

        @Override
        public HttpRequestBody getBody() {
            return null;
        }

        @Override
        public Map<String, Object> getParameters() {
            return Collections.emptyMap();
        }
    }
}
