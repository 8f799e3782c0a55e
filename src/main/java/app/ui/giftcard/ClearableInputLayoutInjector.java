/*
 * Fills ClearableInputLayout's translator from the injection scope, looking it up by the
 * Translator class key with a freshly created injection scope.
 */
package app.ui.giftcard;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class ClearableInputLayoutInjector extends MembersInjector<ClearableInputLayout>
{
    public ClearableInputLayoutInjector(Scope scope)
    {
        super(scope);
    }

    @Override
    public void inject(ClearableInputLayout object)
    {
        object.strings = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
