/*
 * Implements the client-account calls as HTTP requests against baseUrl, which is resolved through
 * the scope's template resolver. Each method looks up its collaborators in the Named "JsonHttpJWT"
 * scope and describes the request: method, path, JSON headers, the gateway key header and encoded
 * parameters. It then hands that description and a response converter to the app.task.HttpRequest
 * builder. When the scope yields a RetryPolicy, the build is deferred inside a CachedResultSubject
 * provider tied to that policy; otherwise a single request is built and returned at once. Both
 * branches configure the request the same way.
 */
package app.magento.rest;

import app.http.request.HttpRequest;
import app.http.request.UrlPart;
import app.model.AccountDataBase;
import app.model.ResponseConverter;
import app.task.CachedResultSubject;
import app.task.Dispatcher;
import app.task.ResultSource;
import app.task.TaskQueue;
import app.task.ThreadQueue;
import com.dralanor.itch.core.Scope;
import consent2.EmailConsent;
import consent2.EmailConsentConverter;
import errormapping.ExceptionMapper;
import http.AbstractHttpOperation;
import http.HttpCallFactory;
import injection.InjectionScopeFactory;
import javax.inject.Named;
import interceptor.RequestInterceptorFactory;
import retry.RetryPolicy;

public final class ClientAccountRepository implements ClientAccountApi {

    /**
     * Scope that supplies the request parts, queues, dispatcher, interceptor factory, converters
     * and template resolver; every call in this class reads from it.
     */
    private final Scope httpClient;
    /**
     * Templated base URL, resolved again each time a request is built rather than once in the
     * constructor.
     */
    private String baseUrl;

    public ClientAccountRepository(Scope httpClient, String baseUrl) {
        this.httpClient = httpClient;
        this.baseUrl = baseUrl;
    }

    @Override
    public ResultSource<AccountDataBase> getClient(String clientId) {
        // This one qualified scope is used for the RetryPolicy lookup and for every collaborator
        // below, so all of them come from the JsonHttpJWT registrations; a missing RetryPolicy
        // only selects the direct branch.
        InjectionScopeFactory scope = InjectionScopeFactory.qualifiedBy(Named.class).withParam("value", "JsonHttpJWT").build();
        RetryPolicy retryPolicy = httpClient.get(RetryPolicy.class, scope);
        // With a policy, CachedResultSubject receives both the provider and the policy, and the
        // provider's get() builds a fresh request each time it is called.
        if (retryPolicy != null) {
            return new CachedResultSubject<>(new CachedResultSubject.SourceProvider<AccountDataBase>() {
                @Override
                public ResultSource<AccountDataBase> get() {
                    // Accept and Content-Type pass through the template resolver just like the API
                    // key placeholder. idClientSAQ is added as an encoded parameter under the name
                    // used in the path template, with UrlPart.QUERY_PARAM.
                    HttpRequest request = HttpRequest.get("/VR_SHOP_ABC/v1/clients/{idClientSAQ}")
                            .addHeader("Accept", httpClient.getTemplateResolver().resolve("application/json"))
                            .addHeader("Content-Type", httpClient.getTemplateResolver().resolve("application/json"))
                            .addHeader("x-Gateway-APIKey", httpClient.getTemplateResolver().resolve("{vrSaqAbcApiKey}"))
                            .addEncodedParameter("idClientSAQ", clientId, UrlPart.QUERY_PARAM).build(httpClient);
                    // Wires in the thread queue, task queue, callback dispatcher, call factory,
                    // interceptor factory and exception mapper from the qualified scope. The
                    // request description goes through setCachePolicy, and the reply is parsed by
                    // getResponseConverter().
                    return app.task.HttpRequest.<AccountDataBase>newBuilder().setUrl(httpClient.getTemplateResolver().resolve(baseUrl))
                            .setThreadQueue(httpClient.get(ThreadQueue.class, scope))
                            .setTaskQueue(httpClient.get(TaskQueue.class, scope))
                            .setCallbackScheduler(httpClient.get(Dispatcher.class, scope))
                            .setConfig(httpClient.get(HttpCallFactory.class, scope))
                            .setCache(httpClient.get(RequestInterceptorFactory.class, scope))
                            .setCachePolicy(request).setResponseParser(getResponseConverter())
                            .setRetryPolicy(httpClient.get(ExceptionMapper.class, scope))
                            .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
                }
            }, retryPolicy);
        }
        // Without a RetryPolicy, the same request is built immediately and returned directly,
        // without the CachedResultSubject wrapper.
        HttpRequest request = HttpRequest.get("/VR_SHOP_ABC/v1/clients/{idClientSAQ}")
                .addHeader("Accept", httpClient.getTemplateResolver().resolve("application/json"))
                .addHeader("Content-Type", httpClient.getTemplateResolver().resolve("application/json"))
                .addHeader("x-Gateway-APIKey", httpClient.getTemplateResolver().resolve("{vrSaqAbcApiKey}"))
                .addEncodedParameter("idClientSAQ", clientId, UrlPart.QUERY_PARAM).build(httpClient);
        // A new request source is built on every call, so two getClient invocations never share
        // one.
        return app.task.HttpRequest.<AccountDataBase>newBuilder().setUrl(httpClient.getTemplateResolver().resolve(baseUrl))
                .setThreadQueue(httpClient.get(ThreadQueue.class, scope))
                .setTaskQueue(httpClient.get(TaskQueue.class, scope))
                .setCallbackScheduler(httpClient.get(Dispatcher.class, scope))
                .setConfig(httpClient.get(HttpCallFactory.class, scope))
                .setCache(httpClient.get(RequestInterceptorFactory.class, scope))
                .setCachePolicy(request).setResponseParser(getResponseConverter())
                .setRetryPolicy(httpClient.get(ExceptionMapper.class, scope))
                .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
    }

