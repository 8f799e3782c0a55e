/*
 * Builds the HTTP calls for cart, checkout, customer-address and gift-card endpoints and returns
 * each as a ResultSource of the parsed reply. Every public method has the same shape. It builds a
 * @Named injection scope, looks up a RetryPolicy under that name, and then either wraps a
 * request-building provider in a CachedResultSubject with that policy or builds the request and
 * task at once. Queues, dispatcher, call factory, interceptor factory and exception mapper come
 * from the Scope under the scope's name. Body converters and response parsers come from private
 * resolve helpers, which prefer a registered instance and otherwise construct a default. The only
 * shared state is the Scope and the base path given to the constructor.
 */
package app.magento.rest;

import app.address.ShippingAddress;
import app.api.giftcard.AddGiftCardRequestBody;
import app.api.giftcard.AddGiftCardRequestBodyMapper;
import app.api.giftcard.AddGiftCardResponseData;
import app.api.giftcard.AddGiftCardResponseMapper;
import app.api.giftcard.CheckGiftCardBalanceRequest;
import app.api.giftcard.CheckGiftCardBalanceRequestMapper;
import app.api.giftcard.CheckGiftCardBalanceResponse;
import app.api.giftcard.CheckGiftCardBalanceResponseMapper;
import app.api.giftcard.GiftCardFlags;
import app.api.giftcard.GiftCardFlagsMapper;
import app.cart.model.CartItemBase;
import app.cart.model.CartItemMapper;
import app.cart.model.CartResponseMapper;
import app.cart.model.CartTotal;
import app.cart.model.CartTotalConverter;
import app.cart.model.CartTotals;
import app.checkout.AddToCartRequestBody;
import app.checkout.AddToCartRequestBodyConverter;
import app.checkout.PaymentInformationRequestBody;
import app.checkout.PaymentInformationRequestBodyConverter;
import app.checkout.UpdateCartRequestBodyConverter;
import app.checkout.UpdateCartRequestBodyData;
import app.checkout.model.ShippingAddressResponseAdapter;
import app.checkout.model.ShippingAddressResponseData;
import app.checkout.model.ShippingAddressesResponseAdapter;
import app.checkout.model.ShippingAddressesResponseData;
import app.checkout.model.ShippingMethodBase;
import app.checkout.model.ShippingMethodsResponse;
import app.http.request.HttpRequest;
import app.http.request.UrlPart;
import app.inspire.ShippingAddressResponseParser;
import app.inspire.StringListParser;
import app.model.Section;
import app.model.CustomerMapper;
import app.response2.CheckoutMapper;
import app.response2.CreateCartResponse;
import app.response2.CreateCartResponseConverter;
import app.response2.PaymentInformationResponse;
import app.response2.PaymentInformationResponseConverter;
import app.response2.ShippingInformationResponse;
import app.response2.SuccessResponse;
import app.response2.SuccessResponseMapper;
import app.task.CachedResultSubject;
import app.task.Dispatcher;
import app.task.ResultSource;
import app.task.TaskQueue;
import app.task.ThreadQueue;
import norterex.NorterexPaymentInformation;
import norterex.NorterexPaymentInformationConverter;
import checkout.shipping.EstimateShippingMethodsRequestBodyConverter;
import checkout.shipping.EstimateShippingMethodsRequestBodyData;
import checkout.shipping.ShippingAddressRequestBodyConverter;
import checkout.shipping.ShippingAddressRequestBodyData;
import checkout.shipping.ShippingInformationRequestBodyConverter;
import checkout.shipping.ShippingInformationRequestBodyData;
import com.dralanor.itch.core.Scope;
import errormapping.ExceptionMapper;
import http.AbstractHttpOperation;
import http.HttpCallFactory;
import interceptor.RequestInterceptorFactory;
import reactive3.OptionalValue;
import retry.RetryPolicy;
import injection.InjectionScopeFactory;
import javax.inject.Named;

import java.util.List;

/**
 * Keeps no per-call state: each public method creates its own scope, request and task objects, so
 * concurrent calls share only the two fields below and whatever the Scope hands out. Each public
 * method holds two copies of one request and builder chain, one inside the provider and one in the
 * else branch. An edit to a path, header, parameter, body, parser or timeout has to be made in
 * both copies, or the retry and non-retry paths will send different requests.
 */
public final class MagentoRestApi implements CheckoutApi {
  /**
   * Used in three ways: as a registry through get(Class) and get(Class, scope), as the source of
   * the template resolver applied to basePath and to the Content-Type value, and as the argument
   * to HttpRequest.build. Every public method calls client.get before doing anything else, so a
   * null here fails on the first call with a NullPointerException rather than in the constructor.
   */
  private final Scope client;

  /**
   * Base URL handed to setUrl after passing through the template resolver; the endpoint paths such
   * as /{langId}/rest/V1/... are kept apart from it, in each HttpRequest. It is resolved again on
   * every build and not once in the constructor, so the resolver's answer at build time is what a
   * request uses.
   */
  private String basePath;

  /**
   * Stores both arguments as given, with no checks or copying; a bad client surfaces only when a
   * public method first calls client.get.
   */
  public MagentoRestApi(final Scope client, final String basePath) {
    this.client = client;
    this.basePath = basePath;
  }

  /**
   * Returns the CustomerMapper registered in the Scope, or a new default one when the lookup
   * returns null; fetchAccount uses it to turn the customers/me reply into a Section. The lookup
   * passes no Named scope, so the same mapper serves the token-only and the token-and-JWT calls
   * alike. The fallback instance is not stored anywhere, so when nothing is registered a fresh
   * mapper is constructed on every request build, and the provider branch builds one per get()
   * call.
   */
  private CustomerMapper resolveCustomerAdapter() {
    CustomerMapper customerMapper = client.get(CustomerMapper.class);
    if (customerMapper != null) {
      return customerMapper;
    }
    return new CustomerMapper();
  }

  /**
   * Parser for the cart-item reply, yielding CartItemBase. updateCart and updateProfile both use
   * it, so the POST to store/carts/mine/items is read the same way whichever of the two body
   * converters produced the request.
   */
  private CartItemMapper resolveCartItemAdapter() {
    CartItemMapper cartItemMapper = client.get(CartItemMapper.class);
    if (cartItemMapper != null) {
      return cartItemMapper;
    }
    return new CartItemMapper();
  }

  /**
   * Supplies the parser that reads the GET of store/carts/mine into CartTotals for
   * getDeliveryInfo. As with every helper here, a registered instance wins and a null lookup
   * yields a new default.
   */
  private CartResponseMapper resolveCartAdapter() {
    CartResponseMapper cartResponseMapper = client.get(CartResponseMapper.class);
    if (cartResponseMapper != null) {
      return cartResponseMapper;
    }
    return new CartResponseMapper();
  }

  /**
   * Reads replies into CartTotal for two different endpoints, the POST to
   * quote/usepoints/{isUsing} in loadCartItem and the GET of carts/mine/totals in getPromotion.
   * Registering a different CartTotalConverter therefore changes the result of both calls at once.
   */
  private CartTotalConverter resolveTotalsAdapter() {
    CartTotalConverter cartTotalConverter = client.get(CartTotalConverter.class);
    if (cartTotalConverter != null) {
      return cartTotalConverter;
    }
    return new CartTotalConverter();
  }

  /**
   * Serializes an AddToCartRequestBody for updateCart. Its buildRequestBody receives the body, the
   * media type application/json and the flags false and true, the same four arguments that every
   * body converter in this class receives.
   */
  private AddToCartRequestBodyConverter resolveCartItemRequest() {
    AddToCartRequestBodyConverter addToCartRequestBodyConverter = client.get(AddToCartRequestBodyConverter.class);
    if (addToCartRequestBodyConverter != null) {
      return addToCartRequestBodyConverter;
    }
    return new AddToCartRequestBodyConverter();
  }

  /**
   * Body converter for PaymentInformationRequestBody, called only from addReview; addAddress posts
   * to the same URL but builds its body through resolvePaymentInfoUpdate.
   */
  private PaymentInformationRequestBodyConverter resolvePaymentInfoRequest(
      ) {
    PaymentInformationRequestBodyConverter paymentInformationRequestBodyConverter = client.get(PaymentInformationRequestBodyConverter.class);
    if (paymentInformationRequestBodyConverter != null) {
      return paymentInformationRequestBodyConverter;
    }
    return new PaymentInformationRequestBodyConverter();
  }

  /**
   * Serializes UpdateCartRequestBodyData for updateProfile. That request has the same URL, scope
   * and parser as updateCart's, so the converter chosen here, together with the body type, is all
   * that separates the two requests.
   */
  private UpdateCartRequestBodyConverter resolveCartItemUpdate() {
    UpdateCartRequestBodyConverter updateCartRequestBodyConverter = client.get(UpdateCartRequestBodyConverter.class);
    if (updateCartRequestBodyConverter != null) {
      return updateCartRequestBodyConverter;
    }
    return new UpdateCartRequestBodyConverter();
  }

  /**
   * Converter for the NorterexPaymentInformation body sent by addAddress; it has no other caller
   * in this class.
   */
  private NorterexPaymentInformationConverter resolvePaymentInfoUpdate(
      ) {
    NorterexPaymentInformationConverter norterexPaymentInformationConverter = client.get(NorterexPaymentInformationConverter.class);
    if (norterexPaymentInformationConverter != null) {
      return norterexPaymentInformationConverter;
    }
    return new NorterexPaymentInformationConverter();
  }

  /**
   * Parser that turns the reply to the body-less POST of store/carts/mine into CreateCartResponse,
   * for getAccountSettings.
   */
  private CreateCartResponseConverter resolveCartSummary() {
    CreateCartResponseConverter createCartResponseConverter = client.get(CreateCartResponseConverter.class);
    if (createCartResponseConverter != null) {
      return createCartResponseConverter;
    }
    return new CreateCartResponseConverter();
  }

  /**
   * Yields PaymentInformationResponse. Both payment posts resolve it per build, so one registered
   * converter has to read the replies to either kind of request body.
   */
  private PaymentInformationResponseConverter resolvePaymentInfo() {
    PaymentInformationResponseConverter paymentInformationResponseConverter = client.get(PaymentInformationResponseConverter.class);
    if (paymentInformationResponseConverter != null) {
      return paymentInformationResponseConverter;
    }
    return new PaymentInformationResponseConverter();
  }

  /**
   * Reads the reply to the POST of carts/mine/shipping-information into
   * ShippingInformationResponse; updatePayment is its one caller.
   */
  private CheckoutMapper resolveShippingInfo() {
    CheckoutMapper checkoutMapper = client.get(CheckoutMapper.class);
    if (checkoutMapper != null) {
      return checkoutMapper;
    }
    return new CheckoutMapper();
  }

  /**
   * Yields SuccessResponse for the DELETE on store/carts/mine/items/{itemId} and the DELETE on
   * store/customers/me/addresses/{addressId}. Neither request sends a body.
   */
  private SuccessResponseMapper resolveItemInfo() {
    SuccessResponseMapper successResponseMapper = client.get(SuccessResponseMapper.class);
    if (successResponseMapper != null) {
      return successResponseMapper;
    }
    return new SuccessResponseMapper();
  }

