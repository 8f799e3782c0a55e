/*
 * Sets the stringSource field of a DalleLiaBinder to the Translator the scope resolves under the
 * default injection scope; no superclass injector runs, so nothing else on the target is set.
 */
package app.inspire2;

import app.typekey.TypeKeys;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import i18n.Translator;

import injection.InjectionScopeFactory;

public final class AccountInjector extends MembersInjector<DalleLiaBinder>
{
    public AccountInjector(Scope scope)
    {
        super(scope);
    }

    @Override
    public void inject(DalleLiaBinder target)
    {
        target.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.getDefault());
    }
}
