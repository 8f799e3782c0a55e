/*
 * Fetches promotion data for one client over HTTP. getCartPromotions uses the v2 profilachat path
 * and getClientPromotions the v1 nap path; each returns a ResultSource. Both methods resolve their
 * collaborators from serviceLocator under an Injectable scope whose value is JsonHttpJWT. When
 * that scope supplies a RetryPolicy, request construction is wrapped in a CachedResultSubject
 * provider together with that policy; otherwise the same request is built once and returned
 * directly. The base URL comes from urlTemplate and the path and headers from a separate
 * HttpRequest; both are resolved on every build.
 */
package app.magento.rest;

import app.http.request.HttpRequest;
import app.http.request.UrlPart;
import app.statistics.IxneLix;
import app.statistics.ResponseConverter;
import app.task.CachedResultSubject;
import app.task.Dispatcher;
import app.task.ResultSource;
import app.task.ThreadQueue;
import app.task.TaskQueue;
import com.dralanor.itch.core.Scope;
import errormapping.ExceptionMapper;
import http.AbstractHttpOperation;
import http.HttpCallFactory;
import injection.InjectionScopeFactory;
import inject.Injectable;
import interceptor.RequestInterceptorFactory;
import promotions2.PromotionsResponse;
import promotions2.PromotionsResponseConverter;
import retry.RetryPolicy;

public final class SaqServiceImpl implements PromotionApi {
  /**
   * Supplies every collaborator, the template resolver, and optionally the two converters.
   */
  private final Scope serviceLocator;

  /**
   * Resolved through the template resolver each time a task is built, not in the constructor.
   */
  private String urlTemplate;

  public SaqServiceImpl(Scope serviceLocator, String urlTemplate) {
    this.serviceLocator = serviceLocator;
    this.urlTemplate = urlTemplate;
  }

  /**
   * Prefers a registered converter; when none is registered, each call creates a new instance that
   * is not registered anywhere.
   */
  private PromotionsResponseConverter findOrCreatePromotionsConverter() {
    PromotionsResponseConverter converter = serviceLocator.get(PromotionsResponseConverter.class);
    if(converter != null) {
      return converter;
    }

    return new PromotionsResponseConverter();
  }

  /**
   * Same lookup-or-create rule, for the parser used by getCartPromotions.
   */
  private ResponseConverter findOrCreateResponseConverter() {
    ResponseConverter converter = serviceLocator.get(ResponseConverter.class);
    if(converter != null) {
      return converter;
    }

    return new ResponseConverter();
  }

  /**
   * idClientSAQ and codeLangue are captured by the provider below, so every rebuilt request reuses
   * the values from this call.
   */
  @Override
  public ResultSource<IxneLix> getCartPromotions(final String idClientSAQ, final String codeLangue) {
    // Every lookup in this method uses this one qualifier, so all collaborators come from the
    // JsonHttpJWT binding.
    InjectionScopeFactory scope = InjectionScopeFactory.builder(Injectable.class)
      .with("value", "JsonHttpJWT").build();

    // Here the RetryPolicy only selects the return path and is handed to CachedResultSubject; the
    // HTTP task receives the scoped ExceptionMapper through setRetryPolicy.
    RetryPolicy retryPolicy = serviceLocator.get(RetryPolicy.class, scope);
    if(retryPolicy != null) {
      // Each run of the provider's get builds a new HttpRequest and a new task, so nothing from an
      // earlier build is reused.
      return new CachedResultSubject<IxneLix>(new CachedResultSubject.SourceProvider<IxneLix>() {
        @Override
        public ResultSource<IxneLix> get() {
          // The path keeps the {idClientSAQ} placeholder. The id is added as an encoded parameter
          // tagged QUERY_PARAM, while codeLangue uses the plain addParameter form. The API key
          // header is itself a template placeholder filled by the resolver.
          HttpRequest request = HttpRequest
            .get("/VR_EXAMPLE_PRCODS/v2/profilachat/{idClientSAQ}")
            .addHeader("Accept", serviceLocator.getTemplateResolver().resolve("application/json"))
            .addHeader("Content-Type", serviceLocator.getTemplateResolver().resolve("application/json"))
            .addHeader("x-Gateway-APIKey", serviceLocator.getTemplateResolver().resolve("{vrSaqPrcodsApiKey}"))
            .addEncodedParameter("idClientSAQ", idClientSAQ, UrlPart.QUERY_PARAM).addParameter("codeLangue",codeLangue)
            .build(serviceLocator);

          // The queues, dispatcher, call factory and RequestInterceptorFactory all come from the
          // scope. The HttpRequest goes in through setCachePolicy and the ResponseConverter parses
          // the body. The protocol cache policy is set as the cache mode.
          return app.task.HttpRequest.<IxneLix>newBuilder()
            .setUrl(serviceLocator.getTemplateResolver().resolve(urlTemplate))
            .setThreadQueue(serviceLocator.get(ThreadQueue.class, scope))
            .setTaskQueue(serviceLocator.get(TaskQueue.class, scope))
            .setCallbackScheduler(serviceLocator.get(Dispatcher.class, scope))
            .setConfig(serviceLocator.get(HttpCallFactory.class, scope))
            .setCache(serviceLocator.get(RequestInterceptorFactory.class, scope))
            .setCachePolicy(request)
            .setResponseParser(findOrCreateResponseConverter())
            .setRetryPolicy(serviceLocator.get(ExceptionMapper.class, scope))
            .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
            .build();
        }
      }, retryPolicy);
    }

    // Fallback when no RetryPolicy is bound. It repeats the provider body, so any change to the
    // headers, parameters or task wiring must be made in both places.
    HttpRequest request = HttpRequest
      .get("/VR_EXAMPLE_PRCODS/v2/profilachat/{idClientSAQ}")
      .addHeader("Accept", serviceLocator.getTemplateResolver().resolve("application/json"))
      .addHeader("Content-Type", serviceLocator.getTemplateResolver().resolve("application/json"))
      .addHeader("x-Gateway-APIKey", serviceLocator.getTemplateResolver().resolve("{vrSaqPrcodsApiKey}"))
      .addEncodedParameter("idClientSAQ", idClientSAQ, UrlPart.QUERY_PARAM).addParameter("codeLangue",codeLangue)
      .build(serviceLocator);

    return app.task.HttpRequest.<IxneLix>newBuilder()
      .setUrl(serviceLocator.getTemplateResolver().resolve(urlTemplate))
      .setThreadQueue(serviceLocator.get(ThreadQueue.class, scope))
      .setTaskQueue(serviceLocator.get(TaskQueue.class, scope))
      .setCallbackScheduler(serviceLocator.get(Dispatcher.class, scope))
      .setConfig(serviceLocator.get(HttpCallFactory.class, scope))
      .setCache(serviceLocator.get(RequestInterceptorFactory.class, scope))
      .setCachePolicy(request)
      .setResponseParser(findOrCreateResponseConverter())
      .setRetryPolicy(serviceLocator.get(ExceptionMapper.class, scope))
      .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
      .build();
  }

