/*
 * Creates a new PointsBonusViewModel on each get, with its Translator resolved from the context in
 * the default injection scope.
 */
package app.product2;

import injection.InjectionScopeFactory;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import i18n.Translator;

public final class PointsBonusViewModelProvider extends ContextualBase<PointsBonusViewModel> {
    @Override
    public PointsBonusViewModel get() {
        return new PointsBonusViewModel(
            context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope())
        );
    }
}
