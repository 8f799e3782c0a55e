/*
 * Runs one asynchronous HTTP request as a task and turns its response into a Result. start() hands
 * the operation to a ThreadQueue; execute() asks the optional RequestInterceptorFactory for
 * headers, builds an HttpCall through the factory for the subclass's HTTP method, and enqueues it.
 * A normal response is posted to the task queue, where the status classifier chooses between the
 * subclass's parseResponse and a status error. A failure response either restarts the whole
 * operation, when the interceptor asks for it, or is mapped to errors. Cancellation is checked at
 * several points, and cancel() stops both the call and the last parsed response.
 */
package http;

import app.response.ParsedResponse;
import app.response.ResponseParseException;
import app.task.BaseTask;
import app.task.Dispatcher;
import app.task.HttpErrorResult;
import app.task.ParseError;
import app.task.Result;
import app.task.Result.Outcome;
import app.task.ScratchError;
import app.task.Task;
import app.task.Task.ExecutionMode;
import app.task.TaskQueue;
import app.task.ThreadQueue;
import app.util2.Preconditions;
import app.util2.StringUtils;
import app.util2.WrappedException;
import errormapping.DefaultExceptionMapper;
import errormapping.ExceptionMapper;
import interceptor.RequestInterceptorFactory;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import reactive3.Cancellables;

/**
 * 描述一个Http操作（异步）
 *
 */
public abstract class AbstractHttpOperation<T> extends BaseTask<T> {

    /**
     * Receives the headers that loadCacheHeaders produced, either from the interceptor or as an
     * empty map; dispatchRequest uses them to build the call.
     */
    public interface HeadersCallback {
        void onHeaders(Map<String, String> headers);
    }

    /**
     * Passed unchanged to every HttpCallFactory creation method.
     */
    public enum CachePolicy {
        USE_PROTOCOL_CACHE_POLICY,
        RELOAD_IGNORING_CACHE_DATA,
    }

    /**
     * Queue that start() hands this operation to; it is separate from the runner and scheduler
     * given to the base task.
     */
    private final ThreadQueue dispatcher;

    /**
     * Reads call, so it is only meaningful after dispatchRequest has built the call; both
     * WrappedException handlers use it.
     */
    private String buildErrorMessage(HttpResponse response) {
        return "Error while converting http response.\n"
                + "HttpRequestUrl: " + call.getUrl() + '\n'
                + "HttpRequestMethod: " + call.getMethod() + '\n'
                + "ResponseStatusCode: " + response.getStatusCode();
    }


    /**
     * 如果当前Task已经被取消，则用空当结果来调用deliver()。
     * 这将会触发取消事件
     *
     * @return 如果任务已经被取消（并且将永远被取消），则返回true, 否则返回false.
     */
    private boolean cancelIfRequested() {
        boolean cancelled = this.cancelled.get();
        // The finished check keeps several checkpoints that all see the flag from delivering the
        // empty result twice; the method still returns true so each caller stops.
        if (cancelled && !finished.get()) {
            deliver(createEmptyResult());
        }
        return cancelled;
    }

    /**
     * Exposes a failure-path RawHttpResponse as an HttpResponse so parseResponse can read it;
     * getMessage is not carried over.
     */
    private static class ResponseAdapter implements HttpResponse {

        private final RawHttpResponse response;

        private ResponseAdapter(RawHttpResponse response) {
            this.response = response;
        }

        @Override
        public ParsedResponse getBody() {
            return response.getBody();
        }

        @Override
        public String getContentType() {
            return response.getContentType();
        }

        @Override
        public int getStatusCode() {
            return response.getStatusCode();
        }

    }

    /**
     * Used when a failure callback still carries a success status; maps exceptions the same way
     * processResponse does, but the response is not recorded in cachedResponse.
     */
    private Result<T> parseRawResponse(RawHttpResponse response) {
        HttpResponse adapter = new ResponseAdapter(response);
        try {
            return parseResponse(adapter);
        } catch (ResponseParseException e) {
            return failWith(e);
        } catch (WrappedException j) {
            String message = buildErrorMessage(adapter);
            return failWithParseError(new ResponseConversionException(message, j));
        }
    }


