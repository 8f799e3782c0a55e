/*
 * Fetches the mobile app configuration with one GET of /configAppMobile.json relative to the
 * resolved baseUrl and parses the reply into AppConfig. Collaborators come from the Named
 * "mobileConfigItchName" scope. If that scope supplies a RetryPolicy, the request is built inside
 * a CachedResultSubject provider tied to the policy; otherwise it is built and returned directly.
 */
package app.magento.rest;

import app.http.request.HttpRequest;
import app.model.AppConfig;
import app.model.AppConfigMapper;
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
import javax.inject.Named;
import interceptor.RequestInterceptorFactory;
import retry.RetryPolicy;

public final class MobileConfigRepository implements MobileConfigProvider {

    private final Scope httpClient;
    /**
     * Templated base URL, resolved on each build.
     */
    private String baseUrl;

    public MobileConfigRepository(Scope httpClient, String baseUrl) {
        this.httpClient = httpClient;
        this.baseUrl = baseUrl;
    }

    @Override
    public ResultSource<AppConfig> loadMobileConfig() {
        // This qualifier differs from the client-account calls, so the queues, interceptor
        // factory, exception mapper and retry policy used here are the ones registered under
        // mobileConfigItchName.
        InjectionScopeFactory scope = InjectionScopeFactory.qualifiedBy(Named.class).withParam("value", "mobileConfigItchName").build();
        RetryPolicy retryPolicy = httpClient.get(RetryPolicy.class, scope);
        if (retryPolicy != null) {
            return new CachedResultSubject<>(new CachedResultSubject.SourceProvider<AppConfig>() {
                @Override
                public ResultSource<AppConfig> get() {
                    // No headers, parameters or body are added; the path alone describes the
                    // request.
                    HttpRequest request = HttpRequest.get("/configAppMobile.json").build(httpClient);
                    return app.task.HttpRequest.<AppConfig>newBuilder().setUrl(httpClient.getTemplateResolver().resolve(baseUrl))
                            .setThreadQueue(httpClient.get(ThreadQueue.class, scope))
                            .setTaskQueue(httpClient.get(TaskQueue.class, scope))
                            .setCallbackScheduler(httpClient.get(Dispatcher.class, scope))
                            .setConfig(httpClient.get(HttpCallFactory.class, scope))
                            .setCache(httpClient.get(RequestInterceptorFactory.class, scope))
                            .setCachePolicy(request).setResponseParser(getAppConfigMapper())
                            .setRetryPolicy(httpClient.get(ExceptionMapper.class, scope))
                            .setCacheMode(AbstractHttpOperation.CachePolicy.RELOAD_IGNORING_CACHE_DATA).build();
                }
            }, retryPolicy);
        }
        // Direct branch, used when no RetryPolicy is registered; it is configured the same way as
        // the provider.
        HttpRequest request = HttpRequest.get("/configAppMobile.json").build(httpClient);
        return app.task.HttpRequest.<AppConfig>newBuilder().setUrl(httpClient.getTemplateResolver().resolve(baseUrl))
                .setThreadQueue(httpClient.get(ThreadQueue.class, scope))
                .setTaskQueue(httpClient.get(TaskQueue.class, scope))
                .setCallbackScheduler(httpClient.get(Dispatcher.class, scope))
                .setConfig(httpClient.get(HttpCallFactory.class, scope))
                .setCache(httpClient.get(RequestInterceptorFactory.class, scope))
                .setCachePolicy(request).setResponseParser(getAppConfigMapper())
                .setRetryPolicy(httpClient.get(ExceptionMapper.class, scope))
                .setCacheMode(AbstractHttpOperation.CachePolicy.RELOAD_IGNORING_CACHE_DATA).build();
    }

    /**
     * Returns the registered AppConfigMapper if there is one, otherwise a new default, so the
     * response parser is never null.
     */
    private AppConfigMapper getAppConfigMapper() {
        AppConfigMapper appConfigMapper = httpClient.get(AppConfigMapper.class);
        return appConfigMapper != null ? appConfigMapper : new AppConfigMapper();
    }

}
