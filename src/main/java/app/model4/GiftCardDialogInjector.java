package app.model4;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class GiftCardDialogInjector extends b_2<GiftCardDialog> {
  public GiftCardDialogInjector(f_2 scope) {
    super(scope);
  }

  @Override
  public void inject(GiftCardDialog obj) {
    // Refills the transient translator field, which Java serialization leaves null after reading.
    obj.injectedScope = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
  }
}
