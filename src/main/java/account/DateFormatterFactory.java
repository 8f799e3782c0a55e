/*
 * Builds a new DateFormatter on each get() call, resolving the Translator and the scratch
 * formatter factory from the context in the default scope.
 */
package account;

import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class DateFormatterFactory extends ContextualBase<DateFormatter> {

    @Override
    public DateFormatter get() {
        return new DateFormatter(this.context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(scratch.DateFormatterFactory.class), InjectionScopeFactory.defaultScope()));
    }
}
