/*
 * Contract for the delivery screen presenter. It holds one DeliveryListener as its value, binds
 * from a NavigationRequest, and exposes the pickup, shipping, options, summary and button models
 * together with the cart entry points.
 */
package delivery;

import app.checkout.delivery.CheckoutPageBase;
import app.checkout.delivery2.DeliveryDateScreen;
import app.dialog.Model;
import app.dialog.ValueHolder;
import app.ui.form.ActionButtonModel;
import app.ui.form.LabelPair;
import checkout.NavigationRequest;
import checkout.shipping2.ShippingMethodModel;
import binder.ComponentBinder;

public abstract class DeliveryPresenterBase extends ValueHolder<DeliveryListener> implements Model, ComponentBinder<NavigationRequest> {

  /**
   * Implementations also pass the listener on to their sub-presenters.
   */
  public abstract void addListener(DeliveryListener listener);

  public abstract void loadCart();

  public abstract void onCartReceived(NavigationRequest state);

  public abstract CheckoutPageBase getPickupPresenter();

  public abstract DeliveryDateScreen getShippingPresenter();

  public abstract ShippingMethodModel getOptionsPresenter();

  public abstract LabelPair getSummaryPresenter();

  public abstract ActionButtonModel getView();
}
