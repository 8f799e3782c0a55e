/*
 * An abstract serializable consent response: a return code plus a ConsentResult holding a type, a
 * consent date and a revoke date, all as strings.
 */
package consent2;

import java.io.Serializable;

public abstract class EmailConsent implements Serializable {
  public abstract String getReturnCode();

  public abstract ConsentResult getResult();

  public interface ConsentResult extends Serializable {

    String getConsentDate();

    String type();

    String getRevokeDate();
  }
}
