/*
 * Fetches a token for an action, passes it with the app's package name to the caller's block, and
 * returns the block's result through a ResultSubject. Each step is reported to the
 * SessionListener.
 */
package app.recaptcha;

import app.account.DeviceInfoProvider;
import app.data.api.StringResourceSource;
import app.session2.SessionError;
import app.session2.SessionListener;
import app.task.ResultSource;
import app.task.ResultSubject;
import app.task.ScratchError;

import reactive3.Mapper;
import reactive3.Promise;
import reactive3.PromiseFactory;

public class RecaptchaRunnerImpl implements RecaptchaRunner {

  private final StringResourceSource recaptchaClient;
  private final DeviceInfoProvider              appInfo;
  private final SessionListener      logger;

  public RecaptchaRunnerImpl(StringResourceSource recaptchaClient,
                             DeviceInfoProvider appInfo,
                             SessionListener logger) {
    this.recaptchaClient = recaptchaClient;
    this.appInfo = appInfo;
    this.logger = logger;
  }

  @Override
  public <T> ResultSource<T> executeAction(RecaptchaAction action,
                                           Mapper<RecaptchaToken, ResultSource<T>> block) {
    ResultSubject<T> toReturn = new ResultSubject<>();

    Promise<T> result = this.generateToken(action, block);
    // Both outcomes of the promise are forwarded, so the subject emits the block's value on
    // success or the promise's error.
    result.doOnSuccess(toReturn::emitValue).doOnError(toReturn::emitError);

    return toReturn;
  }

  public <T> Promise<T> generateToken(RecaptchaAction action,
                                      Mapper<RecaptchaToken, ResultSource<T>> block) {
    logger.notifyMessage("Recaptcha token generation started for action: " + action.name());

    // The resource source is keyed by the action itself; the block runs only when a token is
    // present.
    return recaptchaClient.loadStringResource(action).mapSuccess(tokenOptional -> {
      if (tokenOptional.isPresent()) {
        logger.notifyMessage("Recaptcha token generated successfully for action: " + action.name());
        return block.apply(new RecaptchaToken(tokenOptional.getOrThrow(), appInfo.getPackageName2()))
                    .transform(PromiseFactory.promiseMapper());
      } else {
        // When no token comes back, the listener gets a message and a login_recaptcha_failure
        // error, and the result is an error with code 401; the block is never called.
        logger.notifyMessage("Recaptcha token generation returned null for action: " + action.name());
        logger.notifyError(SessionError.login_recaptcha_failure,
                           "Recaptcha token was null for action: " + action.name());
        return Promise.ofError(new ScratchError(401, "No ReCAPTCHA token."));
      }
    });
  }

}
