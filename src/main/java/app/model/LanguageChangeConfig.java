/*
 * Mutable LanguageConfig that holds two text-attribute settings and two nullable Boolean flags.
 * copyFrom wraps each non-null TextAttributes of the template in a new LanguageChangeData and
 * copies the flags as they are. normalize replaces a null mobile or kiosk flag with what
 * BooleanAdapter reads from a map holding "value" set to false, and leaves non-null flags
 * unchanged. LanguageConfigMapper calls normalize after setting the fields from a payload, and
 * equals and hashCode both use the same four getters.
 */
package app.model;

import app.data.adapters.BooleanAdapter;
import app.util2.MapBuilder;
import java.util.Map;

public class LanguageChangeConfig implements LanguageConfig {
    TextAttributes onboardingConfig;
    TextAttributes settingsConfig;
    Boolean mobileEnabled;
    Boolean kioskEnabled;

    /**
     * The template must be non-null; the result is not normalized, so its flags may still be null.
     */
    public LanguageChangeConfig(LanguageConfig template) {
        this();
        copyFrom(template);
    }

    public LanguageChangeConfig() {

    }

    @Override
    public Boolean getKioskEnabled() {
        return this.kioskEnabled;
    }

    public void setOnboardingConfig(final TextAttributes onboardingConfig) {
        this.onboardingConfig = onboardingConfig;
    }

    @Override
    public TextAttributes getSettingsConfig() {
        return this.settingsConfig;
    }

    public void setSettingsConfig(final TextAttributes settingsConfig) {
        this.settingsConfig = settingsConfig;
    }

    @Override
    public TextAttributes getOnboardingConfig() {
        return this.onboardingConfig;
    }

    @Override
    public Boolean getMobileEnabled() {
        return this.mobileEnabled;
    }

    /**
     * Fills each null flag separately; a flag that is already true or false is kept.
     */
    public LanguageChangeConfig normalize() {
        if(this.getMobileEnabled() == null) {
            final Map properties = MapBuilder.builder().put("value", false).build();
            this.setMobileEnabled((new BooleanAdapter()).read(Boolean.class, properties));
        }

        if(this.getKioskEnabled() == null) {
            final Map properties = MapBuilder.builder().put("value", false).build();
            this.setKioskEnabled((new BooleanAdapter()).read(Boolean.class, properties));
        }

        return this;
    }

    /**
     * The text settings become new LanguageChangeData objects, so they are separate from the
     * template's; the Boolean flags are copied as they are, nulls included.
     */
    public void copyFrom(final LanguageConfig template) {
        this.onboardingConfig = template.getOnboardingConfig() == null ? null : new LanguageChangeData(template.getOnboardingConfig());
        this.settingsConfig = template.getSettingsConfig() == null ? null : new LanguageChangeData(template.getSettingsConfig());
        this.mobileEnabled = template.getMobileEnabled();
        this.kioskEnabled = template.getKioskEnabled();
    }

    public void setKioskEnabled(final Boolean kioskEnabled) {
        this.kioskEnabled = kioskEnabled;
    }

    /**
     * Needs exactly the same runtime class, then compares the four getters with null equal to
     * null.
     */
    @Override
    public boolean equals(final Object o) {
        return this == o || o != null && this.getClass() == o.getClass()
                && (this.getOnboardingConfig() != null ? this.getOnboardingConfig().equals(((LanguageConfig) o).getOnboardingConfig()) : ((LanguageConfig) o).getOnboardingConfig() == null)
                && (this.getSettingsConfig() != null ? this.getSettingsConfig().equals(((LanguageConfig) o).getSettingsConfig()) : ((LanguageConfig) o).getSettingsConfig() == null)
                && (this.getMobileEnabled() != null ? this.getMobileEnabled().equals(((LanguageConfig) o).getMobileEnabled()) : ((LanguageConfig) o).getMobileEnabled() == null)
                && (this.getKioskEnabled() != null ? this.getKioskEnabled().equals(((LanguageConfig) o).getKioskEnabled()) : ((LanguageConfig) o).getKioskEnabled() == null);
    }

    public void setMobileEnabled(final Boolean mobileEnabled) {
        this.mobileEnabled = mobileEnabled;
    }

    /**
     * With every field null the result is 0; with only kioskEnabled set to TRUE it is
     * Boolean.TRUE.hashCode(), which is 1231.
     */
    @Override
    public int hashCode() {
        int result = this.getOnboardingConfig() != null ? this.getOnboardingConfig().hashCode() : 0;
        result = 31 * result + (this.getSettingsConfig() != null ? this.getSettingsConfig().hashCode() : 0);
        result = 31 * result + (this.getMobileEnabled() != null ? this.getMobileEnabled().hashCode() : 0);
        result = 31 * result + (this.getKioskEnabled() != null ? this.getKioskEnabled().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LanguageChangeConfig{onboardingConfig=" + this.onboardingConfig + ", settingsConfig=" + this.settingsConfig + ", mobileEnabled=" + this.mobileEnabled + ", kioskEnabled=" + this.kioskEnabled + '}';
    }

}
