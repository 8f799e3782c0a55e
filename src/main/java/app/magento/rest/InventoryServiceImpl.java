/*
 * Queries store inventory by POSTing JSON to two endpoints under the same gateway path, one for a
 * single product and one for branch stock. Both replies are parsed with
 * ProductStoreInventoryResponseSerializer. Each method resolves its collaborators, including the
 * RetryPolicy, from the scope named "JsonHttp". Every request carries Accept, Content-Type and an
 * x-Gateway-APIKey header, whose value the template resolver derives from a placeholder. A
 * registered RetryPolicy moves request building into a provider wrapped by CachedResultSubject;
 * without one the request is built once.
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
import interceptor.RequestInterceptorFactory;
import retry.RetryPolicy;
import store.inventory.ProductInventoryRequestSerializer;
import store.inventory.ProductInventoryRequestView;
import store.inventory.ProductStoreInventoryRequestSerializer;
import store.inventory.ProductStoreInventoryRequestView;
import store.inventory.ProductStoreInventoryResponseSerializer;
import store.inventory.ProductStoreInventoryResponseView;
import injection.InjectionScopeFactory;
import javax.inject.Named;

public final class InventoryServiceImpl implements InventoryService {
    /**
     * Source of every dependency and of the template resolver used for the header values and the
     * URL.
     */
    private final Scope container;
    /**
     * Template-resolved and passed to setUrl for both endpoints; the endpoint path itself travels
     * in the HttpRequest.
     */
    private String relativeUrl;

    public InventoryServiceImpl(Scope container, String relativeUrl) {
        this.container = container;
        this.relativeUrl = relativeUrl;
    }

    /**
     * Static bridges through which the anonymous providers reach this instance's container, URL
     * and serializers.
     */
    static String getRelativeUrl(InventoryServiceImpl _this) {
        return _this.relativeUrl;
    }

    static Scope getContainer(InventoryServiceImpl _this) {
        return _this.container;
    }

    /**
     * Body serializer for getProductInventory.
     */
    static ProductInventoryRequestSerializer getProductConverter(InventoryServiceImpl _this) {
        return _this.resolveProductConverter();
    }

    /**
     * Body serializer for getBranchInventory.
     */
    static ProductStoreInventoryRequestSerializer getBranchConverter(InventoryServiceImpl _this) {
        return _this.resolveBranchConverter();
    }

    /**
     * Response parser shared by both methods.
     */
    static ProductStoreInventoryResponseSerializer getStockConverter(InventoryServiceImpl _this) {
        return _this.resolveStockConverter();
    }

    /**
     * Each resolver prefers a serializer registered in the container and otherwise creates a new
     * one, so the result is never null. The lookup repeats on every request build.
     */
    private ProductInventoryRequestSerializer resolveProductConverter() {
        ProductInventoryRequestSerializer resolvedProductConverter = container.get(ProductInventoryRequestSerializer.class);
        if (resolvedProductConverter != null) return resolvedProductConverter;
        return new ProductInventoryRequestSerializer();
    }

    private ProductStoreInventoryRequestSerializer resolveBranchConverter() {
        ProductStoreInventoryRequestSerializer resolvedBranchConverter = container.get(ProductStoreInventoryRequestSerializer.class);
        if (resolvedBranchConverter != null) return resolvedBranchConverter;
        return new ProductStoreInventoryRequestSerializer();
    }

    private ProductStoreInventoryResponseSerializer resolveStockConverter() {
        ProductStoreInventoryResponseSerializer resolvedStockConverter = container.get(ProductStoreInventoryResponseSerializer.class);
        if (resolvedStockConverter != null) return resolvedStockConverter;
        return new ProductStoreInventoryResponseSerializer();
    }

    @Override
    public ResultSource<ProductStoreInventoryResponseView> getProductInventory(final ProductInventoryRequestView productInventoryRequestView) {
        // The "JsonHttp" qualifier, not the default scope, selects the queues, call factory,
        // interceptor factory, exception mapper and retry policy used here.
        InjectionScopeFactory injectionScope = InjectionScopeFactory.annotatedWith(Named.class).attribute("value", "JsonHttp").build();
        RetryPolicy retry = container.get(RetryPolicy.class, injectionScope);
        // A non-null policy selects the retrying path, and the method returns from inside this
        // branch.
        if (retry != null) {
            return new CachedResultSubject<>(new CachedResultSubject.SourceProvider<ProductStoreInventoryResponseView>() {
                // Each get() rebuilds the headers, the body and the request from the container, so
                // the request view is serialized again on every rebuild.
                @Override
                public ResultSource<ProductStoreInventoryResponseView> get() {
                    // Every header value goes through the template resolver, even the fixed
                    // "application/json". The API key header receives whatever the resolver yields
                    // for the braced placeholder.
                    app.http.request.HttpRequest httpRequest = app.http.request.HttpRequest.post("/VR_STORE_InventaireDisponibleJDE/1.0/store_WS_InventaireDisponibleJDE/inventaireProduit")
                            .addHeader("Accept", InventoryServiceImpl.getContainer(InventoryServiceImpl.this).getTemplateResolver().resolve("application/json"))
                            .addHeader("Content-Type", InventoryServiceImpl.getContainer(InventoryServiceImpl.this).getTemplateResolver().resolve("application/json"))
                            .addHeader("x-Gateway-APIKey", InventoryServiceImpl.getContainer(InventoryServiceImpl.this).getTemplateResolver().resolve("{vrSaqInventoryApiKey}"))
                            .setBody(InventoryServiceImpl.getProductConverter(InventoryServiceImpl.this).buildRequestBody(productInventoryRequestView, "application/json", false, true))
                            .build(InventoryServiceImpl.getContainer(InventoryServiceImpl.this));
                    // setUrl receives the resolved relativeUrl, while the endpoint path travels in
                    // the HttpRequest given to setCachePolicy.
                    return app.task.HttpRequest.<ProductStoreInventoryResponseView>newBuilder()
                            .setUrl(InventoryServiceImpl.getContainer(InventoryServiceImpl.this).getTemplateResolver().resolve(InventoryServiceImpl.getRelativeUrl(InventoryServiceImpl.this)))
                            .setThreadQueue(InventoryServiceImpl.getContainer(InventoryServiceImpl.this).get(ThreadQueue.class, injectionScope))
                            .setTaskQueue(InventoryServiceImpl.getContainer(InventoryServiceImpl.this).get(TaskQueue.class, injectionScope))
                            .setCallbackScheduler(InventoryServiceImpl.getContainer(InventoryServiceImpl.this).get(Dispatcher.class, injectionScope))
                            .setConfig(InventoryServiceImpl.getContainer(InventoryServiceImpl.this).get(HttpCallFactory.class, injectionScope))
                            .setCache(InventoryServiceImpl.getContainer(InventoryServiceImpl.this).get(RequestInterceptorFactory.class, injectionScope))
                            .setCachePolicy(httpRequest)
                            .setResponseParser(InventoryServiceImpl.getStockConverter(InventoryServiceImpl.this))
                            .setRetryPolicy(InventoryServiceImpl.getContainer(InventoryServiceImpl.this).get(ExceptionMapper.class, injectionScope))
                            .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                            .build();
                }
            }, retry);
        }
        // One-shot path with the same headers and body as the provider path.
        app.http.request.HttpRequest httpRequest = app.http.request.HttpRequest.post("/VR_STORE_InventaireDisponibleJDE/1.0/store_WS_InventaireDisponibleJDE/inventaireProduit")
                .addHeader("Accept", container.getTemplateResolver().resolve("application/json"))
                .addHeader("Content-Type", container.getTemplateResolver().resolve("application/json"))
                .addHeader("x-Gateway-APIKey", container.getTemplateResolver().resolve("{vrSaqInventoryApiKey}"))
                .setBody(resolveProductConverter().buildRequestBody(productInventoryRequestView, "application/json", false, true))
                .build(container);
        // Keeps the protocol cache policy, unlike PromoServiceImpl, which reloads while ignoring
        // cached data.
        return app.task.HttpRequest.<ProductStoreInventoryResponseView>newBuilder()
                .setUrl(container.getTemplateResolver().resolve(relativeUrl))
                .setThreadQueue(container.get(ThreadQueue.class, injectionScope))
                .setTaskQueue(container.get(TaskQueue.class, injectionScope))
                .setCallbackScheduler(container.get(Dispatcher.class, injectionScope))
                .setConfig(container.get(HttpCallFactory.class, injectionScope))
                .setCache(container.get(RequestInterceptorFactory.class, injectionScope))
                .setCachePolicy(httpRequest)
                .setResponseParser(resolveStockConverter())
                .setRetryPolicy(container.get(ExceptionMapper.class, injectionScope))
                .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                .build();
    }

    /**
     * Same flow as getProductInventory, but it posts to the branch endpoint with a body from the
     * branch serializer; the response is parsed the same way.
     */
    @Override
    public ResultSource<ProductStoreInventoryResponseView> getBranchInventory(final ProductStoreInventoryRequestView productStoreInventoryRequestView) {
        // Same "JsonHttp" scope as getProductInventory, so both queries share one set of
        // collaborators.
        InjectionScopeFactory injectionScope = InjectionScopeFactory.annotatedWith(Named.class).attribute("value", "JsonHttp").build();
        RetryPolicy retry = container.get(RetryPolicy.class, injectionScope);
        if (retry != null) {
            return new CachedResultSubject<>(new CachedResultSubject.SourceProvider<ProductStoreInventoryResponseView>() {
                @Override
                public ResultSource<ProductStoreInventoryResponseView> get() {
                    // Only the endpoint suffix and the body serializer differ from
                    // getProductInventory.
                    app.http.request.HttpRequest httpRequest = app.http.request.HttpRequest.post("/VR_STORE_InventaireDisponibleJDE/1.0/store_WS_InventaireDisponibleJDE/inventaireProduitSuccursales")
                            .addHeader("Accept", InventoryServiceImpl.getContainer(InventoryServiceImpl.this).getTemplateResolver().resolve("application/json"))
                            .addHeader("Content-Type", InventoryServiceImpl.getContainer(InventoryServiceImpl.this).getTemplateResolver().resolve("application/json"))
                            .addHeader("x-Gateway-APIKey", InventoryServiceImpl.getContainer(InventoryServiceImpl.this).getTemplateResolver().resolve("{vrSaqInventoryApiKey}"))
                            .setBody(InventoryServiceImpl.getBranchConverter(InventoryServiceImpl.this).buildRequestBody(productStoreInventoryRequestView, "application/json", false, true))
                            .build(InventoryServiceImpl.getContainer(InventoryServiceImpl.this));
                    return app.task.HttpRequest.<ProductStoreInventoryResponseView>newBuilder()
                            .setUrl(InventoryServiceImpl.getContainer(InventoryServiceImpl.this).getTemplateResolver().resolve(InventoryServiceImpl.getRelativeUrl(InventoryServiceImpl.this)))
                            .setThreadQueue(InventoryServiceImpl.getContainer(InventoryServiceImpl.this).get(ThreadQueue.class, injectionScope))
                            .setTaskQueue(InventoryServiceImpl.getContainer(InventoryServiceImpl.this).get(TaskQueue.class, injectionScope))
                            .setCallbackScheduler(InventoryServiceImpl.getContainer(InventoryServiceImpl.this).get(Dispatcher.class, injectionScope))
                            .setConfig(InventoryServiceImpl.getContainer(InventoryServiceImpl.this).get(HttpCallFactory.class, injectionScope))
                            .setCache(InventoryServiceImpl.getContainer(InventoryServiceImpl.this).get(RequestInterceptorFactory.class, injectionScope))
                            .setCachePolicy(httpRequest)
                            .setResponseParser(InventoryServiceImpl.getStockConverter(InventoryServiceImpl.this))
                            .setRetryPolicy(InventoryServiceImpl.getContainer(InventoryServiceImpl.this).get(ExceptionMapper.class, injectionScope))
                            .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                            .build();
                }
            }, retry);
        }
        // One-shot path for the branch query, taken when no RetryPolicy is bound under "JsonHttp".
        app.http.request.HttpRequest httpRequest = app.http.request.HttpRequest.post("/VR_STORE_InventaireDisponibleJDE/1.0/store_WS_InventaireDisponibleJDE/inventaireProduitSuccursales")
                .addHeader("Accept", container.getTemplateResolver().resolve("application/json"))
                .addHeader("Content-Type", container.getTemplateResolver().resolve("application/json"))
                .addHeader("x-Gateway-APIKey", container.getTemplateResolver().resolve("{vrSaqInventoryApiKey}"))
                .setBody(resolveBranchConverter().buildRequestBody(productStoreInventoryRequestView, "application/json", false, true))
                .build(container);
        return app.task.HttpRequest.<ProductStoreInventoryResponseView>newBuilder()
                .setUrl(container.getTemplateResolver().resolve(relativeUrl))
                .setThreadQueue(container.get(ThreadQueue.class, injectionScope))
                .setTaskQueue(container.get(TaskQueue.class, injectionScope))
                .setCallbackScheduler(container.get(Dispatcher.class, injectionScope))
                .setConfig(container.get(HttpCallFactory.class, injectionScope))
                .setCache(container.get(RequestInterceptorFactory.class, injectionScope))
                .setCachePolicy(httpRequest)
                .setResponseParser(resolveStockConverter())
                .setRetryPolicy(container.get(ExceptionMapper.class, injectionScope))
                .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                .build();
    }
}
