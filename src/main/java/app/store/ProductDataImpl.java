/*
 * Bundles cart totals into a cart model. An OrderSummary built from the totals serves as the
 * display data, and the single cart total is kept as given. Each getSummary call builds a new
 * OfferSavingsSummary over that total. The loyalty flag is boxed into a Boolean field and unboxed
 * again by isFlagged.
 */
package app.store;

import java.util.List;

import app.cart.model.CartTotal;
import app.cart.model.CartTotals;
import app.model4.CartDisplayData;
import app.model4.CartModel;
import app.model4.CartSummaryView;
import app.model4.ProductItem;
import payment.PaymentSettings;

public class ProductDataImpl extends RegisteredSerializable implements CartModel {
   
   transient PaymentSettings paymentSettings;
   private final CartDisplayData display;
   private final CartTotal total;
   private final Boolean flagged;
   
   public ProductDataImpl(final CartTotals cartTotals, final CartTotal cartTotal, final boolean loyalty) {
      this.display = new OrderSummary(cartTotals, cartTotal);
      this.total = cartTotal;
      flagged = loyalty;
   }
   
   /**
    * Works like the first constructor, but also hands the fee lines to the summary before storing
    * it.
    */
   public ProductDataImpl(final CartTotals cartTotals, final CartTotal cartTotal, final List<ProductItem> fees, final boolean loyalty) {
      final OrderSummary view = new OrderSummary(cartTotals, cartTotal);
      view.setLines(fees);
      this.display = view;
      this.total = cartTotal;
      flagged = loyalty;
   }
   
   @Override public CartDisplayData getDisplayData() {
      return display;
   }
   
   @Override public CartTotal getTotals() {
      return total;
   }
   
   @Override public boolean isFlagged() {
      return flagged;
   }
   
   @Override public CartSummaryView getSummary() {
      return new OfferSavingsSummary(total);
   }
}
