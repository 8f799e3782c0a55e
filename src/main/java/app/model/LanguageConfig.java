/*
 * Serializable read-only view of language-change settings: onboarding and settings text
 * attributes, plus mobile and kiosk flags.
 */
package app.model;

import java.io.Serializable;

public interface LanguageConfig extends Serializable {
    Boolean getKioskEnabled();

    TextAttributes getSettingsConfig();

    TextAttributes getOnboardingConfig();

    Boolean getMobileEnabled();
}
