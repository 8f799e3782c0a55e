/*
 * Contract for setting a consent string, choosing a consent type, querying consent, resetting, and
 * adding listeners.
 */
package consent3;

/**
 * Manages user consent.
 */
public interface ConsentManager {

  void setConsentString(String consentString);

  void selectType(ConsentType type);

  boolean isConsentGiven();

  void reset();

  Boolean hasConsentFor(String purpose);

  void addListener(ConsentListener listener);

}
