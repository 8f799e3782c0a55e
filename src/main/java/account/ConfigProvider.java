/*
 * Builds a new QuantityFormatter on every get() call, passing it the NumberFormatterFactory
 * resolved from the context's default scope.
 */
package account;

import app.lazy.ContextualBase;

import app.typekey.TypeKeys;

import numberformat.NumberFormatterFactory;

import injection.InjectionScopeFactory;

public final class ConfigProvider extends ContextualBase<QuantityFormatter> {

    @Override
    public QuantityFormatter get() {
        return new QuantityFormatter(this.context.get(TypeKeys.forClass(NumberFormatterFactory.class), InjectionScopeFactory.defaultScope()));
    }
}
