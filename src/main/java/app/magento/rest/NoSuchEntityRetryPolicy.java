/*
 * Handles a 404 NO_SUCH_ENTITY failure by requesting a new cart and reporting the outcome to the
 * owning AuthRetryHandler. retry() runs the base retry, turns on the handler's 404 retry, logs and
 * notifies the tracker. It then subscribes handleCartResponse to each state of the cart request
 * and starts that request. A terminal result with a cart id resets the handler's 404 retry and
 * fails this call; any other terminal result disables it. The handler sits in a Wrapper, and both
 * paths return early when it yields null.
 */
package app.magento.rest;

import app.response2.CreateCartResponse;
import app.session2.SessionListener;
import app.task.OperationError;
import app.task.Result;
import app.task.ResultSource;
import java.util.List;
import logging.Logger;
import reactive3.CallbackObserver;
import reactive3.CompositeCancellable;
import retry.CallbackTarget;
import retry.RetryPolicy;
import wrapper.Wrapper;

public class NoSuchEntityRetryPolicy extends RetryPolicy.RetryCall {
    private static final String logTag = "yz.r";
    /**
     * The tracker and the cart API are read from the handler once, in the constructor, and reused
     * on every retry.
     */
    private final SessionListener analytics;
    /**
     * Holds the cart-request subscription, so cancel() can end it.
     */
    private final CompositeCancellable cancellable = new CompositeCancellable();
    private final Wrapper<AuthRetryHandler> sessionRef;
    private final CheckoutApi cartApi;

    public NoSuchEntityRetryPolicy(final AuthRetryHandler session, final CallbackTarget target, final List<OperationError> list, final RetryPolicy.RetryListener completion) {
        super(target, list, completion);
        // Marks the call retryable before any of its own fields are set.
        this.setRetryable(true);

        this.sessionRef = new Wrapper<>(session);
        this.analytics = session.getTrackerInstance();
        this.cartApi = session.getConfig();
    }

    /**
     * Static entry the anonymous observer uses to reach the private handler method.
     */
    static void dispatchCartResponse(final NoSuchEntityRetryPolicy _this, final Result policyResult) {
        _this.handleCartResponse(policyResult);
    }

    private void handleCartResponse(final Result<CreateCartResponse> result) {
        AuthRetryHandler service = sessionRef.get();
        if (service == null) {
            return;
        }

        // Only a terminal result carrying a cart id resets the 404 retry and fails this call.
        // Any other terminal state disables the 404 retry; non-terminal states are ignored.
        if (result.isTerminal() && result.getValue() != null && result.getValue().getCartId() != null) {
            service.reset404Retry();
            this.fail();
            return;
        }

        if (!result.isTerminal()) {
            return;
        }

        service.disable404Retry();
    }

    @Override
    public void cancel() {
        cancellable.cancel();
    }

    @Override
    public void retry() {
        // The base retry runs before the handler lookup, so it happens even when the wrapped
        // handler is gone.
        super.retry();

        AuthRetryHandler service = sessionRef.get();
        if (service == null) {
            return;
        }

        service.enable404Retry();

        Logger.debug(logTag, "Not Found (404) detected with error NO_SUCH_ENTITY, creating new cart. Last retry = " + service.getLastRetryAttempt());

        analytics.notifyMessage("404 with NO_SUCH_ENTITY detected, creating new cart");

        // The new cart is requested through getAccountSettings, with "en" as its argument.
        ResultSource<CreateCartResponse> request = cartApi.getAccountSettings("en");

        // Subscribing before start() lets the observer receive each state the request emits. The
        // subscription is registered with cancellable, so cancel() detaches it.
        request.getResults().doOnEachState(cancellable, this, new CallbackObserver<Result<CreateCartResponse>, NoSuchEntityRetryPolicy>() {
            @Override
            public void onValue(Result<CreateCartResponse> createCartResponseResult, NoSuchEntityRetryPolicy noSuchEntityRetryPolicy) {
                dispatchCartResponse(noSuchEntityRetryPolicy, createCartResponseResult);
            }
        });

        request.start();
    }
}
