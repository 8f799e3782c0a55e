package app.model4;

import java.io.Serializable;

/**
 * Serializable set of theme colors, each given as a string.
 */
public interface ThemeColors extends Serializable {
    String getPrimaryColor();

    String getSecondaryColor();

    String getTextColor();

    String getBackgroundColor();

    String getAccentColor();

    String getBorderColor();
}
