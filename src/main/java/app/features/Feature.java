/*
 * Fixed set of switchable features that FeatureToggle answers for.
 */
package app.features;

public enum Feature {
    ANALYTICS,
    ANALYTICS_ADS,
    CRASH_REPORTING,
    GOOGLE_MAPS,
    MESSAGING,
    PERFORMANCE,
    RISKIFIED,
    ADOBE_CAMPAIGN
}
