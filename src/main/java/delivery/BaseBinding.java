/*
 * Declares six typed keys as shared constants and gathers them, in declaration order, into one
 * unmodifiable list. Every BaseBinding hands that same list to BaseItem with its model and its
 * enabled and visible flags, so all instances bind the same properties.
 */
package delivery;

import app.binding.BaseItem;
import app.checkout.delivery.CheckoutPageBase;
import app.checkout.delivery2.DeliveryDateScreen;
import app.scope.ParameterizedKey;
import app.ui.form.ActionButtonModel;
import app.ui.form.LabelPair;
import checkout.shipping2.ShippingMethodModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Key set for DeliveryPresenterBase: the values BaseDeliveryPresenter keeps in its scope. Each key
 * carries the property name, the getter and setter names and the value type.
 */
public class BaseBinding extends BaseItem<DeliveryPresenterBase> {
  /**
   * Each key is built with the raw constructor, so its type argument comes from the field's
   * declaration alone; the Class passed last must be kept matching it by hand.
   */
  public static final ParameterizedKey<CheckoutPageBase> pickupPresenter = new ParameterizedKey("pickupPresenter", "getPickupPresenter", "setPickupPresenter", CheckoutPageBase.class);
  public static final ParameterizedKey<DeliveryDateScreen> shippingPresenter = new ParameterizedKey("shippingPresenter", "getShippingPresenter", "setShippingPresenter", DeliveryDateScreen.class);
  public static final ParameterizedKey<ActionButtonModel> view = new ParameterizedKey("view", "getView", "setView", ActionButtonModel.class);
  public static final ParameterizedKey<ShippingMethodModel> optionsPresenter = new ParameterizedKey("optionsPresenter", "getOptionsPresenter", "setOptionsPresenter", ShippingMethodModel.class);
  public static final ParameterizedKey<String> title = new ParameterizedKey("title", "getTitle", "setTitle", String.class);
  public static final ParameterizedKey<LabelPair> summaryPresenter = new ParameterizedKey("summaryPresenter", "getSummaryPresenter", "setSummaryPresenter", LabelPair.class);
  /**
   * A key declared above but left out of this list is not passed to BaseItem; the unmodifiable
   * wrapper keeps callers from altering the list that all instances share.
   */
  public static final List<? extends ParameterizedKey> ALL_KEYS = Collections.unmodifiableList(Arrays.asList(pickupPresenter, shippingPresenter, view, optionsPresenter, title, summaryPresenter));

  public BaseBinding(DeliveryPresenterBase model, boolean enabled, boolean visible) {
    super(model, enabled, visible, ALL_KEYS);
  }
}
