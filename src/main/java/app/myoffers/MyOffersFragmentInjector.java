/*
 * Injects an OfferCardController with four scope-resolved members under InjectionScopeFactory's
 * default scope: stringSource from Translator, sessionHelper from Account, favoriteServiceBridge
 * from StringValidator and uiThreadDispatchQueue from MainThreadScheduler. Each member is looked
 * up by the class key of its declared type, and no parent injector is run.
 */
package app.myoffers;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.myoffers.OfferCardController;

import injection.InjectionScopeFactory;
import app.task.MainThreadScheduler;
import app.typekey.TypeKeys;
import app.ui2.Account;
import i18n.Translator;
import validation2.StringValidator;

public final class MyOffersFragmentInjector extends MembersInjector<OfferCardController> {
  public MyOffersFragmentInjector(Scope scope) { super(scope); }

  @Override public void inject(OfferCardController instance) {
    instance.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
    instance.sessionHelper = scope.get(TypeKeys.forClass(Account.class), InjectionScopeFactory.defaultScope());
    instance.favoriteServiceBridge = scope.get(TypeKeys.forClass(StringValidator.class), InjectionScopeFactory.defaultScope());
    instance.uiThreadDispatchQueue = scope.get(TypeKeys.forClass(MainThreadScheduler.class), InjectionScopeFactory.defaultScope());
  }
}
