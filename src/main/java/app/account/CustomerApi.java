/*
 * Builds the HTTP calls for customer account operations: creating and updating a customer,
 * obtaining customer, kiosk, guest and refreshed tokens, reading the current customer, changing
 * the password and disabling the account. Each public method picks a binding scope and assembles a
 * request description: path template, JSON headers, optional reCAPTCHA headers, a langId parameter
 * and a body encoded by an adapter. It then hands that to the task HttpRequest builder together
 * with queues, dispatcher, config and parser looked up from the shared Scope. When a RetryPolicy
 * is bound in the method's scope, the two login methods attach it to the built request. The other
 * seven instead return a CachedResultSubject that builds the request lazily.
 */
package app.account;

import app.http.request.UrlPart;
import app.magento.rest.AuthorizationHeader;
import app.model.CloseAccountResponseConverter;
import app.model.CodedItem;
import app.model.CustomerMapper;
import app.model.JwtTokenBase;
import app.model.Section;
import app.model.UserAuthenticationMapper;
import app.request.ChangePasswordAdapter;
import app.request.ChangePasswordBody;
import app.request.GuestLoginAdapter;
import app.request.GuestLoginBody;
import app.request.LoginAdapter;
import app.request.LoginBody;
import app.request.RefreshTokenAdapter;
import app.request.RefreshTokenBody;
import app.request.UserProfileAdapter;
import app.request.UserProfileBody;
import app.response2.SaveProfileResponse;
import app.response2.SaveProfileResponseConverter;
import app.response2.SuccessResponse;
import app.response2.SuccessResponseMapper;
import app.task.CachedResultSubject;
import app.task.Dispatcher;
import app.task.HttpRequest;
import app.task.ResultSource;
import app.task.TaskQueue;
import app.task.ThreadQueue;
import com.dralanor.itch.core.Scope;
import errormapping.ExceptionMapper;
import http.AbstractHttpOperation;
import http.HttpCallFactory;
import injection.InjectionScopeFactory;
import javax.inject.Named;
import interceptor.RequestInterceptorFactory;
import retry.RetryPolicy;

/**
 * Keeps no per-request state; every public call creates new request objects from the Scope and the
 * stored base path.
 */
public final class CustomerApi implements CustomerApiContract {
    /**
     * Supplies every collaborator: the template resolver for header values and the base path, plus
     * scoped bindings for queues, dispatcher, HTTP config, interceptors, exception mapper, retry
     * policy, adapters and parsers. Every method dereferences it, so it must not be null.
     */
    private final Scope client;

    /**
     * Base URL template; it is passed through the template resolver each time a request is built,
     * so resolution happens per call rather than once at construction.
     */
    private String basePath;

    /**
     * Stores both arguments as given, with no checks or copying.
     */
    public CustomerApi(final Scope client, final String basePath) {
        this.client = client;
        this.basePath = basePath;
    }

    /**
     * Returns the Scope's UserAuthenticationMapper binding, or a new default instance when none is
     * bound. The result is the response parser for every token call here: createCustomer,
     * loginCustomer, refreshCustomerToken, getGuestToken and loginKiosk.
     */
    private UserAuthenticationMapper getCreateService() {
        UserAuthenticationMapper r = client.get(UserAuthenticationMapper.class);
        if (r != null) {
            return r;
        }
        // The lookup runs on every call and the fallback is not stored, so each call made while
        // nothing is bound gets a fresh mapper.
        return new UserAuthenticationMapper();
    }

