/*
 * Contract for a payment item exposing one field state and two text models.
 */
package app.payment;

import app.fields.FieldState;
import textview.TextModel;
import item.ItemModel;

public interface PaymentSource extends ItemModel {
    FieldState getPaymentInfo();

    TextModel getDefaultAction();

    TextModel getAction();
}
