/*
 * Fetches two resources over GET and exposes each as a Promise: "/borneId" parsed as a String, and
 * "/params" parsed as KioskParamsData. Both methods resolve every collaborator from the container
 * in the default scope. Both take their URL from relativeUrl, passed through the template
 * resolver. When the container holds a RetryPolicy, the request is built inside a SourceProvider
 * that CachedResultSubject wraps with that policy; otherwise it is built once directly. Parsers
 * come from the container when registered, and otherwise a new instance is created.
 */
package app.magento.rest;

import app.converter.DefaultKeyResolver;
import app.kiosk2.KioskParamsData;
import app.kiosk2.KioskParamsSerializer;
import app.task.CachedResultSubject;
import app.task.Dispatcher;
import app.task.ResultSource;
import app.task.TaskQueue;
import app.task.ThreadQueue;
import com.dralanor.itch.core.Scope;
import errormapping.ExceptionMapper;
import http.AbstractHttpOperation;
import http.HttpCallFactory;
import injection.InjectionScopeFactory;
import interceptor.RequestInterceptorFactory;
import reactive3.Promise;
import reactive3.PromiseFactory;
import retry.RetryPolicy;

public final class BorneDataSourceImpl implements AuthStateStore {
    /**
     * Every dependency of a request, including the template resolver, is looked up from this
     * container at the moment the request is built.
     */
    private final Scope container;
    /**
     * Goes through the container's template resolver before it is used as the request URL, so it
     * may hold placeholders.
     */
    private String relativeUrl;

    public BorneDataSourceImpl(Scope container, String relativeUrl) {
        this.container = container;
        this.relativeUrl = relativeUrl;
    }

    /**
     * The anonymous providers in getTokenStream and getUserStream reach this instance's fields and
     * resolvers through these static helpers, passing BorneDataSourceImpl.this.
     */
    static String getRelativeUrl(BorneDataSourceImpl _this) {
        return _this.relativeUrl;
    }

    static Scope getContainer(BorneDataSourceImpl _this) {
        return _this.container;
    }

    static KioskParamsSerializer getHeaders(BorneDataSourceImpl _this) {
        return _this.resolveHeaders();
    }

    static DefaultKeyResolver getConverter(BorneDataSourceImpl _this) {
        return _this.resolveConverter();
    }

    /**
     * Looked up on every request build and never returns null. When nothing is registered, a fresh
     * serializer is made each time.
     */
    private KioskParamsSerializer resolveHeaders() {
        KioskParamsSerializer resolvedSerializer = container.get(KioskParamsSerializer.class);
        if (resolvedSerializer != null) return resolvedSerializer;
        return new KioskParamsSerializer();
    }

    private DefaultKeyResolver resolveConverter() {
        DefaultKeyResolver resolvedResolver = container.get(DefaultKeyResolver.class);
        if (resolvedResolver != null) return resolvedResolver;
        return new DefaultKeyResolver();
    }

    /**
     * Resolves the "/borneId" resource as a String, parsed by the DefaultKeyResolver.
     */
    @Override
    public Promise<String> getTokenStream() {
        InjectionScopeFactory injectionScope = InjectionScopeFactory.defaultScope();
        // Whether a RetryPolicy is bound in the default scope decides between the retrying path
        // and the one-shot path.
        RetryPolicy retry = container.get(RetryPolicy.class, injectionScope);
        ResultSource<String> resultSource;
        if (retry != null) {
            resultSource = new CachedResultSubject<>(new CachedResultSubject.SourceProvider<String>() {
                // Each call of get() rebuilds the request and looks up every dependency again. The
                // container's registrations at that moment are used, not those present when
                // getTokenStream ran.
                @Override
                public ResultSource<String> get() {
                    // The path goes into the HttpRequest handed to setCachePolicy, while setUrl
                    // receives the resolved relativeUrl.
                    app.http.request.HttpRequest httpRequest = app.http.request.HttpRequest.get("/borneId")
                            .build(BorneDataSourceImpl.getContainer(BorneDataSourceImpl.this));
                    return app.task.HttpRequest.<String>newBuilder()
                            .setUrl(BorneDataSourceImpl.getContainer(BorneDataSourceImpl.this).getTemplateResolver().resolve(BorneDataSourceImpl.getRelativeUrl(BorneDataSourceImpl.this)))
                            .setThreadQueue(BorneDataSourceImpl.getContainer(BorneDataSourceImpl.this).get(ThreadQueue.class, injectionScope))
                            .setTaskQueue(BorneDataSourceImpl.getContainer(BorneDataSourceImpl.this).get(TaskQueue.class, injectionScope))
                            .setCallbackScheduler(BorneDataSourceImpl.getContainer(BorneDataSourceImpl.this).get(Dispatcher.class, injectionScope))
                            .setConfig(BorneDataSourceImpl.getContainer(BorneDataSourceImpl.this).get(HttpCallFactory.class, injectionScope))
                            .setCache(BorneDataSourceImpl.getContainer(BorneDataSourceImpl.this).get(RequestInterceptorFactory.class, injectionScope))
                            .setCachePolicy(httpRequest)
                            .setResponseParser(BorneDataSourceImpl.getConverter(BorneDataSourceImpl.this))
                            .setRetryPolicy(BorneDataSourceImpl.getContainer(BorneDataSourceImpl.this).get(ExceptionMapper.class, injectionScope))
                            .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                            .build();
                }
            }, retry);
        } else {
            // Without a retry policy the request is built once, with the same settings as the
            // provider path.
            app.http.request.HttpRequest httpRequest = app.http.request.HttpRequest.get("/borneId")
                    .build(container);
            resultSource = app.task.HttpRequest.<String>newBuilder()
                    .setUrl(container.getTemplateResolver().resolve(relativeUrl))
                    .setThreadQueue(container.get(ThreadQueue.class, injectionScope))
                    .setTaskQueue(container.get(TaskQueue.class, injectionScope))
                    .setCallbackScheduler(container.get(Dispatcher.class, injectionScope))
                    .setConfig(container.get(HttpCallFactory.class, injectionScope))
                    .setCache(container.get(RequestInterceptorFactory.class, injectionScope))
                    .setCachePolicy(httpRequest)
                    .setResponseParser(resolveConverter())
                    .setRetryPolicy(container.get(ExceptionMapper.class, injectionScope))
                    .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                    .build();
        }
        // Both branches end here, so callers get a Promise whatever the retry setup.
        return PromiseFactory.fromColdObservable(resultSource);
    }