    /**
     * Prefers a ResponseConverter registered in the scope, looked up without the JsonHttpJWT
     * qualifier, and falls back to a new default instance when none is found, so the parser handed
     * to the builder is never null.
     */
    private ResponseConverter getResponseConverter() {
        ResponseConverter responseConverter = httpClient.get(ResponseConverter.class);
        return responseConverter != null ? responseConverter : new ResponseConverter();
    }

    @Override
    public ResultSource<AccountDataBase> getClientStatus(String clientId) {
        // Follows the same pattern as getClient: same qualifier, headers, parameter encoding and
        // AccountDataBase parsing; only the path gains the /statut segment.
        InjectionScopeFactory scope = InjectionScopeFactory.qualifiedBy(Named.class).withParam("value", "JsonHttpJWT").build();
        RetryPolicy retryPolicy = httpClient.get(RetryPolicy.class, scope);
        // Here too, the presence of a RetryPolicy alone decides between the deferred and the
        // direct build.
        if (retryPolicy != null) {
            return new CachedResultSubject<>(new CachedResultSubject.SourceProvider<AccountDataBase>() {
                @Override
                public ResultSource<AccountDataBase> get() {
                    HttpRequest request = HttpRequest.get("/VR_SHOP_ABC/v1/clients/{idClientSAQ}/statut")
                            .addHeader("Accept", httpClient.getTemplateResolver().resolve("application/json"))
                            .addHeader("Content-Type", httpClient.getTemplateResolver().resolve("application/json"))
                            .addHeader("x-Gateway-APIKey", httpClient.getTemplateResolver().resolve("{vrSaqAbcApiKey}"))
                            .addEncodedParameter("idClientSAQ", clientId, UrlPart.QUERY_PARAM).build(httpClient);
                    return app.task.HttpRequest.<AccountDataBase>newBuilder().setUrl(httpClient.getTemplateResolver().resolve(baseUrl))
                            .setThreadQueue(httpClient.get(ThreadQueue.class, scope))
                            .setTaskQueue(httpClient.get(TaskQueue.class, scope))
                            .setCallbackScheduler(httpClient.get(Dispatcher.class, scope))
                            .setConfig(httpClient.get(HttpCallFactory.class, scope))
                            .setCache(httpClient.get(RequestInterceptorFactory.class, scope))
                            .setCachePolicy(request).setResponseParser(getResponseConverter())
                            .setRetryPolicy(httpClient.get(ExceptionMapper.class, scope))
                            .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
                }
            }, retryPolicy);
        }
        HttpRequest request = HttpRequest.get("/VR_SHOP_ABC/v1/clients/{idClientSAQ}/statut")
                .addHeader("Accept", httpClient.getTemplateResolver().resolve("application/json"))
                .addHeader("Content-Type", httpClient.getTemplateResolver().resolve("application/json"))
                .addHeader("x-Gateway-APIKey", httpClient.getTemplateResolver().resolve("{vrSaqAbcApiKey}"))
                .addEncodedParameter("idClientSAQ", clientId, UrlPart.QUERY_PARAM).build(httpClient);
        // Direct build for the status call, configured exactly like the provider branch above.
        return app.task.HttpRequest.<AccountDataBase>newBuilder().setUrl(httpClient.getTemplateResolver().resolve(baseUrl))
                .setThreadQueue(httpClient.get(ThreadQueue.class, scope))
                .setTaskQueue(httpClient.get(TaskQueue.class, scope))
                .setCallbackScheduler(httpClient.get(Dispatcher.class, scope))
                .setConfig(httpClient.get(HttpCallFactory.class, scope))
                .setCache(httpClient.get(RequestInterceptorFactory.class, scope))
                .setCachePolicy(request).setResponseParser(getResponseConverter())
                .setRetryPolicy(httpClient.get(ExceptionMapper.class, scope))
                .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
    }