  /**
   * Serializes CheckGiftCardBalanceRequest for submitOrder's POST to carts/mine/checkGiftCard.
   */
  private CheckGiftCardBalanceRequestMapper resolveCheckGiftCardRequest() {
    CheckGiftCardBalanceRequestMapper checkGiftCardBalanceRequestMapper = client.get(CheckGiftCardBalanceRequestMapper.class);
    if (checkGiftCardBalanceRequestMapper != null) {
      return checkGiftCardBalanceRequestMapper;
    }
    return new CheckGiftCardBalanceRequestMapper();
  }

  /**
   * Parser producing CheckGiftCardBalanceResponse for submitOrder; it and
   * resolveCheckGiftCardRequest are looked up separately, so replacing one leaves the other at its
   * default or registered value.
   */
  private CheckGiftCardBalanceResponseMapper resolveCheckGiftCardResult() {
    CheckGiftCardBalanceResponseMapper checkGiftCardBalanceResponseMapper = client.get(CheckGiftCardBalanceResponseMapper.class);
    if (checkGiftCardBalanceResponseMapper != null) {
      return checkGiftCardBalanceResponseMapper;
    }
    return new CheckGiftCardBalanceResponseMapper();
  }

  /**
   * Serializes AddGiftCardRequestBody for placeOrder's POST to carts/mine/giftCards.
   */
  private AddGiftCardRequestBodyMapper resolveGiftCardRequest() {
    AddGiftCardRequestBodyMapper addGiftCardRequestBodyMapper = client.get(AddGiftCardRequestBodyMapper.class);
    if (addGiftCardRequestBodyMapper != null) {
      return addGiftCardRequestBodyMapper;
    }
    return new AddGiftCardRequestBodyMapper();
  }

  /**
   * Reads the placeOrder reply into AddGiftCardResponseData.
   */
  private AddGiftCardResponseMapper resolveGiftCardCheck() {
    AddGiftCardResponseMapper addGiftCardResponseMapper = client.get(AddGiftCardResponseMapper.class);
    if (addGiftCardResponseMapper != null) {
      return addGiftCardResponseMapper;
    }
    return new AddGiftCardResponseMapper();
  }

  /**
   * Produces GiftCardFlags for both gift-card DELETE calls, createAddress with a giftCardAccountId
   * segment and deleteCartItem without one, so the two calls return the same result type through
   * the same parser.
   */
  private GiftCardFlagsMapper resolveGiftCardBalance() {
    GiftCardFlagsMapper giftCardFlagsMapper = client.get(GiftCardFlagsMapper.class);
    if (giftCardFlagsMapper != null) {
      return giftCardFlagsMapper;
    }
    return new GiftCardFlagsMapper();
  }

  /**
   * Parser whose result type is OptionalValue of ShippingAddress. A single registered instance of
   * this type replaces the default for both address GETs at once, since neither call passes a
   * scope to this lookup.
   */
  private ShippingAddressResponseParser resolveBillingAddress() {
    ShippingAddressResponseParser addressResponseParser = client.get(ShippingAddressResponseParser.class);
    if (addressResponseParser != null) {
      return addressResponseParser;
    }
    return new ShippingAddressResponseParser();
  }

  /**
   * Parses the available-dates reply into a List of String for listSuggestions, whose inputs are
   * langId and postalCode only.
   */
  private StringListParser resolveAvailableDates() {
    StringListParser stringListParser = client.get(StringListParser.class);
    if (stringListParser != null) {
      return stringListParser;
    }
    return new StringListParser();
  }

  /**
   * Serializes EstimateShippingMethodsRequestBodyData for listDeliveryDates' POST to
   * carts/mine/estimate-shipping-methods.
   */
  private EstimateShippingMethodsRequestBodyConverter resolveEstimateShippingRequest(
      ) {
    EstimateShippingMethodsRequestBodyConverter estimateShippingMethodsRequestBodyConverter = client.get(EstimateShippingMethodsRequestBodyConverter.class);
    if (estimateShippingMethodsRequestBodyConverter != null) {
      return estimateShippingMethodsRequestBodyConverter;
    }
    return new EstimateShippingMethodsRequestBodyConverter();
  }

  /**
   * Serializes ShippingAddressRequestBodyData. Registering a replacement in the Scope changes the
   * body of both the address create and the address update.
   */
  private ShippingAddressRequestBodyConverter resolveAddressRequest() {
    ShippingAddressRequestBodyConverter shippingAddressRequestBodyConverter = client.get(ShippingAddressRequestBodyConverter.class);
    if (shippingAddressRequestBodyConverter != null) {
      return shippingAddressRequestBodyConverter;
    }
    return new ShippingAddressRequestBodyConverter();
  }

  /**
   * Serializes ShippingInformationRequestBodyData for updatePayment.
   */
  private ShippingInformationRequestBodyConverter resolveShippingRequest(
      ) {
    ShippingInformationRequestBodyConverter shippingInformationRequestBodyConverter = client.get(ShippingInformationRequestBodyConverter.class);
    if (shippingInformationRequestBodyConverter != null) {
      return shippingInformationRequestBodyConverter;
    }
    return new ShippingInformationRequestBodyConverter();
  }

  /**
   * Reads a single-address reply into ShippingAddressResponseData for the address POST and the
   * address PUT.
   */
  private ShippingAddressResponseAdapter resolveAddressAdapter() {
    ShippingAddressResponseAdapter shippingAddressResponseAdapter = client.get(ShippingAddressResponseAdapter.class);
    if (shippingAddressResponseAdapter != null) {
      return shippingAddressResponseAdapter;
    }
    return new ShippingAddressResponseAdapter();
  }

  /**
   * Reads the customers/me reply into ShippingAddressesResponseData for getCategory. fetchAccount
   * GETs the same path under the same scope but reads it with CustomerMapper into a Section, so
   * the two calls differ only in parser and result type.
   */
  private ShippingAddressesResponseAdapter resolveShippingAddress() {
    ShippingAddressesResponseAdapter shippingAddressesResponseAdapter = client.get(ShippingAddressesResponseAdapter.class);
    if (shippingAddressesResponseAdapter != null) {
      return shippingAddressesResponseAdapter;
    }
    return new ShippingAddressesResponseAdapter();
  }

  /**
   * The lookup key is the nested class ShippingMethodsResponse.Adapter, so a registration must use
   * that exact class; the parser yields a List of ShippingMethodBase for listDeliveryDates.
   */
  private ShippingMethodsResponse.Adapter resolveEstimateMethods() {
    ShippingMethodsResponse.Adapter adapter = client.get(ShippingMethodsResponse.Adapter.class);
    if (adapter != null) {
      return adapter;
    }
    return new ShippingMethodsResponse.Adapter();
  }

  /**
   * Sends a GET of /{langId}/rest/V1/customers/me with no body and reads the reply into a Section
   * through the customer mapper. The langId argument is the only request input. It is added under
   * the same name as the {langId} placeholder in the path.
   */
  @Override
  public ResultSource<Section> fetchAccount(final String langId) {
    // The scope string is the only thing that differs between the two kinds of call here.
    // fetchAccount, getCategory, getCheckoutState, getCheckoutSummary and getAccountSettings use
    // "JsonHttpCustomerSessionToken". Every other method uses
    // "JsonHttpCustomerSessionTokenAndJWT". The same scope object is passed to every client.i call
    // in the method, so the retry policy, queues, dispatcher, call factory, interceptor factory
    // and exception mapper always come from one named set. Editing the string switches all of them
    // together.
    final InjectionScopeFactory scope = InjectionScopeFactory.ofType(Named.class).withValue("value", "JsonHttpCustomerSessionToken").build();
    // The RetryPolicy lookup decides the shape of the result. A non-null policy gives a
    // CachedResultSubject around a provider, while null falls through to the else branch and a
    // task built immediately. For example, with a policy registered only under
    // JsonHttpCustomerSessionTokenAndJWT, this method takes the else branch while placeOrder takes
    // the provider branch.
    RetryPolicy retryPolicy = client.get(RetryPolicy.class, scope);
    if (retryPolicy != null) {
      // The provider's get() builds a new HttpRequest and task each time it is called, and looks
      // up the queues, dispatcher, call factory and parser at that moment, so nothing built inside
      // is reused between calls of get(). The retryPolicy goes to CachedResultSubject beside the
      // provider and never into the task builder.
      return new CachedResultSubject<Section>(new CachedResultSubject.SourceProvider<Section>() {
        @Override
        public ResultSource<Section> get() {
          // Content-Type is passed through the template resolver, as basePath is, so the header
          // carries whatever the resolver returns for application/json, not necessarily the
          // literal text.
          final HttpRequest request = HttpRequest.get("/{langId}/rest/V1/customers/me")
              .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
              .addEncodedParameter("langId", langId,
                  UrlPart.QUERY_PARAM)
              .build(client);
          // Every method in the class pairs its setters with its arguments this way: the
          // HttpRequest goes into setCachePolicy, the RequestInterceptorFactory into setCache, the
          // HttpCallFactory into setConfig, the Dispatcher into setCallbackScheduler and the
          // ExceptionMapper into setRetryPolicy. New methods should keep the same pairing, or
          // their tasks will be wired differently from the rest.
          return app.task.HttpRequest.<Section>newBuilder()
              .setUrl(client.getTemplateResolver().resolve(basePath))
              .setThreadQueue(client.get(ThreadQueue.class, scope))
              .setTaskQueue(client.get(TaskQueue.class, scope))
              .setCallbackScheduler(client.get(Dispatcher.class, scope))
              .setConfig(client.get(HttpCallFactory.class, scope))
              .setCache(client.get(RequestInterceptorFactory.class, scope))
              .setCachePolicy(request)
              .setResponseParser(resolveCustomerAdapter())
              .setRetryPolicy(client.get(ExceptionMapper.class, scope))
              .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
              .build();
        }
      }, retryPolicy);
    } else {
      // Without a retry policy, the request is built once, during the call to fetchAccount, and
      // the returned task is built from that single request.
      final HttpRequest request = HttpRequest.get("/{langId}/rest/V1/customers/me")
          .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
          .addEncodedParameter("langId", langId,
              UrlPart.QUERY_PARAM)
          .build(client);
      // Must stay the same as the chain inside get() above; the two branches differ only in when
      // the chain runs and in how often it can run.
      return app.task.HttpRequest.<Section>newBuilder()
          .setUrl(client.getTemplateResolver().resolve(basePath))
          .setThreadQueue(client.get(ThreadQueue.class, scope))
          .setTaskQueue(client.get(TaskQueue.class, scope))
          .setCallbackScheduler(client.get(Dispatcher.class, scope))
          .setConfig(client.get(HttpCallFactory.class, scope))
          .setCache(client.get(RequestInterceptorFactory.class, scope))
          .setCachePolicy(request)
          .setResponseParser(resolveCustomerAdapter())
          .setRetryPolicy(client.get(ExceptionMapper.class, scope))
          .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
          .build();
    }
  }

