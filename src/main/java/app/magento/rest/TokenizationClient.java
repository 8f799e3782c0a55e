/*
 * Sends a tokenization request body as a JSON POST to /scripts/tokenization/tokens under the
 * resolved baseUrl and parses the reply into NorterexTokenData. A request adapter serializes the
 * body and a token converter reads the response; each is taken from the scope when registered and
 * created by default otherwise. Unlike the other clients in this package, it looks up its
 * collaborators in the unqualified scope. A RetryPolicy, when present, defers the build into a
 * CachedResultSubject provider; without one, the request is built immediately.
 */
package app.magento.rest;

import app.norterex.NorterexTokenizationRequestAdapter;
import app.norterex.TokenizationRequestBody;
import app.http.request.HttpRequest;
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
import payment.norterex.token.NorterexTokenConverter;
import payment.norterex.token.NorterexTokenData;
import retry.RetryPolicy;

public final class TokenizationClient implements TokenizationService {

    private final Scope httpClient;
    private String baseUrl;

    public TokenizationClient(Scope httpClient, String baseUrl) {
        this.httpClient = httpClient;
        this.baseUrl = baseUrl;
    }

    @Override
    public ResultSource<NorterexTokenData> tokenize(TokenizationRequestBody tokenizationRequestBody) {
        // With the unqualified scope, the RetryPolicy and every request collaborator come from
        // default registrations rather than a Named one.
        InjectionScopeFactory scope = InjectionScopeFactory.scope();
        RetryPolicy retryPolicy = httpClient.get(RetryPolicy.class, scope);
        if (retryPolicy != null) {
            return new CachedResultSubject<>(new CachedResultSubject.SourceProvider<NorterexTokenData>() {
                @Override
                public ResultSource<NorterexTokenData> get() {
                    // The body is serialized inside get(), so with a retry policy it is rebuilt
                    // from the same tokenizationRequestBody each time the provider is asked. Only
                    // Content-Type is set; there is no Accept header.
                    HttpRequest request = HttpRequest.post("/scripts/tokenization/tokens")
                            .addHeader("Content-Type", httpClient.getTemplateResolver().resolve("application/json"))
                            .setBody(getRequestAdapter().buildRequestBody(tokenizationRequestBody, "application/json", false, true))
                            .build(httpClient);
                    // Same builder wiring as the other clients; the reply goes through
                    // getTokenConverter().
                    return app.task.HttpRequest.<NorterexTokenData>newBuilder().setUrl(httpClient.getTemplateResolver().resolve(baseUrl))
                            .setThreadQueue(httpClient.get(ThreadQueue.class, scope))
                            .setTaskQueue(httpClient.get(TaskQueue.class, scope))
                            .setCallbackScheduler(httpClient.get(Dispatcher.class, scope))
                            .setConfig(httpClient.get(HttpCallFactory.class, scope))
                            .setCache(httpClient.get(RequestInterceptorFactory.class, scope))
                            .setCachePolicy(request).setResponseParser(getTokenConverter())
                            .setRetryPolicy(httpClient.get(ExceptionMapper.class, scope))
                            .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
                }
            }, retryPolicy);
        }
        // The direct branch serializes the body once, at the moment tokenize is called.
        HttpRequest request = HttpRequest.post("/scripts/tokenization/tokens")
                .addHeader("Content-Type", httpClient.getTemplateResolver().resolve("application/json"))
                .setBody(getRequestAdapter().buildRequestBody(tokenizationRequestBody, "application/json", false, true))
                .build(httpClient);
        // Uses the protocol cache policy, as the client-account calls do.
        return app.task.HttpRequest.<NorterexTokenData>newBuilder().setUrl(httpClient.getTemplateResolver().resolve(baseUrl))
                .setThreadQueue(httpClient.get(ThreadQueue.class, scope))
                .setTaskQueue(httpClient.get(TaskQueue.class, scope))
                .setCallbackScheduler(httpClient.get(Dispatcher.class, scope))
                .setConfig(httpClient.get(HttpCallFactory.class, scope))
                .setCache(httpClient.get(RequestInterceptorFactory.class, scope))
                .setCachePolicy(request).setResponseParser(getTokenConverter())
                .setRetryPolicy(httpClient.get(ExceptionMapper.class, scope))
                .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
    }

    /**
     * Registered converter if present, otherwise a default NorterexTokenConverter.
     */
    private NorterexTokenConverter getTokenConverter() {
        NorterexTokenConverter norterexTokenConverter = httpClient.get(NorterexTokenConverter.class);
        return norterexTokenConverter != null ? norterexTokenConverter : new NorterexTokenConverter();
    }

    /**
     * Supplies the adapter that serializes the request body. A registered adapter is used if
     * present, otherwise a new default instance, so buildRequestBody is never called on null.
     */
    private NorterexTokenizationRequestAdapter getRequestAdapter() {
        NorterexTokenizationRequestAdapter norterexTokenizationRequestAdapter = httpClient.get(NorterexTokenizationRequestAdapter.class);
        return norterexTokenizationRequestAdapter != null ? norterexTokenizationRequestAdapter : new NorterexTokenizationRequestAdapter();
    }
}
