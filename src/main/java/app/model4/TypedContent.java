/*
 * Typed, serializable content entry with an id, title, subtitle, description, footer, image URL
 * and link.
 */
package app.model4;

import java.io.Serializable;

public interface TypedContent extends Serializable, Typed {

    String getId();

    String getTitle();

    String getSubtitle();

    String getDescription();

    String getFooter();

    String getImageUrl();

    String getLink();
}
