/*
 * Read contract for a payment method picker item: its methods, title, reset and selection.
 */
package app.payment;

import item.ItemModel;

import java.util.List;

public interface PaymentOptionView extends ItemModel {
    List<PaymentMethodItem> getPaymentMethods();

    String getTitle();

    void reset();

    void setSelected(boolean selected);
}
