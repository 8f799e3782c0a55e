/*
 * Injects a MyOfferView by setting localizedStringSource to the Translator resolved from the scope
 * under InjectionScopeFactory's default scope.
 */
package app.myoffers;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.myoffers.MyOfferView;

import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import i18n.Translator;

public final class MyOfferViewInjector extends MembersInjector<MyOfferView> {
  public MyOfferViewInjector(Scope scope) { super(scope); }

  @Override public void inject(MyOfferView instance) {
    instance.localizedStringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
  }
}
