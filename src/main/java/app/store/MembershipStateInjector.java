/*
 * Fills a MembershipState's transient service with the Translator and its provider with the
 * NumberFormatterFactory, each looked up by class key with a fresh injection scope. A deserialized
 * instance needs this again, since transient fields come back null.
 */
package app.store;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import i18n.Translator;
import numberformat.NumberFormatterFactory;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

public final class MembershipStateInjector extends MembersInjector<MembershipState> {
  public MembershipStateInjector(Scope scope) {
    super(scope);
  }

  @Override
  public void inject(MembershipState membershipState) {
    membershipState.service = this.scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    membershipState.provider = this.scope.get(TypeKeys.forClass(NumberFormatterFactory.class), InjectionScopeFactory.create());
  }
}
