package app.inspire2;

import app.typekey.TypeKeys;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import i18n.Translator;

import injection.InjectionScopeFactory;

public final class AccountInjector extends b_2<DalleLiaBinder>
{
    public AccountInjector(f_2 scope)
    {
        super(scope);
    }

    @Override
    public void inject(DalleLiaBinder target)
    {
        // Only stringSource is filled. It takes the Translator binding from the default scope.
        target.stringSource = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.getDefault());
    }
}
