package app.model4;

/**
 * Anything that carries the theme colours of a banner; deeplink's toBannerData reads them.
 */
public interface ThemeColorsProvider {
    ThemeColors getThemeColors();
}
