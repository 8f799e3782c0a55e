/*
 * Sets the close dialog's Translator field from the default scope, then runs the BindingDialog
 * members injector on the same instance so that fields declared by that superclass are filled as
 * well.
 */
package app.injection.productdetails;

import app.typekey.TypeKeys;
import app.ui3.BindingDialog;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class CloseDialogInjector extends MembersInjector<CloseDialog> {
  public CloseDialogInjector(final Scope scope) {
    super(scope);
  }

  @Override
  public void inject(final CloseDialog to) {
    to.strings = super.scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
    super.scope.getMembersInjector(BindingDialog.class).inject(to);
  }
}
