/*
 * Creates a CloseAccountViewModel with its four dependencies looked up from the context.
 */
package app.closeaccount;

import app.account.ProfileBase;
import app.account.SessionService;
import app.analytics3.CheckoutTracker;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class CloseAccountViewModelProvider
  extends ContextualBase<CloseAccountViewModel> {
  /**
   * Each call builds a new view model. Translator, SessionService, CheckoutTracker and ProfileBase
   * are resolved in the constructor's parameter order, each with a fresh scope from
   * InjectionScopeFactory.create.
   */
  public CloseAccountViewModel get() {
    return new CloseAccountViewModel(
      context.get(
        TypeKeys.forClass(Translator.class),
        InjectionScopeFactory.create()
      ),
      context.get(
        TypeKeys.forClass(SessionService.class),
        InjectionScopeFactory.create()
      ),
      context.get(
        TypeKeys.forClass(CheckoutTracker.class),
        InjectionScopeFactory.create()
      ),
      context.get(
        TypeKeys.forClass(ProfileBase.class),
        InjectionScopeFactory.create()
      )
    );
  }
}
