/*
 * Serializable pair of a shipping method name and its shipping address.
 */
package app.cart.model;

import app.address.ShippingAddress;

import java.io.Serializable;

public interface SelectedShippingAddress extends Serializable {
  String getMethod();

  ShippingAddress getAddress();
}