    /**
     * POSTs a UserProfileBody to the customers endpoint with the two reCAPTCHA headers and parses
     * the reply as a JwtTokenBase.
     */
    @Override
    public ResultSource<JwtTokenBase> createCustomer(final String langId, final UserProfileBody body, final String recaptcha, final String recaptchaApp) {
        // Bindings for this call are looked up under AuthorizationHeader plus Named with value
        // "JsonHttpAuthentication". The same key selects the retry policy, queues, dispatcher,
        // config, interceptor factory and exception mapper, so changing it switches all of them
        // together.
        InjectionScopeFactory scopeFactory = InjectionScopeFactory.of(AuthorizationHeader.class).and(Named.class).with("value", "JsonHttpAuthentication").build();
        // Whether a RetryPolicy is bound decides the return shape. Non-null wraps a lazy source in
        // CachedResultSubject; null falls through to a plain task request built right away.
        RetryPolicy rp = client.get(RetryPolicy.class, scopeFactory);
        if (rp != null) {
            // The provider captures the method's final parameters. Each call to get() rebuilds
            // both the request description and the task from scratch, re-resolving every
            // collaborator from the Scope at that moment.
            return new CachedResultSubject<JwtTokenBase>(new CachedResultSubject.SourceProvider<JwtTokenBase>() {
                @Override
                public ResultSource<JwtTokenBase> get() {
                    // Example: with langId "en", the path template stays
                    // "/{langId}/rest/V1/saq/customers" and langId="en" is added as an encoded
                    // parameter of kind QUERY_PARAM. The body is encoded by the UserProfileAdapter
                    // with content type application/json and the flags false and true.
                    app.http.request.HttpRequest innerRequest = app.http.request.HttpRequest.post("/{langId}/rest/V1/saq/customers").addHeader("Accept", client.getTemplateResolver().resolve("application/json")).addHeader("Content-Type", client.getTemplateResolver().resolve("application/json")).addHeader("X-Recaptcha", recaptcha).addHeader("X-ReCaptchaApp", recaptchaApp).addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM).setBody(getCustomerRequest().buildRequestBody(body, "application/json", false, true)).build(client);
                    // Feeds the task builder: resolved base path, scoped ThreadQueue and
                    // TaskQueue, Dispatcher as callback scheduler, HttpCallFactory as config,
                    // RequestInterceptorFactory, the request description, the response parser and
                    // ExceptionMapper. The cache mode is fixed to USE_PROTOCOL_CACHE_POLICY.
                    return app.task.HttpRequest.<JwtTokenBase>newBuilder().setUrl(client.getTemplateResolver().resolve(basePath)).setThreadQueue(client.get(ThreadQueue.class, scopeFactory)).setTaskQueue(client.get(TaskQueue.class, scopeFactory)).setCallbackScheduler(client.get(Dispatcher.class, scopeFactory)).setConfig(client.get(HttpCallFactory.class, scopeFactory)).setCache(client.get(RequestInterceptorFactory.class, scopeFactory)).setCachePolicy(innerRequest).setResponseParser(getCreateService()).setRetryPolicy(client.get(ExceptionMapper.class, scopeFactory)).setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
                }
            }, rp);
        }
        // Same request as inside the provider, built immediately; headers, path and body in both
        // branches must be kept identical when either is changed.
        app.http.request.HttpRequest request = app.http.request.HttpRequest.post("/{langId}/rest/V1/saq/customers").addHeader("Accept", this.client.getTemplateResolver().resolve("application/json")).addHeader("Content-Type", this.client.getTemplateResolver().resolve("application/json")).addHeader("X-Recaptcha", recaptcha).addHeader("X-ReCaptchaApp", recaptchaApp).addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM).setBody(getCustomerRequest().buildRequestBody(body, "application/json", false, true)).build(this.client);
        return app.task.HttpRequest.<JwtTokenBase>newBuilder().setUrl(this.client.getTemplateResolver().resolve(basePath)).setThreadQueue(this.client.get(ThreadQueue.class, scopeFactory)).setTaskQueue(this.client.get(TaskQueue.class, scopeFactory)).setCallbackScheduler(this.client.get(Dispatcher.class, scopeFactory)).setConfig(this.client.get(HttpCallFactory.class, scopeFactory)).setCache(this.client.get(RequestInterceptorFactory.class, scopeFactory)).setCachePolicy(request).setResponseParser(getCreateService()).setRetryPolicy(this.client.get(ExceptionMapper.class, scopeFactory)).setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
    }

    /**
     * Scope binding for SaveProfileResponseConverter, or a new instance when none is bound; it is
     * the response parser for getCustomerSession.
     */
    private SaveProfileResponseConverter getMeService() {
        SaveProfileResponseConverter r = client.get(SaveProfileResponseConverter.class);
        if (r != null) {
            return r;
        }
        return new SaveProfileResponseConverter();
    }

    /**
     * Shares createCustomer's headers and body encoding but uses PUT on /customers/me, another
     * scope and a SaveProfileResponse parser.
     */
    @Override
    public ResultSource<SaveProfileResponse> getCustomerSession(final String langId, final UserProfileBody body, final String recaptcha, final String recaptchaApp) {
        // Resolved under Named "JsonHttpCustomerSessionTokenAndJWT" alone, without the
        // AuthorizationHeader qualifier used by the token methods, so a separate set of bindings
        // applies.
        InjectionScopeFactory scopeFactory = InjectionScopeFactory.of(Named.class).with("value", "JsonHttpCustomerSessionTokenAndJWT").build();
        RetryPolicy rp = client.get(RetryPolicy.class, scopeFactory);
        if (rp != null) {
            return new CachedResultSubject<SaveProfileResponse>(new CachedResultSubject.SourceProvider<SaveProfileResponse>() {
                @Override
                public ResultSource<SaveProfileResponse> get() {
                    // The body goes through getCustomerRequest, the same UserProfileAdapter that
                    // createCustomer uses.
                    app.http.request.HttpRequest innerRequest = app.http.request.HttpRequest.put("/{langId}/rest/V1/saq/customers/me").addHeader("Accept", client.getTemplateResolver().resolve("application/json")).addHeader("Content-Type", client.getTemplateResolver().resolve("application/json")).addHeader("X-Recaptcha", recaptcha).addHeader("X-ReCaptchaApp", recaptchaApp).addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM).setBody(getCustomerRequest().buildRequestBody(body, "application/json", false, true)).build(client);
                    return app.task.HttpRequest.<SaveProfileResponse>newBuilder().setUrl(client.getTemplateResolver().resolve(basePath)).setThreadQueue(client.get(ThreadQueue.class, scopeFactory)).setTaskQueue(client.get(TaskQueue.class, scopeFactory)).setCallbackScheduler(client.get(Dispatcher.class, scopeFactory)).setConfig(client.get(HttpCallFactory.class, scopeFactory)).setCache(client.get(RequestInterceptorFactory.class, scopeFactory)).setCachePolicy(innerRequest).setResponseParser(getMeService()).setRetryPolicy(client.get(ExceptionMapper.class, scopeFactory)).setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
                }
            }, rp);
        }
        // Eager counterpart of the provider's request; both must stay in step.
        app.http.request.HttpRequest request = app.http.request.HttpRequest.put("/{langId}/rest/V1/saq/customers/me").addHeader("Accept", this.client.getTemplateResolver().resolve("application/json")).addHeader("Content-Type", this.client.getTemplateResolver().resolve("application/json")).addHeader("X-Recaptcha", recaptcha).addHeader("X-ReCaptchaApp", recaptchaApp).addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM).setBody(getCustomerRequest().buildRequestBody(body, "application/json", false, true)).build(this.client);
        return app.task.HttpRequest.<SaveProfileResponse>newBuilder().setUrl(this.client.getTemplateResolver().resolve(basePath)).setThreadQueue(this.client.get(ThreadQueue.class, scopeFactory)).setTaskQueue(this.client.get(TaskQueue.class, scopeFactory)).setCallbackScheduler(this.client.get(Dispatcher.class, scopeFactory)).setConfig(this.client.get(HttpCallFactory.class, scopeFactory)).setCache(this.client.get(RequestInterceptorFactory.class, scopeFactory)).setCachePolicy(request).setResponseParser(getMeService()).setRetryPolicy(this.client.get(ExceptionMapper.class, scopeFactory)).setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
    }

    /**
     * Always builds and returns the concrete task HttpRequest, whether or not a RetryPolicy is
     * bound. Any bound policy is attached through setCacheManager rather than by wrapping, so
     * callers get the same type either way.
     */
    @Override
    public HttpRequest<JwtTokenBase> loginCustomer(final String langId, final LoginBody body, final String recaptcha, final String recaptchaApp) {
        InjectionScopeFactory scopeFactory = InjectionScopeFactory.of(AuthorizationHeader.class).and(Named.class).with("value", "JsonHttpAuthentication").build();
        // Posts the LoginBody, encoded by the LoginAdapter from getKioskRequest, to the customer
        // token endpoint together with the reCAPTCHA headers.
        app.http.request.HttpRequest request = app.http.request.HttpRequest.post("/{langId}/rest/V1/saq/integration/customer/token").addHeader("Accept", this.client.getTemplateResolver().resolve("application/json")).addHeader("Content-Type", this.client.getTemplateResolver().resolve("application/json")).addHeader("X-Recaptcha", recaptcha).addHeader("X-ReCaptchaApp", recaptchaApp).addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM).setBody(getKioskRequest().buildRequestBody(body, "application/json", false, true)).build(this.client);
        HttpRequest<JwtTokenBase> request2 = app.task.HttpRequest.<JwtTokenBase>newBuilder().setUrl(this.client.getTemplateResolver().resolve(basePath)).setThreadQueue(this.client.get(ThreadQueue.class, scopeFactory)).setTaskQueue(this.client.get(TaskQueue.class, scopeFactory)).setCallbackScheduler(this.client.get(Dispatcher.class, scopeFactory)).setConfig(this.client.get(HttpCallFactory.class, scopeFactory)).setCache(this.client.get(RequestInterceptorFactory.class, scopeFactory)).setCachePolicy(request).setResponseParser(getCreateService()).setRetryPolicy(this.client.get(ExceptionMapper.class, scopeFactory)).setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
        // The policy is looked up only after the request is built; with none bound, the request is
        // returned unmodified.
        RetryPolicy rp = client.get(RetryPolicy.class, scopeFactory);
        if (rp != null) {
            request2.setCacheManager(rp);
        }
        return request2;
    }

    /**
     * Scope binding for UserProfileAdapter, or a new one; it encodes the UserProfileBody for
     * createCustomer and getCustomerSession.
     */
    private UserProfileAdapter getCustomerRequest() {
        UserProfileAdapter r = client.get(UserProfileAdapter.class);
        if (r != null) {
            return r;
        }
        return new UserProfileAdapter();
    }

    /**
     * Scope binding for CustomerMapper, or a new one; it is the response parser that turns
     * getCustomer's reply into a Section.
     */
    private CustomerMapper getDeleteService() {
        CustomerMapper r = client.get(CustomerMapper.class);
        if (r != null) {
            return r;
        }
        return new CustomerMapper();
    }

    /**
     * Reads the current customer with GET on /{langId}/rest/V1/customers/me. It sends no body and
     * no reCAPTCHA headers, though Accept and Content-Type are still set.
     */
    @Override
    public ResultSource<Section> getCustomer(final String langId) {
        // Shares the session-and-JWT scope with getCustomerSession and disableCustomer.
        InjectionScopeFactory scopeFactory = InjectionScopeFactory.of(Named.class).with("value", "JsonHttpCustomerSessionTokenAndJWT").build();
        RetryPolicy rp = client.get(RetryPolicy.class, scopeFactory);
        if (rp != null) {
            return new CachedResultSubject<Section>(new CachedResultSubject.SourceProvider<Section>() {
                @Override
                public ResultSource<Section> get() {
                    // The only path in this class without the saq segment; langId still travels as
                    // an encoded QUERY_PARAM parameter.
                    app.http.request.HttpRequest innerRequest = app.http.request.HttpRequest.get("/{langId}/rest/V1/customers/me").addHeader("Accept", client.getTemplateResolver().resolve("application/json")).addHeader("Content-Type", client.getTemplateResolver().resolve("application/json")).addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM).build(client);
                    return app.task.HttpRequest.<Section>newBuilder().setUrl(client.getTemplateResolver().resolve(basePath)).setThreadQueue(client.get(ThreadQueue.class, scopeFactory)).setTaskQueue(client.get(TaskQueue.class, scopeFactory)).setCallbackScheduler(client.get(Dispatcher.class, scopeFactory)).setConfig(client.get(HttpCallFactory.class, scopeFactory)).setCache(client.get(RequestInterceptorFactory.class, scopeFactory)).setCachePolicy(innerRequest).setResponseParser(getDeleteService()).setRetryPolicy(client.get(ExceptionMapper.class, scopeFactory)).setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
                }
            }, rp);
        }
        // Eager counterpart of the provider's request; keep the two in step.
        app.http.request.HttpRequest request = app.http.request.HttpRequest.get("/{langId}/rest/V1/customers/me").addHeader("Accept", this.client.getTemplateResolver().resolve("application/json")).addHeader("Content-Type", this.client.getTemplateResolver().resolve("application/json")).addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM).build(this.client);
        return app.task.HttpRequest.<Section>newBuilder().setUrl(this.client.getTemplateResolver().resolve(basePath)).setThreadQueue(this.client.get(ThreadQueue.class, scopeFactory)).setTaskQueue(this.client.get(TaskQueue.class, scopeFactory)).setCallbackScheduler(this.client.get(Dispatcher.class, scopeFactory)).setConfig(this.client.get(HttpCallFactory.class, scopeFactory)).setCache(this.client.get(RequestInterceptorFactory.class, scopeFactory)).setCachePolicy(request).setResponseParser(getDeleteService()).setRetryPolicy(this.client.get(ExceptionMapper.class, scopeFactory)).setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
    }

    /**
     * Scope binding for SuccessResponseMapper, or a new one; it parses changePassword's reply into
     * a SuccessResponse.
     */
    private SuccessResponseMapper getPasswordService() {
        SuccessResponseMapper r = client.get(SuccessResponseMapper.class);
        if (r != null) {
            return r;
        }
        return new SuccessResponseMapper();
    }

    /**
     * Scope binding for ChangePasswordAdapter, or a new one; it encodes the ChangePasswordBody as
     * application/json.
     */
    private ChangePasswordAdapter getPasswordRequest() {
        ChangePasswordAdapter r = client.get(ChangePasswordAdapter.class);
        if (r != null) {
            return r;
        }
        return new ChangePasswordAdapter();
    }

    /**
     * Takes no langId: the path has no {langId} placeholder and no langId parameter is added, so
     * the request depends only on the body and the resolved base path.
     */
    @Override
    public ResultSource<SuccessResponse> changePassword(final ChangePasswordBody body) {
        // Named "JsonHttpCustomerSessionToken" is distinct from the "...AndJWT" key used by the
        // other /me calls, so it selects its own retry policy, queues and HTTP config.
        InjectionScopeFactory scopeFactory = InjectionScopeFactory.of(Named.class).with("value", "JsonHttpCustomerSessionToken").build();
        RetryPolicy rp = client.get(RetryPolicy.class, scopeFactory);
        if (rp != null) {
            return new CachedResultSubject<SuccessResponse>(new CachedResultSubject.SourceProvider<SuccessResponse>() {
                @Override
                public ResultSource<SuccessResponse> get() {
                    // PUT to /rest/V1/saq/customers/me/password with JSON headers and the encoded
                    // body, no reCAPTCHA headers.
                    app.http.request.HttpRequest innerRequest = app.http.request.HttpRequest.put("/rest/V1/saq/customers/me/password").addHeader("Accept", client.getTemplateResolver().resolve("application/json")).addHeader("Content-Type", client.getTemplateResolver().resolve("application/json")).setBody(getPasswordRequest().buildRequestBody(body, "application/json", false, true)).build(client);
                    return app.task.HttpRequest.<SuccessResponse>newBuilder().setUrl(client.getTemplateResolver().resolve(basePath)).setThreadQueue(client.get(ThreadQueue.class, scopeFactory)).setTaskQueue(client.get(TaskQueue.class, scopeFactory)).setCallbackScheduler(client.get(Dispatcher.class, scopeFactory)).setConfig(client.get(HttpCallFactory.class, scopeFactory)).setCache(client.get(RequestInterceptorFactory.class, scopeFactory)).setCachePolicy(innerRequest).setResponseParser(getPasswordService()).setRetryPolicy(client.get(ExceptionMapper.class, scopeFactory)).setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
                }
            }, rp);
        }
        // Eager counterpart of the provider's request; keep both branches identical.
        app.http.request.HttpRequest request = app.http.request.HttpRequest.put("/rest/V1/saq/customers/me/password").addHeader("Accept", this.client.getTemplateResolver().resolve("application/json")).addHeader("Content-Type", this.client.getTemplateResolver().resolve("application/json")).setBody(getPasswordRequest().buildRequestBody(body, "application/json", false, true)).build(this.client);
        return app.task.HttpRequest.<SuccessResponse>newBuilder().setUrl(this.client.getTemplateResolver().resolve(basePath)).setThreadQueue(this.client.get(ThreadQueue.class, scopeFactory)).setTaskQueue(this.client.get(TaskQueue.class, scopeFactory)).setCallbackScheduler(this.client.get(Dispatcher.class, scopeFactory)).setConfig(this.client.get(HttpCallFactory.class, scopeFactory)).setCache(this.client.get(RequestInterceptorFactory.class, scopeFactory)).setCachePolicy(request).setResponseParser(getPasswordService()).setRetryPolicy(this.client.get(ExceptionMapper.class, scopeFactory)).setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
    }

    /**
     * Scope binding for GuestLoginAdapter, or a new one; it encodes the GuestLoginBody for
     * getGuestToken.
     */
    private GuestLoginAdapter getGuestRequest() {
        GuestLoginAdapter r = client.get(GuestLoginAdapter.class);
        if (r != null) {
            return r;
        }
        return new GuestLoginAdapter();
    }

    /**
     * Scope binding for RefreshTokenAdapter, or a new one; it encodes the RefreshTokenBody for
     * refreshCustomerToken.
     */
    private RefreshTokenAdapter getRefreshRequest() {
        RefreshTokenAdapter r = client.get(RefreshTokenAdapter.class);
        if (r != null) {
            return r;
        }
        return new RefreshTokenAdapter();
    }

    /**
     * POSTs a RefreshTokenBody to the refresh-token endpoint. It shares the authentication scope
     * and token parser with the login methods, but a bound retry policy is wrapped in
     * CachedResultSubject here instead of being attached.
     */
    @Override
    public ResultSource<JwtTokenBase> refreshCustomerToken(final String langId, final RefreshTokenBody body) {
        InjectionScopeFactory scopeFactory = InjectionScopeFactory.of(AuthorizationHeader.class).and(Named.class).with("value", "JsonHttpAuthentication").build();
        RetryPolicy rp = client.get(RetryPolicy.class, scopeFactory);
        if (rp != null) {
            return new CachedResultSubject<JwtTokenBase>(new CachedResultSubject.SourceProvider<JwtTokenBase>() {
                @Override
                public ResultSource<JwtTokenBase> get() {
                    // No reCAPTCHA headers here; only the JSON headers, the langId parameter and
                    // the encoded refresh body.
                    app.http.request.HttpRequest innerRequest = app.http.request.HttpRequest.post("/{langId}/rest/V1/saq/integration/customer/refresh-token").addHeader("Accept", client.getTemplateResolver().resolve("application/json")).addHeader("Content-Type", client.getTemplateResolver().resolve("application/json")).addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM).setBody(getRefreshRequest().buildRequestBody(body, "application/json", false, true)).build(client);
                    return app.task.HttpRequest.<JwtTokenBase>newBuilder().setUrl(client.getTemplateResolver().resolve(basePath)).setThreadQueue(client.get(ThreadQueue.class, scopeFactory)).setTaskQueue(client.get(TaskQueue.class, scopeFactory)).setCallbackScheduler(client.get(Dispatcher.class, scopeFactory)).setConfig(client.get(HttpCallFactory.class, scopeFactory)).setCache(client.get(RequestInterceptorFactory.class, scopeFactory)).setCachePolicy(innerRequest).setResponseParser(getCreateService()).setRetryPolicy(client.get(ExceptionMapper.class, scopeFactory)).setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
                }
            }, rp);
        }
        // Eager counterpart of the provider's request; keep both branches identical.
        app.http.request.HttpRequest request = app.http.request.HttpRequest.post("/{langId}/rest/V1/saq/integration/customer/refresh-token").addHeader("Accept", this.client.getTemplateResolver().resolve("application/json")).addHeader("Content-Type", this.client.getTemplateResolver().resolve("application/json")).addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM).setBody(getRefreshRequest().buildRequestBody(body, "application/json", false, true)).build(this.client);
        return app.task.HttpRequest.<JwtTokenBase>newBuilder().setUrl(this.client.getTemplateResolver().resolve(basePath)).setThreadQueue(this.client.get(ThreadQueue.class, scopeFactory)).setTaskQueue(this.client.get(TaskQueue.class, scopeFactory)).setCallbackScheduler(this.client.get(Dispatcher.class, scopeFactory)).setConfig(this.client.get(HttpCallFactory.class, scopeFactory)).setCache(this.client.get(RequestInterceptorFactory.class, scopeFactory)).setCachePolicy(request).setResponseParser(getCreateService()).setRetryPolicy(this.client.get(ExceptionMapper.class, scopeFactory)).setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
    }

    /**
     * POSTs a GuestLoginBody to the guest token endpoint without reCAPTCHA headers. The reply is
     * parsed by the same UserAuthenticationMapper as every other token call.
     */
    @Override
    public ResultSource<JwtTokenBase> getGuestToken(final String langId, final GuestLoginBody body) {
        InjectionScopeFactory scopeFactory = InjectionScopeFactory.of(AuthorizationHeader.class).and(Named.class).with("value", "JsonHttpAuthentication").build();
        RetryPolicy rp = client.get(RetryPolicy.class, scopeFactory);
        if (rp != null) {
            return new CachedResultSubject<JwtTokenBase>(new CachedResultSubject.SourceProvider<JwtTokenBase>() {
                @Override
                public ResultSource<JwtTokenBase> get() {
                    // Example: langId "fr" yields the template
                    // "/{langId}/rest/V1/saq/integration/guest/token" plus langId="fr" as an
                    // encoded QUERY_PARAM parameter.
                    app.http.request.HttpRequest innerRequest = app.http.request.HttpRequest.post("/{langId}/rest/V1/saq/integration/guest/token").addHeader("Accept", client.getTemplateResolver().resolve("application/json")).addHeader("Content-Type", client.getTemplateResolver().resolve("application/json")).addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM).setBody(getGuestRequest().buildRequestBody(body, "application/json", false, true)).build(client);
                    return app.task.HttpRequest.<JwtTokenBase>newBuilder().setUrl(client.getTemplateResolver().resolve(basePath)).setThreadQueue(client.get(ThreadQueue.class, scopeFactory)).setTaskQueue(client.get(TaskQueue.class, scopeFactory)).setCallbackScheduler(client.get(Dispatcher.class, scopeFactory)).setConfig(client.get(HttpCallFactory.class, scopeFactory)).setCache(client.get(RequestInterceptorFactory.class, scopeFactory)).setCachePolicy(innerRequest).setResponseParser(getCreateService()).setRetryPolicy(client.get(ExceptionMapper.class, scopeFactory)).setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
                }
            }, rp);
        }
        // Eager counterpart of the provider's request; keep both branches identical.
        app.http.request.HttpRequest request = app.http.request.HttpRequest.post("/{langId}/rest/V1/saq/integration/guest/token").addHeader("Accept", this.client.getTemplateResolver().resolve("application/json")).addHeader("Content-Type", this.client.getTemplateResolver().resolve("application/json")).addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM).setBody(getGuestRequest().buildRequestBody(body, "application/json", false, true)).build(this.client);
        return app.task.HttpRequest.<JwtTokenBase>newBuilder().setUrl(this.client.getTemplateResolver().resolve(basePath)).setThreadQueue(this.client.get(ThreadQueue.class, scopeFactory)).setTaskQueue(this.client.get(TaskQueue.class, scopeFactory)).setCallbackScheduler(this.client.get(Dispatcher.class, scopeFactory)).setConfig(this.client.get(HttpCallFactory.class, scopeFactory)).setCache(this.client.get(RequestInterceptorFactory.class, scopeFactory)).setCachePolicy(request).setResponseParser(getCreateService()).setRetryPolicy(this.client.get(ExceptionMapper.class, scopeFactory)).setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
    }

    /**
     * Scope binding for LoginAdapter, or a new one; it encodes the LoginBody for both loginKiosk
     * and loginCustomer.
     */
    private LoginAdapter getKioskRequest() {
        LoginAdapter r = client.get(LoginAdapter.class);
        if (r != null) {
            return r;
        }
        return new LoginAdapter();
    }

    /**
     * Same shape as loginCustomer without the reCAPTCHA headers, posting to the kiosk token
     * endpoint. It returns the concrete HttpRequest, with any RetryPolicy attached through
     * setCacheManager.
     */
    @Override
    public HttpRequest<JwtTokenBase> loginKiosk(final String langId, final LoginBody body) {
        InjectionScopeFactory scopeFactory = InjectionScopeFactory.of(AuthorizationHeader.class).and(Named.class).with("value", "JsonHttpAuthentication").build();
        app.http.request.HttpRequest request = app.http.request.HttpRequest.post("/{langId}/rest/V1/saq/integration/kiosk/token").addHeader("Accept", this.client.getTemplateResolver().resolve("application/json")).addHeader("Content-Type", this.client.getTemplateResolver().resolve("application/json")).addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM).setBody(getKioskRequest().buildRequestBody(body, "application/json", false, true)).build(this.client);
        HttpRequest<JwtTokenBase> request2 = app.task.HttpRequest.<JwtTokenBase>newBuilder().setUrl(this.client.getTemplateResolver().resolve(basePath)).setThreadQueue(this.client.get(ThreadQueue.class, scopeFactory)).setTaskQueue(this.client.get(TaskQueue.class, scopeFactory)).setCallbackScheduler(this.client.get(Dispatcher.class, scopeFactory)).setConfig(this.client.get(HttpCallFactory.class, scopeFactory)).setCache(this.client.get(RequestInterceptorFactory.class, scopeFactory)).setCachePolicy(request).setResponseParser(getCreateService()).setRetryPolicy(this.client.get(ExceptionMapper.class, scopeFactory)).setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
        // Attaching after the build means the same request instance is returned whether or not a
        // policy is bound.
        RetryPolicy rp = client.get(RetryPolicy.class, scopeFactory);
        if (rp != null) {
            request2.setCacheManager(rp);
        }
        return request2;
    }

    /**
     * Scope binding for CloseAccountResponseConverter, or a new one; it parses disableCustomer's
     * reply into a CodedItem.
     */
    private CloseAccountResponseConverter getDisableService() {
        CloseAccountResponseConverter r = client.get(CloseAccountResponseConverter.class);
        if (r != null) {
            return r;
        }
        return new CloseAccountResponseConverter();
    }

    /**
     * Sends PUT to /{langId}/rest/V1/saq/customers/me/disable under the session-and-JWT scope and
     * parses the reply into a CodedItem.
     */
    @Override
    public ResultSource<CodedItem> disableCustomer(final String langId) {
        InjectionScopeFactory scopeFactory = InjectionScopeFactory.of(Named.class).with("value", "JsonHttpCustomerSessionTokenAndJWT").build();
        RetryPolicy rp = client.get(RetryPolicy.class, scopeFactory);
        if (rp != null) {
            return new CachedResultSubject<CodedItem>(new CachedResultSubject.SourceProvider<CodedItem>() {
                @Override
                public ResultSource<CodedItem> get() {
                    // No setBody call: this PUT carries only the JSON headers and the langId
                    // parameter.
                    app.http.request.HttpRequest innerRequest = app.http.request.HttpRequest.put("/{langId}/rest/V1/saq/customers/me/disable").addHeader("Accept", client.getTemplateResolver().resolve("application/json")).addHeader("Content-Type", client.getTemplateResolver().resolve("application/json")).addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM).build(client);
                    return app.task.HttpRequest.<CodedItem>newBuilder().setUrl(client.getTemplateResolver().resolve(basePath)).setThreadQueue(client.get(ThreadQueue.class, scopeFactory)).setTaskQueue(client.get(TaskQueue.class, scopeFactory)).setCallbackScheduler(client.get(Dispatcher.class, scopeFactory)).setConfig(client.get(HttpCallFactory.class, scopeFactory)).setCache(client.get(RequestInterceptorFactory.class, scopeFactory)).setCachePolicy(innerRequest).setResponseParser(getDisableService()).setRetryPolicy(client.get(ExceptionMapper.class, scopeFactory)).setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
                }
            }, rp);
        }
        // Eager counterpart of the provider's request; keep both branches identical.
        app.http.request.HttpRequest request = app.http.request.HttpRequest.put("/{langId}/rest/V1/saq/customers/me/disable").addHeader("Accept", this.client.getTemplateResolver().resolve("application/json")).addHeader("Content-Type", this.client.getTemplateResolver().resolve("application/json")).addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM).build(this.client);
        return app.task.HttpRequest.<CodedItem>newBuilder().setUrl(this.client.getTemplateResolver().resolve(basePath)).setThreadQueue(this.client.get(ThreadQueue.class, scopeFactory)).setTaskQueue(this.client.get(TaskQueue.class, scopeFactory)).setCallbackScheduler(this.client.get(Dispatcher.class, scopeFactory)).setConfig(this.client.get(HttpCallFactory.class, scopeFactory)).setCache(this.client.get(RequestInterceptorFactory.class, scopeFactory)).setCachePolicy(request).setResponseParser(getDisableService()).setRetryPolicy(this.client.get(ExceptionMapper.class, scopeFactory)).setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
    }
}