    @Override
    public ResultSource<EmailConsent> updateEmailConsent(String clientId, String toggle) {
        // Unlike the two reads, this call posts. Both idClientSAQ and toggle are added as encoded
        // parameters whose names match the placeholders in the path, and both use
        // UrlPart.QUERY_PARAM.
        InjectionScopeFactory scope = InjectionScopeFactory.qualifiedBy(Named.class).withParam("value", "JsonHttpJWT").build();
        RetryPolicy retryPolicy = httpClient.get(RetryPolicy.class, scope);
        if (retryPolicy != null) {
            return new CachedResultSubject<>(new CachedResultSubject.SourceProvider<EmailConsent>() {
                @Override
                public ResultSource<EmailConsent> get() {
                    // No body is set; the request carries only the three headers and the two
                    // parameters.
                    HttpRequest.Builder builder = HttpRequest.post("/VR_SHOP_ABC/v1/clients/{idClientSAQ}/consentements/ENVOI_COURRIELS/{toggle}")
                            .addHeader("Accept", httpClient.getTemplateResolver().resolve("application/json"))
                            .addHeader("Content-Type", httpClient.getTemplateResolver().resolve("application/json"))
                            .addHeader("x-Gateway-APIKey", httpClient.getTemplateResolver().resolve("{vrSaqAbcApiKey}"));
                    String id = clientId;
                    UrlPart urlPart = UrlPart.QUERY_PARAM;
                    HttpRequest request = builder.addEncodedParameter("idClientSAQ", id, urlPart)
                            .addEncodedParameter("toggle", toggle, urlPart).build(httpClient);
                    // Same wiring as the account calls, except the reply is parsed into
                    // EmailConsent by getEmailConsentConverter().
                    return app.task.HttpRequest.<EmailConsent>newBuilder().setUrl(httpClient.getTemplateResolver().resolve(baseUrl))
                            .setThreadQueue(httpClient.get(ThreadQueue.class, scope))
                            .setTaskQueue(httpClient.get(TaskQueue.class, scope))
                            .setCallbackScheduler(httpClient.get(Dispatcher.class, scope))
                            .setConfig(httpClient.get(HttpCallFactory.class, scope))
                            .setCache(httpClient.get(RequestInterceptorFactory.class, scope))
                            .setCachePolicy(request).setResponseParser(getEmailConsentConverter())
                            .setRetryPolicy(httpClient.get(ExceptionMapper.class, scope))
                            .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
                }
            }, retryPolicy);
        }
        // Mirrors the provider branch, passing clientId directly instead of through a local copy.
        HttpRequest.Builder builder = HttpRequest.post("/VR_SHOP_ABC/v1/clients/{idClientSAQ}/consentements/ENVOI_COURRIELS/{toggle}")
                .addHeader("Accept", httpClient.getTemplateResolver().resolve("application/json"))
                .addHeader("Content-Type", httpClient.getTemplateResolver().resolve("application/json"))
                .addHeader("x-Gateway-APIKey", httpClient.getTemplateResolver().resolve("{vrSaqAbcApiKey}"));
        UrlPart urlPart = UrlPart.QUERY_PARAM;
        HttpRequest request = builder.addEncodedParameter("idClientSAQ", clientId, urlPart)
                .addEncodedParameter("toggle", toggle, urlPart).build(httpClient);
        return app.task.HttpRequest.<EmailConsent>newBuilder().setUrl(httpClient.getTemplateResolver().resolve(baseUrl))
                .setThreadQueue(httpClient.get(ThreadQueue.class, scope))
                .setTaskQueue(httpClient.get(TaskQueue.class, scope))
                .setCallbackScheduler(httpClient.get(Dispatcher.class, scope))
                .setConfig(httpClient.get(HttpCallFactory.class, scope))
                .setCache(httpClient.get(RequestInterceptorFactory.class, scope))
                .setCachePolicy(request).setResponseParser(getEmailConsentConverter())
                .setRetryPolicy(httpClient.get(ExceptionMapper.class, scope))
                .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
    }

    /**
     * Uses the same fallback as getResponseConverter: the EmailConsentConverter registered in the
     * unqualified lookup if there is one, otherwise a new default instance.
     */
    private EmailConsentConverter getEmailConsentConverter() {
        EmailConsentConverter emailConsentConverter = httpClient.get(EmailConsentConverter.class);
        return emailConsentConverter != null ? emailConsentConverter : new EmailConsentConverter();
    }

}
