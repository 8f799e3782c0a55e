/*
 * Supplies the transient KeyValueStorage that DismissableMessage.consume removes its key from. The
 * field is never serialized, so this must run again after deserialization.
 */
package app.store;

import injection.InjectionScopeFactory;
import storage.KeyValueStorage;
import app.typekey.TypeKeys;

public final class DismissableMessageInjector extends com.dralanor.itch.core.MembersInjector<DismissableMessage> {
    public DismissableMessageInjector(com.dralanor.itch.core.Scope factory) {
        super(factory);
    }

    @Override
    public void inject(DismissableMessage target) {
        target.store = this.scope.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.create());
    }
}