    /**
     * Same flow as getTokenStream, but for "/params", parsed by KioskParamsSerializer into
     * KioskParamsData.
     */
    @Override
    public Promise<KioskParamsData> getUserStream() {
        InjectionScopeFactory injectionScope = InjectionScopeFactory.defaultScope();
        RetryPolicy retry = container.get(RetryPolicy.class, injectionScope);
        ResultSource<KioskParamsData> resultSource;
        if (retry != null) {
            resultSource = new CachedResultSubject<>(new CachedResultSubject.SourceProvider<KioskParamsData>() {
                @Override
                public ResultSource<KioskParamsData> get() {
                    app.http.request.HttpRequest httpRequest = app.http.request.HttpRequest.get("/params")
                            .build(BorneDataSourceImpl.getContainer(BorneDataSourceImpl.this));
                    return app.task.HttpRequest.<KioskParamsData>newBuilder()
                            .setUrl(BorneDataSourceImpl.getContainer(BorneDataSourceImpl.this).getTemplateResolver().resolve(BorneDataSourceImpl.getRelativeUrl(BorneDataSourceImpl.this)))
                            .setThreadQueue(BorneDataSourceImpl.getContainer(BorneDataSourceImpl.this).get(ThreadQueue.class, injectionScope))
                            .setTaskQueue(BorneDataSourceImpl.getContainer(BorneDataSourceImpl.this).get(TaskQueue.class, injectionScope))
                            .setCallbackScheduler(BorneDataSourceImpl.getContainer(BorneDataSourceImpl.this).get(Dispatcher.class, injectionScope))
                            .setConfig(BorneDataSourceImpl.getContainer(BorneDataSourceImpl.this).get(HttpCallFactory.class, injectionScope))
                            .setCache(BorneDataSourceImpl.getContainer(BorneDataSourceImpl.this).get(RequestInterceptorFactory.class, injectionScope))
                            .setCachePolicy(httpRequest)
                            .setResponseParser(BorneDataSourceImpl.getHeaders(BorneDataSourceImpl.this))
                            .setRetryPolicy(BorneDataSourceImpl.getContainer(BorneDataSourceImpl.this).get(ExceptionMapper.class, injectionScope))
                            .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                            .build();
                }
            }, retry);
        } else {
            app.http.request.HttpRequest httpRequest = app.http.request.HttpRequest.get("/params")
                    .build(container);
            resultSource = app.task.HttpRequest.<KioskParamsData>newBuilder()
                    .setUrl(container.getTemplateResolver().resolve(relativeUrl))
                    .setThreadQueue(container.get(ThreadQueue.class, injectionScope))
                    .setTaskQueue(container.get(TaskQueue.class, injectionScope))
                    .setCallbackScheduler(container.get(Dispatcher.class, injectionScope))
                    .setConfig(container.get(HttpCallFactory.class, injectionScope))
                    .setCache(container.get(RequestInterceptorFactory.class, injectionScope))
                    .setCachePolicy(httpRequest)
                    .setResponseParser(resolveHeaders())
                    .setRetryPolicy(container.get(ExceptionMapper.class, injectionScope))
                    .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                    .build();
        }
        return PromiseFactory.fromColdObservable(resultSource);
    }
}
