/*
 * Describes one HTTP call for the shared HTTP operation base class. The URL, method, parameters,
 * body and extra headers all come from a RequestDescriptor, and a ResponseConverter turns the
 * response into the result value. The nested builder is a chain of step objects, each setting one
 * field and returning the next step. Build is reachable only after the URL, thread queue, task
 * queue, callback dispatcher, call factory, interceptor factory, descriptor and parser have been
 * given, in that order.
 */
package app.task;

import java.util.HashMap;
import java.util.Map;

import interceptor.RequestInterceptorFactory;
import errormapping.ExceptionMapper;
import http.AbstractHttpOperation;
import http.HttpCallFactory;
import http.HttpMethod;
import http.HttpResponse;
import http.HttpRequestBody;
import http.RequestDescriptor;
import http.ResponseConverter;
import http.StatusClassifier;

public class HttpRequest<T> extends AbstractHttpOperation<T> {
    /**
     * Cache mode used unless OptionsStep.setCacheMode replaces it.
     */
    public static final CachePolicy DEFAULT_CACHE_POLICY = CachePolicy.USE_PROTOCOL_CACHE_POLICY;
    /**
     * Source of the method, URL, parameters, body and the headers added to every request.
     */
    private final RequestDescriptor cachePolicy2;
    private ResponseConverter<T> responseParser;

    public static <T> RequestBuilder<T> newBuilder() {
        return new RequestBuilder<>();
    }

    @Override
    protected Result<T> parseResponse(HttpResponse response) {
        // Without a parser the result still succeeds, carrying a null value.
        final T value = responseParser != null ? responseParser.convert(response) : null;
        return new ValueResult<>(value);
    }

    @Override
    protected void loadCacheHeaders(String urlPath, final HeadersCallback callback) {
        if (cacheStore != null) {
            // The store's loaded headers are copied first and the descriptor's headers second, so
            // on a shared key the descriptor wins: a stored Accept of text/html and a descriptor
            // Accept of application/json give application/json.
            cacheStore.loadHeaders(urlPath, getParameters(), new RequestInterceptorFactory.RequestInterceptorCallback() {
                @Override
                public void onHeadersLoaded(Map<String, String> headers) {
                    // A new map is built, so the merge changes neither the loaded map nor the
                    // descriptor's map.
                    final Map<String, String> headers2 = new HashMap<>();
                    headers2.putAll(headers);
                    headers2.putAll(cachePolicy2.getHeaders());
                    callback.onHeaders(headers2);
                }
            });
        } else {
            // Without a cache store only the descriptor's own headers are passed.
            callback.onHeaders(new HashMap<>(cachePolicy2.getHeaders()));
        }
    }

    @Override
    protected HttpMethod getHttpMethod() {
        // Maps between the two method enums by constant name; Enum.valueOf throws
        // IllegalArgumentException if HttpMethod has no constant of that name.
        return HttpMethod.valueOf(cachePolicy2.getMethod().name());
    }

    @Override
    protected Map<String, Object> getParameters() {
        return cachePolicy2.getParameters();
    }

    @Override
    protected HttpRequestBody getBody() {
        return cachePolicy2.getBody();
    }

    @Override
    protected String getUrlPath() {
        return cachePolicy2.getUrl();
    }

    @Override
    protected Result<T> createResult() {
        return new ValueResult<>();
    }

    public HttpRequest(String url, ThreadQueue threadOperationQueue, TaskQueue taskOperationQueue, Dispatcher scheduler, HttpCallFactory requestConfig, RequestInterceptorFactory cache, RequestDescriptor cachePolicy2, ResponseConverter<T> parser, ExceptionMapper defaultErrorConverter, int requestTimeout, CachePolicy cacheMode, boolean useCache) {
        super(url, threadOperationQueue, taskOperationQueue, scheduler, requestConfig, cache, requestTimeout, cacheMode, useCache);
        this.cachePolicy2 = cachePolicy2;
        this.responseParser = parser;
        // setErrorConverter is called only for a non-null converter, so passing null leaves the
        // current one in place.
        if (defaultErrorConverter != null) {
            setErrorConverter(defaultErrorConverter);
        }
    }

    /**
     * Used by the builder; it adds the optional status classifier after the public constructor has
     * run, again only when the classifier is non-null.
     */
    private HttpRequest(String url, ThreadQueue threadOperationQueue, TaskQueue taskOperationQueue, Dispatcher scheduler, HttpCallFactory requestConfig, RequestInterceptorFactory cache, RequestDescriptor cachePolicy2, ResponseConverter<T> parser, StatusClassifier defaultInterceptor, ExceptionMapper defaultErrorConverter, int requestTimeout, CachePolicy cacheMode, boolean useCache) {
        this(url, threadOperationQueue, taskOperationQueue, scheduler, requestConfig, cache, cachePolicy2, parser, defaultErrorConverter, requestTimeout, cacheMode, useCache);
        if (defaultInterceptor != null) {
            setStatusClassifier(defaultInterceptor);
        }
    }


