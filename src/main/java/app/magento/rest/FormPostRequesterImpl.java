package app.magento.rest;

import app.task.CachedResultSubject;
import app.task.Dispatcher;
import app.task.HttpTask;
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
    private String relativeUrl;

    public FormPostRequesterImpl(Scope container, String relativeUrl) {
        this.container = container;
        this.relativeUrl = relativeUrl;
    }

    static String getRelativeUrl(FormPostRequesterImpl _this) {
        return _this.relativeUrl;
    }

    static Scope getContainer(FormPostRequesterImpl _this) {
        return _this.container;
    }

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
     * The form encoder uses the same fallback: a fresh default instance when the container yields
     * null.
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
        // The retry branch returns directly. Its provider re-serializes requestData on each get(),
        // which is why the parameter is final, so every task gets its own body.
        if (retry != null) {
            return new CachedResultSubject<>(new CachedResultSubject.SourceProvider<CalleliaToken>() {
                @Override
                public ResultSource<CalleliaToken> get() {
                    // The path "" posts to the resolved base URL itself. The content type and both
                    // boolean flags must match the non-retry branch below.
                    app.http.request.HttpRequest httpRequest = app.http.request.HttpRequest.post("")
                            .body(FormPostRequesterImpl.getFormEncoder(FormPostRequesterImpl.this).buildRequestBody(requestData, "application/x-www-form-urlencoded", false, true))
                            .build(FormPostRequesterImpl.getContainer(FormPostRequesterImpl.this));
                    return HttpTask.newBuilder()
                            .baseUrl(FormPostRequesterImpl.getContainer(FormPostRequesterImpl.this).getTemplateResolver().resolve(FormPostRequesterImpl.getRelativeUrl(FormPostRequesterImpl.this)))
                            .threadQueue(FormPostRequesterImpl.getContainer(FormPostRequesterImpl.this).get(ThreadQueue.class, injectionScope))
                            .taskQueue(FormPostRequesterImpl.getContainer(FormPostRequesterImpl.this).get(TaskQueue.class, injectionScope))
                            .dispatcher(FormPostRequesterImpl.getContainer(FormPostRequesterImpl.this).get(Dispatcher.class, injectionScope))
                            .httpCallFactory(FormPostRequesterImpl.getContainer(FormPostRequesterImpl.this).get(HttpCallFactory.class, injectionScope))
                            .requestInterceptor(FormPostRequesterImpl.getContainer(FormPostRequesterImpl.this).get(RequestInterceptorFactory.class, injectionScope))
                            .request(httpRequest)
                            .responseConverter(FormPostRequesterImpl.getRequestBodyBuilder(FormPostRequesterImpl.this))
                            .exceptionMapper(FormPostRequesterImpl.getContainer(FormPostRequesterImpl.this).get(ExceptionMapper.class, injectionScope))
                            .cachePolicy(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                            .build();
                }
            }, retry);
        }
        // Without a retry policy, the body is serialized once, eagerly, before the task is built.
        app.http.request.HttpRequest httpRequest = app.http.request.HttpRequest.post("")
                .body(resolveFormEncoder().buildRequestBody(requestData, "application/x-www-form-urlencoded", false, true))
                .build(container);
        return HttpTask.newBuilder()
                .baseUrl(container.getTemplateResolver().resolve(relativeUrl))
                .threadQueue(container.get(ThreadQueue.class, injectionScope))
                .taskQueue(container.get(TaskQueue.class, injectionScope))
                .dispatcher(container.get(Dispatcher.class, injectionScope))
                .httpCallFactory(container.get(HttpCallFactory.class, injectionScope))
                .requestInterceptor(container.get(RequestInterceptorFactory.class, injectionScope))
                .request(httpRequest)
                .responseConverter(resolveRequestBodyBuilder())
                .exceptionMapper(container.get(ExceptionMapper.class, injectionScope))
                .cachePolicy(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                .build();
    }
}
