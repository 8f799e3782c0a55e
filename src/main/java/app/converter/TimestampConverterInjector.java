/*
 * Sets a TimestampConverter's factory field from the scope, looking it up by the
 * DateFormatterFactory class type key. A newly created injection scope is passed along with the
 * lookup.
 */
package app.converter;

import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import scratch.DateFormatterFactory;

public final class TimestampConverterInjector extends com.dralanor.itch.core.MembersInjector<TimestampConverter> {

    public TimestampConverterInjector(com.dralanor.itch.core.Scope injectorFactory) {
        super(injectorFactory);
    }

    @Override
    public void inject(TimestampConverter t) {
        t.factory = scope.get(TypeKeys.forClass(DateFormatterFactory.class), InjectionScopeFactory.create());

    }
}
