/*
 * Fills a PersistentItem from the scope: storeCache receives the Translator and clock receives the
 * NumberFormatterFactory, each looked up by class key with a fresh injection scope.
 */
package app.store;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import i18n.Translator;
import numberformat.NumberFormatterFactory;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

public final class AccountInjector extends MembersInjector<PersistentItem> {
  public AccountInjector(Scope scope) {
    super(scope);
  }

  @Override
  public void inject(PersistentItem persistentItem) {
    persistentItem.storeCache = this.scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    persistentItem.clock = this.scope.get(TypeKeys.forClass(NumberFormatterFactory.class), InjectionScopeFactory.create());
  }
}