    /**
     * Holds every value collected by the steps. Build is protected, so outside this package a
     * request is built only through OptionsStep.build at the end of the chain.
     */
    public static class RequestBuilder<T> {
        protected String url;
        protected ThreadQueue threadQueue;
        protected TaskQueue taskQueue;
        protected Dispatcher callbackScheduler;
        protected HttpCallFactory requestConfig;
        protected RequestInterceptorFactory cache;
        protected RequestDescriptor cachePolicy;
        protected ResponseConverter<T> responseParser;
        protected StatusClassifier interceptor;
        protected ExceptionMapper retryPolicy;
        /**
         * Passed to the base class as the request timeout; defaults to 30 unless setTimeout
         * changes it.
         */
        protected int timeoutSeconds = 30;
        protected CachePolicy cacheMode = DEFAULT_CACHE_POLICY;
        /**
         * The steps never change this, so every built request is created with useCache true.
         */
        private boolean useCache = true;

        /**
         * Fifth step: records the call factory and leads to the interceptor-factory step.
         */
        public static class ConfigStep<T> {
            private final RequestBuilder<T> builder;

            public ConfigStep(RequestBuilder<T> builder) {
                this.builder = builder;
            }

            public CacheStep<T> setConfig(HttpCallFactory config) {
                builder.requestConfig = config;
                return new CacheStep<T>(builder);
            }
        }

        /**
         * Records the RequestInterceptorFactory that is passed to the base constructor as its
         * cache argument.
         */
        public static class CacheStep<T> {
            private final RequestBuilder<T> builder;

            public CacheStep(RequestBuilder<T> builder) {
                this.builder = builder;
            }

            public CachePolicyStep<T> setCache(RequestInterceptorFactory factory) {
                builder.cache = factory;
                return new CachePolicyStep<T>(builder);
            }
        }

        /**
         * Records the RequestDescriptor that later supplies the method, URL, parameters, body and
         * headers.
         */
        public static class CachePolicyStep<T> {
            private final RequestBuilder<T> builder;

            public CachePolicyStep(RequestBuilder<T> builder) {
                this.builder = builder;
            }

            public ParserStep<T> setCachePolicy(RequestDescriptor policy) {
                builder.cachePolicy = policy;
                return new ParserStep<T>(builder);
            }
        }

        /**
         * Last required step; after it only optional settings and build remain.
         */
        public static class ParserStep<T> {
            private final RequestBuilder<T> builder;

            public ParserStep(RequestBuilder<T> builder) {
                this.builder = builder;
            }

            public OptionsStep<T> setResponseParser(ResponseConverter<T> policy) {
                builder.responseParser = policy;
                return new OptionsStep<T>(builder);
            }
        }

        /**
         * Each optional setting returns the same step, so they can be chained in any order or
         * repeated, and the last call wins.
         */
        public static class OptionsStep<T> {
            private final RequestBuilder<T> builder;

            public OptionsStep(RequestBuilder<T> builder) {
                this.builder = builder;
            }

            public HttpRequest<T> build() {
                return builder.build();
            }

            public OptionsStep<T> setCacheMode(CachePolicy policy) {
                builder.cacheMode = policy;
                return this;
            }

            /**
             * Stores the ExceptionMapper that the constructor installs as the error converter.
             */
            public OptionsStep<T> setRetryPolicy(ExceptionMapper converter) {
                builder.retryPolicy = converter;
                return this;
            }

            public OptionsStep<T> setTimeout(int timeoutSeconds) {
                builder.timeoutSeconds = timeoutSeconds;
                return this;
            }
        }

        public static class QueueStep<T> {
            private final RequestBuilder<T> builder;

            public QueueStep(RequestBuilder<T> builder) {
                this.builder = builder;
            }

            public CallbackStep<T> setTaskQueue(TaskQueue queue) {
                builder.taskQueue = queue;
                return new CallbackStep<>(builder);
            }
        }

        public static class CallbackStep<T> {
            private final RequestBuilder<T> builder;

            public CallbackStep(RequestBuilder<T> builder) {
                this.builder = builder;
            }

            public ConfigStep<T> setCallbackScheduler(Dispatcher scheduler) {
                builder.callbackScheduler = scheduler;
                return new ConfigStep<>(builder);
            }
        }

        /**
         * Second step, reached from setUrl: records the thread queue.
         */
        public static class ThreadStep<T> {
            private final RequestBuilder<T> builder;

            public ThreadStep(RequestBuilder<T> builder) {
                this.builder = builder;
            }

            public QueueStep<T> setThreadQueue(ThreadQueue queue) {
                builder.threadQueue = queue;
                return new QueueStep<>(builder);
            }
        }

        /**
         * Entry to the chain; every step object that follows shares the fields set here by
         * reference.
         */
        public ThreadStep<T> setUrl(String url) {
            this.url = url;
            return new ThreadStep<>(this);
        }

        protected HttpRequest<T> build() {
            return new HttpRequest<T>(url, threadQueue, taskQueue, callbackScheduler, requestConfig, cache, cachePolicy, responseParser, interceptor, retryPolicy, timeoutSeconds, cacheMode, useCache);
        }
    }
}
