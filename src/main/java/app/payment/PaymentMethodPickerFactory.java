/*
 * Creates a PaymentMethodPicker on each get() call, resolving its translator, device info, native
 * payment service and key-value storage from the context with the default scope, in constructor
 * order.
 */
package app.payment;

import app.core2.DeviceInfo;
import app.account.NativePaymentService;
import injection.InjectionScopeFactory;
import app.lazy.ContextualBase;
import storage.KeyValueStorage;
import app.typekey.TypeKeys;
import i18n.Translator;

public final class PaymentMethodPickerFactory extends ContextualBase<PaymentMethodPicker> {
    @Override
    public PaymentMethodPicker get() {
        return new PaymentMethodPicker(
                this.context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(DeviceInfo.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(NativePaymentService.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope()));
    }

}
