/*
 * Each public method hands send a lambda that builds its HttpRequest, plus a response converter
 * that converter picks. The lambda adds the headers from withHeaders, the path parameters and, for
 * posts with a body, a JSON body. send looks up the JsonHttpJWT-qualified collaborators in the
 * httpClient scope and builds the operation lazily through a provider. When a RetryPolicy is
 * bound, send wraps that provider in a CachedResultSubject.
 */
package app.magento.rest;

import app.cart.model.CheckoutResponseConverter;
import app.cart.model.InspirePointsCheckoutBase;
import app.checkout.PossibleInspirePointsBase;
import app.checkout.PossibleInspirePointsForTransactionConverter;
import app.http.request.HttpRequest;
import app.http.request.UrlPart;
import app.inspire.CompleteInspireMemberResponse;
import app.inspire.InspireMemberResponseAdapter;
import app.model.ActionResponseAdapter;
import app.model.InspirePointsResponseBase;
import app.model.ProductListing;
import app.model.ResultMapper;
import app.request.CompleteInspireRegistrationAdapter;
import app.request.CompleteInspireRegistrationBody;
import app.task.CachedResultSubject;
import app.task.Dispatcher;
import app.task.ResultSource;
import app.task.TaskQueue;
import app.task.ThreadQueue;
import com.dralanor.itch.core.Scope;
import errormapping.ExceptionMapper;
import http.AbstractHttpOperation;
import http.HttpCallFactory;
import http.ResponseConverter;
import injection.InjectionScopeFactory;
import javax.inject.Named;
import interceptor.RequestInterceptorFactory;
import promotions2.PromotionsResponse;
import promotions2.PromotionsResponseConverter;
import retry.RetryPolicy;

/**
 * The loyalty (Inspire) calls of CartApi. Like ClientAccountRepository, collaborators come from the
 * JsonHttpJWT-qualified scope and each request carries JSON headers plus the Inspire gateway API key;
 * baseUrl is resolved through the client config on every request.
 */
public final class LoyaltyRestClient implements CartApi {

    private final Scope httpClient;
    /**
     * Stored as given, possibly with template placeholders; every provider run passes it through
     * the template resolver.
     */
    private String baseUrl;

    public LoyaltyRestClient(Scope httpClient, String baseUrl) {
        this.httpClient = httpClient;
        this.baseUrl = baseUrl;
    }

    @Override
    public ResultSource<InspirePointsResponseBase> getCart(String cartId) {
        // The builder runs only inside the lambda, so no request exists until send's provider
        // calls request.build().
        return send(() -> withHeaders(HttpRequest.get("/carts/{cartId}"))
                .addEncodedParameter("cartId", cartId, UrlPart.QUERY_PARAM).build(httpClient),
                converter(ResultMapper.class, new ResultMapper()));
    }

    @Override
    public ResultSource<InspirePointsCheckoutBase> applyCoupon(PossibleInspirePointsBase applyCouponIn) {
        // The request converter turns applyCouponIn into a JSON body inside the lambda, so each
        // rebuilt request serializes it again.
        return send(() -> withHeaders(HttpRequest.post("/coupons"))
                .setBody(converter(PossibleInspirePointsForTransactionConverter.class, new PossibleInspirePointsForTransactionConverter())
                        .buildRequestBody(applyCouponIn, "application/json", false, true)).build(httpClient),
                converter(CheckoutResponseConverter.class, new CheckoutResponseConverter()));
    }

    @Override
    public ResultSource<ProductListing> getCartSummary(String cartId) {
        return send(() -> withHeaders(HttpRequest.get("/carts/{cartId}/summary"))
                .addEncodedParameter("cartId", cartId, UrlPart.QUERY_PARAM).build(httpClient),
                converter(ActionResponseAdapter.class, new ActionResponseAdapter()));
    }

    @Override
    public ResultSource<PromotionsResponse> getCartShippingMethods(String cartId) {
        return send(() -> withHeaders(HttpRequest.get("/carts/{cartId}/shipping-methods"))
                .addEncodedParameter("cartId", cartId, UrlPart.QUERY_PARAM).build(httpClient),
                converter(PromotionsResponseConverter.class, new PromotionsResponseConverter()));
    }

