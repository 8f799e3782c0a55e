/*
 * Decides how a failed operation is retried when its first error is an authentication failure: a
 * 401, or a 404 whose user data carries the code ERR_NO_SUCH_ENTITY. createCall asks shouldRetry,
 * which limits retries by the age of the last refresh result. It then picks a zero-delay retry
 * when the matching 401 or 404 flag is already set, a NoSuchEntityRetryPolicy for missing
 * entities, or an AuthRetryOperation that starts a refresh-token login. The retryOn401 and
 * retryOn404 flags and lastRetry are shared between this handler and its AuthRetryOperation
 * instances. Each flag change is paired with a call on the pending-request queue that starts,
 * cancels or replays the queued requests.
 */
package app.magento.rest;

import app.account.SessionService;
import app.session2.SessionError;
import app.session2.SessionListener;
import app.task.OperationError;
import app.util2.CollectionUtils;
import interceptor.RequestInterceptorFactory;
import logging.Logger;
import reactive3.CompositeCancellable;
import retry.BackoffRetryPolicy;
import retry.CallbackTarget;
import retry.NonRetryingCall;
import retry.ObservableRetryPolicy;
import retry.RetryPolicy;
import scratch.configuration.ScratchConfiguration;
import wrapper.Wrapper;
import java.util.List;
import java.util.Map;

public abstract class AuthRetryHandler extends ObservableRetryPolicy implements RetryPolicy {
  private static final String TAG = "yz.h";

  private final SessionListener tracker;
  private final SessionService session;
  private final CheckoutApi config;
  private final PendingRequestQueue authCallbacks;

  /**
   * Set by an AuthRetryOperation when its refresh starts; while true, a 401 takes the zero-delay
   * path in createCall instead of starting another refresh.
   */
  private boolean retryOn401;
  /**
   * Counterpart of retryOn401 for 404 failures, turned on by enable404Retry, which also calls
   * beginCartCreation.
   */
  private boolean retryOn404;
  /**
   * When the last refresh result arrived; null when nothing is recorded, after a record older than
   * 10 s is dropped, or after a retry is aborted.
   */
  private RetryRecord lastRetry;

  /**
   * Immutable holder for a System.currentTimeMillis value, with a toString used in the debug log.
   */
  private static class RetryRecord {
    private final long timestamp;

    public RetryRecord(long timestamp) {
      this.timestamp = timestamp;
    }

    public long getTimestamp() {
      return timestamp;
    }

    @Override
    public String toString() {
      return "Retry{" +
      "timestamp=" + timestamp +
      '}';
    }
  }

  /**
   * authCallbacks must be a PendingRequestQueue; any other RequestInterceptorFactory makes this
   * cast throw ClassCastException.
   */
  public AuthRetryHandler(SessionService session, CheckoutApi config, SessionListener tracker, RequestInterceptorFactory authCallbacks) {
    this.session = session;
    this.config = config;
    this.tracker = tracker;
    this.authCallbacks = (PendingRequestQueue)authCallbacks;
  }

  /**
   * Reads only the first error; createCall calls it only after shouldRetry has returned true,
   * which requires a non-empty list.
   */
  private boolean isRetryOnAuthError(List<OperationError> errors) {
    return (retryOn401 && (errors.get(0).getCode() == 401)) || (retryOn404 && (errors.get(0).getCode() == 404));
  }

  /**
   * Only a 404 whose user data holds a "code" entry equal to ERR_NO_SUCH_ENTITY qualifies; any
   * other 404 is not treated as an auth failure.
   */
  private boolean isNoSuchEntity(OperationError error) {
    if(error.getCode() != 404) {
      return false;
    }

    Map<Object, Object> data = error.getUserData();
    if(data.containsKey("code")) {
      return ((String)data.get("code")).equals("ERR_NO_SUCH_ENTITY");
    }

    return false;
  }

  private boolean isAuthFailure(OperationError error) {
    return (error.getCode() == 401) || (isNoSuchEntity(error));
  }

