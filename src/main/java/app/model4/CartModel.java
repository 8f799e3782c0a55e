/*
 * Serializable cart state that exposes display data, totals, a flag and a summary view.
 */
package app.model4;

import app.cart.model.CartTotal;

import java.io.Serializable;

public interface CartModel extends Serializable {
    CartDisplayData getDisplayData();

    CartTotal getTotals();

    boolean isFlagged();

    CartSummaryView getSummary();
}
