/*
 * Exposes a StringPair's two strings as the first and second labels. A null pair makes both labels
 * null instead of throwing.
 */
package app.store;

import app.model.StringPair;
import app.model4.ProductLabels;

public class ProductLabelsImpl implements ProductLabels {
   
   private final StringPair product;
   
   public ProductLabelsImpl(final StringPair product) {
      this.product = product;
   }
   
   @Override public String getSecondLabel() {
      if (product == null)
         return null;
      return product.getSecond();
   }
   
   @Override public String getFirstLabel() {
      if (product == null)
         return null;
      return product.getFirst();
   }
}