  /**
   * Differs from getCartPromotions only in the v1 nap path, the missing codeLangue parameter, and
   * the parser, which is the promotions converter.
   */
  @Override
  public ResultSource<PromotionsResponse> getClientPromotions(final String idClientSAQ) {
    InjectionScopeFactory scope = InjectionScopeFactory.builder(Injectable.class)
      .with("value", "JsonHttpJWT").build();

    RetryPolicy retryPolicy = serviceLocator.get(RetryPolicy.class, scope);
    if(retryPolicy != null) {
      return new CachedResultSubject<PromotionsResponse>(new CachedResultSubject.SourceProvider<PromotionsResponse>() {
        @Override
        public ResultSource<PromotionsResponse> get() {
          HttpRequest request = HttpRequest
            .get("/VR_EXAMPLE_PRCODS/v1/nap/{idClientSAQ}")
            .addHeader("Accept", serviceLocator.getTemplateResolver().resolve("application/json"))
            .addHeader("Content-Type", serviceLocator.getTemplateResolver().resolve("application/json"))
            .addHeader("x-Gateway-APIKey", serviceLocator.getTemplateResolver().resolve("{vrSaqPrcodsApiKey}"))
            .addEncodedParameter("idClientSAQ", idClientSAQ, UrlPart.QUERY_PARAM)
            .build(serviceLocator);

          return app.task.HttpRequest.<PromotionsResponse>newBuilder()
            .setUrl(serviceLocator.getTemplateResolver().resolve(urlTemplate))
            .setThreadQueue(serviceLocator.get(ThreadQueue.class, scope))
            .setTaskQueue(serviceLocator.get(TaskQueue.class, scope))
            .setCallbackScheduler(serviceLocator.get(Dispatcher.class, scope))
            .setConfig(serviceLocator.get(HttpCallFactory.class, scope))
            .setCache(serviceLocator.get(RequestInterceptorFactory.class, scope))
            .setCachePolicy(request)
            .setResponseParser(findOrCreatePromotionsConverter())
            .setRetryPolicy(serviceLocator.get(ExceptionMapper.class, scope))
            .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
            .build();
        }
      }, retryPolicy);
    }

    // Fallback copy of the provider body above; the two must be kept in step.
    HttpRequest request = HttpRequest
      .get("/VR_EXAMPLE_PRCODS/v1/nap/{idClientSAQ}")
      .addHeader("Accept", serviceLocator.getTemplateResolver().resolve("application/json"))
      .addHeader("Content-Type", serviceLocator.getTemplateResolver().resolve("application/json"))
      .addHeader("x-Gateway-APIKey", serviceLocator.getTemplateResolver().resolve("{vrSaqPrcodsApiKey}"))
      .addEncodedParameter("idClientSAQ", idClientSAQ, UrlPart.QUERY_PARAM)
      .build(serviceLocator);

    return app.task.HttpRequest.<PromotionsResponse>newBuilder()
      .setUrl(serviceLocator.getTemplateResolver().resolve(urlTemplate))
      .setThreadQueue(serviceLocator.get(ThreadQueue.class, scope))
      .setTaskQueue(serviceLocator.get(TaskQueue.class, scope))
      .setCallbackScheduler(serviceLocator.get(Dispatcher.class, scope))
      .setConfig(serviceLocator.get(HttpCallFactory.class, scope))
      .setCache(serviceLocator.get(RequestInterceptorFactory.class, scope))
      .setCachePolicy(request)
      .setResponseParser(findOrCreatePromotionsConverter())
      .setRetryPolicy(serviceLocator.get(ExceptionMapper.class, scope))
      .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
      .build();
  }


}
