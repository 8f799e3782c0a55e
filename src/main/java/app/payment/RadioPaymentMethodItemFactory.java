/*
 * Creates a new RadioPaymentMethodItem on each get(), taking nothing from the context.
 */
package app.payment;

import app.lazy.ContextualBase;

public final class RadioPaymentMethodItemFactory extends ContextualBase<RadioPaymentMethodItem> {
    @Override
    public RadioPaymentMethodItem get() {
        return new RadioPaymentMethodItem();
    }

}
