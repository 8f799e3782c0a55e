/*
 * Declares the bindable contract for a payment display block: four labeled fields, four text
 * models and a status presenter, plus package-private hooks for enabling and clearing.
 */
package app.payment;

import app.address.ShippingAddress;
import app.cameraui.FacePresenterBase;
import app.ui.form.LabeledFieldModel;
import binder.ComponentBinder;
import textview.TextModel;
import item.ItemModel;

/**
 * One logical chunk of interface information.
 */
public abstract class PaymentDataBase implements ItemModel, ComponentBinder<ShippingAddress> {
    public abstract LabeledFieldModel getPrimaryLabel();

    public abstract LabeledFieldModel getSecondaryLabel();

    public abstract LabeledFieldModel getTertiaryLabel();

    public abstract FacePresenterBase getPaymentStatus();

    public abstract TextModel getPrimaryAction();

    public abstract TextModel getSecondaryAction();

    public abstract TextModel getTertiaryAction();

    public abstract TextModel getQuaternaryAction();

    public abstract LabeledFieldModel getQuaternaryLabel();

    abstract boolean isEnabled();

    /**
     * PaymentDataImpl leaves clearState and setEnabled abstract, so concrete subclasses must
     * supply them.
     */
    abstract void clearState();

    abstract void setEnabled(boolean enabled);
}
