/*
 * Implements RetailApi by turning each call into one HTTP request against the resolved basePath
 * and returning a ResultSource, or for observeEntries a Promise, of the parsed model. Every public
 * method builds a qualifier for AuthorizationHeader named JsonHttpAuthentication and uses it to
 * look up an optional RetryPolicy plus the queues, dispatcher, call factory, interceptor factory
 * and exception mapper in the shared Scope. It then passes these, an HttpRequest description and a
 * parser to the app.task.HttpRequest builder. With a RetryPolicy bound, that work runs inside a
 * SourceProvider handed to CachedResultSubject. Parsers come from helpers that prefer a Scope
 * binding over a new instance.
 */
package app.magento.rest;

import app.attribute.Employee;
import app.attribute.EmployeeConverter;
import app.http.request.HttpRequest;
import app.http.request.UrlPart;
import app.model.ProductMapper;
import app.model.ProductsAvailability;
import app.model.ProductsAvailabilityMapper;
import app.model.PromotionView;
import app.model.RecipeMapper;
import app.model.StoreInfo;
import app.model.SuccursaleListItemAdapter;
import app.review.SubmitReviewConverter;
import app.review.SubmitReviewData;
import app.review2.ProductReviewsResponseAdapter;
import app.review2.ProductReviewsResponseView;
import app.response2.SuccessResponse;
import app.response2.SuccessResponseMapper;
import app.gardania.TopPicksPageData;
import app.gardania.TopPicksResponseConverter;
import app.task.CachedResultSubject;
import app.task.Dispatcher;
import app.task.ResultSource;
import app.task.TaskQueue;
import app.task.ThreadQueue;
import app.model.Product;
import catalog.country.Country;
import catalog.country.CountryMapper;
import errormapping.ExceptionMapper;
import http.AbstractHttpOperation;
import http.HttpCallFactory;
import injection.InjectionScopeFactory;
import javax.inject.Named;
import interceptor.RequestInterceptorFactory;
import reactive3.Promise;
import reactive3.PromiseFactory;
import retry.RetryPolicy;

import java.util.List;
import java.util.Map;

/**
 * Holds no per-request state beyond the two constructor fields. Everything else a request needs is
 * looked up again on each call, so each request reflects whatever the Scope returns at that
 * moment.
 */
public final class StoreRestClient implements RetailApi {
    /**
     * Serves as the service locator for every request. Plain get(Class) supplies converters,
     * get(Class, qualifier) supplies the retry policy and transport pieces, and
     * getTemplateResolver() resolves basePath and the Content-Type value. Every public method
     * dereferences it, so a null here surfaces as a NullPointerException on the first call rather
     * than in the constructor.
     */
    private final com.dralanor.itch.core.Scope apiClient;

    /**
     * Holds the base URL template. It is not final, but only the constructor assigns it. It goes
     * through the template resolver on every request rather than once, so each request uses
     * whatever the resolver returns at that moment.
     */
    private String basePath;

    /**
     * Stores both arguments without checking them; neither is validated until a method uses it.
     */
    public StoreRestClient(final com.dralanor.itch.core.Scope apiClient, String basePath) {
        this.apiClient = apiClient;
        this.basePath = basePath;
    }

    // Converters fall back to a new instance when none is bound.
    private ProductMapper productConverter() {
        // This lookup is unqualified, unlike the transport lookups that pass the
        // JsonHttpAuthentication qualifier. The parser serves fetchDetails.
        ProductMapper converter = apiClient.get(ProductMapper.class);
        if(converter != null) {
            return converter;
        }
        // With nothing bound, each call creates a fresh instance, because the result is never kept
        // in a field. In the retry branch the helper runs each time the provider builds a request.
        return new ProductMapper();
    }

    /**
     * Parser for the availability response of fetchInfo; it follows the same bind-or-create rule
     * as the helpers around it.
     */
    private ProductsAvailabilityMapper availabilityConverter() {
        ProductsAvailabilityMapper converter = apiClient.get(ProductsAvailabilityMapper.class);
        if(converter != null) {
            return converter;
        }
        // Created per call when the Scope returns null, like the other fallbacks.
        return new ProductsAvailabilityMapper();
    }

    /**
     * Parser for fetchSettings. Its output is what that method returns as StoreInfo from the
     * recipes endpoint.
     */
    private RecipeMapper recipeConverter() {
        RecipeMapper converter = apiClient.get(RecipeMapper.class);
        if(converter != null) {
            return converter;
        }
        return new RecipeMapper();
    }

    /**
     * List parser for fetchItemList, producing the List<PromotionView> that method returns.
     */
    private SuccursaleListItemAdapter.SuccursaleListItemListAdapter storeConverter() {
        SuccursaleListItemAdapter.SuccursaleListItemListAdapter converter = apiClient.get(SuccursaleListItemAdapter.SuccursaleListItemListAdapter.class);
        if(converter != null) {
            return converter;
        }
        return new SuccursaleListItemAdapter.SuccursaleListItemListAdapter();
    }

    /**
     * Response parser shared by fetchCartWithBody and fetchCartByParams, which both yield
     * SuccessResponse. A binding here changes both calls at once.
     */
    private SuccessResponseMapper reviewConverter() {
        SuccessResponseMapper converter = apiClient.get(SuccessResponseMapper.class);
        if(converter != null) {
            return converter;
        }
        return new SuccessResponseMapper();
    }

    /**
     * List parser for the country directory response of fetchSummaries.
     */
    private CountryMapper.CountryListMapper countryConverter() {
        CountryMapper.CountryListMapper converter = apiClient.get(CountryMapper.CountryListMapper.class);
        if(converter != null) {
            return converter;
        }
        return new CountryMapper.CountryListMapper();
    }

    /**
     * An encoder, not a parser: fetchCartWithBody uses it to turn SubmitReviewData into the POST
     * body. It is looked up the same way as the parsers.
     */
    private SubmitReviewConverter reviewEncoder() {
        SubmitReviewConverter converter = apiClient.get(SubmitReviewConverter.class);
        if(converter != null) {
            return converter;
        }
        return new SubmitReviewConverter();
    }

