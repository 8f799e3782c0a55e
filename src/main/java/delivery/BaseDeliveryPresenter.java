/*
 * Base for delivery presenters that keeps every child value (title, pickup, shipping, options,
 * summary, view) in one CallbackScope under BaseBinding keys. The typed getters read from that
 * scope. The nested Builder, or configure() with its onConfigure hook, writes into a child scope
 * from getConfig() and then releases it. Data-binding callbacks go to an ObserverRegistry built
 * over the scope's observable. Lifecycle calls, disposables, equality and hashing all delegate to
 * the same scope.
 */
package delivery;


import app.binding.ObserverRegistry;
import app.checkout.delivery.CheckoutPageBase;
import app.checkout.delivery2.DeliveryDateScreen;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.form.ActionButtonModel;
import app.ui.form.LabelPair;
import checkout.shipping2.ShippingMethodModel;

import java.util.List;

import reactive3.CompositeCancellable;
import reactive3.Observable;

public abstract class BaseDeliveryPresenter extends DeliveryPresenterBase {

  /**
   * The store behind every getter, the lifecycle calls and the shared disposables; it also decides
   * equality.
   */
  private final CallbackScope session;
  private ObserverRegistry helper;

  @Override
  public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
    return session.observeChildren(keys);
  }

  /**
   * The session must be assigned before createSession() runs, because that method reads it; with
   * the order reversed the helper's construction would throw a NullPointerException.
   */
  BaseDeliveryPresenter() {
    this.session = new CallbackScope();
    this.helper = new ObserverRegistry(this, createSession());
  }

  @Override
  public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
    helper.addOnPropertyChangedCallback(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
    helper.removeOnPropertyChangedCallback(callback);
  }

  @Override
  public CheckoutPageBase getPickupPresenter() {
    return getScopeValue(BaseBinding.pickupPresenter);
  }

  @Override
  public DeliveryDateScreen getShippingPresenter() {
    return getScopeValue(BaseBinding.shippingPresenter);
  }

  @Override
  public ActionButtonModel getView() {
    return getScopeValue(BaseBinding.view);
  }

  @Override
  public ShippingMethodModel getOptionsPresenter() {
    return getScopeValue(BaseBinding.optionsPresenter);
  }

  @Override
  public LabelPair getSummaryPresenter() {
    return getScopeValue(BaseBinding.summaryPresenter);
  }

  /**
   * Every typed getter above is this call with its BaseBinding key.
   */
  public <T> T getScopeValue(ScopeKey<T> key) {
    return session.getValue(key);
  }

  @Override
  public <T> Observable<T> observeValue(ScopeKey<T> key) {
    return session.observeValue(key);
  }

  /**
   * Synchronized on the presenter, like cancel(), so taking a child scope and cancelling the
   * session never interleave.
   */
  public synchronized ReleasableScope getConfig() {
    return session.getOrCreateChildScope();
  }

  /**
   * Subclasses pass this as the owner of their subscriptions, tying them to the session.
   */
  public CompositeCancellable getCartChanges() {
    return session.getDisposables();
  }

  public void onConfigure(ReleasableScope config) {
  }

  /**
   * Gives onConfigure a fresh child scope, then releases it, the same closing step Builder.build()
   * performs.
   */
  public BaseDeliveryPresenter configure() {
    ReleasableScope config = getConfig();
    onConfigure(config);
    config.release();
    return this;
  }

  @Override
  public synchronized void cancel() {
    session.cancel();
  }

  @Override
  public final void retain() {
    session.retain();
  }

  @Override
  public final void release() {
    session.release();
  }

  public Observable<ScopeContext> createSession() {
    return session.observe();
  }

  @Override
  public String getTitle() {
    return getScopeValue(BaseBinding.title);
  }

  /**
   * Each builder holds its own child scope; setters put values into it and nothing ends the edit
   * until build() releases it.
   */
  public Builder createBuilder() {
    return new Builder(getConfig());
  }

  @Override
  public int hashCode() {
    return session.hashCode();
  }

  /**
   * Two presenters are equal exactly when their sessions are equal, matching hashCode, which also
   * comes from the session.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof BaseDeliveryPresenter)) {
      return false;
    }
    BaseDeliveryPresenter that = (BaseDeliveryPresenter) object;
    return session.equals(that.session);
  }

  public static class Builder {

    private final ReleasableScope config;

    Builder(ReleasableScope config) {
      this.config = config;
    }

    /**
     * Returns void, so it ends a chain; values are read back through the presenter's getters.
     */
    public void build() {
      this.config.release();
    }

    public Builder setPickupPresenter(CheckoutPageBase pickupPresenter) {
      config.put(BaseBinding.pickupPresenter, pickupPresenter);
      return this;
    }

    public Builder setShippingPresenter(DeliveryDateScreen shippingPresenter) {
      config.put(BaseBinding.shippingPresenter, shippingPresenter);
      return this;
    }

    public Builder setView(ActionButtonModel view) {
      config.put(BaseBinding.view, view);
      return this;
    }

    public Builder setOptionsPresenter(ShippingMethodModel optionsPresenter) {
      config.put(BaseBinding.optionsPresenter, optionsPresenter);
      return this;
    }

    public Builder setTitle(String title) {
      config.put(BaseBinding.title, title);
      return this;
    }

    public Builder setSummaryPresenter(LabelPair summaryPresenter) {
      config.put(BaseBinding.summaryPresenter, summaryPresenter);
      return this;
    }
  }
}