  /**
   * Sends a POST to /{langId}/rest/V1/carts/mine/giftCards with an AddGiftCardRequestBody and
   * reads the reply into AddGiftCardResponseData. This is one of four methods that send the
   * X-Recaptcha and X-ReCaptchaApp headers; createAddress, submitOrder and deleteCartItem are the
   * other three.
   */
  @Override
  public ResultSource<AddGiftCardResponseData> placeOrder(
      final String recaptcha, final String recaptchaApp, final String langId,
      final AddGiftCardRequestBody body) {
    // The scope is a @Named qualifier whose value is the JWT variant. The RetryPolicy and each
    // scoped component below are resolved under that name, so registrations made only under the
    // token-only name are not seen here.
    final InjectionScopeFactory scope = InjectionScopeFactory.ofType(Named.class).withValue("value", "JsonHttpCustomerSessionTokenAndJWT").build();
    RetryPolicy retryPolicy = client.get(RetryPolicy.class, scope);
    if (retryPolicy != null) {
      return new CachedResultSubject<AddGiftCardResponseData>(new CachedResultSubject.SourceProvider<AddGiftCardResponseData>() {
        @Override
        public ResultSource<AddGiftCardResponseData> get() {
          // recaptcha and recaptchaApp go into their headers exactly as passed, without the
          // template resolver that Content-Type goes through. The body is serialized only when
          // get() runs, so the body converter sees the object's state at that moment.
          final HttpRequest request = HttpRequest.post("/{langId}/rest/V1/carts/mine/giftCards")
              .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
              .addHeader("X-Recaptcha", recaptcha)
              .addHeader("X-ReCaptchaApp", recaptchaApp)
              .addEncodedParameter("langId", langId,
                  UrlPart.QUERY_PARAM)
              .setBody(resolveGiftCardRequest().buildRequestBody(body, "application/json", false, true))
              .build(client);
          // The request body and the response parsing come from two separately registered
          // components, resolveGiftCardRequest and resolveGiftCardCheck, so replacing one in the
          // Scope leaves the other unchanged.
          return app.task.HttpRequest.<AddGiftCardResponseData>newBuilder()
              .setUrl(client.getTemplateResolver().resolve(basePath))
              .setThreadQueue(client.get(ThreadQueue.class, scope))
              .setTaskQueue(client.get(TaskQueue.class, scope))
              .setCallbackScheduler(client.get(Dispatcher.class, scope))
              .setConfig(client.get(HttpCallFactory.class, scope))
              .setCache(client.get(RequestInterceptorFactory.class, scope))
              .setCachePolicy(request)
              .setResponseParser(resolveGiftCardCheck())
              .setRetryPolicy(client.get(ExceptionMapper.class, scope))
              .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
              .build();
        }
      }, retryPolicy);
    } else {
      // The same request as in the provider branch, built at once. Any exception from the body
      // converter is thrown by placeOrder itself in this branch, whereas in the provider branch it
      // arises inside get().
      final HttpRequest request = HttpRequest.post("/{langId}/rest/V1/carts/mine/giftCards")
          .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
          .addHeader("X-Recaptcha", recaptcha)
          .addHeader("X-ReCaptchaApp", recaptchaApp)
          .addEncodedParameter("langId", langId,
              UrlPart.QUERY_PARAM)
          .setBody(resolveGiftCardRequest().buildRequestBody(body, "application/json", false, true))
          .build(client);
      // The parser is resolved here at call time, so a mapper registered after placeOrder returns
      // is not used by this task.
      return app.task.HttpRequest.<AddGiftCardResponseData>newBuilder()
          .setUrl(client.getTemplateResolver().resolve(basePath))
          .setThreadQueue(client.get(ThreadQueue.class, scope))
          .setTaskQueue(client.get(TaskQueue.class, scope))
          .setCallbackScheduler(client.get(Dispatcher.class, scope))
          .setConfig(client.get(HttpCallFactory.class, scope))
          .setCache(client.get(RequestInterceptorFactory.class, scope))
          .setCachePolicy(request)
          .setResponseParser(resolveGiftCardCheck())
          .setRetryPolicy(client.get(ExceptionMapper.class, scope))
          .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
          .build();
    }
  }

  /**
   * Sends a POST to /{langId}/rest/V1/store/inspire/quote/usepoints/{isUsing} with no setBody call
   * and reads the reply into CartTotal, the type getPromotion also returns. isUsing is a String,
   * so the caller chooses its exact text form.
   */
  @Override
  public ResultSource<CartTotal> loadCartItem(final String langId,
      final String isUsing) {
    // The JWT-scoped name applies to this cart call as to every method outside the five token-only
    // ones.
    final InjectionScopeFactory scope = InjectionScopeFactory.ofType(Named.class).withValue("value", "JsonHttpCustomerSessionTokenAndJWT").build();
    RetryPolicy retryPolicy = client.get(RetryPolicy.class, scope);
    if (retryPolicy != null) {
      // The anonymous provider captures langId and isUsing. They are declared final so the inner
      // class can read them, and any new parameter used inside get() must be final or effectively
      // final too.
      return new CachedResultSubject<CartTotal>(new CachedResultSubject.SourceProvider<CartTotal>() {
        @Override
        public ResultSource<CartTotal> get() {
          // Two parameters, langId and then isUsing, are added, and their names match the two
          // placeholders in the path. No body is set, unlike the other POSTs in this class except
          // getAccountSettings.
          final HttpRequest request = HttpRequest.post("/{langId}/rest/V1/store/inspire/quote/usepoints/{isUsing}")
              .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
              .addEncodedParameter("langId", langId,
                  UrlPart.QUERY_PARAM)
              .addEncodedParameter("isUsing", isUsing,
                  UrlPart.QUERY_PARAM)
              .build(client);
          return app.task.HttpRequest.<CartTotal>newBuilder()
              .setUrl(client.getTemplateResolver().resolve(basePath))
              .setThreadQueue(client.get(ThreadQueue.class, scope))
              .setTaskQueue(client.get(TaskQueue.class, scope))
              .setCallbackScheduler(client.get(Dispatcher.class, scope))
              .setConfig(client.get(HttpCallFactory.class, scope))
              .setCache(client.get(RequestInterceptorFactory.class, scope))
              .setCachePolicy(request)
              .setResponseParser(resolveTotalsAdapter())
              .setRetryPolicy(client.get(ExceptionMapper.class, scope))
              .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
              .build();
        }
      }, retryPolicy);
    } else {
      // The eager counterpart of the request built in get(); keep the parameter names and order
      // identical to those above.
      final HttpRequest request = HttpRequest.post("/{langId}/rest/V1/store/inspire/quote/usepoints/{isUsing}")
          .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
          .addEncodedParameter("langId", langId,
              UrlPart.QUERY_PARAM)
          .addEncodedParameter("isUsing", isUsing,
              UrlPart.QUERY_PARAM)
          .build(client);
      return app.task.HttpRequest.<CartTotal>newBuilder()
          .setUrl(client.getTemplateResolver().resolve(basePath))
          .setThreadQueue(client.get(ThreadQueue.class, scope))
          .setTaskQueue(client.get(TaskQueue.class, scope))
          .setCallbackScheduler(client.get(Dispatcher.class, scope))
          .setConfig(client.get(HttpCallFactory.class, scope))
          .setCache(client.get(RequestInterceptorFactory.class, scope))
          .setCachePolicy(request)
          .setResponseParser(resolveTotalsAdapter())
          .setRetryPolicy(client.get(ExceptionMapper.class, scope))
          .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
          .build();
    }
  }

  /**
   * Sends a POST to /{langId}/rest/V1/store/carts/mine/items with an AddToCartRequestBody and
   * reads the reply into CartItemBase. updateProfile posts to the same URL with an
   * UpdateCartRequestBodyData and the same parser, so the endpoint is shared and only the body
   * shape differs.
   */
  @Override
  public ResultSource<CartItemBase> updateCart(final String langId,
      final AddToCartRequestBody body) {
    final InjectionScopeFactory scope = InjectionScopeFactory.ofType(Named.class).withValue("value", "JsonHttpCustomerSessionTokenAndJWT").build();
    RetryPolicy retryPolicy = client.get(RetryPolicy.class, scope);
    if (retryPolicy != null) {
      return new CachedResultSubject<CartItemBase>(new CachedResultSubject.SourceProvider<CartItemBase>() {
        @Override
        public ResultSource<CartItemBase> get() {
          // The body is serialized inside get(). In this branch the converter therefore works on
          // the body object as it is when get() runs, not as it was when updateCart was called.
          final HttpRequest request = HttpRequest.post("/{langId}/rest/V1/store/carts/mine/items")
              .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
              .addEncodedParameter("langId", langId,
                  UrlPart.QUERY_PARAM)
              .setBody(resolveCartItemRequest().buildRequestBody(body, "application/json", false, true))
              .build(client);
          // The result type CartItemBase is named three times, in the CachedResultSubject, the
          // provider and the builder. All three must change together if the parser's type changes.
          return app.task.HttpRequest.<CartItemBase>newBuilder()
              .setUrl(client.getTemplateResolver().resolve(basePath))
              .setThreadQueue(client.get(ThreadQueue.class, scope))
              .setTaskQueue(client.get(TaskQueue.class, scope))
              .setCallbackScheduler(client.get(Dispatcher.class, scope))
              .setConfig(client.get(HttpCallFactory.class, scope))
              .setCache(client.get(RequestInterceptorFactory.class, scope))
              .setCachePolicy(request)
              .setResponseParser(resolveCartItemAdapter())
              .setRetryPolicy(client.get(ExceptionMapper.class, scope))
              .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
              .build();
        }
      }, retryPolicy);
    } else {
      // The body is serialized immediately, during the updateCart call.
      final HttpRequest request = HttpRequest.post("/{langId}/rest/V1/store/carts/mine/items")
          .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
          .addEncodedParameter("langId", langId,
              UrlPart.QUERY_PARAM)
          .setBody(resolveCartItemRequest().buildRequestBody(body, "application/json", false, true))
          .build(client);
      return app.task.HttpRequest.<CartItemBase>newBuilder()
          .setUrl(client.getTemplateResolver().resolve(basePath))
          .setThreadQueue(client.get(ThreadQueue.class, scope))
          .setTaskQueue(client.get(TaskQueue.class, scope))
          .setCallbackScheduler(client.get(Dispatcher.class, scope))
          .setConfig(client.get(HttpCallFactory.class, scope))
          .setCache(client.get(RequestInterceptorFactory.class, scope))
          .setCachePolicy(request)
          .setResponseParser(resolveCartItemAdapter())
          .setRetryPolicy(client.get(ExceptionMapper.class, scope))
          .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
          .build();
    }
  }

