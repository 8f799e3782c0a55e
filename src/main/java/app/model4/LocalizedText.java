/*
 * Serializable pair of a localized title and a localized body.
 */
package app.model4;

import java.io.Serializable;

public interface LocalizedText extends Serializable {
    String getLocalizedTitle();

    String getLocalizedBody();
}