  /**
   * The age of lastRetry selects the outcome. At 12 s old the record is dropped and the retry is
   * allowed. At 5 s old it is kept and the retry is allowed. At 2 s old the retry is refused: 401
   * retry is disabled, which cancels the queued re-auth requests, and the record is cleared so
   * that the next failure may retry again.
   */
  private boolean shouldRetry(List<OperationError> errors) {
    if(CollectionUtils.isNotEmptyList(errors)) {
      OperationError error = errors.get(0);
      if (isAuthFailure(error)) {
        if(lastRetry != null && ((System.currentTimeMillis() - lastRetry.getTimestamp()) > (10 * 1000))) {
          Logger.debug(TAG, "Clearing last retry");
          lastRetry = null;
        }

        if (lastRetry != null && ((System.currentTimeMillis() - lastRetry.getTimestamp()) < (3 * 1000))) {
          Logger.debug(TAG, "Already retried everything recently, failing operation");
          tracker.notifyMessage("Auth retry aborted: already retried within 3000ms");
          disable401Retry();
          lastRetry = null;
          return false;
        }
        else {
          Logger.debug(TAG, "Authentication error, candidate for retry. [" + error.getCode() + "]");
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Order matters: the flag check runs before the no-such-entity check, so a 404 that arrives
   * while retryOn404 is set is re-queued instead of getting a new NoSuchEntityRetryPolicy.
   */
  @Override
  public RetryCall createCall(CallbackTarget target, List<OperationError> errors) {
    if(shouldRetry(errors)) {
      if (isRetryOnAuthError(errors)) {
        Logger.debug(TAG, "Re-login already in progress, postponing operation retry");
        // Re-queues the operation through the backoff policy's delayed call with a delay of 0 and
        // no extra data.
        return new BackoffRetryPolicy.DelayedRetryCall(target, errors, null, ScratchConfiguration.getTimerFactory(),
        0);
      }
      else if (isNoSuchEntity(errors.get(0))) {
        return new NoSuchEntityRetryPolicy(this, target, errors, this);
      }
      else {
        return new AuthRetryOperation(this, target, errors, this);
      }
    }
    else {
      return new NonRetryingCall(target, errors, this);
    }
  }

  /**
   * disable and reset both clear the flag; disable cancels the queued cart requests, while reset
   * replays them.
   */
  public void disable404Retry() {
    retryOn404 = false;
    authCallbacks.cancelCartRequests();
  }

  public void enable404Retry() {
    retryOn404 = true;
    authCallbacks.beginCartCreation();
  }

  public void reset404Retry() {
    retryOn404 = false;
    authCallbacks.retryCartRequests();
  }

  public CheckoutApi getConfig() {
    return config;
  }

  public SessionListener getTrackerInstance() {
    return tracker;
  }

  public RetryRecord getLastRetryAttempt() {
    return lastRetry;
  }

  /**
   * Same pattern as the 404 trio: disable cancels the queued re-auth requests, reset replays them,
   * and enable starts a re-auth.
   */
  public void disable401Retry() {
    retryOn401 = false;
    authCallbacks.cancelReauthRequests();
  }

  public void enable401Retry() {
    retryOn401 = true;
    authCallbacks.beginReauth();
  }

  public void reset401Retry() {
    retryOn401 = false;
    authCallbacks.retryReauthRequests();
  }

  /**
   * Runs one refresh-token login for a failed call and writes its outcome back into the shared
   * handler state.
   */
  public static class AuthRetryOperation extends RetryPolicy.RetryCall {
    private final CompositeCancellable cancellation = new CompositeCancellable();
    private final Wrapper<AuthRetryHandler> handlerRef;
    private final SessionListener tracker;
    private final SessionService session;

    public AuthRetryOperation(AuthRetryHandler handler, CallbackTarget target, List<OperationError> cause, RetryPolicy.RetryListener policy) {
      super(target, cause, policy);
      setRetryable(true);

      this.handlerRef = new Wrapper<AuthRetryHandler>(handler);
      this.tracker = handler.getTrackerInstance();
      this.session = handler.session;
    }

    /**
     * Stamps lastRetry before branching, so both success and failure start the 3 s and 10 s
     * windows checked by shouldRetry.
     */
    private void onRefreshResult(List errors, AuthRetryHandler handler) {
      handler.lastRetry = new RetryRecord(System.currentTimeMillis());

      // An empty error list means the refresh succeeded: the 401 flag is cleared and the queued
      // re-auth requests are replayed.
      if(CollectionUtils.isEmptyList(errors)) {
        Logger.debug(TAG, "Re-authentication using refreshToken successful, retrying original operation");
        handler.getTrackerInstance().notifyMessage("Re-auth via refresh token succeeded, retrying original operation");
        handler.reset401Retry();
        fail();
      }
      else {
        // Any error forces a logout and cancels the queued re-auth requests; the reason text
        // quotes the first error's code and message.
        Logger.debug(TAG, "Refresh login failed");
        String reason;
        if(CollectionUtils.isNotEmptyList(errors)) {
          reason = "code=" + ((OperationError)errors.get(0)).getCode() + " msg=" + ((OperationError)errors.get(0)).getMessage();
        }
        else {
          reason = "Unknown";
        }

        handler.getTrackerInstance().notifyMessage("Refresh login failed, forcing logout: " + reason);
        handler.getTrackerInstance().notifyError(SessionError.refresh_token_forced_logout, "Re-auth failed, forcing logout: " + reason);
        handler.session.logout();
        handler.disable401Retry();
      }
    }

    @Override
    public void cancel() {
      cancellation.cancel();
    }

    @Override
    public void retry() {
      super.retry();
      // When the wrapper yields no handler, nothing beyond super.retry() happens.
      if(handlerRef.get() != null) {
        final AuthRetryHandler handler = handlerRef.get();
        // The flag is set before the refresh starts, so 401s that arrive during the refresh are
        // re-queued rather than starting a second refresh.
        handler.enable401Retry();
        Logger.debug(TAG, "Forbidden (401) detected, clearing authentication data. Last retry = " + handler.getLastRetryAttempt());
        tracker.notifyMessage("401 detected, starting re-auth");

        // With no session, the 401 flag stays set and no refresh is started.
        if(session != null) {
          Logger.debug(TAG, "Attempting to re-login with refresh token");
          tracker.notifyMessage("Trying refresh token");
          session.getFavorites()
            .serialize2()
            .doOnNext(cancellation, handler, new reactive3.PairConsumer<List, AuthRetryHandler>() {
              @Override
              public void accept(List errors, AuthRetryHandler state) {
                onRefreshResult(errors, state);
              }
            });
        }
      }
    }
  }
}