    /**
     * The default classifier counts 200 to 299 as success, so 204 succeeds and 304 does not.
     */
    private boolean isSuccessStatus(int statusCode) {
        return statusClassifier.classify(statusCode) == Outcome.SUCCESS;
    }


    @Override
    protected void execute() {
        // First checkpoint, before any headers are loaded or a call is built.
        if (cancelIfRequested()) {
            return;
        }
        dispatchRequest(new Runnable() {

            @Override
            public void run() {
                // Runs after onHeaders has built the call, so this catches a cancel made while
                // headers were loading or the call was being created.
                if (shouldAbort(AbstractHttpOperation.this)) {
                    return;
                }
                sendCall();
                // enqueue returns without waiting for the response, so this only skips onComplete
                // when a cancel arrived during sending.
                if (shouldAbort(AbstractHttpOperation.this)) {
                    return;
                }
                onComplete();
            }

        });
    }

    /**
     * Null until the headers arrive; written inside dispatchRequest under the operation's lock,
     * which the synchronized cancel() also holds.
     */
    protected HttpCall call;

    /**
     * Set by processResponse to the wrapper of the last successful response handed to
     * parseResponse; cancel() passes it to Cancellables.
     */
    protected CancellableResponse cachedResponse;

    /**
     * A ScratchError carrying the status code and content type marks a non-success status.
     */
    protected Result<T> createStatusFailure(int statusCode, HttpResponse response) {
        final Result<T> result = createResult();
        result.addError(new ScratchError(statusCode, response.getContentType()));
        return result;
    }

    @Override
    public synchronized void cancel() {
        // Local copy so the null check and the cancel act on the same reference.
        HttpCall currentCall = call;
        if (currentCall != null) {
            currentCall.cancel();
        }
        Cancellables.cancelQuietly(cachedResponse);
        super.cancel();
    }

    /**
     * A ResponseParseException from parsing becomes a ParseError in a fresh result.
     */
    protected Result<T> failWith(ResponseParseException e) {
        final Result<T> result = createResult();
        result.addError(new ParseError(e));
        return result;
    }

    /**
     * A ResponseConversionException becomes an HttpErrorResult in a fresh result.
     */
    protected Result<T> failWithParseError(ResponseConversionException e) {
        final Result<T> result = createResult();
        result.addError(new HttpErrorResult(e));
        return result;
    }

    /**
     * 根据给定的地址, 参数，HTTP方法来发送请求
     */
    protected void sendCall() {
        // Needs call to be set, so this only runs from the runnable that dispatchRequest invokes
        // after building it.
        call.enqueue(new HttpCallback() {

            @Override
            public void onResponse(HttpResponse response) {
                onResponseReceived(response);
            }

            @Override
            public void onFailure(RawHttpResponse response) {
                // The interceptor gets the URL, status, content type and current headers; when it
                // answers true, execute() reloads headers and builds a new call, and this repeats
                // for as long as it keeps answering true.
                if (AbstractHttpOperation.this.shouldCacheResponse(call.getUrl(),
                        response, AbstractHttpOperation.this.getHeaders(AbstractHttpOperation.this))) {
                    // 拦截器要求重试时重新执行整个操作
                    execute();
                    return;
                }
                // Unlike onResponse, this path is handled on the callback's own thread rather than
                // through the task queue.
                handleRawResponse(response);
            }

        });
    }

    /**
     * These static helpers let the anonymous inner classes reach the private headers and
     * cancelIfRequested through an explicit operation reference.
     */
    static Map getHeaders(AbstractHttpOperation a) {
        return a.headers;
    }

    static void setHeaders(AbstractHttpOperation a, Map headers) {
        a.headers = headers;
    }

    static boolean shouldAbort(AbstractHttpOperation a) {
        return a.cancelIfRequested();
    }

    /**
     * Without a cacheStore, the callback fires at once with an empty map; otherwise the
     * interceptor looks up headers for the URL and current parameters, and the callback is posted
     * back through the task queue at this task's priority.
     */
    protected void loadCacheHeaders(String url, final HeadersCallback callback) {
        if (cacheStore != null) {
            cacheStore.loadHeaders(url, getParameters(), new RequestInterceptorFactory.ResultCallback() {

                @Override
                public void onResult(final Map<String, String> headers) {
                    queue.enqueue(new Task() {

                        @Override
                        public ExecutionMode getMode() {
                            return priority;
                        }

                        @Override
                        public void run() {
                            callback.onHeaders(headers);
                        }

                    });
                }

            });
        } else {
            callback.onHeaders(Collections.<String, String>emptyMap());
        }
    }

