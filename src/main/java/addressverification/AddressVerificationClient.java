/*
 * Implements the address API over HTTP, drawing every collaborator from the injected itchClient
 * scope. Each call describes its request (path template, JSON headers, the language id parameter
 * and, for verification, a serialised body). It then hands that description, a response converter
 * and the scope's queues, dispatcher, call factory, interceptor factory and exception mapper to an
 * app.task.HttpRequest builder. When a RetryPolicy is bound under the named scope, building is
 * deferred into a SourceProvider given to CachedResultSubject with that policy; otherwise the
 * operation is built once, immediately. Either source becomes the returned Promise through
 * PromiseFactory.fromColdObservable.
 */
package addressverification;

import address.RetrieveAddressResponseConverter;
import address.VerifyAddressResponseConverter;

import app.task.CachedResultSubject;
import app.task.Dispatcher;
import app.task.ResultSource;
import app.task.TaskQueue;
import app.task.ThreadQueue;

import checkout.shipping.ShippingAddressRequestBodyConverter;
import checkout.shipping.ShippingAddressRequestBodyData;

import errormapping.ExceptionMapper;

import http.AbstractHttpOperation;
import http.HttpCallFactory;

import javax.inject.Named;
import injection.InjectionScopeFactory;

import interceptor.RequestInterceptorFactory;

import reactive3.Promise;
import reactive3.PromiseFactory;

import retry.RetryPolicy;

import address.RetrieveAddressResponse;
import address.VerifyAddressResponse;

import app.http.request.HttpRequest;
import app.http.request.UrlPart;

public final class AddressVerificationClient implements AddressVerificationApi {
  /**
   * Scope used both to look up converters and transport pieces and to resolve the URL and header
   * values as templates.
   */
  private final com.dralanor.itch.core.Scope itchClient;

  /**
   * URL template resolved on every request through the client's template resolver; only the
   * constructor assigns it, so one client always targets the same endpoint template.
   */
  private String endpointPath;

  public AddressVerificationClient(com.dralanor.itch.core.Scope itchClient, String endpointPath)
  {
    this.itchClient = itchClient;
      this.endpointPath = endpointPath;
}

  /**
   * Prefers a retrieve-response converter bound in the scope and falls back to a new default one
   * when the lookup returns null; the lookup runs on each call with no scope qualifier, and
   * nothing is cached here.
   */
  private RetrieveAddressResponseConverter resolveCustomerInfo()
  {
    RetrieveAddressResponseConverter converter = itchClient.get(RetrieveAddressResponseConverter.class);
    if (converter != null) {
      return converter;
    }
    return new RetrieveAddressResponseConverter();
  }

  /**
   * Same lookup-or-default rule as the retrieve converter, applied to the verification response.
   */
  private VerifyAddressResponseConverter resolveVerificationInfo()
  {
    VerifyAddressResponseConverter converter = itchClient.get(VerifyAddressResponseConverter.class);
    if (converter != null) {
      return converter;
    }
    return new VerifyAddressResponseConverter();
  }

  /**
   * Same lookup-or-default rule, for the converter that serialises the shipping address request
   * body.
   */
  private ShippingAddressRequestBodyConverter resolveAddressInfo()
  {
    ShippingAddressRequestBodyConverter converter = itchClient.get(ShippingAddressRequestBodyConverter.class);
    if (converter != null) {
      return converter;
    }
    return new ShippingAddressRequestBodyConverter();
  }

  @Override public Promise<RetrieveAddressResponse> retrieveAddress(final String langId, final String id) {
    // Named-qualifier scope with the value "JsonHttpCustomerSessionToken"; the retry policy,
    // queues, dispatcher, call factory, interceptor factory and exception mapper are all fetched
    // under it, so bindings under that name decide how the call is sent.
    final InjectionScopeFactory scope = InjectionScopeFactory.scopeFor(Named.class).withAttribute("value", "JsonHttpCustomerSessionToken").build();

      // A null result here is what selects the direct branch below.
      RetryPolicy retryPolicy = itchClient.get(RetryPolicy.class, scope);

      ResultSource<RetrieveAddressResponse> resultSource;
      if (retryPolicy != null) {
        // get() builds a brand-new request and operation on every invocation, so each source the
        // subject asks for is independent of earlier ones.
        resultSource = new CachedResultSubject<RetrieveAddressResponse>(new CachedResultSubject.SourceProvider<RetrieveAddressResponse>() {
          @Override
          public ResultSource<RetrieveAddressResponse> get() {
            // Header values go through the template resolver just like the endpoint URL, so a
            // template-bound value can replace the literal media type.
            HttpRequest httpRequest = HttpRequest.get("/{langId}/rest/V1/acme/address-verification/retrieve")
                    .addHeader("Accept", itchClient.getTemplateResolver().resolve("application/json"))
                    .addHeader("Content-Type", itchClient.getTemplateResolver().resolve("application/json"))
                    .addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM).addParameter("id", id)
                    .build(itchClient);

            // The request description goes in through setCachePolicy and the converter through
            // setResponseParser; keep this wiring in step with the direct branch below, which
            // builds the same operation.
            return app.task.HttpRequest.<RetrieveAddressResponse>newBuilder()
                    .setUrl(itchClient.getTemplateResolver().resolve(endpointPath))
                    .setThreadQueue(itchClient.get(ThreadQueue.class, scope))
                    .setTaskQueue(itchClient.get(TaskQueue.class, scope))
                    .setCallbackScheduler(itchClient.get(Dispatcher.class, scope))
                    .setConfig(itchClient.get(HttpCallFactory.class, scope))
                    .setCache(itchClient.get(RequestInterceptorFactory.class, scope))
                    .setCachePolicy(httpRequest)
                    .setResponseParser(resolveCustomerInfo())
                    .setRetryPolicy(itchClient.get(ExceptionMapper.class, scope))
                    .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                    .build();
          }
        }, retryPolicy);
      } else {
        // Same request as the provider branch, but built once when retrieveAddress is called
        // instead of on demand.
        HttpRequest httpRequest = HttpRequest.get("/{langId}/rest/V1/acme/address-verification/retrieve")
                .addHeader("Accept", itchClient.getTemplateResolver().resolve("application/json"))
                .addHeader("Content-Type", itchClient.getTemplateResolver().resolve("application/json"))
                .addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM).addParameter("id", id)
                .build(itchClient);

