/*
 * Serializable pair of label and value strings.
 */
package app.model4;

import java.io.Serializable;

public interface LabelledText extends Serializable {
    String getLabel();

    String getValue();
}