  /**
   * Sends a DELETE to /{langId}/rest/V1/store/carts/mine/giftCards/{giftCardAccountId} with the
   * two recaptcha headers and reads the reply into GiftCardFlags. deleteCartItem sends the same
   * DELETE without the id segment and takes no giftCardAccountId argument.
   */
  @Override
  public ResultSource<GiftCardFlags> createAddress(
      final String recaptcha, final String recaptchaApp, final String langId,
      final String giftCardAccountId) {
    final InjectionScopeFactory scope = InjectionScopeFactory.ofType(Named.class).withValue("value", "JsonHttpCustomerSessionTokenAndJWT").build();
    RetryPolicy retryPolicy = client.get(RetryPolicy.class, scope);
    if (retryPolicy != null) {
      return new CachedResultSubject<GiftCardFlags>(new CachedResultSubject.SourceProvider<GiftCardFlags>() {
        @Override
        public ResultSource<GiftCardFlags> get() {
          // Parameters are langId and then giftCardAccountId. The id is passed to
          // addEncodedParameter unchanged, with no null or empty check here.
          final HttpRequest request = HttpRequest.delete("/{langId}/rest/V1/store/carts/mine/giftCards/{giftCardAccountId}")
              .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
              .addHeader("X-Recaptcha", recaptcha)
              .addHeader("X-ReCaptchaApp", recaptchaApp)
              .addEncodedParameter("langId", langId,
                  UrlPart.QUERY_PARAM)
              .addEncodedParameter("giftCardAccountId", giftCardAccountId,
                  UrlPart.QUERY_PARAM)
              .build(client);
          return app.task.HttpRequest.<GiftCardFlags>newBuilder()
              .setUrl(client.getTemplateResolver().resolve(basePath))
              .setThreadQueue(client.get(ThreadQueue.class, scope))
              .setTaskQueue(client.get(TaskQueue.class, scope))
              .setCallbackScheduler(client.get(Dispatcher.class, scope))
              .setConfig(client.get(HttpCallFactory.class, scope))
              .setCache(client.get(RequestInterceptorFactory.class, scope))
              .setCachePolicy(request)
              .setResponseParser(resolveGiftCardBalance())
              .setRetryPolicy(client.get(ExceptionMapper.class, scope))
              .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
              .build();
        }
      }, retryPolicy);
    } else {
      // The eager copy keeps the same two headers and parameters; dropping either recaptcha header
      // here alone would make the non-retry path differ from the provider path.
      final HttpRequest request = HttpRequest.delete("/{langId}/rest/V1/store/carts/mine/giftCards/{giftCardAccountId}")
          .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
          .addHeader("X-Recaptcha", recaptcha)
          .addHeader("X-ReCaptchaApp", recaptchaApp)
          .addEncodedParameter("langId", langId,
              UrlPart.QUERY_PARAM)
          .addEncodedParameter("giftCardAccountId", giftCardAccountId,
              UrlPart.QUERY_PARAM)
          .build(client);
      return app.task.HttpRequest.<GiftCardFlags>newBuilder()
          .setUrl(client.getTemplateResolver().resolve(basePath))
          .setThreadQueue(client.get(ThreadQueue.class, scope))
          .setTaskQueue(client.get(TaskQueue.class, scope))
          .setCallbackScheduler(client.get(Dispatcher.class, scope))
          .setConfig(client.get(HttpCallFactory.class, scope))
          .setCache(client.get(RequestInterceptorFactory.class, scope))
          .setCachePolicy(request)
          .setResponseParser(resolveGiftCardBalance())
          .setRetryPolicy(client.get(ExceptionMapper.class, scope))
          .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
          .build();
    }
  }

  /**
   * DELETE store/carts/mine/items/{itemId}, where itemId is an int and goes through the same
   * encoded-parameter call as the string values. The reply is read by SuccessResponseMapper, which
   * applyCoupon also uses.
   */
  @Override
  public ResultSource<SuccessResponse> fetchReviews(final String langId,
      final int itemId) {
    // Uses the JWT-scoped name, like the other store/carts/mine/items calls, updateCart and
    // updateProfile.
    final InjectionScopeFactory scope = InjectionScopeFactory.ofType(Named.class).withValue("value", "JsonHttpCustomerSessionTokenAndJWT").build();
    RetryPolicy retryPolicy = client.get(RetryPolicy.class, scope);
    if (retryPolicy != null) {
      return new CachedResultSubject<SuccessResponse>(new CachedResultSubject.SourceProvider<SuccessResponse>() {
        @Override
        public ResultSource<SuccessResponse> get() {
          // itemId is an int, so it cannot be null. A zero or negative value is sent as it is,
          // because no range check happens here.
          final HttpRequest request = HttpRequest.delete("/{langId}/rest/V1/store/carts/mine/items/{itemId}")
              .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
              .addEncodedParameter("langId", langId,
                  UrlPart.QUERY_PARAM)
              .addEncodedParameter("itemId", itemId,
                  UrlPart.QUERY_PARAM)
              .build(client);
          // The builder chain matches the other DELETE calls; only the parser and the generic type
          // SuccessResponse set this call apart.
          return app.task.HttpRequest.<SuccessResponse>newBuilder()
              .setUrl(client.getTemplateResolver().resolve(basePath))
              .setThreadQueue(client.get(ThreadQueue.class, scope))
              .setTaskQueue(client.get(TaskQueue.class, scope))
              .setCallbackScheduler(client.get(Dispatcher.class, scope))
              .setConfig(client.get(HttpCallFactory.class, scope))
              .setCache(client.get(RequestInterceptorFactory.class, scope))
              .setCachePolicy(request)
              .setResponseParser(resolveItemInfo())
              .setRetryPolicy(client.get(ExceptionMapper.class, scope))
              .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
              .build();
        }
      }, retryPolicy);
    } else {
      final HttpRequest request = HttpRequest.delete("/{langId}/rest/V1/store/carts/mine/items/{itemId}")
          .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
          .addEncodedParameter("langId", langId,
              UrlPart.QUERY_PARAM)
          .addEncodedParameter("itemId", itemId,
              UrlPart.QUERY_PARAM)
          .build(client);
      return app.task.HttpRequest.<SuccessResponse>newBuilder()
          .setUrl(client.getTemplateResolver().resolve(basePath))
          .setThreadQueue(client.get(ThreadQueue.class, scope))
          .setTaskQueue(client.get(TaskQueue.class, scope))
          .setCallbackScheduler(client.get(Dispatcher.class, scope))
          .setConfig(client.get(HttpCallFactory.class, scope))
          .setCache(client.get(RequestInterceptorFactory.class, scope))
          .setCachePolicy(request)
          .setResponseParser(resolveItemInfo())
          .setRetryPolicy(client.get(ExceptionMapper.class, scope))
          .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
          .build();
    }
  }

  /**
   * Sends a GET of /{langId}/rest/V1/customers/me under the token-only scope and reads the reply
   * into ShippingAddressesResponseData through ShippingAddressesResponseAdapter.
   */
  @Override
  public ResultSource<ShippingAddressesResponseData> getCategory(
      final String langId) {
    final InjectionScopeFactory scope = InjectionScopeFactory.ofType(Named.class).withValue("value", "JsonHttpCustomerSessionToken").build();
    RetryPolicy retryPolicy = client.get(RetryPolicy.class, scope);
    if (retryPolicy != null) {
      return new CachedResultSubject<ShippingAddressesResponseData>(new CachedResultSubject.SourceProvider<ShippingAddressesResponseData>() {
        @Override
        public ResultSource<ShippingAddressesResponseData> get() {
          // The request is identical to fetchAccount's, the same path, header and single
          // parameter, so any change to the customers/me request should be mirrored there if both
          // are meant to stay in step.
          final HttpRequest request = HttpRequest.get("/{langId}/rest/V1/customers/me")
              .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
              .addEncodedParameter("langId", langId,
                  UrlPart.QUERY_PARAM)
              .build(client);
          return app.task.HttpRequest.<ShippingAddressesResponseData>newBuilder()
              .setUrl(client.getTemplateResolver().resolve(basePath))
              .setThreadQueue(client.get(ThreadQueue.class, scope))
              .setTaskQueue(client.get(TaskQueue.class, scope))
              .setCallbackScheduler(client.get(Dispatcher.class, scope))
              .setConfig(client.get(HttpCallFactory.class, scope))
              .setCache(client.get(RequestInterceptorFactory.class, scope))
              .setCachePolicy(request)
              .setResponseParser(resolveShippingAddress())
              .setRetryPolicy(client.get(ExceptionMapper.class, scope))
              .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
              .build();
        }
      }, retryPolicy);
    } else {
      final HttpRequest request = HttpRequest.get("/{langId}/rest/V1/customers/me")
          .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
          .addEncodedParameter("langId", langId,
              UrlPart.QUERY_PARAM)
          .build(client);
      return app.task.HttpRequest.<ShippingAddressesResponseData>newBuilder()
          .setUrl(client.getTemplateResolver().resolve(basePath))
          .setThreadQueue(client.get(ThreadQueue.class, scope))
          .setTaskQueue(client.get(TaskQueue.class, scope))
          .setCallbackScheduler(client.get(Dispatcher.class, scope))
          .setConfig(client.get(HttpCallFactory.class, scope))
          .setCache(client.get(RequestInterceptorFactory.class, scope))
          .setCachePolicy(request)
          .setResponseParser(resolveShippingAddress())
          .setRetryPolicy(client.get(ExceptionMapper.class, scope))
          .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
          .build();
    }
  }

  /**
   * Sends a GET of /{langId}/rest/V1/carts/mine/totals and reads the reply into CartTotal with the
   * same converter as loadCartItem. This path has no store segment, unlike the calls under
   * store/carts/mine.
   */
  @Override
  public ResultSource<CartTotal> getPromotion(final String langId) {
    final InjectionScopeFactory scope = InjectionScopeFactory.ofType(Named.class).withValue("value", "JsonHttpCustomerSessionTokenAndJWT").build();
    RetryPolicy retryPolicy = client.get(RetryPolicy.class, scope);
    if (retryPolicy != null) {
      return new CachedResultSubject<CartTotal>(new CachedResultSubject.SourceProvider<CartTotal>() {
        @Override
        public ResultSource<CartTotal> get() {
          // Only langId is added; the totals request takes no other input and no body.
          final HttpRequest request = HttpRequest.get("/{langId}/rest/V1/carts/mine/totals")
              .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
              .addEncodedParameter("langId", langId,
                  UrlPart.QUERY_PARAM)
              .build(client);
          return app.task.HttpRequest.<CartTotal>newBuilder()
              .setUrl(client.getTemplateResolver().resolve(basePath))
              .setThreadQueue(client.get(ThreadQueue.class, scope))
              .setTaskQueue(client.get(TaskQueue.class, scope))
              .setCallbackScheduler(client.get(Dispatcher.class, scope))
              .setConfig(client.get(HttpCallFactory.class, scope))
              .setCache(client.get(RequestInterceptorFactory.class, scope))
              .setCachePolicy(request)
              .setResponseParser(resolveTotalsAdapter())
              .setRetryPolicy(client.get(ExceptionMapper.class, scope))
              .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
              .build();
        }
      }, retryPolicy);
    } else {
      final HttpRequest request = HttpRequest.get("/{langId}/rest/V1/carts/mine/totals")
          .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
          .addEncodedParameter("langId", langId,
              UrlPart.QUERY_PARAM)
          .build(client);
      return app.task.HttpRequest.<CartTotal>newBuilder()
          .setUrl(client.getTemplateResolver().resolve(basePath))
          .setThreadQueue(client.get(ThreadQueue.class, scope))
          .setTaskQueue(client.get(TaskQueue.class, scope))
          .setCallbackScheduler(client.get(Dispatcher.class, scope))
          .setConfig(client.get(HttpCallFactory.class, scope))
          .setCache(client.get(RequestInterceptorFactory.class, scope))
          .setCachePolicy(request)
          .setResponseParser(resolveTotalsAdapter())
          .setRetryPolicy(client.get(ExceptionMapper.class, scope))
          .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
          .build();
    }
  }

