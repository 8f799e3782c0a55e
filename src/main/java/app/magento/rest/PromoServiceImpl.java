/*
 * Fetches the promotion list with a GET on "/promosAppMobile.json" and parses it into an ItemGroup
 * with a PromotionContainerConverter. Collaborators come from the scope named "promoItchName", the
 * same qualifier the interface puts on fetchPromos. A RetryPolicy in that scope lets the request
 * be built again through a provider wrapped by CachedResultSubject; otherwise it is built once.
 * Unlike the other services here, the request asks to reload while ignoring cached data.
 */
package app.magento.rest;

import app.model.ItemGroup;
import app.model.PromotionContainerConverter;
import app.task.CachedResultSubject;
import app.task.Dispatcher;
import app.task.ResultSource;
import app.task.TaskQueue;
import app.task.ThreadQueue;
import com.dralanor.itch.core.Scope;
import errormapping.ExceptionMapper;
import http.AbstractHttpOperation;
import http.HttpCallFactory;
import interceptor.RequestInterceptorFactory;
import retry.RetryPolicy;
import injection.InjectionScopeFactory;
import javax.inject.Named;

public final class PromoServiceImpl implements PromoService {
    private final Scope container;
    /**
     * Template-resolved and passed to setUrl; the JSON path itself goes into the HttpRequest.
     */
    private String relativeUrl;

    public PromoServiceImpl(Scope container, String relativeUrl) {
        this.container = container;
        this.relativeUrl = relativeUrl;
    }

    /**
     * Static bridges for the anonymous provider in fetchPromos.
     */
    static String getRelativeUrl(PromoServiceImpl _this) {
        return _this.relativeUrl;
    }

    static Scope getContainer(PromoServiceImpl _this) {
        return _this.container;
    }

    static PromotionContainerConverter getPromoConverter(PromoServiceImpl _this) {
        return _this.resolvePromoConverter();
    }

    /**
     * Returns the registered converter or a new one, never null, and runs on every request build.
     */
    private PromotionContainerConverter resolvePromoConverter() {
        PromotionContainerConverter resolvedPromoConverter = container.get(PromotionContainerConverter.class);
        if (resolvedPromoConverter != null) return resolvedPromoConverter;
        return new PromotionContainerConverter();
    }

    @Override
    public ResultSource<ItemGroup> fetchPromos() {
        // The "promoItchName" scope selects which queues, call factory, interceptor factory,
        // exception mapper and retry policy this call uses.
        InjectionScopeFactory injectionScope = InjectionScopeFactory.annotatedWith(Named.class).attribute("value", "promoItchName").build();
        RetryPolicy retry = container.get(RetryPolicy.class, injectionScope);
        if (retry != null) {
            // Each get() rebuilds the request and reads the dependencies from the container again.
            return new CachedResultSubject<>(new CachedResultSubject.SourceProvider<ItemGroup>() {
                @Override
                public ResultSource<ItemGroup> get() {
                    app.http.request.HttpRequest httpRequest = app.http.request.HttpRequest.get("/promosAppMobile.json")
                            .build(PromoServiceImpl.getContainer(PromoServiceImpl.this));
                    // RELOAD_IGNORING_CACHE_DATA is set on both paths, so the cache mode is the
                    // same with or without retry.
                    return app.task.HttpRequest.<ItemGroup>newBuilder()
                            .setUrl(PromoServiceImpl.getContainer(PromoServiceImpl.this).getTemplateResolver().resolve(PromoServiceImpl.getRelativeUrl(PromoServiceImpl.this)))
                            .setThreadQueue(PromoServiceImpl.getContainer(PromoServiceImpl.this).get(ThreadQueue.class, injectionScope))
                            .setTaskQueue(PromoServiceImpl.getContainer(PromoServiceImpl.this).get(TaskQueue.class, injectionScope))
                            .setCallbackScheduler(PromoServiceImpl.getContainer(PromoServiceImpl.this).get(Dispatcher.class, injectionScope))
                            .setConfig(PromoServiceImpl.getContainer(PromoServiceImpl.this).get(HttpCallFactory.class, injectionScope))
                            .setCache(PromoServiceImpl.getContainer(PromoServiceImpl.this).get(RequestInterceptorFactory.class, injectionScope))
                            .setCachePolicy(httpRequest)
                            .setResponseParser(PromoServiceImpl.getPromoConverter(PromoServiceImpl.this))
                            .setRetryPolicy(PromoServiceImpl.getContainer(PromoServiceImpl.this).get(ExceptionMapper.class, injectionScope))
                            .setCacheMode(AbstractHttpOperation.CachePolicy.RELOAD_IGNORING_CACHE_DATA)
                            .build();
                }
            }, retry);
        }
        // One-shot path, taken when no RetryPolicy is bound under "promoItchName".
        app.http.request.HttpRequest httpRequest = app.http.request.HttpRequest.get("/promosAppMobile.json")
                .build(container);
        return app.task.HttpRequest.<ItemGroup>newBuilder()
                .setUrl(container.getTemplateResolver().resolve(relativeUrl))
                .setThreadQueue(container.get(ThreadQueue.class, injectionScope))
                .setTaskQueue(container.get(TaskQueue.class, injectionScope))
                .setCallbackScheduler(container.get(Dispatcher.class, injectionScope))
                .setConfig(container.get(HttpCallFactory.class, injectionScope))
                .setCache(container.get(RequestInterceptorFactory.class, injectionScope))
                .setCachePolicy(httpRequest)
                .setResponseParser(resolvePromoConverter())
                .setRetryPolicy(container.get(ExceptionMapper.class, injectionScope))
                .setCacheMode(AbstractHttpOperation.CachePolicy.RELOAD_IGNORING_CACHE_DATA)
                .build();
    }
}
