/*
 * Sets DalleLiaActivity's lookup field from the scope, then runs the ModalActivity members
 * injector on the same instance so inherited fields are filled as well.
 */
package com.norvabex.android.inspire;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.ModalActivity;

import injection.InjectionScopeFactory;
import app.ui2.Lookup;
import app.typekey.TypeKeys;

public final class DalleLiaActivityInjector extends MembersInjector<DalleLiaActivity> {

  public DalleLiaActivityInjector(Scope scope) {
    super(scope);
  }

  @Override
  public void inject(DalleLiaActivity __instance) {
    __instance.lookup = scope.get(TypeKeys.forClass(Lookup.class), InjectionScopeFactory.create());
    scope.getMembersInjector(ModalActivity.class).inject(__instance);
  }
}
