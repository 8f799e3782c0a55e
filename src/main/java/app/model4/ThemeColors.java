/*
 * Serializable title and subtitle texts, with their text and background colors given as strings.
 */
package app.model4;

import java.io.Serializable;

public interface ThemeColors extends Serializable {
    String title();

    String subtitle();

    String textColor();

    String background();

    String subtitleTextColor();

    String subtitleBackground();
}
