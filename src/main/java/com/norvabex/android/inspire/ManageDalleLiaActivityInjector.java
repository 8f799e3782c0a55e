/*
 * Fills cardRepository, walletManager and strings from the scope, each looked up by its class key.
 * It then runs the BaseActivity members injector on the same instance so inherited fields are set
 * too. onCreateWithSubscriptions reads these fields, so injection has to finish before it runs.
 */
package com.norvabex.android.inspire;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.BaseActivity;

import i18n.Translator;
import injection.InjectionScopeFactory;
import app.ui2.Account;
import app.ui2.Lookup;
import app.typekey.TypeKeys;

public final class ManageDalleLiaActivityInjector extends MembersInjector<ManageDalleLiaActivity> {

  public ManageDalleLiaActivityInjector(Scope scope) {
    super(scope);
  }

  @Override
  public void inject(ManageDalleLiaActivity __instance) {
    __instance.cardRepository = scope.get(TypeKeys.forClass(Lookup.class), InjectionScopeFactory.create());
    __instance.walletManager = scope.get(TypeKeys.forClass(Account.class), InjectionScopeFactory.create());
    __instance.strings = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    scope.getMembersInjector(BaseActivity.class).inject(__instance);
  }
}
