/*
 * Sets the dialog's Translator from the default scope, then hands the same target to the
 * BindingDialog members injector so the inherited fields are filled too; the subclass field is set
 * first.
 */
package app.inspire2;

import app.typekey.TypeKeys;

import app.ui3.BindingDialog;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import i18n.Translator;

import injection.InjectionScopeFactory;

public final class DalleLiaExplanationDialogInjector extends MembersInjector<DalleLiaExplanationDialog>
{
    public DalleLiaExplanationDialogInjector(Scope scope)
    {
        super(scope);
    }

    @Override
    public void inject(DalleLiaExplanationDialog target)
    {
        target.strings = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.getDefault());
        scope.getMembersInjector(BindingDialog.class).inject(target);
    }
}
