/*
 * Sets the stringSource field of an ErrorView to the scope's Translator under the default
 * injection scope; no superclass injector runs, so nothing else on the target is filled.
 */
package app.product.list;

import app.typekey.TypeKeys;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import i18n.Translator;

import injection.InjectionScopeFactory;

public final class ProductSectionInjector extends MembersInjector<ErrorView>
{
    public ProductSectionInjector(Scope scope)
    {
        super(scope);
    }

    @Override
    public void inject(ErrorView target)
    {
        target.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.getDefault());
    }
}
