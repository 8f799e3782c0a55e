package com.norvabex.android.inspire;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.ModalActivity;

import injection.InjectionScopeFactory;
import app.ui2.Lookup;
import app.typekey.TypeKeys;

public final class DalleLiaActivityInjector extends b_2<DalleLiaActivity> {

  public DalleLiaActivityInjector(f_2 scope) {
    super(scope);
  }

  @Override
  public void inject(DalleLiaActivity __instance) {
    // Fields are assigned before the ModalActivity injection runs. lookup must stay non-private so
    // it can be set from here.
    __instance.lookup = scope.j(TypeKeys.forClass(Lookup.class), InjectionScopeFactory.create());
    scope.k(ModalActivity.class).inject(__instance);
  }
}
