/*
 * Member injector that assigns a GiftCardDialog's injectedScope with the Translator resolved from
 * its Scope.
 */
package app.model4;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class GiftCardDialogInjector extends MembersInjector<GiftCardDialog> {
  public GiftCardDialogInjector(Scope scope) {
    super(scope);
  }

  @Override
  public void inject(GiftCardDialog obj) {
    // Resolves the Translator by type key, passing a newly created injection scope on each call.
    obj.injectedScope = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
  }
}
