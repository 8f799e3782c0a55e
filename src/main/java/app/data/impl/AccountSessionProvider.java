/*
 * Creates a new AppVisibilityListener on each get call, handing it the ColorSelector taken from
 * the context's default scope.
 */
package app.data.impl;

import app.account.ColorSelector;
import app.lazy.ContextualBase;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

public final class AccountSessionProvider extends ContextualBase<AppVisibilityListener> {
    @Override
    public AppVisibilityListener get() {
        return new AppVisibilityListener(context.get(TypeKeys.forClass(ColorSelector.class), InjectionScopeFactory.defaultScope()));
    }
}