  /**
   * Sends a DELETE to /{langId}/rest/V1/store/customers/me/addresses/{addressId} with a String
   * addressId and reads the reply into SuccessResponse. It is one of two methods that take an
   * addressId; setPickupOption is the other.
   */
  @Override
  public ResultSource<SuccessResponse> applyCoupon(final String langId,
      final String addressId) {
    final InjectionScopeFactory scope = InjectionScopeFactory.ofType(Named.class).withValue("value", "JsonHttpCustomerSessionTokenAndJWT").build();
    RetryPolicy retryPolicy = client.get(RetryPolicy.class, scope);
    if (retryPolicy != null) {
      return new CachedResultSubject<SuccessResponse>(new CachedResultSubject.SourceProvider<SuccessResponse>() {
        @Override
        public ResultSource<SuccessResponse> get() {
          // addressId is passed through unchanged, so an empty string still produces a request,
          // with an empty value for the {addressId} parameter.
          final HttpRequest request = HttpRequest.delete("/{langId}/rest/V1/store/customers/me/addresses/{addressId}")
              .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
              .addEncodedParameter("langId", langId,
                  UrlPart.QUERY_PARAM)
              .addEncodedParameter("addressId", addressId,
                  UrlPart.QUERY_PARAM)
              .build(client);
          return app.task.HttpRequest.<SuccessResponse>newBuilder()
              .setUrl(client.getTemplateResolver().resolve(basePath))
              .setThreadQueue(client.get(ThreadQueue.class, scope))
              .setTaskQueue(client.get(TaskQueue.class, scope))
              .setCallbackScheduler(client.get(Dispatcher.class, scope))
              .setConfig(client.get(HttpCallFactory.class, scope))
              .setCache(client.get(RequestInterceptorFactory.class, scope))
              .setCachePolicy(request)
              .setResponseParser(resolveItemInfo())
              .setRetryPolicy(client.get(ExceptionMapper.class, scope))
              .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
              .build();
        }
      }, retryPolicy);
    } else {
      final HttpRequest request = HttpRequest.delete("/{langId}/rest/V1/store/customers/me/addresses/{addressId}")
          .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
          .addEncodedParameter("langId", langId,
              UrlPart.QUERY_PARAM)
          .addEncodedParameter("addressId", addressId,
              UrlPart.QUERY_PARAM)
          .build(client);
      return app.task.HttpRequest.<SuccessResponse>newBuilder()
          .setUrl(client.getTemplateResolver().resolve(basePath))
          .setThreadQueue(client.get(ThreadQueue.class, scope))
          .setTaskQueue(client.get(TaskQueue.class, scope))
          .setCallbackScheduler(client.get(Dispatcher.class, scope))
          .setConfig(client.get(HttpCallFactory.class, scope))
          .setCache(client.get(RequestInterceptorFactory.class, scope))
          .setCachePolicy(request)
          .setResponseParser(resolveItemInfo())
          .setRetryPolicy(client.get(ExceptionMapper.class, scope))
          .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
          .build();
    }
  }

  /**
   * POST store/customers/me/addresses with a ShippingAddressRequestBodyData body. setPickupOption
   * PUTs the same body type to that path plus {addressId}, with the same request converter and the
   * same response adapter. A change to either converter affects both calls.
   */
  @Override
  public ResultSource<ShippingAddressResponseData> setDeliveryMethod(
      final String langId, final ShippingAddressRequestBodyData body) {
    // The JWT-scoped name is used here, so address creation resolves its RetryPolicy and
    // components under that name, while the address reads in getCheckoutState and
    // getCheckoutSummary use the token-only name.
    final InjectionScopeFactory scope = InjectionScopeFactory.ofType(Named.class).withValue("value", "JsonHttpCustomerSessionTokenAndJWT").build();
    RetryPolicy retryPolicy = client.get(RetryPolicy.class, scope);
    if (retryPolicy != null) {
      return new CachedResultSubject<ShippingAddressResponseData>(new CachedResultSubject.SourceProvider<ShippingAddressResponseData>() {
        @Override
        public ResultSource<ShippingAddressResponseData> get() {
          // The POST carries langId and the serialized body but no addressId, which is what
          // separates it from the PUT in setPickupOption.
          final HttpRequest request = HttpRequest.post("/{langId}/rest/V1/store/customers/me/addresses")
              .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
              .addEncodedParameter("langId", langId,
                  UrlPart.QUERY_PARAM)
              .setBody(resolveAddressRequest().buildRequestBody(body, "application/json", false, true))
              .build(client);
          return app.task.HttpRequest.<ShippingAddressResponseData>newBuilder()
              .setUrl(client.getTemplateResolver().resolve(basePath))
              .setThreadQueue(client.get(ThreadQueue.class, scope))
              .setTaskQueue(client.get(TaskQueue.class, scope))
              .setCallbackScheduler(client.get(Dispatcher.class, scope))
              .setConfig(client.get(HttpCallFactory.class, scope))
              .setCache(client.get(RequestInterceptorFactory.class, scope))
              .setCachePolicy(request)
              .setResponseParser(resolveAddressAdapter())
              .setRetryPolicy(client.get(ExceptionMapper.class, scope))
              .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
              .build();
        }
      }, retryPolicy);
    } else {
      final HttpRequest request = HttpRequest.post("/{langId}/rest/V1/store/customers/me/addresses")
          .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
          .addEncodedParameter("langId", langId,
              UrlPart.QUERY_PARAM)
          .setBody(resolveAddressRequest().buildRequestBody(body, "application/json", false, true))
          .build(client);
      return app.task.HttpRequest.<ShippingAddressResponseData>newBuilder()
          .setUrl(client.getTemplateResolver().resolve(basePath))
          .setThreadQueue(client.get(ThreadQueue.class, scope))
          .setTaskQueue(client.get(TaskQueue.class, scope))
          .setCallbackScheduler(client.get(Dispatcher.class, scope))
          .setConfig(client.get(HttpCallFactory.class, scope))
          .setCache(client.get(RequestInterceptorFactory.class, scope))
          .setCachePolicy(request)
          .setResponseParser(resolveAddressAdapter())
          .setRetryPolicy(client.get(ExceptionMapper.class, scope))
          .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
          .build();
    }
  }

  /**
   * GET customers/me/billingAddress under the token-only scope. The reply becomes an OptionalValue
   * of ShippingAddress through ShippingAddressResponseParser, the parser that getCheckoutSummary also
   * uses.
   */
  @Override
  public ResultSource<OptionalValue<ShippingAddress>> getCheckoutState(
      final String langId) {
    // The token-only name is used, so this GET picks up a RetryPolicy, queues and call factory
    // registered under JsonHttpCustomerSessionToken, not those of the JWT calls.
    final InjectionScopeFactory scope = InjectionScopeFactory.ofType(Named.class).withValue("value", "JsonHttpCustomerSessionToken").build();
    RetryPolicy retryPolicy = client.get(RetryPolicy.class, scope);
    if (retryPolicy != null) {
      return new CachedResultSubject<OptionalValue<ShippingAddress>>(new CachedResultSubject.SourceProvider<OptionalValue<ShippingAddress>>() {
        @Override
        public ResultSource<OptionalValue<ShippingAddress>> get() {
          // The request has no body and takes langId as its only input.
          final HttpRequest request = HttpRequest.get("/{langId}/rest/V1/customers/me/billingAddress")
              .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
              .addEncodedParameter("langId", langId,
                  UrlPart.QUERY_PARAM)
              .build(client);
          return app.task.HttpRequest.<OptionalValue<ShippingAddress>>newBuilder()
              .setUrl(client.getTemplateResolver().resolve(basePath))
              .setThreadQueue(client.get(ThreadQueue.class, scope))
              .setTaskQueue(client.get(TaskQueue.class, scope))
              .setCallbackScheduler(client.get(Dispatcher.class, scope))
              .setConfig(client.get(HttpCallFactory.class, scope))
              .setCache(client.get(RequestInterceptorFactory.class, scope))
              .setCachePolicy(request)
              .setResponseParser(resolveBillingAddress())
              .setRetryPolicy(client.get(ExceptionMapper.class, scope))
              .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
              .build();
        }
      }, retryPolicy);
    } else {
      final HttpRequest request = HttpRequest.get("/{langId}/rest/V1/customers/me/billingAddress")
          .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
          .addEncodedParameter("langId", langId,
              UrlPart.QUERY_PARAM)
          .build(client);
      return app.task.HttpRequest.<OptionalValue<ShippingAddress>>newBuilder()
          .setUrl(client.getTemplateResolver().resolve(basePath))
          .setThreadQueue(client.get(ThreadQueue.class, scope))
          .setTaskQueue(client.get(TaskQueue.class, scope))
          .setCallbackScheduler(client.get(Dispatcher.class, scope))
          .setConfig(client.get(HttpCallFactory.class, scope))
          .setCache(client.get(RequestInterceptorFactory.class, scope))
          .setCachePolicy(request)
          .setResponseParser(resolveBillingAddress())
          .setRetryPolicy(client.get(ExceptionMapper.class, scope))
          .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
          .build();
    }
  }

  /**
   * Sends a POST to /{langId}/rest/V1/carts/mine/shipping-information with a
   * ShippingInformationRequestBodyData and reads the reply into ShippingInformationResponse
   * through CheckoutMapper. Like getPromotion, it uses carts/mine without the store segment.
   */
  @Override
  public ResultSource<ShippingInformationResponse> updatePayment(
      final String langId, final ShippingInformationRequestBodyData body) {
    final InjectionScopeFactory scope = InjectionScopeFactory.ofType(Named.class).withValue("value", "JsonHttpCustomerSessionTokenAndJWT").build();
    RetryPolicy retryPolicy = client.get(RetryPolicy.class, scope);
    if (retryPolicy != null) {
      return new CachedResultSubject<ShippingInformationResponse>(new CachedResultSubject.SourceProvider<ShippingInformationResponse>() {
        @Override
        public ResultSource<ShippingInformationResponse> get() {
          // The body converter and the parser are resolved separately, resolveShippingRequest for
          // the outgoing body and resolveShippingInfo for the reply.
          final HttpRequest request = HttpRequest.post("/{langId}/rest/V1/carts/mine/shipping-information")
              .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
              .addEncodedParameter("langId", langId,
                  UrlPart.QUERY_PARAM)
              .setBody(resolveShippingRequest().buildRequestBody(body, "application/json", false, true))
              .build(client);
          return app.task.HttpRequest.<ShippingInformationResponse>newBuilder()
              .setUrl(client.getTemplateResolver().resolve(basePath))
              .setThreadQueue(client.get(ThreadQueue.class, scope))
              .setTaskQueue(client.get(TaskQueue.class, scope))
              .setCallbackScheduler(client.get(Dispatcher.class, scope))
              .setConfig(client.get(HttpCallFactory.class, scope))
              .setCache(client.get(RequestInterceptorFactory.class, scope))
              .setCachePolicy(request)
              .setResponseParser(resolveShippingInfo())
              .setRetryPolicy(client.get(ExceptionMapper.class, scope))
              .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
              .build();
        }
      }, retryPolicy);
    } else {
      final HttpRequest request = HttpRequest.post("/{langId}/rest/V1/carts/mine/shipping-information")
          .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
          .addEncodedParameter("langId", langId,
              UrlPart.QUERY_PARAM)
          .setBody(resolveShippingRequest().buildRequestBody(body, "application/json", false, true))
          .build(client);
      return app.task.HttpRequest.<ShippingInformationResponse>newBuilder()
          .setUrl(client.getTemplateResolver().resolve(basePath))
          .setThreadQueue(client.get(ThreadQueue.class, scope))
          .setTaskQueue(client.get(TaskQueue.class, scope))
          .setCallbackScheduler(client.get(Dispatcher.class, scope))
          .setConfig(client.get(HttpCallFactory.class, scope))
          .setCache(client.get(RequestInterceptorFactory.class, scope))
          .setCachePolicy(request)
          .setResponseParser(resolveShippingInfo())
          .setRetryPolicy(client.get(ExceptionMapper.class, scope))
          .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
          .build();
    }
  }

