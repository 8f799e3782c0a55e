package app.ui.giftcard;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Sets ClearableInputLayout.strings, which initClearIcon reads for the clear icon's content
 * description.
 */
public final class ClearableInputLayoutInjector extends b_2<ClearableInputLayout>
{
    public ClearableInputLayoutInjector(f_2 scope)
    {
        super(scope);
    }

    @Override
    public void inject(ClearableInputLayout object)
    {
        object.strings = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