    /**
     * Default counts only 2xx as success; setStatusClassifier replaces it for both response paths.
     */
    private StatusClassifier statusClassifier = new DefaultStatusClassifier();

    /**
     * Despite the name, sendCall's failure path uses this to decide whether to restart the
     * operation; it is always false without a cacheStore.
     */
    protected boolean shouldCacheResponse(String url, RawHttpResponse response, Map<String, String> headers) {
        return cacheStore != null
                && cacheStore.shouldIntercept(url, response.getStatusCode(), response.getContentType(), headers);
    }

    /**
     * Default GET; an override chooses which factory method dispatchRequest calls.
     */
    protected HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    /**
     * Only createGet receives this flag.
     */
    protected final boolean followRedirects;

    /**
     * A success status wraps the response in a CancellableResponse, records it in cachedResponse
     * and parses it; any other status becomes a status failure without parsing.
     */
    protected Result<T> processResponse(HttpResponse response) {
        final boolean isSuccessStatus = isSuccessStatus(response.getStatusCode());
        try {
            if (isSuccessStatus) {
                return parseResponse(cachedResponse = new CancellableResponse(response));
            }
            return createStatusFailure(response.getStatusCode(), response);
        } catch (ResponseParseException e) {
            return failWith(e);
        } catch (WrappedException j) {
            String message = buildErrorMessage(response);
            return failWithParseError(new ResponseConversionException(message, j));
        }
    }

    protected abstract String getUrlPath();

    protected CachePolicy cachePolicy;

    /**
     * Called separately for the header lookup, the call creation and toString, and the default
     * returns a new empty map each time.
     */
    protected Map<String, Object> getParameters() {
        return new HashMap<String, Object>();
    }

    /**
     * Used by handleRawResponse for non-success failure responses.
     */
    protected ExceptionMapper errorConverter = new DefaultExceptionMapper();

    /**
     * Null by default; only the POST, PUT, PATCH and DELETE factory methods receive it.
     */
    protected HttpRequestBody getBody() {
        return null;
    }

    /**
     * A failure response with a success status is still parsed; any other status is mapped by
     * errorConverter and delivered as errors.
     */
    protected void handleRawResponse(RawHttpResponse response) {
        if (isSuccessStatus(response.getStatusCode())) {
            deliver(parseRawResponse(response));
        } else {
            deliverErrors(errorConverter.map(response));
        }
    }

    /**
     * Processing is posted to the task queue at this task's priority; if the task was cancelled by
     * then, an empty result is delivered instead of parsing.
     */
    protected void onResponseReceived(final HttpResponse response) {
        queue.enqueue(new Task() {

            @Override
            public ExecutionMode getMode() {
                return priority;
            }


            @Override
            public void run() {
                final Result<T> result = isCancelled() ? createEmptyResult() : processResponse(response);
                deliver(result);
            }

        });
    }


    /**
     * Hook that runs right after the call is enqueued, unless the task was cancelled, so it does
     * not wait for the response.
     */
    protected void onComplete() {
    }

    /**
     * 描述这个操作的初始header集合
     */
    private Map<String, String> headers;

    /**
     * Passed to every factory method except createHead.
     */
    protected boolean cacheable;

    /**
     * May be null, which turns off both header loading and failure restarts.
     */
    protected final RequestInterceptorFactory cacheStore;

    /**
     * Passed to every factory creation method.
     */
    protected int timeoutMillis;

    /**
     * The runner and scheduler go to BaseTask; the remaining arguments configure the calls built
     * in dispatchRequest.
     */
    public AbstractHttpOperation(String baseUrl, ThreadQueue dispatcher, TaskQueue runner, Dispatcher scheduler,
                                 HttpCallFactory callFactory, RequestInterceptorFactory cacheStore,
                                 int timeoutMillis, CachePolicy cachePolicy, boolean followRedirects) {
        super(runner, scheduler);
        this.dispatcher = dispatcher;
        this.factory = callFactory;
        this.baseUrl = baseUrl;
        this.cacheStore = cacheStore;
        this.timeoutMillis = timeoutMillis;
        this.cachePolicy = cachePolicy;
        this.followRedirects = followRedirects;
    }

