package app.myoffers;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.myoffers.MyOfferView;

import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;
import i18n.Translator;

/**
 * Only the translator field is set; no other field of the view is touched here.
 */
public final class MyOfferViewInjector extends b_2<MyOfferView> {
  public MyOfferViewInjector(f_2 scope) { super(scope); }

  @Override public void inject(MyOfferView instance) {
    instance.translator = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
  }
}
