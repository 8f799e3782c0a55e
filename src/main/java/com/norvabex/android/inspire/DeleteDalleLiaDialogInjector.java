package com.norvabex.android.inspire;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import app.ui3.BindingDialog;
import i18n.Translator;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

public final class DeleteDalleLiaDialogInjector extends b_2<DeleteDalleLiaDialog> {
  
  public DeleteDalleLiaDialogInjector(f_2 scope) {
    super(scope);
  }
  
  @Override
  public void inject(DeleteDalleLiaDialog __instance) {
    // strings has to be set in time for the dialog constructor, which reads it. It is assigned
    // before the BindingDialog injection.
    __instance.strings = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    scope.k(BindingDialog.class).inject(__instance);
  }
}
