package app.store;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import i18n.Translator;
import numberformat.NumberFormatterFactory;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

/**
 * Fills a PersistentItem's transient dependencies from the scope.
 */
public final class AccountInjector extends b_2<PersistentItem> {
  public AccountInjector(f_2 scope) {
    super(scope);
  }

  @Override
  public void inject(PersistentItem persistentItem) {
    // storeCache receives a Translator and clock receives a NumberFormatterFactory. Each lookup
    // passes its own new InjectionScopeFactory.create() result.
    persistentItem.storeCache = this.scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    persistentItem.clock = this.scope.j(TypeKeys.forClass(NumberFormatterFactory.class), InjectionScopeFactory.create());
  }
}
