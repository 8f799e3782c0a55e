/*
 * Supplies a new BaseRecord on each get call, built from the Translator that the inherited context
 * resolves in the default injection scope.
 */
package app.model;

import injection.InjectionScopeFactory;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import i18n.Translator;

public final class AccountDataProvider extends ContextualBase<BaseRecord> {

    @Override
    public BaseRecord get() {
        return new BaseRecord(context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()));
    }
}