    @Override
    public ResultSource<PromotionsResponse> updateCartAddress(String cartId, String address) {
        // No body: both values travel in the path, as in ClientAccountRepository.updateEmailConsent.
        return send(() -> withHeaders(HttpRequest.put("/carts/{cartId}/address/{address}"))
                .addEncodedParameter("cartId", cartId, UrlPart.QUERY_PARAM)
                .addEncodedParameter("address", address, UrlPart.QUERY_PARAM).build(httpClient),
                converter(PromotionsResponseConverter.class, new PromotionsResponseConverter()));
    }

    @Override
    public ResultSource<CompleteInspireMemberResponse> addToCart(String assignAddress, CompleteInspireRegistrationBody cartIn) {
        // The assignAddress argument fills the "cartId" parameter of the items path.
        return send(() -> withHeaders(HttpRequest.post("/carts/{cartId}/items"))
                .addEncodedParameter("cartId", assignAddress, UrlPart.QUERY_PARAM)
                .setBody(converter(CompleteInspireRegistrationAdapter.class, new CompleteInspireRegistrationAdapter())
                        .buildRequestBody(cartIn, "application/json", false, true)).build(httpClient),
                converter(InspireMemberResponseAdapter.class, new InspireMemberResponseAdapter()));
    }

    /**
     * Header values pass through the resolver, so the API key placeholder is read at build time.
     */
    private HttpRequest.Builder withHeaders(HttpRequest.Builder builder) {
        // The resolver is called three times per build, once per header value.
        return builder.addHeader("Accept", httpClient.getTemplateResolver().resolve("application/json"))
                .addHeader("Content-Type", httpClient.getTemplateResolver().resolve("application/json"))
                .addHeader("x-Gateway-APIKey", httpClient.getTemplateResolver().resolve("{vrSaqInspireApiKey}"));
    }

    /**
     * Registered converter if present, otherwise the default one.
     */
    private <C> C converter(Class<C> type, C fallback) {
        // The lookup has no qualifier. A null result means no binding, and then the caller's
        // freshly made fallback is used; every call site constructs that fallback even when a
        // registered converter exists.
        C registered = httpClient.get(type);
        return registered != null ? registered : fallback;
    }

    /**
     * With a retry policy, the request is rebuilt inside the provider for each attempt; without
     * one, a single operation is returned directly.
     */
    private <T> ResultSource<T> send(final RequestFactory request, final ResponseConverter<T> parser) {
        // The @Named("JsonHttpJWT") qualifier is rebuilt on every send and used for every lookup
        // below except the converters.
        final InjectionScopeFactory scope = InjectionScopeFactory.qualifiedBy(Named.class).withParam("value", "JsonHttpJWT").build();
        // A null policy selects the direct path at the end of send.
        RetryPolicy retryPolicy = httpClient.get(RetryPolicy.class, scope);
        // Each get() resolves baseUrl, fetches the queues, dispatcher, call factory, interceptor
        // factory and exception mapper again, and calls request.build(). A repeated attempt
        // therefore gets a new request with freshly resolved headers. The built request goes to
        // setCachePolicy, the interceptor factory to setCache and the exception mapper to
        // setRetryPolicy.
        CachedResultSubject.SourceProvider<T> provider = () -> app.task.HttpRequest.<T>newBuilder().setUrl(httpClient.getTemplateResolver().resolve(baseUrl))
                .setThreadQueue(httpClient.get(ThreadQueue.class, scope))
                .setTaskQueue(httpClient.get(TaskQueue.class, scope))
                .setCallbackScheduler(httpClient.get(Dispatcher.class, scope))
                .setConfig(httpClient.get(HttpCallFactory.class, scope))
                .setCache(httpClient.get(RequestInterceptorFactory.class, scope))
                .setCachePolicy(request.build()).setResponseParser(parser)
                .setRetryPolicy(httpClient.get(ExceptionMapper.class, scope))
                .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
        // Without a policy, provider.get() runs immediately, so the request is built while the
        // public method is still executing.
        return retryPolicy != null ? new CachedResultSubject<>(provider, retryPolicy) : provider.get();
    }

    /**
     * Lets each public method put off building its request until the provider runs.
     */
    private interface RequestFactory {
        HttpRequest build();
    }
}
