package app.product.list;

import app.typekey.TypeKeys;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import i18n.Translator;

import injection.InjectionScopeFactory;

public final class ProductSectionInjector extends b_2<ErrorView>
{
    public ProductSectionInjector(f_2 scope)
    {
        super(scope);
    }

    @Override
    public void inject(ErrorView target)
    {
        // ErrorView gets only stringSource, from the default-scope Translator binding.
        target.stringSource = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.getDefault());
    }
}