  /**
   * PUT store/customers/me/addresses/{addressId}. Here addressId is a String, as it is in
   * applyCoupon.
   */
  @Override
  public ResultSource<ShippingAddressResponseData> setPickupOption(
      final String langId, final String addressId,
      final ShippingAddressRequestBodyData body) {
    // Same scope as the POST that creates an address, so create and update share one RetryPolicy
    // and one set of scoped components.
    final InjectionScopeFactory scope = InjectionScopeFactory.ofType(Named.class).withValue("value", "JsonHttpCustomerSessionTokenAndJWT").build();
    RetryPolicy retryPolicy = client.get(RetryPolicy.class, scope);
    if (retryPolicy != null) {
      return new CachedResultSubject<ShippingAddressResponseData>(new CachedResultSubject.SourceProvider<ShippingAddressResponseData>() {
        @Override
        public ResultSource<ShippingAddressResponseData> get() {
          // Parameters are added as langId and then addressId, and the body is set afterwards.
          // Only the HTTP method and the added addressId separate this request from the create
          // call.
          final HttpRequest request = HttpRequest.put("/{langId}/rest/V1/store/customers/me/addresses/{addressId}")
              .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
              .addEncodedParameter("langId", langId,
                  UrlPart.QUERY_PARAM)
              .addEncodedParameter("addressId", addressId,
                  UrlPart.QUERY_PARAM)
              .setBody(resolveAddressRequest().buildRequestBody(body, "application/json", false, true))
              .build(client);
          return app.task.HttpRequest.<ShippingAddressResponseData>newBuilder()
              .setUrl(client.getTemplateResolver().resolve(basePath))
              .setThreadQueue(client.get(ThreadQueue.class, scope))
              .setTaskQueue(client.get(TaskQueue.class, scope))
              .setCallbackScheduler(client.get(Dispatcher.class, scope))
              .setConfig(client.get(HttpCallFactory.class, scope))
              .setCache(client.get(RequestInterceptorFactory.class, scope))
              .setCachePolicy(request)
              .setResponseParser(resolveAddressAdapter())
              .setRetryPolicy(client.get(ExceptionMapper.class, scope))
              .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
              .build();
        }
      }, retryPolicy);
    } else {
      final HttpRequest request = HttpRequest.put("/{langId}/rest/V1/store/customers/me/addresses/{addressId}")
          .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
          .addEncodedParameter("langId", langId,
              UrlPart.QUERY_PARAM)
          .addEncodedParameter("addressId", addressId,
              UrlPart.QUERY_PARAM)
          .setBody(resolveAddressRequest().buildRequestBody(body, "application/json", false, true))
          .build(client);
      return app.task.HttpRequest.<ShippingAddressResponseData>newBuilder()
          .setUrl(client.getTemplateResolver().resolve(basePath))
          .setThreadQueue(client.get(ThreadQueue.class, scope))
          .setTaskQueue(client.get(TaskQueue.class, scope))
          .setCallbackScheduler(client.get(Dispatcher.class, scope))
          .setConfig(client.get(HttpCallFactory.class, scope))
          .setCache(client.get(RequestInterceptorFactory.class, scope))
          .setCachePolicy(request)
          .setResponseParser(resolveAddressAdapter())
          .setRetryPolicy(client.get(ExceptionMapper.class, scope))
          .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
          .build();
    }
  }

  /**
   * Sends a POST to /{langId}/rest/V1/carts/mine/estimate-shipping-methods with an
   * EstimateShippingMethodsRequestBodyData and reads the reply into a List of ShippingMethodBase
   * through ShippingMethodsResponse.Adapter.
   */
  @Override
  public ResultSource<List<ShippingMethodBase>> listDeliveryDates(
      final String langId, final EstimateShippingMethodsRequestBodyData body) {
    final InjectionScopeFactory scope = InjectionScopeFactory.ofType(Named.class).withValue("value", "JsonHttpCustomerSessionTokenAndJWT").build();
    RetryPolicy retryPolicy = client.get(RetryPolicy.class, scope);
    if (retryPolicy != null) {
      // The nested generic type List of ShippingMethodBase appears in the CachedResultSubject, the
      // provider, get() and the builder. All four must be changed together if the parser's result
      // type changes.
      return new CachedResultSubject<List<ShippingMethodBase>>(new CachedResultSubject.SourceProvider<List<ShippingMethodBase>>() {
        @Override
        public ResultSource<List<ShippingMethodBase>> get() {
          final HttpRequest request = HttpRequest.post("/{langId}/rest/V1/carts/mine/estimate-shipping-methods")
              .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
              .addEncodedParameter("langId", langId,
                  UrlPart.QUERY_PARAM)
              .setBody(resolveEstimateShippingRequest().buildRequestBody(body, "application/json", false, true))
              .build(client);
          return app.task.HttpRequest.<List<ShippingMethodBase>>newBuilder()
              .setUrl(client.getTemplateResolver().resolve(basePath))
              .setThreadQueue(client.get(ThreadQueue.class, scope))
              .setTaskQueue(client.get(TaskQueue.class, scope))
              .setCallbackScheduler(client.get(Dispatcher.class, scope))
              .setConfig(client.get(HttpCallFactory.class, scope))
              .setCache(client.get(RequestInterceptorFactory.class, scope))
              .setCachePolicy(request)
              .setResponseParser(resolveEstimateMethods())
              .setRetryPolicy(client.get(ExceptionMapper.class, scope))
              .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
              .build();
        }
      }, retryPolicy);
    } else {
      final HttpRequest request = HttpRequest.post("/{langId}/rest/V1/carts/mine/estimate-shipping-methods")
          .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
          .addEncodedParameter("langId", langId,
              UrlPart.QUERY_PARAM)
          .setBody(resolveEstimateShippingRequest().buildRequestBody(body, "application/json", false, true))
          .build(client);
      return app.task.HttpRequest.<List<ShippingMethodBase>>newBuilder()
          .setUrl(client.getTemplateResolver().resolve(basePath))
          .setThreadQueue(client.get(ThreadQueue.class, scope))
          .setTaskQueue(client.get(TaskQueue.class, scope))
          .setCallbackScheduler(client.get(Dispatcher.class, scope))
          .setConfig(client.get(HttpCallFactory.class, scope))
          .setCache(client.get(RequestInterceptorFactory.class, scope))
          .setCachePolicy(request)
          .setResponseParser(resolveEstimateMethods())
          .setRetryPolicy(client.get(ExceptionMapper.class, scope))
          .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
          .build();
    }
  }

  /**
   * Sends a POST to /{langId}/rest/V1/carts/mine/checkGiftCard with a CheckGiftCardBalanceRequest
   * and the two recaptcha headers, and reads the reply into CheckGiftCardBalanceResponse.
   */
  @Override
  public ResultSource<CheckGiftCardBalanceResponse> submitOrder(
      final String recaptcha, final String recaptchaApp, final String langId,
      final CheckGiftCardBalanceRequest body) {
    final InjectionScopeFactory scope = InjectionScopeFactory.ofType(Named.class).withValue("value", "JsonHttpCustomerSessionTokenAndJWT").build();
    RetryPolicy retryPolicy = client.get(RetryPolicy.class, scope);
    if (retryPolicy != null) {
      return new CachedResultSubject<CheckGiftCardBalanceResponse>(new CachedResultSubject.SourceProvider<CheckGiftCardBalanceResponse>() {
        @Override
        public ResultSource<CheckGiftCardBalanceResponse> get() {
          // The header order is Content-Type, then X-Recaptcha, then X-ReCaptchaApp, the same as
          // in the other three methods that send recaptcha headers.
          final HttpRequest request = HttpRequest.post("/{langId}/rest/V1/carts/mine/checkGiftCard")
              .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
              .addHeader("X-Recaptcha", recaptcha)
              .addHeader("X-ReCaptchaApp", recaptchaApp)
              .addEncodedParameter("langId", langId,
                  UrlPart.QUERY_PARAM)
              .setBody(resolveCheckGiftCardRequest().buildRequestBody(body, "application/json", false, true))
              .build(client);
          return app.task.HttpRequest.<CheckGiftCardBalanceResponse>newBuilder()
              .setUrl(client.getTemplateResolver().resolve(basePath))
              .setThreadQueue(client.get(ThreadQueue.class, scope))
              .setTaskQueue(client.get(TaskQueue.class, scope))
              .setCallbackScheduler(client.get(Dispatcher.class, scope))
              .setConfig(client.get(HttpCallFactory.class, scope))
              .setCache(client.get(RequestInterceptorFactory.class, scope))
              .setCachePolicy(request)
              .setResponseParser(resolveCheckGiftCardResult())
              .setRetryPolicy(client.get(ExceptionMapper.class, scope))
              .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
              .build();
        }
      }, retryPolicy);
    } else {
      final HttpRequest request = HttpRequest.post("/{langId}/rest/V1/carts/mine/checkGiftCard")
          .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
          .addHeader("X-Recaptcha", recaptcha)
          .addHeader("X-ReCaptchaApp", recaptchaApp)
          .addEncodedParameter("langId", langId,
              UrlPart.QUERY_PARAM)
          .setBody(resolveCheckGiftCardRequest().buildRequestBody(body, "application/json", false, true))
          .build(client);
      return app.task.HttpRequest.<CheckGiftCardBalanceResponse>newBuilder()
          .setUrl(client.getTemplateResolver().resolve(basePath))
          .setThreadQueue(client.get(ThreadQueue.class, scope))
          .setTaskQueue(client.get(TaskQueue.class, scope))
          .setCallbackScheduler(client.get(Dispatcher.class, scope))
          .setConfig(client.get(HttpCallFactory.class, scope))
          .setCache(client.get(RequestInterceptorFactory.class, scope))
          .setCachePolicy(request)
          .setResponseParser(resolveCheckGiftCardResult())
          .setRetryPolicy(client.get(ExceptionMapper.class, scope))
          .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
          .build();
    }
  }