    /**
     * Parser for the GET that submitForm sends on the reviews path, yielding
     * ProductReviewsResponseView.
     */
    private ProductReviewsResponseAdapter reviewListConverter() {
        ProductReviewsResponseAdapter converter = apiClient.get(ProductReviewsResponseAdapter.class);
        if(converter != null) {
            return converter;
        }
        return new ProductReviewsResponseAdapter();
    }

    /**
     * List parser for observeEntries, producing the List<Employee> that is later adapted to a
     * Promise.
     */
    private EmployeeConverter.EmployeeListConverter topPicksEmployeeConverter() {
        EmployeeConverter.EmployeeListConverter converter = apiClient.get(EmployeeConverter.EmployeeListConverter.class);
        if(converter != null) {
            return converter;
        }
        return new EmployeeConverter.EmployeeListConverter();
    }

    /**
     * Parser for the top_picks response of submitRequest, yielding TopPicksPageData.
     */
    private TopPicksResponseConverter topPicksConverter() {
        TopPicksResponseConverter converter = apiClient.get(TopPicksResponseConverter.class);
        if(converter != null) {
            return converter;
        }
        return new TopPicksResponseConverter();
    }

    /**
     * Sends a GET to /{langId}/rest/V1/saq/stores and parses the response with storeConverter into
     * List<PromotionView>. Both branches return a ResultSource, either a CachedResultSubject
     * wrapping a deferred build or the built request itself, so the return type does not show
     * which branch ran.
     */
    @Override
    public ResultSource<List<PromotionView>> fetchItemList(final java.lang.String langId) {
        // Passed to every scoped lookup below. The retry policy and all transport pieces therefore
        // come from lookups under AuthorizationHeader named JsonHttpAuthentication, not from the
        // unqualified lookups the converter helpers use.
        InjectionScopeFactory injectionScopeFactory = InjectionScopeFactory.forType(AuthorizationHeader.class)
                .withAnnotation(Named.class)
                .withValue("value", "JsonHttpAuthentication")
                .build();
        // May be null, and that null is what chooses between the deferred branch and the immediate
        // one.
        RetryPolicy retryPolicy = apiClient.get(RetryPolicy.class, injectionScopeFactory);
        // With a retry policy bound, the request is built by the provider passed along with it.
        if (retryPolicy != null) {
            // Nothing inside the provider runs now. Its get() builds the request when
            // CachedResultSubject asks for a source, so the Scope lookups and template resolution
            // happen then. The retry policy is handed to CachedResultSubject alongside the
            // provider.
            return new CachedResultSubject<>(
                    new CachedResultSubject.SourceProvider<List<PromotionView>>() {
                        // Reads the captured langId and injectionScopeFactory. Both are
                        // effectively final locals, which the anonymous class needs in order to
                        // capture them.
                        @Override
                        public ResultSource<List<PromotionView>> get() {
                            // Content-Type goes through the template resolver, as basePath does.
                            // langId is added as an encoded QUERY_PARAM value, and
                            // build(apiClient) completes the description using the Scope.
                            app.http.request.HttpRequest httpRequest = HttpRequest.get("/{langId}/rest/V1/saq/stores")
                                    .addHeader("Content-Type", apiClient.getTemplateResolver().resolve("application/json"))


                                    .addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM)
                                    .build(apiClient);

                            // The request description goes into setCachePolicy and storeConverter
                            // into setResponseParser. The other setters take Scope lookups under
                            // the same qualifier, and the cache mode is USE_PROTOCOL_CACHE_POLICY.
                            app.task.HttpRequest.RequestBuilder.OptionsStep<List<PromotionView>> httpRequestBuilder = app.task.HttpRequest.<List<PromotionView>>newBuilder()
                                    .setUrl(apiClient.getTemplateResolver().resolve(basePath))
                                    .setThreadQueue(apiClient.get(ThreadQueue.class, injectionScopeFactory))
                                    .setTaskQueue(apiClient.get(TaskQueue.class, injectionScopeFactory))
                                    .setCallbackScheduler(apiClient.get(Dispatcher.class, injectionScopeFactory))
                                    .setConfig(apiClient.get(HttpCallFactory.class, injectionScopeFactory))
                                    .setCache(apiClient.get(RequestInterceptorFactory.class, injectionScopeFactory))
                                    .setCachePolicy(httpRequest)
                                    .setResponseParser(storeConverter())
                                    .setRetryPolicy(apiClient.get(ExceptionMapper.class, injectionScopeFactory))
                                    .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY);
                            // Each call to get() builds a new request object from the captured
                            // arguments.
                            return httpRequestBuilder.build();
                        }
                    }, retryPolicy);
        } else {
            // Runs the same steps as the provider body, but immediately. The two copies must stay
            // identical, or behaviour will depend on whether a RetryPolicy is bound.
            app.http.request.HttpRequest httpRequest = HttpRequest.get("/{langId}/rest/V1/saq/stores")
                    .addHeader("Content-Type", apiClient.getTemplateResolver().resolve("application/json"))


                    .addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM)
                    .build(apiClient);

            // Same builder setup as the deferred branch; any change to the parser, URL or cache
            // mode belongs in both branches.
            app.task.HttpRequest.RequestBuilder.OptionsStep<List<PromotionView>> httpRequestBuilder = app.task.HttpRequest.<List<PromotionView>>newBuilder()
                    .setUrl(apiClient.getTemplateResolver().resolve(basePath))
                    .setThreadQueue(apiClient.get(ThreadQueue.class, injectionScopeFactory))
                    .setTaskQueue(apiClient.get(TaskQueue.class, injectionScopeFactory))
                    .setCallbackScheduler(apiClient.get(Dispatcher.class, injectionScopeFactory))
                    .setConfig(apiClient.get(HttpCallFactory.class, injectionScopeFactory))
                    .setCache(apiClient.get(RequestInterceptorFactory.class, injectionScopeFactory))
                    .setCachePolicy(httpRequest)
                    .setResponseParser(storeConverter())
                    .setRetryPolicy(apiClient.get(ExceptionMapper.class, injectionScopeFactory))
                    .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY);
            // Returned without any retry wrapper.
            return httpRequestBuilder.build();
        }
    }

    /**
     * Sends a GET to /{langId}/rest/V1/saq/top_picks/employees/{storeId} and parses the response
     * into List<Employee>. Unlike the other methods, it keeps the chosen source in a local and
     * converts it to a Promise before returning.
     */
    @Override
    public Promise<List<Employee>> observeEntries(final java.lang.String langId, final java.lang.String storeId) {
        // Declared final, while the other methods leave theirs unmarked. The anonymous provider
        // can capture either form, because a local that is never reassigned is effectively final.
        final InjectionScopeFactory injectionScopeFactory = InjectionScopeFactory.forType(AuthorizationHeader.class)
                .withAnnotation(Named.class)
                .withValue("value", "JsonHttpAuthentication")
                .build();

        // Exactly one branch below assigns it, and the compiler checks that it is assigned before
        // its use at the return.
        ResultSource<List<Employee>> source;
        // A null result sends the method to the else branch, where the request is built at once.
        RetryPolicy retryPolicy = apiClient.get(RetryPolicy.class, injectionScopeFactory);
        if (retryPolicy != null) {
            // The deferred build is wrapped with the retry policy and assigned rather than
            // returned, so the Promise conversion applies to both branches.
            source = new CachedResultSubject<>(
                    new CachedResultSubject.SourceProvider<List<Employee>>() {
                        @Override
                        public ResultSource<List<Employee>> get() {
                            // Both langId and storeId are added as encoded QUERY_PARAM values,
                            // while the path template also names them in braces.
                            app.http.request.HttpRequest httpRequest = HttpRequest.get("/{langId}/rest/V1/saq/top_picks/employees/{storeId}")
                                    .addHeader("Content-Type", apiClient.getTemplateResolver().resolve("application/json"))

                                    .addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM)
                                    .addEncodedParameter("storeId", storeId, UrlPart.QUERY_PARAM)
                                    .build(apiClient);

                            // Uses topPicksEmployeeConverter as the parser; the other transport
                            // settings match the other endpoints.
                            app.task.HttpRequest.RequestBuilder.OptionsStep<List<Employee>> httpRequestBuilder = app.task.HttpRequest.<List<Employee>>newBuilder()
                                    .setUrl(apiClient.getTemplateResolver().resolve(basePath))
                                    .setThreadQueue(apiClient.get(ThreadQueue.class, injectionScopeFactory))
                                    .setTaskQueue(apiClient.get(TaskQueue.class, injectionScopeFactory))
                                    .setCallbackScheduler(apiClient.get(Dispatcher.class, injectionScopeFactory))
                                    .setConfig(apiClient.get(HttpCallFactory.class, injectionScopeFactory))
                                    .setCache(apiClient.get(RequestInterceptorFactory.class, injectionScopeFactory))
                                    .setCachePolicy(httpRequest)
                                    .setResponseParser(topPicksEmployeeConverter())
                                    .setRetryPolicy(apiClient.get(ExceptionMapper.class, injectionScopeFactory))
                                    .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY);
                            return httpRequestBuilder.build();
                        }
                    }, retryPolicy);
        } else {
            // Immediate build, identical to the provider body above; keep the two in step.
            app.http.request.HttpRequest httpRequest = HttpRequest.get("/{langId}/rest/V1/saq/top_picks/employees/{storeId}")
                    .addHeader("Content-Type", apiClient.getTemplateResolver().resolve("application/json"))

                    .addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM)
                    .addEncodedParameter("storeId", storeId, UrlPart.QUERY_PARAM)
                    .build(apiClient);

            // Builder setup matching the deferred branch.
            app.task.HttpRequest.RequestBuilder.OptionsStep<List<Employee>> httpRequestBuilder = app.task.HttpRequest.<List<Employee>>newBuilder()
                    .setUrl(apiClient.getTemplateResolver().resolve(basePath))
                    .setThreadQueue(apiClient.get(ThreadQueue.class, injectionScopeFactory))
                    .setTaskQueue(apiClient.get(TaskQueue.class, injectionScopeFactory))
                    .setCallbackScheduler(apiClient.get(Dispatcher.class, injectionScopeFactory))
                    .setConfig(apiClient.get(HttpCallFactory.class, injectionScopeFactory))
                    .setCache(apiClient.get(RequestInterceptorFactory.class, injectionScopeFactory))
                    .setCachePolicy(httpRequest)
                    .setResponseParser(topPicksEmployeeConverter())
                    .setRetryPolicy(apiClient.get(ExceptionMapper.class, injectionScopeFactory))
                    .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY);
            // Stored rather than returned, so that it reaches the shared Promise conversion below.
            source = httpRequestBuilder.build();
        }
        // The only place where a result becomes a Promise; every other method hands its
        // ResultSource back unchanged.
        return PromiseFactory.fromColdObservable(source);
    }

    /**
     * Sends a GET to /{langId}/rest/V2/saq/products/{sku}, the only V2 path in this client, and
     * parses the response with productConverter into a Product.
     */
    @Override
    public ResultSource<Product> fetchDetails(final java.lang.String langId, final java.lang.String sku) {
        InjectionScopeFactory injectionScopeFactory = InjectionScopeFactory.forType(AuthorizationHeader.class)
                .withAnnotation(Named.class)
                .withValue("value", "JsonHttpAuthentication")
                .build();
        // A null result selects the immediate branch; otherwise the build is deferred into the
        // provider.
        RetryPolicy retryPolicy = apiClient.get(RetryPolicy.class, injectionScopeFactory);
        if (retryPolicy != null) {
            // Deferred build. sku and langId are captured and read only when get() runs.
            return new CachedResultSubject<>(
                    new CachedResultSubject.SourceProvider<Product>() {
                        @Override
                        public ResultSource<Product> get() {
                            // Both path values are added as encoded QUERY_PARAM entries. A null
                            // sku reaches addEncodedParameter unchecked.
                            app.http.request.HttpRequest httpRequest = HttpRequest.get("/{langId}/rest/V2/saq/products/{sku}")
                                    .addHeader("Content-Type", apiClient.getTemplateResolver().resolve("application/json"))

                                    .addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM)
                                    .addEncodedParameter("sku", sku, UrlPart.QUERY_PARAM)
                                    .build(apiClient);

                            // productConverter is asked for its parser here, inside get(), so a
                            // binding added to the Scope affects later builds.
                            app.task.HttpRequest.RequestBuilder.OptionsStep<Product> httpRequestBuilder = app.task.HttpRequest.<Product>newBuilder()
                                    .setUrl(apiClient.getTemplateResolver().resolve(basePath))
                                    .setThreadQueue(apiClient.get(ThreadQueue.class, injectionScopeFactory))
                                    .setTaskQueue(apiClient.get(TaskQueue.class, injectionScopeFactory))
                                    .setCallbackScheduler(apiClient.get(Dispatcher.class, injectionScopeFactory))
                                    .setConfig(apiClient.get(HttpCallFactory.class, injectionScopeFactory))
                                    .setCache(apiClient.get(RequestInterceptorFactory.class, injectionScopeFactory))
                                    .setCachePolicy(httpRequest)
                                    .setResponseParser(productConverter())
                                    .setRetryPolicy(apiClient.get(ExceptionMapper.class, injectionScopeFactory))
                                    .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY);
                            return httpRequestBuilder.build();
                        }
                    }, retryPolicy);
        } else {
            // Immediate counterpart of the provider body; the path and parameters must match it.
            app.http.request.HttpRequest httpRequest = HttpRequest.get("/{langId}/rest/V2/saq/products/{sku}")
                    .addHeader("Content-Type", apiClient.getTemplateResolver().resolve("application/json"))

                    .addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM)
                    .addEncodedParameter("sku", sku, UrlPart.QUERY_PARAM)
                    .build(apiClient);

            // Same builder chain as the deferred branch, parsed by productConverter.
            app.task.HttpRequest.RequestBuilder.OptionsStep<Product> httpRequestBuilder = app.task.HttpRequest.<Product>newBuilder()
                    .setUrl(apiClient.getTemplateResolver().resolve(basePath))
                    .setThreadQueue(apiClient.get(ThreadQueue.class, injectionScopeFactory))
                    .setTaskQueue(apiClient.get(TaskQueue.class, injectionScopeFactory))
                    .setCallbackScheduler(apiClient.get(Dispatcher.class, injectionScopeFactory))
                    .setConfig(apiClient.get(HttpCallFactory.class, injectionScopeFactory))
                    .setCache(apiClient.get(RequestInterceptorFactory.class, injectionScopeFactory))
                    .setCachePolicy(httpRequest)
                    .setResponseParser(productConverter())
                    .setRetryPolicy(apiClient.get(ExceptionMapper.class, injectionScopeFactory))
                    .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY);
            return httpRequestBuilder.build();
        }
    }

    /**
     * Sends a GET to /{langId}/rest/V1/directory/countries, the only path here outside saq, and
     * parses the response with countryConverter into List<Country>.
     */
    @Override
    public ResultSource<List<Country>> fetchSummaries(final java.lang.String langId) {
        InjectionScopeFactory injectionScopeFactory = InjectionScopeFactory.forType(AuthorizationHeader.class)
                .withAnnotation(Named.class)
                .withValue("value", "JsonHttpAuthentication")
                .build();
        // Chooses between the deferred branch and the immediate one, as in the other methods.
        RetryPolicy retryPolicy = apiClient.get(RetryPolicy.class, injectionScopeFactory);
        if (retryPolicy != null) {
            // Defers request building into get() and pairs it with the retry policy.
            return new CachedResultSubject<>(
                    new CachedResultSubject.SourceProvider<List<Country>>() {
                        @Override
                        public ResultSource<List<Country>> get() {
                            // langId is the only argument, added as an encoded QUERY_PARAM value.
                            app.http.request.HttpRequest httpRequest = HttpRequest.get("/{langId}/rest/V1/directory/countries")
                                    .addHeader("Content-Type", apiClient.getTemplateResolver().resolve("application/json"))


                                    .addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM)
                                    .build(apiClient);

                            // countryConverter supplies the parser; the other settings come from
                            // the qualified Scope lookups.
                            app.task.HttpRequest.RequestBuilder.OptionsStep<List<Country>> httpRequestBuilder = app.task.HttpRequest.<List<Country>>newBuilder()
                                    .setUrl(apiClient.getTemplateResolver().resolve(basePath))
                                    .setThreadQueue(apiClient.get(ThreadQueue.class, injectionScopeFactory))
                                    .setTaskQueue(apiClient.get(TaskQueue.class, injectionScopeFactory))
                                    .setCallbackScheduler(apiClient.get(Dispatcher.class, injectionScopeFactory))
                                    .setConfig(apiClient.get(HttpCallFactory.class, injectionScopeFactory))
                                    .setCache(apiClient.get(RequestInterceptorFactory.class, injectionScopeFactory))
                                    .setCachePolicy(httpRequest)
                                    .setResponseParser(countryConverter())
                                    .setRetryPolicy(apiClient.get(ExceptionMapper.class, injectionScopeFactory))
                                    .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY);
                            return httpRequestBuilder.build();
                        }
                    }, retryPolicy);
        } else {
            // Immediate build, matching the provider body line for line.
            app.http.request.HttpRequest httpRequest = HttpRequest.get("/{langId}/rest/V1/directory/countries")
                    .addHeader("Content-Type", apiClient.getTemplateResolver().resolve("application/json"))


                    .addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM)
                    .build(apiClient);

            // Same builder chain as the deferred branch.
            app.task.HttpRequest.RequestBuilder.OptionsStep<List<Country>> httpRequestBuilder = app.task.HttpRequest.<List<Country>>newBuilder()
                    .setUrl(apiClient.getTemplateResolver().resolve(basePath))
                    .setThreadQueue(apiClient.get(ThreadQueue.class, injectionScopeFactory))
                    .setTaskQueue(apiClient.get(TaskQueue.class, injectionScopeFactory))
                    .setCallbackScheduler(apiClient.get(Dispatcher.class, injectionScopeFactory))
                    .setConfig(apiClient.get(HttpCallFactory.class, injectionScopeFactory))
                    .setCache(apiClient.get(RequestInterceptorFactory.class, injectionScopeFactory))
                    .setCachePolicy(httpRequest)
                    .setResponseParser(countryConverter())
                    .setRetryPolicy(apiClient.get(ExceptionMapper.class, injectionScopeFactory))
                    .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY);
            return httpRequestBuilder.build();
        }
    }

    /**
     * Sends a GET to /{langId}/rest/V1/saq/products/availability/{skus} and parses the response
     * with availabilityConverter into ProductsAvailability. skus arrives as one string and is
     * added as a single encoded parameter, so joining several SKUs is up to the caller.
     */
    @Override
    public ResultSource<ProductsAvailability> fetchInfo(final java.lang.String langId, final java.lang.String skus) {
        InjectionScopeFactory injectionScopeFactory = InjectionScopeFactory.forType(AuthorizationHeader.class)
                .withAnnotation(Named.class)
                .withValue("value", "JsonHttpAuthentication")
                .build();
        // A null policy means the request is built immediately.
        RetryPolicy retryPolicy = apiClient.get(RetryPolicy.class, injectionScopeFactory);
        if (retryPolicy != null) {
            // Deferred build paired with the retry policy.
            return new CachedResultSubject<>(
                    new CachedResultSubject.SourceProvider<ProductsAvailability>() {
                        @Override
                        public ResultSource<ProductsAvailability> get() {
                            // skus is encoded as one value, so any separators it contains go
                            // through the same encoding as the rest of the string.
                            app.http.request.HttpRequest httpRequest = HttpRequest.get("/{langId}/rest/V1/saq/products/availability/{skus}")
                                    .addHeader("Content-Type", apiClient.getTemplateResolver().resolve("application/json"))

                                    .addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM)
                                    .addEncodedParameter("skus", skus, UrlPart.QUERY_PARAM)
                                    .build(apiClient);

                            // Parser is availabilityConverter.
                            app.task.HttpRequest.RequestBuilder.OptionsStep<ProductsAvailability> httpRequestBuilder = app.task.HttpRequest.<ProductsAvailability>newBuilder()
                                    .setUrl(apiClient.getTemplateResolver().resolve(basePath))
                                    .setThreadQueue(apiClient.get(ThreadQueue.class, injectionScopeFactory))
                                    .setTaskQueue(apiClient.get(TaskQueue.class, injectionScopeFactory))
                                    .setCallbackScheduler(apiClient.get(Dispatcher.class, injectionScopeFactory))
                                    .setConfig(apiClient.get(HttpCallFactory.class, injectionScopeFactory))
                                    .setCache(apiClient.get(RequestInterceptorFactory.class, injectionScopeFactory))
                                    .setCachePolicy(httpRequest)
                                    .setResponseParser(availabilityConverter())
                                    .setRetryPolicy(apiClient.get(ExceptionMapper.class, injectionScopeFactory))
                                    .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY);
                            return httpRequestBuilder.build();
                        }
                    }, retryPolicy);
        } else {
            // Immediate counterpart; the path template and parameters must match the provider
            // body.
            app.http.request.HttpRequest httpRequest = HttpRequest.get("/{langId}/rest/V1/saq/products/availability/{skus}")
                    .addHeader("Content-Type", apiClient.getTemplateResolver().resolve("application/json"))

                    .addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM)
                    .addEncodedParameter("skus", skus, UrlPart.QUERY_PARAM)
                    .build(apiClient);

            // Same builder chain as the deferred branch.
            app.task.HttpRequest.RequestBuilder.OptionsStep<ProductsAvailability> httpRequestBuilder = app.task.HttpRequest.<ProductsAvailability>newBuilder()
                    .setUrl(apiClient.getTemplateResolver().resolve(basePath))
                    .setThreadQueue(apiClient.get(ThreadQueue.class, injectionScopeFactory))
                    .setTaskQueue(apiClient.get(TaskQueue.class, injectionScopeFactory))
                    .setCallbackScheduler(apiClient.get(Dispatcher.class, injectionScopeFactory))
                    .setConfig(apiClient.get(HttpCallFactory.class, injectionScopeFactory))
                    .setCache(apiClient.get(RequestInterceptorFactory.class, injectionScopeFactory))
                    .setCachePolicy(httpRequest)
                    .setResponseParser(availabilityConverter())
                    .setRetryPolicy(apiClient.get(ExceptionMapper.class, injectionScopeFactory))
                    .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY);
            return httpRequestBuilder.build();
        }
    }

    /**
     * Sends a GET to /{langId}/rest/V1/saq/recipes/{sku} and parses the response with
     * recipeConverter; the builder is typed to StoreInfo, which is what the method returns.
     */
    @Override
    public ResultSource<StoreInfo> fetchSettings(final java.lang.String langId, final java.lang.String sku) {
        InjectionScopeFactory injectionScopeFactory = InjectionScopeFactory.forType(AuthorizationHeader.class)
                .withAnnotation(Named.class)
                .withValue("value", "JsonHttpAuthentication")
                .build();
        // Chooses the deferred path when a policy is bound.
        RetryPolicy retryPolicy = apiClient.get(RetryPolicy.class, injectionScopeFactory);
        if (retryPolicy != null) {
            // Defers the build into the provider.
            return new CachedResultSubject<>(
                    new CachedResultSubject.SourceProvider<StoreInfo>() {
                        @Override
                        public ResultSource<StoreInfo> get() {
                            // Uses the recipes path with sku, added as an encoded QUERY_PARAM
                            // value alongside langId.
                            app.http.request.HttpRequest httpRequest = HttpRequest.get("/{langId}/rest/V1/saq/recipes/{sku}")
                                    .addHeader("Content-Type", apiClient.getTemplateResolver().resolve("application/json"))

                                    .addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM)
                                    .addEncodedParameter("sku", sku, UrlPart.QUERY_PARAM)
                                    .build(apiClient);

                            // recipeConverter supplies the parser, so the builder's StoreInfo type
                            // and the parser's output must agree.
                            app.task.HttpRequest.RequestBuilder.OptionsStep<StoreInfo> httpRequestBuilder = app.task.HttpRequest.<StoreInfo>newBuilder()
                                    .setUrl(apiClient.getTemplateResolver().resolve(basePath))
                                    .setThreadQueue(apiClient.get(ThreadQueue.class, injectionScopeFactory))
                                    .setTaskQueue(apiClient.get(TaskQueue.class, injectionScopeFactory))
                                    .setCallbackScheduler(apiClient.get(Dispatcher.class, injectionScopeFactory))
                                    .setConfig(apiClient.get(HttpCallFactory.class, injectionScopeFactory))
                                    .setCache(apiClient.get(RequestInterceptorFactory.class, injectionScopeFactory))
                                    .setCachePolicy(httpRequest)
                                    .setResponseParser(recipeConverter())
                                    .setRetryPolicy(apiClient.get(ExceptionMapper.class, injectionScopeFactory))
                                    .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY);
                            return httpRequestBuilder.build();
                        }
                    }, retryPolicy);
        } else {
            // Immediate build, matching the provider body.
            app.http.request.HttpRequest httpRequest = HttpRequest.get("/{langId}/rest/V1/saq/recipes/{sku}")
                    .addHeader("Content-Type", apiClient.getTemplateResolver().resolve("application/json"))

                    .addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM)
                    .addEncodedParameter("sku", sku, UrlPart.QUERY_PARAM)
                    .build(apiClient);

            // Same builder chain as the deferred branch.
            app.task.HttpRequest.RequestBuilder.OptionsStep<StoreInfo> httpRequestBuilder = app.task.HttpRequest.<StoreInfo>newBuilder()
                    .setUrl(apiClient.getTemplateResolver().resolve(basePath))
                    .setThreadQueue(apiClient.get(ThreadQueue.class, injectionScopeFactory))
                    .setTaskQueue(apiClient.get(TaskQueue.class, injectionScopeFactory))
                    .setCallbackScheduler(apiClient.get(Dispatcher.class, injectionScopeFactory))
                    .setConfig(apiClient.get(HttpCallFactory.class, injectionScopeFactory))
                    .setCache(apiClient.get(RequestInterceptorFactory.class, injectionScopeFactory))
                    .setCachePolicy(httpRequest)
                    .setResponseParser(recipeConverter())
                    .setRetryPolicy(apiClient.get(ExceptionMapper.class, injectionScopeFactory))
                    .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY);
            return httpRequestBuilder.build();
        }
    }

    /**
     * Issues a GET, not a POST, on /{langId}/rest/V1/saq/reviews/? and parses the response with
     * reviewListConverter into ProductReviewsResponseView. The whole parameters map goes through
     * addParameters; only langId goes through addEncodedParameter.
     */
    @Override
    public ResultSource<ProductReviewsResponseView> submitForm(final java.lang.String langId, final Map<String,Object> parameters) {
        InjectionScopeFactory injectionScopeFactory = InjectionScopeFactory.forType(AuthorizationHeader.class)
                .withAnnotation(Named.class)
                .withValue("value", "JsonHttpAuthentication")
                .build();
        // A null policy makes the request build immediately.
        RetryPolicy retryPolicy = apiClient.get(RetryPolicy.class, injectionScopeFactory);
        if (retryPolicy != null) {
            // Deferred build paired with the retry policy.
            return new CachedResultSubject<>(
                    new CachedResultSubject.SourceProvider<ProductReviewsResponseView>() {
                        @Override
                        public ResultSource<ProductReviewsResponseView> get() {
                            // The map is captured by reference and passed to addParameters only
                            // when get() runs, not when submitForm is called.
                            app.http.request.HttpRequest httpRequest = HttpRequest.get("/{langId}/rest/V1/saq/reviews/?")
                                    .addHeader("Content-Type", apiClient.getTemplateResolver().resolve("application/json"))


                                    .addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM)
                                    .addParameters(parameters)
                                    .build(apiClient);

                            // reviewListConverter supplies the parser here.
                            app.task.HttpRequest.RequestBuilder.OptionsStep<ProductReviewsResponseView> httpRequestBuilder = app.task.HttpRequest.<ProductReviewsResponseView>newBuilder()
                                    .setUrl(apiClient.getTemplateResolver().resolve(basePath))
                                    .setThreadQueue(apiClient.get(ThreadQueue.class, injectionScopeFactory))
                                    .setTaskQueue(apiClient.get(TaskQueue.class, injectionScopeFactory))
                                    .setCallbackScheduler(apiClient.get(Dispatcher.class, injectionScopeFactory))
                                    .setConfig(apiClient.get(HttpCallFactory.class, injectionScopeFactory))
                                    .setCache(apiClient.get(RequestInterceptorFactory.class, injectionScopeFactory))
                                    .setCachePolicy(httpRequest)
                                    .setResponseParser(reviewListConverter())
                                    .setRetryPolicy(apiClient.get(ExceptionMapper.class, injectionScopeFactory))
                                    .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY);
                            return httpRequestBuilder.build();
                        }
                    }, retryPolicy);
        } else {
            // Immediate build, where the map is read at call time instead.
            app.http.request.HttpRequest httpRequest = HttpRequest.get("/{langId}/rest/V1/saq/reviews/?")
                    .addHeader("Content-Type", apiClient.getTemplateResolver().resolve("application/json"))


                    .addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM)
                    .addParameters(parameters)
                    .build(apiClient);

            // Same builder chain as the deferred branch.
            app.task.HttpRequest.RequestBuilder.OptionsStep<ProductReviewsResponseView> httpRequestBuilder = app.task.HttpRequest.<ProductReviewsResponseView>newBuilder()
                    .setUrl(apiClient.getTemplateResolver().resolve(basePath))
                    .setThreadQueue(apiClient.get(ThreadQueue.class, injectionScopeFactory))
                    .setTaskQueue(apiClient.get(TaskQueue.class, injectionScopeFactory))
                    .setCallbackScheduler(apiClient.get(Dispatcher.class, injectionScopeFactory))
                    .setConfig(apiClient.get(HttpCallFactory.class, injectionScopeFactory))
                    .setCache(apiClient.get(RequestInterceptorFactory.class, injectionScopeFactory))
                    .setCachePolicy(httpRequest)
                    .setResponseParser(reviewListConverter())
                    .setRetryPolicy(apiClient.get(ExceptionMapper.class, injectionScopeFactory))
                    .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY);
            return httpRequestBuilder.build();
        }
    }

    /**
     * Sends a GET to /{langId}/rest/V1/saq/top_picks with the caller's parameters map and parses
     * the response with topPicksConverter into TopPicksPageData.
     */
    @Override
    public ResultSource<TopPicksPageData> submitRequest(final java.lang.String langId, final Map<String,Object> parameters) {
        InjectionScopeFactory injectionScopeFactory = InjectionScopeFactory.forType(AuthorizationHeader.class)
                .withAnnotation(Named.class)
                .withValue("value", "JsonHttpAuthentication")
                .build();
        // Decides whether the build is deferred.
        RetryPolicy retryPolicy = apiClient.get(RetryPolicy.class, injectionScopeFactory);
        if (retryPolicy != null) {
            // Deferred build paired with the retry policy.
            return new CachedResultSubject<>(
                    new CachedResultSubject.SourceProvider<TopPicksPageData>() {
                        @Override
                        public ResultSource<TopPicksPageData> get() {
                            // As in submitForm, the map goes through addParameters when get()
                            // runs, and only langId goes through addEncodedParameter.
                            app.http.request.HttpRequest httpRequest = HttpRequest.get("/{langId}/rest/V1/saq/top_picks")
                                    .addHeader("Content-Type", apiClient.getTemplateResolver().resolve("application/json"))


                                    .addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM)
                                    .addParameters(parameters)
                                    .build(apiClient);

                            // Parser is topPicksConverter; observeEntries, on the employees
                            // sub-path, uses a different converter.
                            app.task.HttpRequest.RequestBuilder.OptionsStep<TopPicksPageData> httpRequestBuilder = app.task.HttpRequest.<TopPicksPageData>newBuilder()
                                    .setUrl(apiClient.getTemplateResolver().resolve(basePath))
                                    .setThreadQueue(apiClient.get(ThreadQueue.class, injectionScopeFactory))
                                    .setTaskQueue(apiClient.get(TaskQueue.class, injectionScopeFactory))
                                    .setCallbackScheduler(apiClient.get(Dispatcher.class, injectionScopeFactory))
                                    .setConfig(apiClient.get(HttpCallFactory.class, injectionScopeFactory))
                                    .setCache(apiClient.get(RequestInterceptorFactory.class, injectionScopeFactory))
                                    .setCachePolicy(httpRequest)
                                    .setResponseParser(topPicksConverter())
                                    .setRetryPolicy(apiClient.get(ExceptionMapper.class, injectionScopeFactory))
                                    .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY);
                            return httpRequestBuilder.build();
                        }
                    }, retryPolicy);
        } else {
            // Immediate build, matching the provider body.
            app.http.request.HttpRequest httpRequest = HttpRequest.get("/{langId}/rest/V1/saq/top_picks")
                    .addHeader("Content-Type", apiClient.getTemplateResolver().resolve("application/json"))


                    .addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM)
                    .addParameters(parameters)
                    .build(apiClient);

            // Same builder chain as the deferred branch.
            app.task.HttpRequest.RequestBuilder.OptionsStep<TopPicksPageData> httpRequestBuilder = app.task.HttpRequest.<TopPicksPageData>newBuilder()
                    .setUrl(apiClient.getTemplateResolver().resolve(basePath))
                    .setThreadQueue(apiClient.get(ThreadQueue.class, injectionScopeFactory))
                    .setTaskQueue(apiClient.get(TaskQueue.class, injectionScopeFactory))
                    .setCallbackScheduler(apiClient.get(Dispatcher.class, injectionScopeFactory))
                    .setConfig(apiClient.get(HttpCallFactory.class, injectionScopeFactory))
                    .setCache(apiClient.get(RequestInterceptorFactory.class, injectionScopeFactory))
                    .setCachePolicy(httpRequest)
                    .setResponseParser(topPicksConverter())
                    .setRetryPolicy(apiClient.get(ExceptionMapper.class, injectionScopeFactory))
                    .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY);
            return httpRequestBuilder.build();
        }
    }

    /**
     * Sends a POST to /{langId}/rest/V1/saq/reviews with a JSON body encoded from SubmitReviewData
     * and parses the reply with reviewConverter into SuccessResponse.
     */
    @Override
    public ResultSource<SuccessResponse> fetchCartWithBody(final java.lang.String langId, final SubmitReviewData body) {
        InjectionScopeFactory injectionScopeFactory = InjectionScopeFactory.forType(AuthorizationHeader.class)
                .withAnnotation(Named.class)
                .withValue("value", "JsonHttpAuthentication")
                .build();
        // A null policy selects the immediate branch.
        RetryPolicy retryPolicy = apiClient.get(RetryPolicy.class, injectionScopeFactory);
        if (retryPolicy != null) {
            // Deferred build paired with the retry policy.
            return new CachedResultSubject<>(
                    new CachedResultSubject.SourceProvider<SuccessResponse>() {
                        @Override
                        public ResultSource<SuccessResponse> get() {
                            // The body is encoded inside get(), so in this branch encoding happens
                            // when the provider is asked, not at call time. The mime type passed
                            // to buildRequestBody matches the Content-Type header.
                            app.http.request.HttpRequest httpRequest = HttpRequest.post("/{langId}/rest/V1/saq/reviews")
                                    .addHeader("Content-Type", apiClient.getTemplateResolver().resolve("application/json"))


                                    .addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM)
                                    .setBody(reviewEncoder().buildRequestBody(body, "application/json", false, true))
                                    .build(apiClient);

                            // reviewConverter parses the reply, the same parser fetchCartByParams
                            // uses.
                            app.task.HttpRequest.RequestBuilder.OptionsStep<SuccessResponse> httpRequestBuilder = app.task.HttpRequest.<SuccessResponse>newBuilder()
                                    .setUrl(apiClient.getTemplateResolver().resolve(basePath))
                                    .setThreadQueue(apiClient.get(ThreadQueue.class, injectionScopeFactory))
                                    .setTaskQueue(apiClient.get(TaskQueue.class, injectionScopeFactory))
                                    .setCallbackScheduler(apiClient.get(Dispatcher.class, injectionScopeFactory))
                                    .setConfig(apiClient.get(HttpCallFactory.class, injectionScopeFactory))
                                    .setCache(apiClient.get(RequestInterceptorFactory.class, injectionScopeFactory))
                                    .setCachePolicy(httpRequest)
                                    .setResponseParser(reviewConverter())
                                    .setRetryPolicy(apiClient.get(ExceptionMapper.class, injectionScopeFactory))
                                    .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY);
                            return httpRequestBuilder.build();
                        }
                    }, retryPolicy);
        } else {
            // Immediate build. Here reviewEncoder runs and the body is encoded during the call
            // itself.
            app.http.request.HttpRequest httpRequest = HttpRequest.post("/{langId}/rest/V1/saq/reviews")
                    .addHeader("Content-Type", apiClient.getTemplateResolver().resolve("application/json"))


                    .addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM)
                    .setBody(reviewEncoder().buildRequestBody(body, "application/json", false, true))
                    .build(apiClient);

            // Same builder chain as the deferred branch.
            app.task.HttpRequest.RequestBuilder.OptionsStep<SuccessResponse> httpRequestBuilder = app.task.HttpRequest.<SuccessResponse>newBuilder()
                    .setUrl(apiClient.getTemplateResolver().resolve(basePath))
                    .setThreadQueue(apiClient.get(ThreadQueue.class, injectionScopeFactory))
                    .setTaskQueue(apiClient.get(TaskQueue.class, injectionScopeFactory))
                    .setCallbackScheduler(apiClient.get(Dispatcher.class, injectionScopeFactory))
                    .setConfig(apiClient.get(HttpCallFactory.class, injectionScopeFactory))
                    .setCache(apiClient.get(RequestInterceptorFactory.class, injectionScopeFactory))
                    .setCachePolicy(httpRequest)
                    .setResponseParser(reviewConverter())
                    .setRetryPolicy(apiClient.get(ExceptionMapper.class, injectionScopeFactory))
                    .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY);
            return httpRequestBuilder.build();
        }
    }

    /**
     * Sends a POST to /{langId}/rest/V1/saq/reviews/report with no body and parses the reply with
     * reviewConverter into SuccessResponse. customerId is an int, so it can never be null and is
     * added as a number, for example 42, rather than a string.
     */
    @Override
    public ResultSource<SuccessResponse> fetchCartByParams(final java.lang.String langId, final int customerId, final java.lang.String reviewId, final java.lang.String reportMessage, final java.lang.String reviewLang) {
        InjectionScopeFactory injectionScopeFactory = InjectionScopeFactory.forType(AuthorizationHeader.class)
                .withAnnotation(Named.class)
                .withValue("value", "JsonHttpAuthentication")
                .build();
        // Decides between the deferred build and the immediate one.
        RetryPolicy retryPolicy = apiClient.get(RetryPolicy.class, injectionScopeFactory);
        if (retryPolicy != null) {
            // Deferred build. All five arguments are captured for get().
            return new CachedResultSubject<>(
                    new CachedResultSubject.SourceProvider<SuccessResponse>() {
                        @Override
                        public ResultSource<SuccessResponse> get() {
                            // The path template names customerId, reviewId, reportMessage and
                            // reviewLang as query placeholders, and each one, with langId, is also
                            // supplied through addEncodedParameter. Keep the template names and
                            // parameter names in step when changing either.
                            app.http.request.HttpRequest httpRequest = HttpRequest.post("/{langId}/rest/V1/saq/reviews/report?customerId={customerId}&reviewId={reviewId}&reportMessage={reportMessage}&reviewLang={reviewLang}")
                                    .addHeader("Content-Type", apiClient.getTemplateResolver().resolve("application/json"))


                                    .addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM)
                                    .addEncodedParameter("customerId", customerId, UrlPart.QUERY_PARAM)
                                    .addEncodedParameter("reviewId", reviewId, UrlPart.QUERY_PARAM)
                                    .addEncodedParameter("reportMessage", reportMessage, UrlPart.QUERY_PARAM)
                                    .addEncodedParameter("reviewLang", reviewLang, UrlPart.QUERY_PARAM)
                                    .build(apiClient);

                            // Parsed by reviewConverter; the transport settings match the other
                            // endpoints.
                            app.task.HttpRequest.RequestBuilder.OptionsStep<SuccessResponse> httpRequestBuilder = app.task.HttpRequest.<SuccessResponse>newBuilder()
                                    .setUrl(apiClient.getTemplateResolver().resolve(basePath))
                                    .setThreadQueue(apiClient.get(ThreadQueue.class, injectionScopeFactory))
                                    .setTaskQueue(apiClient.get(TaskQueue.class, injectionScopeFactory))
                                    .setCallbackScheduler(apiClient.get(Dispatcher.class, injectionScopeFactory))
                                    .setConfig(apiClient.get(HttpCallFactory.class, injectionScopeFactory))
                                    .setCache(apiClient.get(RequestInterceptorFactory.class, injectionScopeFactory))
                                    .setCachePolicy(httpRequest)
                                    .setResponseParser(reviewConverter())
                                    .setRetryPolicy(apiClient.get(ExceptionMapper.class, injectionScopeFactory))
                                    .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY);
                            return httpRequestBuilder.build();
                        }
                    }, retryPolicy);
        } else {
            // Immediate build with the same template and parameters as the provider body.
            app.http.request.HttpRequest httpRequest = HttpRequest.post("/{langId}/rest/V1/saq/reviews/report?customerId={customerId}&reviewId={reviewId}&reportMessage={reportMessage}&reviewLang={reviewLang}")
                    .addHeader("Content-Type", apiClient.getTemplateResolver().resolve("application/json"))


                    .addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM)
                    .addEncodedParameter("customerId", customerId, UrlPart.QUERY_PARAM)
                    .addEncodedParameter("reviewId", reviewId, UrlPart.QUERY_PARAM)
                    .addEncodedParameter("reportMessage", reportMessage, UrlPart.QUERY_PARAM)
                    .addEncodedParameter("reviewLang", reviewLang, UrlPart.QUERY_PARAM)
                    .build(apiClient);

            // Same builder chain as the deferred branch.
            app.task.HttpRequest.RequestBuilder.OptionsStep<SuccessResponse> httpRequestBuilder = app.task.HttpRequest.<SuccessResponse>newBuilder()
                    .setUrl(apiClient.getTemplateResolver().resolve(basePath))
                    .setThreadQueue(apiClient.get(ThreadQueue.class, injectionScopeFactory))
                    .setTaskQueue(apiClient.get(TaskQueue.class, injectionScopeFactory))
                    .setCallbackScheduler(apiClient.get(Dispatcher.class, injectionScopeFactory))
                    .setConfig(apiClient.get(HttpCallFactory.class, injectionScopeFactory))
                    .setCache(apiClient.get(RequestInterceptorFactory.class, injectionScopeFactory))
                    .setCachePolicy(httpRequest)
                    .setResponseParser(reviewConverter())
                    .setRetryPolicy(apiClient.get(ExceptionMapper.class, injectionScopeFactory))
                    .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY);
            // Returned without a retry wrapper when no RetryPolicy is bound.
            return httpRequestBuilder.build();
        }
    }
}
