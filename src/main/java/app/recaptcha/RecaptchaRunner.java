/*
 * Runs a caller's block with a token fetched for one action.
 */
package app.recaptcha;

import app.task.ResultSource;

import reactive3.Mapper;

public interface RecaptchaRunner {
  <T> ResultSource<T> executeAction(
      RecaptchaAction action, Mapper<RecaptchaToken, ResultSource<T>> block);
}
