package app.store;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import i18n.Translator;
import numberformat.NumberFormatterFactory;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

/**
 * Fills MembershipState's transient translator and number formatter factory.
 */
public final class MembershipStateInjector extends b_2<MembershipState> {
  public MembershipStateInjector(f_2 scope) {
    super(scope);
  }

  @Override
  public void inject(MembershipState membershipState) {
    membershipState.service = this.scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    membershipState.provider = this.scope.j(TypeKeys.forClass(NumberFormatterFactory.class), InjectionScopeFactory.create());
  }
}
