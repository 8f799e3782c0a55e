/*
 * Builds a new RecaptchaRunnerImpl on each get call, resolving its string source, device info and
 * session listener from the inherited context by class key in the injection scope.
 */
package app.recaptcha;

import app.account.DeviceInfoProvider;
import app.data.api.StringResourceSource;
import injection.InjectionScopeFactory;
import app.lazy.ContextualBase;
import app.session2.SessionListener;
import app.typekey.TypeKeys;

public final class RecaptchaRunnerProvider extends ContextualBase<RecaptchaRunnerImpl> {

  @Override
  public RecaptchaRunnerImpl get() {
    return new RecaptchaRunnerImpl(
        context.get(TypeKeys.forClass(StringResourceSource.class), InjectionScopeFactory.scope()),
        context.get(TypeKeys.forClass(DeviceInfoProvider.class), InjectionScopeFactory.scope()),
        context.get(TypeKeys.forClass(SessionListener.class), InjectionScopeFactory.scope())
    );
  }

}
