/*
 * Abstract model for the checkout page. It holds a CheckoutPageView and hands out each part of the
 * page: the adjustments section, total bar, empty-cart view, summary, error page, loading
 * indicator, points card, legal note row and shipping methods. Implementations also take a hidden
 * flag, untyped key-value writes and error messages with a numeric code.
 */
package app.cart2;

import app.cart.CartSummaryContract;
import app.dialog.DialogModel;
import app.dialog.Model;
import app.dialog.ValueHolder;
import app.incentive.AbstractInspirePointsCard;
import app.row.RowModel;
import checkout.shipping2.ShippingMethodModel;
import item.ItemModel;

public abstract class CheckoutPageComponent extends ValueHolder<CheckoutPageView> implements Model {

  public abstract void setHidden(Boolean hidden);

  public abstract void setValue(String key, Object value);

  public abstract void showErrorMessage(int code, String message);

  public abstract AdjustmentSectionView getSectionView();

  public abstract TotalView getTotalView();

  public abstract EmptyCartView getEmptyCartView();

  public abstract CartSummaryContract getCheckoutSummary();

  public abstract DialogModel getErrorPage();

  public abstract ItemModel getLoadingIndicator();

  public abstract AbstractInspirePointsCard getInspirePoints();

  public abstract RowModel getLegalNoteButton();

  public abstract ShippingMethodModel getShippingMethods();
}
