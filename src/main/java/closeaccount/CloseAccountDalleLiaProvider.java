/*
 * Supplies a new CloseAccountDalleLia on each get(), taking the profile source, the value
 * formatter and the translator from the injection context; building it subscribes the new card to
 * the profile load straight away.
 */
package closeaccount;

import app.account.ProfileBase;
import app.account.ValueFormatter;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class CloseAccountDalleLiaProvider extends ContextualBase<CloseAccountDalleLia> {
    @Override
    public CloseAccountDalleLia get() {
        return new CloseAccountDalleLia(
                this.context.get(TypeKeys.forClass(ProfileBase.class), InjectionScopeFactory.scope()),
                this.context.get(TypeKeys.forClass(ValueFormatter.class), InjectionScopeFactory.scope()),
                this.context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.scope()));
    }
}
