/*
 * Sends a form-encoded POST and turns the reply into a token, exposed as a ResultSource. postForm
 * encodes the given data with a TokenizationRequestFormMapper and parses the response with a
 * CalleliaTokenMapper. Each of these comes from the container or is created new. If a RetryPolicy
 * is registered in the default scope, the request is built inside a provider that
 * CachedResultSubject wraps with that policy; otherwise it is built once and returned.
 */
package app.magento.rest;

import app.task.CachedResultSubject;
import app.task.Dispatcher;
import app.task.ResultSource;
import app.task.TaskQueue;
import app.task.ThreadQueue;
import com.dralanor.itch.core.Scope;
import errormapping.ExceptionMapper;
import http.AbstractHttpOperation;
import http.HttpCallFactory;
import callelia.token.CalleliaToken;
import callelia.token.CalleliaTokenMapper;
import callelia.token.TokenizationRequestData;
import callelia.token.TokenizationRequestFormMapper;
import interceptor.RequestInterceptorFactory;
import retry.RetryPolicy;
import injection.InjectionScopeFactory;

/**
 * Posts TokenizationRequestData form-encoded to relativeUrl and maps the response to a
 * CalleliaToken. Every dependency is looked up in the default scope.
 */
public final class FormPostRequesterImpl implements FormPostRequester {
    private final Scope container;
    /**
     * The request path is empty; this value, after template resolution, is what setUrl receives.
     */
    private String relativeUrl;

    public FormPostRequesterImpl(Scope container, String relativeUrl) {
        this.container = container;
        this.relativeUrl = relativeUrl;
    }

    /**
     * Static bridges the anonymous provider uses to reach this instance's container, URL and
     * mappers.
     */
    static String getRelativeUrl(FormPostRequesterImpl _this) {
        return _this.relativeUrl;
    }

    static Scope getContainer(FormPostRequesterImpl _this) {
        return _this.container;
    }

    /**
     * Despite its name, this returns the response parser; the request body comes from
     * getFormEncoder.
     */
    static CalleliaTokenMapper getRequestBodyBuilder(FormPostRequesterImpl _this) {
        return _this.resolveRequestBodyBuilder();
    }

    static TokenizationRequestFormMapper getFormEncoder(FormPostRequesterImpl _this) {
        return _this.resolveFormEncoder();
    }

    /**
     * Returns the container's mapper when one is registered. Otherwise it returns a new
     * CalleliaTokenMapper, never null.
     */
    private CalleliaTokenMapper resolveRequestBodyBuilder() {
        CalleliaTokenMapper resolvedRequestBodyBuilder = container.get(CalleliaTokenMapper.class);
        if (resolvedRequestBodyBuilder != null) return resolvedRequestBodyBuilder;
        return new CalleliaTokenMapper();
    }

    /**
     * Same fallback rule as resolveRequestBodyBuilder, applied to the encoder that produces the
     * form body; it never returns null.
     */
    private TokenizationRequestFormMapper resolveFormEncoder() {
        TokenizationRequestFormMapper resolvedFormEncoder = container.get(TokenizationRequestFormMapper.class);
        if (resolvedFormEncoder != null) return resolvedFormEncoder;
        return new TokenizationRequestFormMapper();
    }

    @Override
    public ResultSource<CalleliaToken> postForm(final TokenizationRequestData requestData) {
        InjectionScopeFactory injectionScope = InjectionScopeFactory.defaultScope();
        RetryPolicy retry = container.get(RetryPolicy.class, injectionScope);
        if (retry != null) {
            // The provider captures requestData, so each get() call encodes it again and rebuilds
            // the request from the container's current dependencies.
            return new CachedResultSubject<>(new CachedResultSubject.SourceProvider<CalleliaToken>() {
                @Override
                public ResultSource<CalleliaToken> get() {
                    // The body is encoded as "application/x-www-form-urlencoded". The path stays
                    // empty, and the address comes from setUrl.
                    app.http.request.HttpRequest httpRequest = app.http.request.HttpRequest.post("")
                            .setBody(FormPostRequesterImpl.getFormEncoder(FormPostRequesterImpl.this).buildRequestBody(requestData, "application/x-www-form-urlencoded", false, true))
                            .build(FormPostRequesterImpl.getContainer(FormPostRequesterImpl.this));
                    return app.task.HttpRequest.<CalleliaToken>newBuilder()
                            .setUrl(FormPostRequesterImpl.getContainer(FormPostRequesterImpl.this).getTemplateResolver().resolve(FormPostRequesterImpl.getRelativeUrl(FormPostRequesterImpl.this)))
                            .setThreadQueue(FormPostRequesterImpl.getContainer(FormPostRequesterImpl.this).get(ThreadQueue.class, injectionScope))
                            .setTaskQueue(FormPostRequesterImpl.getContainer(FormPostRequesterImpl.this).get(TaskQueue.class, injectionScope))
                            .setCallbackScheduler(FormPostRequesterImpl.getContainer(FormPostRequesterImpl.this).get(Dispatcher.class, injectionScope))
                            .setConfig(FormPostRequesterImpl.getContainer(FormPostRequesterImpl.this).get(HttpCallFactory.class, injectionScope))
                            .setCache(FormPostRequesterImpl.getContainer(FormPostRequesterImpl.this).get(RequestInterceptorFactory.class, injectionScope))
                            .setCachePolicy(httpRequest)
                            .setResponseParser(FormPostRequesterImpl.getRequestBodyBuilder(FormPostRequesterImpl.this))
                            .setRetryPolicy(FormPostRequesterImpl.getContainer(FormPostRequesterImpl.this).get(ExceptionMapper.class, injectionScope))
                            .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                            .build();
                }
            }, retry);
        }
        // One-shot path, reached only when no RetryPolicy is registered.
        app.http.request.HttpRequest httpRequest = app.http.request.HttpRequest.post("")
                .setBody(resolveFormEncoder().buildRequestBody(requestData, "application/x-www-form-urlencoded", false, true))
                .build(container);
        return app.task.HttpRequest.<CalleliaToken>newBuilder()
                .setUrl(container.getTemplateResolver().resolve(relativeUrl))
                .setThreadQueue(container.get(ThreadQueue.class, injectionScope))
                .setTaskQueue(container.get(TaskQueue.class, injectionScope))
                .setCallbackScheduler(container.get(Dispatcher.class, injectionScope))
                .setConfig(container.get(HttpCallFactory.class, injectionScope))
                .setCache(container.get(RequestInterceptorFactory.class, injectionScope))
                .setCachePolicy(httpRequest)
                .setResponseParser(resolveRequestBodyBuilder())
                .setRetryPolicy(container.get(ExceptionMapper.class, injectionScope))
                .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                .build();
    }
}
