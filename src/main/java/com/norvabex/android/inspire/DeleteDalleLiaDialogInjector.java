/*
 * Sets the dialog's strings field from the scope, then runs the BindingDialog members injector on
 * the same instance for the inherited fields.
 */
package com.norvabex.android.inspire;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import app.ui3.BindingDialog;
import i18n.Translator;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

public final class DeleteDalleLiaDialogInjector extends MembersInjector<DeleteDalleLiaDialog> {
  
  public DeleteDalleLiaDialogInjector(Scope scope) {
    super(scope);
  }
  
  @Override
  public void inject(DeleteDalleLiaDialog __instance) {
    __instance.strings = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    scope.getMembersInjector(BindingDialog.class).inject(__instance);
  }
}