        resultSource = app.task.HttpRequest.<RetrieveAddressResponse>newBuilder()
                .setUrl(itchClient.getTemplateResolver().resolve(endpointPath))
                .setThreadQueue(itchClient.get(ThreadQueue.class, scope))
                .setTaskQueue(itchClient.get(TaskQueue.class, scope))
                .setCallbackScheduler(itchClient.get(Dispatcher.class, scope))
                .setConfig(itchClient.get(HttpCallFactory.class, scope))
                .setCache(itchClient.get(RequestInterceptorFactory.class, scope))
                .setCachePolicy(httpRequest)
                .setResponseParser(resolveCustomerInfo())
                .setRetryPolicy(itchClient.get(ExceptionMapper.class, scope))
                .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                .build();
      }

      // Both branches end here, so callers get the same Promise type whether or not a retry policy
      // was bound.
      return PromiseFactory.fromColdObservable(resultSource);
    }

  /**
   * Mirrors retrieveAddress, differing only in the POST method, the verify path, the serialised
   * body and the verification response converter.
   */
  @Override public Promise<VerifyAddressResponse> verifyAddress(final String langId, final ShippingAddressRequestBodyData requestBody) {
    final InjectionScopeFactory scope = InjectionScopeFactory.scopeFor(Named.class).withAttribute("value", "JsonHttpCustomerSessionToken").build();

      RetryPolicy retryPolicy = itchClient.get(RetryPolicy.class, scope);

      ResultSource<VerifyAddressResponse> resultSource;
      if (retryPolicy != null) {
        resultSource = new CachedResultSubject<VerifyAddressResponse>(new CachedResultSubject.SourceProvider<VerifyAddressResponse>() {
          @Override
          public ResultSource<VerifyAddressResponse> get() {
            // The body is rebuilt from the captured requestBody on every get() call rather than
            // once per verifyAddress call.
            HttpRequest httpRequest = HttpRequest.post("/{langId}/rest/V1/acme/address-verification/verify")
                    .addHeader("Accept", itchClient.getTemplateResolver().resolve("application/json"))
                    .addHeader("Content-Type", itchClient.getTemplateResolver().resolve("application/json"))
                    .addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM)
                .setBody(resolveAddressInfo().buildRequestBody(requestBody, "application/json", false, true))
                    .build(itchClient);

            return app.task.HttpRequest.<VerifyAddressResponse>newBuilder()
                    .setUrl(itchClient.getTemplateResolver().resolve(endpointPath))
                    .setThreadQueue(itchClient.get(ThreadQueue.class, scope))
                    .setTaskQueue(itchClient.get(TaskQueue.class, scope))
                    .setCallbackScheduler(itchClient.get(Dispatcher.class, scope))
                    .setConfig(itchClient.get(HttpCallFactory.class, scope))
                    .setCache(itchClient.get(RequestInterceptorFactory.class, scope))
                    .setCachePolicy(httpRequest)
                    .setResponseParser(resolveVerificationInfo())
                    .setRetryPolicy(itchClient.get(ExceptionMapper.class, scope))
                    .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                    .build();
          }
        }, retryPolicy);
      } else {
        // Built once at call time, from the same captured arguments as the provider branch above.
        HttpRequest httpRequest = HttpRequest.post("/{langId}/rest/V1/acme/address-verification/verify")
                .addHeader("Accept", itchClient.getTemplateResolver().resolve("application/json"))
                .addHeader("Content-Type", itchClient.getTemplateResolver().resolve("application/json"))
                .addEncodedParameter("langId", langId, UrlPart.QUERY_PARAM)
            .setBody(resolveAddressInfo().buildRequestBody(requestBody, "application/json", false, true))
                .build(itchClient);

        resultSource = app.task.HttpRequest.<VerifyAddressResponse>newBuilder()
                .setUrl(itchClient.getTemplateResolver().resolve(endpointPath))
                .setThreadQueue(itchClient.get(ThreadQueue.class, scope))
                .setTaskQueue(itchClient.get(TaskQueue.class, scope))
                .setCallbackScheduler(itchClient.get(Dispatcher.class, scope))
                .setConfig(itchClient.get(HttpCallFactory.class, scope))
                .setCache(itchClient.get(RequestInterceptorFactory.class, scope))
                .setCachePolicy(httpRequest)
                .setResponseParser(resolveVerificationInfo())
                .setRetryPolicy(itchClient.get(ExceptionMapper.class, scope))
                .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                .build();
      }

      return PromiseFactory.fromColdObservable(resultSource);
    }
}