  /**
   * POST store/carts/mine/payment-information with a PaymentInformationRequestBody. addAddress
   * posts to the same URL with a NorterexPaymentInformation body, and both read the reply with
   * resolvePaymentInfo().
   */
  @Override
  public ResultSource<PaymentInformationResponse> addReview(
      final String langId, final PaymentInformationRequestBody body) {
    // Both payment-information posts use the JWT-scoped name, so their RetryPolicy and call
    // factory come from the same registrations.
    final InjectionScopeFactory scope = InjectionScopeFactory.ofType(Named.class).withValue("value", "JsonHttpCustomerSessionTokenAndJWT").build();
    RetryPolicy retryPolicy = client.get(RetryPolicy.class, scope);
    if (retryPolicy != null) {
      return new CachedResultSubject<PaymentInformationResponse>(new CachedResultSubject.SourceProvider<PaymentInformationResponse>() {
        @Override
        public ResultSource<PaymentInformationResponse> get() {
          final HttpRequest request = HttpRequest.post("/{langId}/rest/V1/store/carts/mine/payment-information")
              .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
              .addEncodedParameter("langId", langId,
                  UrlPart.QUERY_PARAM)
              .setBody(resolvePaymentInfoRequest().buildRequestBody(body, "application/json", false, true))
              .build(client);
          // setTimeout(60) appears only in this method and in addAddress. These two payment posts
          // are therefore built with a timeout that no other request in this class sets, and the
          // unit is the one the task builder defines.
          return app.task.HttpRequest.<PaymentInformationResponse>newBuilder()
              .setUrl(client.getTemplateResolver().resolve(basePath))
              .setThreadQueue(client.get(ThreadQueue.class, scope))
              .setTaskQueue(client.get(TaskQueue.class, scope))
              .setCallbackScheduler(client.get(Dispatcher.class, scope))
              .setConfig(client.get(HttpCallFactory.class, scope))
              .setCache(client.get(RequestInterceptorFactory.class, scope))
              .setCachePolicy(request)
              .setResponseParser(resolvePaymentInfo())
              .setRetryPolicy(client.get(ExceptionMapper.class, scope))
              .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
              .setTimeout(60)
              .build();
        }
      }, retryPolicy);
    } else {
      final HttpRequest request = HttpRequest.post("/{langId}/rest/V1/store/carts/mine/payment-information")
          .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
          .addEncodedParameter("langId", langId,
              UrlPart.QUERY_PARAM)
          .setBody(resolvePaymentInfoRequest().buildRequestBody(body, "application/json", false, true))
          .build(client);
      // The eager copy also ends with setTimeout(60). Removing it from only one branch would leave
      // the timeout depending on whether a RetryPolicy is registered.
      return app.task.HttpRequest.<PaymentInformationResponse>newBuilder()
          .setUrl(client.getTemplateResolver().resolve(basePath))
          .setThreadQueue(client.get(ThreadQueue.class, scope))
          .setTaskQueue(client.get(TaskQueue.class, scope))
          .setCallbackScheduler(client.get(Dispatcher.class, scope))
          .setConfig(client.get(HttpCallFactory.class, scope))
          .setCache(client.get(RequestInterceptorFactory.class, scope))
          .setCachePolicy(request)
          .setResponseParser(resolvePaymentInfo())
          .setRetryPolicy(client.get(ExceptionMapper.class, scope))
          .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
          .setTimeout(60)
          .build();
    }
  }

  /**
   * Sends a GET of
   * /{langId}/rest/V1/store/shipping/date/selectedDateShipping/getAvailableDates/{postalCode} and
   * reads the reply into a List of String through StringListParser.
   */
  @Override
  public ResultSource<List<String>> listSuggestions(final String langId,
      final String postalCode) {
    final InjectionScopeFactory scope = InjectionScopeFactory.ofType(Named.class).withValue("value", "JsonHttpCustomerSessionTokenAndJWT").build();
    RetryPolicy retryPolicy = client.get(RetryPolicy.class, scope);
    if (retryPolicy != null) {
      return new CachedResultSubject<List<String>>(new CachedResultSubject.SourceProvider<List<String>>() {
        @Override
        public ResultSource<List<String>> get() {
          // postalCode is added under the same name as its path placeholder. It is passed
          // unchanged, with no null or format check here.
          final HttpRequest request = HttpRequest.get("/{langId}/rest/V1/store/shipping/date/selectedDateShipping/getAvailableDates/{postalCode}")
              .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
              .addEncodedParameter("langId", langId,
                  UrlPart.QUERY_PARAM)
              .addEncodedParameter("postalCode", postalCode,
                  UrlPart.QUERY_PARAM)
              .build(client);
          return app.task.HttpRequest.<List<String>>newBuilder()
              .setUrl(client.getTemplateResolver().resolve(basePath))
              .setThreadQueue(client.get(ThreadQueue.class, scope))
              .setTaskQueue(client.get(TaskQueue.class, scope))
              .setCallbackScheduler(client.get(Dispatcher.class, scope))
              .setConfig(client.get(HttpCallFactory.class, scope))
              .setCache(client.get(RequestInterceptorFactory.class, scope))
              .setCachePolicy(request)
              .setResponseParser(resolveAvailableDates())
              .setRetryPolicy(client.get(ExceptionMapper.class, scope))
              .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
              .build();
        }
      }, retryPolicy);
    } else {
      final HttpRequest request = HttpRequest.get("/{langId}/rest/V1/store/shipping/date/selectedDateShipping/getAvailableDates/{postalCode}")
          .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
          .addEncodedParameter("langId", langId,
              UrlPart.QUERY_PARAM)
          .addEncodedParameter("postalCode", postalCode,
              UrlPart.QUERY_PARAM)
          .build(client);
      return app.task.HttpRequest.<List<String>>newBuilder()
          .setUrl(client.getTemplateResolver().resolve(basePath))
          .setThreadQueue(client.get(ThreadQueue.class, scope))
          .setTaskQueue(client.get(TaskQueue.class, scope))
          .setCallbackScheduler(client.get(Dispatcher.class, scope))
          .setConfig(client.get(HttpCallFactory.class, scope))
          .setCache(client.get(RequestInterceptorFactory.class, scope))
          .setCachePolicy(request)
          .setResponseParser(resolveAvailableDates())
          .setRetryPolicy(client.get(ExceptionMapper.class, scope))
          .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
          .build();
    }
  }

  /**
   * GET customers/me/shippingAddress under the token-only scope. The reply is read by the same
   * ShippingAddressResponseParser as the billing address in getCheckoutState.
   */
  @Override
  public ResultSource<OptionalValue<ShippingAddress>> getCheckoutSummary(
      final String langId) {
    // Token-only name, as in getCheckoutState; the two address GETs resolve the same RetryPolicy
    // and components.
    final InjectionScopeFactory scope = InjectionScopeFactory.ofType(Named.class).withValue("value", "JsonHttpCustomerSessionToken").build();
    RetryPolicy retryPolicy = client.get(RetryPolicy.class, scope);
    if (retryPolicy != null) {
      return new CachedResultSubject<OptionalValue<ShippingAddress>>(new CachedResultSubject.SourceProvider<OptionalValue<ShippingAddress>>() {
        @Override
        public ResultSource<OptionalValue<ShippingAddress>> get() {
          // Differs from the billing-address request only in its final path segment,
          // shippingAddress.
          final HttpRequest request = HttpRequest.get("/{langId}/rest/V1/customers/me/shippingAddress")
              .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
              .addEncodedParameter("langId", langId,
                  UrlPart.QUERY_PARAM)
              .build(client);
          return app.task.HttpRequest.<OptionalValue<ShippingAddress>>newBuilder()
              .setUrl(client.getTemplateResolver().resolve(basePath))
              .setThreadQueue(client.get(ThreadQueue.class, scope))
              .setTaskQueue(client.get(TaskQueue.class, scope))
              .setCallbackScheduler(client.get(Dispatcher.class, scope))
              .setConfig(client.get(HttpCallFactory.class, scope))
              .setCache(client.get(RequestInterceptorFactory.class, scope))
              .setCachePolicy(request)
              .setResponseParser(resolveBillingAddress())
              .setRetryPolicy(client.get(ExceptionMapper.class, scope))
              .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
              .build();
        }
      }, retryPolicy);
    } else {
      final HttpRequest request = HttpRequest.get("/{langId}/rest/V1/customers/me/shippingAddress")
          .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
          .addEncodedParameter("langId", langId,
              UrlPart.QUERY_PARAM)
          .build(client);
      return app.task.HttpRequest.<OptionalValue<ShippingAddress>>newBuilder()
          .setUrl(client.getTemplateResolver().resolve(basePath))
          .setThreadQueue(client.get(ThreadQueue.class, scope))
          .setTaskQueue(client.get(TaskQueue.class, scope))
          .setCallbackScheduler(client.get(Dispatcher.class, scope))
          .setConfig(client.get(HttpCallFactory.class, scope))
          .setCache(client.get(RequestInterceptorFactory.class, scope))
          .setCachePolicy(request)
          .setResponseParser(resolveBillingAddress())
          .setRetryPolicy(client.get(ExceptionMapper.class, scope))
          .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
          .build();
    }
  }

  /**
   * GET store/carts/mine under the JWT scope, read as CartTotals by CartResponseMapper. getAccountSettings
   * uses the same path with POST.
   */
  @Override
  public ResultSource<CartTotals> getDeliveryInfo(final String langId) {
    // JWT-scoped name, so this cart read shares its RetryPolicy with the cart-item and payment
    // calls and not with getAccountSettings.
    final InjectionScopeFactory scope = InjectionScopeFactory.ofType(Named.class).withValue("value", "JsonHttpCustomerSessionTokenAndJWT").build();
    RetryPolicy retryPolicy = client.get(RetryPolicy.class, scope);
    if (retryPolicy != null) {
      return new CachedResultSubject<CartTotals>(new CachedResultSubject.SourceProvider<CartTotals>() {
        @Override
        public ResultSource<CartTotals> get() {
          // Only langId is added; the cart read has no body and no id in its path.
          final HttpRequest request = HttpRequest.get("/{langId}/rest/V1/store/carts/mine")
              .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
              .addEncodedParameter("langId", langId,
                  UrlPart.QUERY_PARAM)
              .build(client);
          return app.task.HttpRequest.<CartTotals>newBuilder()
              .setUrl(client.getTemplateResolver().resolve(basePath))
              .setThreadQueue(client.get(ThreadQueue.class, scope))
              .setTaskQueue(client.get(TaskQueue.class, scope))
              .setCallbackScheduler(client.get(Dispatcher.class, scope))
              .setConfig(client.get(HttpCallFactory.class, scope))
              .setCache(client.get(RequestInterceptorFactory.class, scope))
              .setCachePolicy(request)
              .setResponseParser(resolveCartAdapter())
              .setRetryPolicy(client.get(ExceptionMapper.class, scope))
              .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
              .build();
        }
      }, retryPolicy);
    } else {
      final HttpRequest request = HttpRequest.get("/{langId}/rest/V1/store/carts/mine")
          .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
          .addEncodedParameter("langId", langId,
              UrlPart.QUERY_PARAM)
          .build(client);
      return app.task.HttpRequest.<CartTotals>newBuilder()
          .setUrl(client.getTemplateResolver().resolve(basePath))
          .setThreadQueue(client.get(ThreadQueue.class, scope))
          .setTaskQueue(client.get(TaskQueue.class, scope))
          .setCallbackScheduler(client.get(Dispatcher.class, scope))
          .setConfig(client.get(HttpCallFactory.class, scope))
          .setCache(client.get(RequestInterceptorFactory.class, scope))
          .setCachePolicy(request)
          .setResponseParser(resolveCartAdapter())
          .setRetryPolicy(client.get(ExceptionMapper.class, scope))
          .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
          .build();
    }
  }

