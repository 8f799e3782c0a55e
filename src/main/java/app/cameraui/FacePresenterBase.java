/*
 * Contract for the card-face presenter: front and rear overlay states, which face is forward,
 * binding to a card type and selecting a field.
 */
package app.cameraui;

import binder.ComponentBinder;
import item.ItemModel;
import payment.creditcard.CardType;
import payment.creditcard.CreditCardFieldType;

public abstract class FacePresenterBase implements ItemModel, ComponentBinder<CardType> {
    public abstract OverlayState getFrontFace();

    public abstract OverlayState getRearFace();

    public abstract boolean isFrontFacing();

    public abstract void bind(CardType cardType);

    public abstract void setSelection(CreditCardFieldType creditCardFieldType);
}