    @Override
    public synchronized void start() {
        // Only enqueues the operation on the dispatcher; no headers or call are built here.
        dispatcher.enqueue(this);
    }

    protected HttpCallFactory factory;

    protected String baseUrl;

    protected void dispatchRequest(final Runnable callback) {
        // The URL is computed once, so the header lookup and the call use the same value.
        final String url = buildFullUrl();
        final AbstractHttpOperation<T> operation = this;
        loadCacheHeaders(url, new HeadersCallback() {

            @Override
            public void onHeaders(Map<String, String> headers2) {
                // A cancel that arrives while headers load stops here, before a call is created,
                // and the runnable is never run.
                if (shouldAbort(operation)) {
                    return;
                }
                synchronized (operation) {
                    // Copies the interceptor's map so the call gets its own mutable HashMap.
                    setHeaders(operation, new HashMap<String, String>(headers2));
                    // GET gets followRedirects but no body; HEAD gets neither a body nor
                    // cacheable; the other four methods get a body and cacheable.
                    switch (getHttpMethod()) {
                        case GET:
                            call = factory.createGet(url, getParameters(), getHeaders(operation),
                                    timeoutMillis, cachePolicy, cacheable, followRedirects);
                            break;
                        case POST:
                            call = factory.createPost(url, getParameters(), getHeaders(operation), getBody(),
                                    timeoutMillis, cachePolicy, cacheable);
                            break;
                        case PUT:
                            call = factory.createPut(url, getParameters(), getHeaders(operation), getBody(),
                                    timeoutMillis, cachePolicy, cacheable);
                            break;
                        case PATCH:
                            call = factory.createPatch(url, getParameters(), getHeaders(operation), getBody(),
                                    timeoutMillis, cachePolicy, cacheable);
                            break;
                        case DELETE:
                            call = factory.createDelete(url, getParameters(), getHeaders(operation), getBody(),
                                    timeoutMillis, cachePolicy, cacheable);
                            break;
                        case HEAD:
                            call = factory.createHead(url, getParameters(), getHeaders(operation),
                                    timeoutMillis, cachePolicy);
                            break;
                    }
                }
                // Runs outside the lock, so sending does not block cancel().
                callback.run();
            }

        });
    }


    /**
     * Joins baseUrl and the path with no separator, and a null baseUrl counts as empty: a base
     * ending without a slash and a path "items" are joined directly.
     */
    protected String buildFullUrl() {
        String url = getUrlPath();
        if (QueryStringBuilder.isRelativeUrl(url)) {
            url = StringUtils.nullToEmpty(baseUrl) + url;
        }
        return url;
    }

    @Override
    public String toString() {
        // Calls getHttpMethod, buildFullUrl and getParameters, so subclass overrides run here too.
        return "SCRATCHAbstractHttpOperation{"
                + "method=" + getHttpMethod()
                + ", url='" + buildFullUrl()
                + "', parameters='" + getParameters()
                + "', headers='" + headers + '\''
                + '}';
    }


    /**
     * Called only for success statuses; a thrown ResponseParseException or WrappedException is
     * turned into an error result by the caller.
     */
    protected abstract Result<T> parseResponse(HttpResponse response);

    /**
     * 设置error映射，用于将http异常映射到本地异常
     *
     * @param errorConverter 不为null的转换器
     */
    public void setErrorConverter(ExceptionMapper errorConverter) {
        // Rejects null through Preconditions before replacing the mapper.
        Preconditions.checkNotNull(errorConverter);
        this.errorConverter = errorConverter;
    }

    /**
     * 设置Http状态码的分类器
     *
     * @param statusClassifier 负责根据状态码提供结果类型
     */
    public void setStatusClassifier(StatusClassifier statusClassifier) {
        // Takes effect for both processResponse and handleRawResponse.
        this.statusClassifier = statusClassifier;
    }
}