  /**
   * Sends a POST to /{langId}/rest/V1/store/carts/mine with no body under the token-only name and
   * reads the reply into CreateCartResponse. Of the five token-only methods, this is the one POST;
   * the other four are GETs.
   */
  @Override
  public ResultSource<CreateCartResponse> getAccountSettings(final String langId) {
    final InjectionScopeFactory scope = InjectionScopeFactory.ofType(Named.class).withValue("value", "JsonHttpCustomerSessionToken").build();
    RetryPolicy retryPolicy = client.get(RetryPolicy.class, scope);
    if (retryPolicy != null) {
      return new CachedResultSubject<CreateCartResponse>(new CachedResultSubject.SourceProvider<CreateCartResponse>() {
        @Override
        public ResultSource<CreateCartResponse> get() {
          // No setBody call is made, so, as in loadCartItem, the POST carries only the
          // Content-Type header and the langId parameter.
          final HttpRequest request = HttpRequest.post("/{langId}/rest/V1/store/carts/mine")
              .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
              .addEncodedParameter("langId", langId,
                  UrlPart.QUERY_PARAM)
              .build(client);
          return app.task.HttpRequest.<CreateCartResponse>newBuilder()
              .setUrl(client.getTemplateResolver().resolve(basePath))
              .setThreadQueue(client.get(ThreadQueue.class, scope))
              .setTaskQueue(client.get(TaskQueue.class, scope))
              .setCallbackScheduler(client.get(Dispatcher.class, scope))
              .setConfig(client.get(HttpCallFactory.class, scope))
              .setCache(client.get(RequestInterceptorFactory.class, scope))
              .setCachePolicy(request)
              .setResponseParser(resolveCartSummary())
              .setRetryPolicy(client.get(ExceptionMapper.class, scope))
              .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
              .build();
        }
      }, retryPolicy);
    } else {
      final HttpRequest request = HttpRequest.post("/{langId}/rest/V1/store/carts/mine")
          .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
          .addEncodedParameter("langId", langId,
              UrlPart.QUERY_PARAM)
          .build(client);
      return app.task.HttpRequest.<CreateCartResponse>newBuilder()
          .setUrl(client.getTemplateResolver().resolve(basePath))
          .setThreadQueue(client.get(ThreadQueue.class, scope))
          .setTaskQueue(client.get(TaskQueue.class, scope))
          .setCallbackScheduler(client.get(Dispatcher.class, scope))
          .setConfig(client.get(HttpCallFactory.class, scope))
          .setCache(client.get(RequestInterceptorFactory.class, scope))
          .setCachePolicy(request)
          .setResponseParser(resolveCartSummary())
          .setRetryPolicy(client.get(ExceptionMapper.class, scope))
          .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
          .build();
    }
  }

  /**
   * Sends a POST to /{langId}/rest/V1/store/carts/mine/items with an UpdateCartRequestBodyData and
   * reads the reply into CartItemBase through the same parser as updateCart.
   */
  @Override
  public ResultSource<CartItemBase> updateProfile(final String langId,
      final UpdateCartRequestBodyData body) {
    final InjectionScopeFactory scope = InjectionScopeFactory.ofType(Named.class).withValue("value", "JsonHttpCustomerSessionTokenAndJWT").build();
    RetryPolicy retryPolicy = client.get(RetryPolicy.class, scope);
    if (retryPolicy != null) {
      return new CachedResultSubject<CartItemBase>(new CachedResultSubject.SourceProvider<CartItemBase>() {
        @Override
        public ResultSource<CartItemBase> get() {
          // The body comes from resolveCartItemUpdate; swapping it for resolveCartItemRequest
          // would make this call send updateCart's body format.
          final HttpRequest request = HttpRequest.post("/{langId}/rest/V1/store/carts/mine/items")
              .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
              .addEncodedParameter("langId", langId,
                  UrlPart.QUERY_PARAM)
              .setBody(resolveCartItemUpdate().buildRequestBody(body, "application/json", false, true))
              .build(client);
          return app.task.HttpRequest.<CartItemBase>newBuilder()
              .setUrl(client.getTemplateResolver().resolve(basePath))
              .setThreadQueue(client.get(ThreadQueue.class, scope))
              .setTaskQueue(client.get(TaskQueue.class, scope))
              .setCallbackScheduler(client.get(Dispatcher.class, scope))
              .setConfig(client.get(HttpCallFactory.class, scope))
              .setCache(client.get(RequestInterceptorFactory.class, scope))
              .setCachePolicy(request)
              .setResponseParser(resolveCartItemAdapter())
              .setRetryPolicy(client.get(ExceptionMapper.class, scope))
              .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
              .build();
        }
      }, retryPolicy);
    } else {
      final HttpRequest request = HttpRequest.post("/{langId}/rest/V1/store/carts/mine/items")
          .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
          .addEncodedParameter("langId", langId,
              UrlPart.QUERY_PARAM)
          .setBody(resolveCartItemUpdate().buildRequestBody(body, "application/json", false, true))
          .build(client);
      return app.task.HttpRequest.<CartItemBase>newBuilder()
          .setUrl(client.getTemplateResolver().resolve(basePath))
          .setThreadQueue(client.get(ThreadQueue.class, scope))
          .setTaskQueue(client.get(TaskQueue.class, scope))
          .setCallbackScheduler(client.get(Dispatcher.class, scope))
          .setConfig(client.get(HttpCallFactory.class, scope))
          .setCache(client.get(RequestInterceptorFactory.class, scope))
          .setCachePolicy(request)
          .setResponseParser(resolveCartItemAdapter())
          .setRetryPolicy(client.get(ExceptionMapper.class, scope))
          .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
          .build();
    }
  }

  /**
   * Same URL, parser and timeout of 60 as addReview. Only the body, a NorterexPaymentInformation
   * built by NorterexPaymentInformationConverter, differs.
   */
  @Override
  public ResultSource<PaymentInformationResponse> addAddress(
      final String langId, final NorterexPaymentInformation body) {
    // Same scope and URL as addReview, so a RetryPolicy registered for payments applies to both
    // bodies.
    final InjectionScopeFactory scope = InjectionScopeFactory.ofType(Named.class).withValue("value", "JsonHttpCustomerSessionTokenAndJWT").build();
    RetryPolicy retryPolicy = client.get(RetryPolicy.class, scope);
    if (retryPolicy != null) {
      return new CachedResultSubject<PaymentInformationResponse>(new CachedResultSubject.SourceProvider<PaymentInformationResponse>() {
        @Override
        public ResultSource<PaymentInformationResponse> get() {
          // The NorterexPaymentInformation body is serialized inside get() in this branch and at
          // once in the else branch, as with every other body in this class.
          final HttpRequest request = HttpRequest.post("/{langId}/rest/V1/store/carts/mine/payment-information")
              .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
              .addEncodedParameter("langId", langId,
                  UrlPart.QUERY_PARAM)
              .setBody(resolvePaymentInfoUpdate().buildRequestBody(body, "application/json", false, true))
              .build(client);
          return app.task.HttpRequest.<PaymentInformationResponse>newBuilder()
              .setUrl(client.getTemplateResolver().resolve(basePath))
              .setThreadQueue(client.get(ThreadQueue.class, scope))
              .setTaskQueue(client.get(TaskQueue.class, scope))
              .setCallbackScheduler(client.get(Dispatcher.class, scope))
              .setConfig(client.get(HttpCallFactory.class, scope))
              .setCache(client.get(RequestInterceptorFactory.class, scope))
              .setCachePolicy(request)
              .setResponseParser(resolvePaymentInfo())
              .setRetryPolicy(client.get(ExceptionMapper.class, scope))
              .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
              .setTimeout(60)
              .build();
        }
      }, retryPolicy);
    } else {
      final HttpRequest request = HttpRequest.post("/{langId}/rest/V1/store/carts/mine/payment-information")
          .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
          .addEncodedParameter("langId", langId,
              UrlPart.QUERY_PARAM)
          .setBody(resolvePaymentInfoUpdate().buildRequestBody(body, "application/json", false, true))
          .build(client);
      return app.task.HttpRequest.<PaymentInformationResponse>newBuilder()
          .setUrl(client.getTemplateResolver().resolve(basePath))
          .setThreadQueue(client.get(ThreadQueue.class, scope))
          .setTaskQueue(client.get(TaskQueue.class, scope))
          .setCallbackScheduler(client.get(Dispatcher.class, scope))
          .setConfig(client.get(HttpCallFactory.class, scope))
          .setCache(client.get(RequestInterceptorFactory.class, scope))
          .setCachePolicy(request)
          .setResponseParser(resolvePaymentInfo())
          .setRetryPolicy(client.get(ExceptionMapper.class, scope))
          .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
          .setTimeout(60)
          .build();
    }
  }

  /**
   * Sends a DELETE to /{langId}/rest/V1/store/carts/mine/giftCards with the recaptcha headers and
   * no id or body, and reads the reply into GiftCardFlags. Its arguments are recaptcha,
   * recaptchaApp and langId, with no fourth argument, unlike createAddress.
   */
  @Override
  public ResultSource<GiftCardFlags> deleteCartItem(final String recaptcha,
      final String recaptchaApp, final String langId) {
    final InjectionScopeFactory scope = InjectionScopeFactory.ofType(Named.class).withValue("value", "JsonHttpCustomerSessionTokenAndJWT").build();
    RetryPolicy retryPolicy = client.get(RetryPolicy.class, scope);
    if (retryPolicy != null) {
      return new CachedResultSubject<GiftCardFlags>(new CachedResultSubject.SourceProvider<GiftCardFlags>() {
        @Override
        public ResultSource<GiftCardFlags> get() {
          // langId is the only parameter, so the request does not name which gift card it applies
          // to.
          final HttpRequest request = HttpRequest.delete("/{langId}/rest/V1/store/carts/mine/giftCards")
              .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
              .addHeader("X-Recaptcha", recaptcha)
              .addHeader("X-ReCaptchaApp", recaptchaApp)
              .addEncodedParameter("langId", langId,
                  UrlPart.QUERY_PARAM)
              .build(client);
          return app.task.HttpRequest.<GiftCardFlags>newBuilder()
              .setUrl(client.getTemplateResolver().resolve(basePath))
              .setThreadQueue(client.get(ThreadQueue.class, scope))
              .setTaskQueue(client.get(TaskQueue.class, scope))
              .setCallbackScheduler(client.get(Dispatcher.class, scope))
              .setConfig(client.get(HttpCallFactory.class, scope))
              .setCache(client.get(RequestInterceptorFactory.class, scope))
              .setCachePolicy(request)
              .setResponseParser(resolveGiftCardBalance())
              .setRetryPolicy(client.get(ExceptionMapper.class, scope))
              .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
              .build();
        }
      }, retryPolicy);
    } else {
      // The eager copy must keep both recaptcha headers and the single langId parameter, matching
      // the provider branch above.
      final HttpRequest request = HttpRequest.delete("/{langId}/rest/V1/store/carts/mine/giftCards")
          .addHeader("Content-Type", client.getTemplateResolver().resolve("application/json"))
          .addHeader("X-Recaptcha", recaptcha)
          .addHeader("X-ReCaptchaApp", recaptchaApp)
          .addEncodedParameter("langId", langId,
              UrlPart.QUERY_PARAM)
          .build(client);
      return app.task.HttpRequest.<GiftCardFlags>newBuilder()
          .setUrl(client.getTemplateResolver().resolve(basePath))
          .setThreadQueue(client.get(ThreadQueue.class, scope))
          .setTaskQueue(client.get(TaskQueue.class, scope))
          .setCallbackScheduler(client.get(Dispatcher.class, scope))
          .setConfig(client.get(HttpCallFactory.class, scope))
          .setCache(client.get(RequestInterceptorFactory.class, scope))
          .setCachePolicy(request)
          .setResponseParser(resolveGiftCardBalance())
          .setRetryPolicy(client.get(ExceptionMapper.class, scope))
          .setCacheMode(AbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
          .build();
    }
  }
}
