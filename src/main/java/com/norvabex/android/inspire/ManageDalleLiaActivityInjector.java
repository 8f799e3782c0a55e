package com.norvabex.android.inspire;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.BaseActivity;

import i18n.Translator;
import injection.InjectionScopeFactory;
import app.ui2.Account;
import app.ui2.Lookup;
import app.typekey.TypeKeys;

public final class ManageDalleLiaActivityInjector extends b_2<ManageDalleLiaActivity> {

  public ManageDalleLiaActivityInjector(f_2 scope) {
    super(scope);
  }

  @Override
  public void inject(ManageDalleLiaActivity __instance) {
    // Fields are assigned before the BaseActivity injection runs. cardRepository, walletManager
    // and strings must stay non-private so they can be set from here.
    __instance.cardRepository = scope.j(TypeKeys.forClass(Lookup.class), InjectionScopeFactory.create());
    __instance.walletManager = scope.j(TypeKeys.forClass(Account.class), InjectionScopeFactory.create());
    __instance.strings = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    scope.k(BaseActivity.class).inject(__instance);
  }
}
