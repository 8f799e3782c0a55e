/*
 * Declares the typed getters the address-verification screen needs, plus onUpdate, which maps one
 * NavigationRequest to another. AddressBlock implements the getters from its store and leaves
 * onUpdate to its subclasses.
 */
package app.address2;

import app.dialog.DialogModel;
import app.dialog.Model;
import app.dialog.ValueHolder;
import app.ui.form.ActionButtonModel;
import binder.ComponentBinder;
import checkout.NavigationRequest;
import item.ItemModel;
import textview.TextModel;

public abstract class AddressBlockBase extends ValueHolder< AddressSectionListener > implements Model, ComponentBinder< NavigationRequest > {
  public abstract CardSection getCardSection();
  public abstract TextModel getAddressVerificationTitle();
  public abstract DialogModel getActionButton();
  public abstract TextModel getSubtitle();
  public abstract CardSection getSecondarySection();
  /**
   * AddressBlock does not implement this, so every concrete block must.
   */
  public abstract NavigationRequest onUpdate( NavigationRequest data );
  public abstract ItemModel getHeader();
  public abstract ActionButtonModel getFooter();
}
