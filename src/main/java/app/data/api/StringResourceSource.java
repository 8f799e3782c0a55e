/*
 * Declares an asynchronous load of an optional string resource for a given RecaptchaAction.
 */
package app.data.api;

import app.recaptcha.RecaptchaAction;
import reactive3.OptionalValue;
import reactive3.Promise;

public interface StringResourceSource {
    Promise<OptionalValue<String>> loadStringResource(RecaptchaAction action);

}
