/*
 * Immutable pair of a token string and the package name handed to the action block.
 */
package app.recaptcha;

public class RecaptchaToken {

  private final String token;
  private final String packageName;

  public RecaptchaToken(String token, String packageName) {
    this.token = token;
    this.packageName = packageName;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getToken() {
    return token;
  }

}
